/*
 * Adds only a userId string to the inherited BaseReq fields.
 */
package com.belnora.xsds.model.request;

public class GetUserInfoReq  extends BaseReq {
    public String userId;
}
