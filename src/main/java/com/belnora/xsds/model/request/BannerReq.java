/*
 * Adds a number string to the inherited from and actType fields.
 */
package com.belnora.xsds.model.request;

public class BannerReq extends BaseReq {
    public String number;
}
