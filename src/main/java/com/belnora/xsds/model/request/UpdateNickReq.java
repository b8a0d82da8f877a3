/*
 * nickName and userId strings added to the inherited fields.
 */
package com.belnora.xsds.model.request;

public class UpdateNickReq extends BaseReq{
    public String nickName;
    public String userId;
}
