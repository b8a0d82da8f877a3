package com.belnora.xsds.model.response;

/**
 * CouponRes.list 的元素。
 */
public class Coupon {

    public int couponDetailId;
    public String couponName;
    public String endTime;
    /**
     * 2 已使用，3 已过期
     */
    public int type;
}
