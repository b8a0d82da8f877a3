/*
 * Wraps a UserInfo list in value; LoginPresenter writes that list to the local database after a
 * successful login.
 */
package com.belnora.xsds.model.response;

import com.belnora.xsds.model.BaseResponse;

import java.util.List;

public class UserRes extends BaseResponse {

    public List<UserInfo> value;

    @Override
    public String toString() {
        return "UserRes{" +
                "value=" + value +
                '}';
    }
}
