/*
 * current_userId with int sendType and int currentPage for paging.
 */
package com.belnora.xsds.model.request;

public class MsgReq  extends BaseReq{
    public String current_userId;
    public int sendType;
    public int currentPage;
}
