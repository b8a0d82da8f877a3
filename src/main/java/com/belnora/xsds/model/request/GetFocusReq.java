/*
 * Same two fields as IncomeReq: a current_userId string and an int currentPage.
 */
package com.belnora.xsds.model.request;

public class GetFocusReq extends BaseReq {
    public String current_userId;
    public int currentPage;
}
