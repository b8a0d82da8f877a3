/*
 * Carries both current_userId and userId as separate string fields.
 */
package com.belnora.xsds.model.request;

public class DaShiInfoReq  extends BaseReq{
    public String current_userId;
    public String userId;
}
