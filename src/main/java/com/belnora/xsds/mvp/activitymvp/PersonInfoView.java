/*
 * An empty view contract; PersonalInfoPresenter uses it as its view type.
 */
package com.belnora.xsds.mvp.activitymvp;

public interface PersonInfoView  {
}
