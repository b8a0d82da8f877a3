package com.belnora.xsds.model.response;

/**
 * An element of CouponRes.list.
 */
public class Coupon {

    public int couponDetailId;
    public String couponName;
    public String endTime;
    /**
     * 2 used, 3 expired
     */
    public int type;
}
