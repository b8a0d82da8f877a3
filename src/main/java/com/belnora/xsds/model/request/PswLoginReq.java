/*
 * Mobile, password and key strings on top of BaseReq's fields.
 */
package com.belnora.xsds.model.request;

public class PswLoginReq extends BaseReq{
    public String mobile;
    public String password;
    public String key;
}
