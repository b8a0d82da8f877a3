/*
 * seriesName and current_userId strings with an int status field.
 */
package com.belnora.xsds.model.request;

public class SaiChengReq  extends BaseReq {
    public String seriesName;
    public int status;
    public String current_userId;
}
