/*
 * Plain data holder with nineteen public fields and no methods. Score and rate figures such as
 * userScore_day7 and win_chance7 are kept as strings, not numbers, so callers must parse them
 * before any arithmetic.
 */
package com.belnora.xsds.model.response;

public class BangDan {

    public String awayTeam;
    public String userScore_day7;
    public int xsdsGrade;
    public int schemeId;
    public String honor;
    public String matchTime;
    public String homeTeam;
    public String seriesName;
    public String nickName;
    public String headImageUrl;
    public String userScoreLong_scheme;
    public String win_chance7;
    public int trend;
    public int status;
    public int disCoin;
    public String userScore_scheme7;
    public String brief;
    public int userId;
    public int coin;
}
