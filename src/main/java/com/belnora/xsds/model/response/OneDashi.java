/*
 * Plain data holder with twenty-seven public fields and no methods. Counts, flags, ids and grades
 * are ints, and most score and rate figures are strings. userScore7 is the exception: it is an
 * int, while userScore30 is a string, so code that treats them alike must convert types. With no
 * toString, instances print as class name and hash code.
 */
package com.belnora.xsds.model.response;

public class OneDashi {

    public String userScore_day_hit30;
    public String userScore_day15;
    public int follow_count;
    public int userScore7;
    public String userScore30;
    public String headImageUrl;
    public int playType;
    public String userScore_day_hit7;
    public String userScore_day_hit15;
    public String userScoreNewest;
    public String personalResume;
    public String userScoreLong;
    public String userScore_scheme7;
    public String userScore_day7;
    public String latestStatusStr;
    public String win_chance7;
    public int isHaveScheme;
    public int isFollow;
    public int userId;
    public int userGrade;
    public String userScoreLong_scheme;
    public String userTitle;
    public String brief;
    public String nickName;
    public int invite_count;
    public String userScore_day30;
    public int xsdsGrade;
}
