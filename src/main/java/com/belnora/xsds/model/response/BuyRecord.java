/*
 * Plain data holder with fifteen public fields and no methods. Its time field is named match_time,
 * unlike the matchTime used by sibling holders, so the two spellings are not interchangeable.
 */
package com.belnora.xsds.model.response;

public class BuyRecord {

    public String match_time;
    public String awayTeam;
    public String userScore_day7;
    public String homeTeam;
    public String nickName;
    public int schemeId;
    public String headImageUrl;
    public int playType;
    public String seriesName;
    public String win_chance7;
    public int status;
    public String userScore_scheme7;
    public String brief;
    public int isCancel;
    public String rq;
}
