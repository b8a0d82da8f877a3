/*
 * Only an int currentPage beyond the inherited from and actType.
 */
package com.belnora.xsds.model.request;

public class NewsReq extends BaseReq {
    public int currentPage;
}
