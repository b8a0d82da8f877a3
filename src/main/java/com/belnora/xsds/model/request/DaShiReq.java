/*
 * current_userId string with int playType and int currentPage fields.
 */
package com.belnora.xsds.model.request;

public class DaShiReq  extends BaseReq {
    public String current_userId;
    public int playType;
    public int currentPage;
}
