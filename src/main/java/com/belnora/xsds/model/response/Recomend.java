/*
 * Plain data holder with thirteen public fields and no methods. count_buyRecord is a string, while
 * status, state and isCancel are separate int fields.
 */
package com.belnora.xsds.model.response;

public class Recomend {

    public String rq;
    public int schemeId;
    public String awayTeam;
    public int disCoin;
    public String seriesName;
    public int status;
    public int coin;
    public String homeTeam;
    public String count_buyRecord;
    public int playType;
    public int state;
    public String addTime;
    public int isCancel;
}
