/*
 * userId, personalResume and playType, with playType held as a String.
 */
package com.belnora.xsds.model.request;

public class ShenQingXSSReq extends BaseReq {
    public String userId;
    public String personalResume;
    public String playType;
}
