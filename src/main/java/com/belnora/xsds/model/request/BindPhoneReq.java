/*
 * Old and new mobile numbers with code and userId, all strings.
 */
package com.belnora.xsds.model.request;

public class BindPhoneReq  extends BaseReq{
    public String oldMobile;
    public String userId;
    public String newMobile;
    public String code;
}
