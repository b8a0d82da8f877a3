/*
 * mobile, sendType and key strings; sendType is a String here but an int in MsgReq.
 */
package com.belnora.xsds.model.request;

public class SendCodeReq  extends BaseReq{
    public String mobile;
    public String sendType;
    public String key;
}
