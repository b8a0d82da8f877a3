/*
 * Attaches the given view to the base presenter and sends no requests of its own.
 */
package com.belnora.xsds.mvp.activitymvp.msterinfo;

import com.belnora.xsds.mvp.BasePresenter;

public class MasterInfoPresenter extends BasePresenter<MasterInfoView> {
    public MasterInfoPresenter(MasterInfoView mvpView) {
        attachView(mvpView);
    }
}
