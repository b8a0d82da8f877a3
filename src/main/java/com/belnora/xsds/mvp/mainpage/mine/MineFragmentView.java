/*
 * The screen side of MineFragmentPresenter: it receives user data, apply status, messages and the
 * end of each request.
 */
package com.belnora.xsds.mvp.mainpage.mine;

import com.belnora.xsds.model.response.ApplyProgress;
import com.belnora.xsds.model.response.UserInfo;

public interface MineFragmentView {
    void refresh();

    void showMsg(String msg);

    void refreshFinished();

    void setUserData(UserInfo userInfo);

    void setApplyStatus(ApplyProgress applyProgress);
}
