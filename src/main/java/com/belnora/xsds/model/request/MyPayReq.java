/*
 * userId string, with coin held as a long rather than an int or String.
 */
package com.belnora.xsds.model.request;

public class MyPayReq extends BaseReq {
    public String userId;
    public long coin;
}
