/*
 * Carries ten string fields plus the inherited ones; every value, including coin and sp, is sent
 * as text rather than as a number.
 */
package com.belnora.xsds.model.request;

public class FDReq extends BaseReq {
    public String current_userId;
    public String describe;
    public String sp;
    public String coin;
    public String result;
    public String matchId;
    public String disCoin;
    public String playType;
    public String dgType;
    public String key;
}
