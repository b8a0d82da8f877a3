/*
 * Paged request with an int page number plus the current_userId string.
 */
package com.belnora.xsds.model.request;

public class BuyRecordReq extends BaseReq {
    public int currentPage;
    public String current_userId;
}
