/*
 * Data holder for eleven fields, filled only through one constructor that takes every field. There
 * is no no-argument constructor, so code that creates an instance must supply all eleven values in
 * parameter order. toString prints each field and quotes the strings.
 */
package com.belnora.xsds.model.response;

public class MasterPlan {

    public String rq;
    public int schemeId;
    public String awayTeam;
    public int disCoin;
    public String seriesName;
    public int status;
    public int coin;
    public String homeTeam;
    public int playType;
    public String matchTime;
    public String addTime;

    /**
     * Each parameter is assigned to the field of the same name. Several ints sit side by side
     * (schemeId, disCoin, status, coin, playType), so swapping two at a call site still compiles
     * and stores the values in the wrong fields.
     */
    public MasterPlan(String rq, int schemeId, String awayTeam, int disCoin, String seriesName, int status, int coin, String homeTeam, int playType, String matchTime, String addTime) {
        this.rq = rq;
        this.schemeId = schemeId;
        this.awayTeam = awayTeam;
        this.disCoin = disCoin;
        this.seriesName = seriesName;
        this.status = status;
        this.coin = coin;
        this.homeTeam = homeTeam;
        this.playType = playType;
        this.matchTime = matchTime;
        this.addTime = addTime;
    }

    @Override
    public String toString() {
        return "MasterPlan{" +
                "rq='" + rq + '\'' +
                ", schemeId=" + schemeId +
                ", awayTeam='" + awayTeam + '\'' +
                ", disCoin=" + disCoin +
                ", seriesName='" + seriesName + '\'' +
                ", status=" + status +
                ", coin=" + coin +
                ", homeTeam='" + homeTeam + '\'' +
                ", playType=" + playType +
                ", matchTime='" + matchTime + '\'' +
                ", addTime='" + addTime + '\'' +
                '}';
    }
}
