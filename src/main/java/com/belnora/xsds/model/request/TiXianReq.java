/*
 * realName, bankName, cardNo, dawAmount and userId, all as strings.
 */
package com.belnora.xsds.model.request;

public class TiXianReq extends BaseReq{
    public String realName;
    public String bankName;
    public String cardNo;
    public String dawAmount;
    public String userId;
}
