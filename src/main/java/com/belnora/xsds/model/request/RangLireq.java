/*
 * current_userId and matchId strings added to the inherited fields.
 */
package com.belnora.xsds.model.request;

public class RangLireq extends BaseReq {
    public String current_userId;
    public String matchId;
}
