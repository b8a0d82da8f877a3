/*
 * playType, matchId and currentPage, all strings here, unlike the int pages elsewhere.
 */
package com.belnora.xsds.model.request;

public class DuiZhenReq extends BaseReq {
    public String playType;
    public String matchId;
    public String currentPage;
}
