/*
 * Same actType and from fields as BaseReq but standalone, so from has no default.
 */
package com.belnora.xsds.model.request;

public class CheckUpdateReq {
    public String actType;
    public String from;
}
