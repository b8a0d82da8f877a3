/*
 * Plain data holder with the same nineteen field names and types as BangDan, including an int
 * userId, and no methods. Score and rate values are strings, while coin amounts, status and grade
 * are ints.
 */
package com.belnora.xsds.model.response;

public class OneFengYun {

    public String awayTeam;
    public String userScore_scheme7;
    public int status;
    public int userId;
    public int disCoin;
    public int coin;
    public int trend;
    public String win_chance7;
    public int schemeId;
    public String homeTeam;
    public String userScore_day7;
    public int xsdsGrade;
    public String userScoreLong_scheme;
    public String nickName;
    public String matchTime;
    public String headImageUrl;
    public String seriesName;
    public String honor;
    public String brief;
}
