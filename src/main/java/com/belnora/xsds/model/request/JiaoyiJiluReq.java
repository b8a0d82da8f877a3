/*
 * Paged request keyed by userId rather than current_userId, with an int page.
 */
package com.belnora.xsds.model.request;

public class JiaoyiJiluReq extends BaseReq{
    public String userId;
    public int currentPage;
}
