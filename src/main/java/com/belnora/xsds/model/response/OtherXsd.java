/*
 * Holds eight public fields, with schemeId as a string and the coin amounts as ints; no methods.
 */
package com.belnora.xsds.model.response;

public class OtherXsd {

    public String matchTime;
    public String awayTeam;
    public int disCoin;
    public int playType;
    public int coin;
    public String schemeId;
    public String homeTeam;
    public String seriesName;
}
