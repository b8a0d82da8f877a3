/*
 * Same payment fields as OnlinePayReq, but every one is a String, and there is no coupon default.
 */
package com.belnora.xsds.model.request;

public class XinShuiDanPayReq extends BaseReq {
    public String key;
    public String schemeId;//	方案ID
    public String couponDetailId;//	优惠卷ID
    public String coin;//	消费金额
    public String current_userId;//	用户ID
}
