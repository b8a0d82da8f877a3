/*
 * A presenter that only attaches its PersonInfoView at construction and defines no requests.
 */
package com.belnora.xsds.mvp.activitymvp;

import com.belnora.xsds.mvp.BasePresenter;

public class PersonalInfoPresenter extends BasePresenter<PersonInfoView> {

    public PersonalInfoPresenter(PersonInfoView view) {
        attachView(view);
    }
}
