/*
 * schemeId and current_userId strings, without the payment fields.
 */
package com.belnora.xsds.model.request;

public class XinShuiDanReq  extends BaseReq{
    public String schemeId;// 方案ID
    public String current_userId;// 用户ID
}
