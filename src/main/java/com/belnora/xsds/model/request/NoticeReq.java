/*
 * Adds a number string, the same single field as BannerReq.
 */
package com.belnora.xsds.model.request;

public class NoticeReq  extends BaseReq{
    public String number;
}
