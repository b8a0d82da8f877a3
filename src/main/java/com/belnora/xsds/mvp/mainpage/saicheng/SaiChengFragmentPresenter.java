/*
 * A presenter typed to SaiChengFragmentView that adds no members to BasePresenter.
 */
package com.belnora.xsds.mvp.mainpage.saicheng;

import com.belnora.xsds.mvp.BasePresenter;

public class SaiChengFragmentPresenter extends BasePresenter<SaiChengFragmentView> {

}
