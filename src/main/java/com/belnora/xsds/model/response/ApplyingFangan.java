/*
 * Plain data holder with eleven public fields and no methods; coin amounts, status and flags are
 * ints, and team names, times and series name are strings.
 */
package com.belnora.xsds.model.response;

/**
 * 哨大师申请中 方案信息 一对多
 */
public class ApplyingFangan {

    public int coin;
    public String awayTeam;
    public int disCoin;
    public int status;
    public int isCancel;
    public int playType;
    public String homeTeam;
    public String rq;
    public String matchTime;
    public String seriesName;
    public int schemeId;
}
