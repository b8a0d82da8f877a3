/*
 * Extends BaseResponse with Coupon entries, declared as the concrete ArrayList type rather than
 * List. toString prints that list.
 */
package com.belnora.xsds.model.response;

import com.belnora.xsds.model.BaseResponse;

import java.util.ArrayList;

public class CouponRes extends BaseResponse {

    public ArrayList<Coupon> list;

    @Override
    public String toString() {
        return "CouponRes{" +
                "list=" + list +
                '}';
    }
}
