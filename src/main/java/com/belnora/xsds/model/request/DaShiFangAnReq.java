/*
 * userId and status as strings, with an int currentPage for paging.
 */
package com.belnora.xsds.model.request;

// 大师方案
public class DaShiFangAnReq extends BaseReq {
    public String userId;
    public String status;
    public int currentPage;
}
