/*
 * Callbacks RegPresenter drives; timeStart is called only after a successful code send.
 */
package com.belnora.xsds.mvp.activitymvp.register;

public interface RegView {
    void showMessage(String message);
    void hideProgress();
    void timeStart();
}
