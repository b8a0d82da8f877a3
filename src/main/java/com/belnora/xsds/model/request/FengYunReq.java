/*
 * Two int fields, currentPage and playType, added to BaseReq.
 */
package com.belnora.xsds.model.request;

public class FengYunReq extends BaseReq {
    public int currentPage;
    public int playType;
}
