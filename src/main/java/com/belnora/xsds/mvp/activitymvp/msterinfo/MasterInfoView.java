/*
 * View contract with one method that shows a text message.
 */
package com.belnora.xsds.mvp.activitymvp.msterinfo;

public interface MasterInfoView {
    void showMsg(String msg);
}
