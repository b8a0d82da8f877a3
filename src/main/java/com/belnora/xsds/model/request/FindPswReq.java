/*
 * Mobile, password and key strings, the same fields as PswLoginReq.
 */
package com.belnora.xsds.model.request;

public class FindPswReq extends BaseReq{
    public String mobile;
    public String password;
    public String key;
}
