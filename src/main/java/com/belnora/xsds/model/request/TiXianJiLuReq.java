/*
 * Paged by an int currentPage and keyed by a userId string.
 */
package com.belnora.xsds.model.request;

public class TiXianJiLuReq extends BaseReq{
    public String userId;
    public int currentPage;

}
