/*
 * Standalone like CheckUpdateReq, so from has no "2" default and stays null unless set.
 */
package com.belnora.xsds.model.request;

public class VerifyCodeReq {
    public String actType;
    public String from;
    public String mobile;
    public String code;
}
