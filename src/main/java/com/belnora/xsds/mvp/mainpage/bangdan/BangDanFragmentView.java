/*
 * Declares no methods; BangDanFragmentPresenter uses it as its view type.
 */
package com.belnora.xsds.mvp.mainpage.bangdan;

public interface BangDanFragmentView {
}
