/*
 * int status and int currentPage with a current_userId string.
 */
package com.belnora.xsds.model.request;

public class RecomendReq extends BaseReq {
    public int status;
    public String current_userId;
    public int currentPage;
}
