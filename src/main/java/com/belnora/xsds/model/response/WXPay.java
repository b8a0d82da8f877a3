/*
 * A plain holder of seven string fields, used as the element of WXPayRes.value.
 */
package com.belnora.xsds.model.response;

public class WXPay {

    public String noncestr;
    public String appid;
    public String partnerid;
    public String packageValue;
    public String sign;
    public String prepayId;
    public String timestamp;
}
