/*
 * An empty view interface that SaiChengFragmentPresenter uses as its view type.
 */
package com.belnora.xsds.mvp.mainpage.saicheng;

public interface SaiChengFragmentView {

}
