/*
 * realName, idNumber and userId strings added to BaseReq's fields.
 */
package com.belnora.xsds.model.request;

public class ShiMingReq extends BaseReq {
    public String realName;
    public String idNumber;
    public String userId;
}
