/*
 * Common reply fields for server calls; toString prints all three, showing any null field as the
 * text null.
 */
package com.belnora.xsds.model;

public class BaseResponse {

    public String error;
    public String actType;

    public String msg;

    @Override
    public String toString() {
        return "BaseResponse{" +
                "error='" + error + '\'' +
                ", actType='" + actType + '\'' +
                ", msg='" + msg + '\'' +
                '}';
    }
}
