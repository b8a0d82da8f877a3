/*
 * Mobile and code login fields plus channel and key strings.
 */
package com.belnora.xsds.model.request;

public class CodeLoginReq extends BaseReq {
    public String mobile;
    public String code;
    public String channel;
    public String key;
}
