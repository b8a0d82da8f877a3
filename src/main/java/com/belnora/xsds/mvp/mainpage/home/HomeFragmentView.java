/*
 * Callbacks HomeFragmentPresenter drives: setData fills the whole page, the empty-view methods
 * follow failed loads, reLogin follows an expired login window, and the setOther and setMore
 * methods take one section's list.
 */
package com.belnora.xsds.mvp.mainpage.home;

import com.belnora.xsds.model.response.HomeRes;
import com.belnora.xsds.model.response.OneDashi;
import com.belnora.xsds.model.response.OneFengYun;

import java.util.List;

public interface HomeFragmentView {
    void setData(HomeRes data);

    void setDaShiEmptyView();

    void setFengYunEmptyView();

    void setAllEmptyView();

    void showMsg(String msg);

    void closeDialog();

    void reLogin();

    void setOtherDashi(List<OneDashi> list);

    void setOtherFengYun(List<OneFengYun> list);

    void setMoreWindData(List<OneFengYun> list);
}
