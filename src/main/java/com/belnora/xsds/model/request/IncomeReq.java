/*
 * Paged request keyed by current_userId, with the page number held as an int.
 */
package com.belnora.xsds.model.request;

public class IncomeReq extends BaseReq{
    public String current_userId;
    public int currentPage;
}
