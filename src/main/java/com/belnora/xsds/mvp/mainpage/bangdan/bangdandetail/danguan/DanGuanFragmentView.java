/*
 * Callbacks DanGuanFragmentPresenter drives: setData for page 1, setAddData for later pages, and
 * addLoadFailed when a later page fails.
 */
package com.belnora.xsds.mvp.mainpage.bangdan.bangdandetail.danguan;

import com.belnora.xsds.model.response.BangDan;

import java.util.List;

public interface DanGuanFragmentView {
    void setData(List<BangDan> data);
    void setAddData(List<BangDan> data);
    void addLoadFailed();
    void closeDialog();
    void showMsg(String msg);
}
