/*
 * userId, schemeId and status strings, with status held as a string here.
 */
package com.belnora.xsds.model.request;

public class GetCouponReq extends BaseReq {
    public String userId;
    public String schemeId;// 方案id
    public String status;
}
