/*
 * userId and key with old and new password strings.
 */
package com.belnora.xsds.model.request;

public class ResetPswReq  extends BaseReq{
    public String userId;
    public String key;
    public String oldPassword;
    public String newPassword;
}
