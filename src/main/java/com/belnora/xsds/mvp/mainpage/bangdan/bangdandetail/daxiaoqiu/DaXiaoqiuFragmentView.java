/*
 * Callbacks DaXiaoqiuFragmentPresenter drives: setData for page 1, setAddData for later pages, and
 * addDashiLoadFailed when a later page fails.
 */
package com.belnora.xsds.mvp.mainpage.bangdan.bangdandetail.daxiaoqiu;

import com.belnora.xsds.model.response.BangDan;

import java.util.List;

public interface DaXiaoqiuFragmentView {
    void setData(List<BangDan> data);
    void setAddData(List<BangDan> data);
    void addDashiLoadFailed();
    void closeDialog();
    void showMsg(String msg);
}
