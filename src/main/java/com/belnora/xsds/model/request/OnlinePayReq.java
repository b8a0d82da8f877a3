/*
 * Payment fields; couponDetailId starts at 0, and current_userId is an int here, not a String.
 */
package com.belnora.xsds.model.request;

public class OnlinePayReq extends BaseReq {
    public String key;
    public int coin;// 使用金额
    public int couponDetailId=0;// 优惠卷ID
    public int current_userId;
    public String schemeId;
}
