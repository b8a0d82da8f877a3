/*
 * key, mobile, password and channel strings; channel has no default here.
 */
package com.belnora.xsds.model.request;

public class RegisterReq extends BaseReq{
    public String key;
    public String mobile;
    public String password;
    public String channel;
}
