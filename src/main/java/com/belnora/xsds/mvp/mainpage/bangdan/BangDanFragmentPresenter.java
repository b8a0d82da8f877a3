/*
 * Adds nothing to BasePresenter and, unlike its siblings, declares no constructor that attaches a
 * view.
 */
package com.belnora.xsds.mvp.mainpage.bangdan;

import com.belnora.xsds.mvp.BasePresenter;

public class BangDanFragmentPresenter extends BasePresenter<BangDanFragmentView> {
}
