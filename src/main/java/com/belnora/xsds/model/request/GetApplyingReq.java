/*
 * Adds only current_userId to the inherited from and actType fields.
 */
package com.belnora.xsds.model.request;

public class GetApplyingReq extends BaseReq {
    public String current_userId;
}
