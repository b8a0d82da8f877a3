/*
 * Carries one record of plain int and String fields, the element type of XinShuiDanRes.value, and
 * implements Parcelable so it can be passed through a Parcel. writeToParcel writes every field in
 * declaration order, the Parcel constructor reads them back in that same order, and CREATOR
 * exposes that constructor to the Android framework. The write and read sequences are a positional
 * contract: nothing in the Parcel names the fields, so the two must list the same fields with the
 * same types at the same positions.
 */
package com.belnora.xsds.model.response;

import android.os.Parcel;
import android.os.Parcelable;

public class XinShuiDan implements Parcelable{

    public int isFollow;
    public int schemeId;
    public String userScore_scheme7;
    public String headImageUrl;
    public int dgType;
    public int isBuy;
    public int state;
    public String endScore;
    public String awayTeam_imageUrl;
    public int playType;
    public String endTime;
    public String userId;
    public String matchTime;
    public String currTime;
    public String win_chance7;
    public String nickName;
    public String reason;
    public String homeTeam;
    public String awayTeam;
    public int disCoin;
    public String sp;
    public int coin;
    public String matchNo;
    public String homeTeam_imageUrl;
    public String result;
    public String seriesName;
    public int count_buyRecord;
    public String brief;
    public String addTime;
    public String rq;
    public int status;
    public String userScore_day7;
    public String pendDate;
    public int isCancel;
    public String latestStatusStr;
    public String userScoreNewest;
    public int xsdsGrade;

    /**
     * Returns 0 because no field is a file descriptor or other object needing special marshalling.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // When adding a field, add its write here and its read in the Parcel constructor at the
        // same position; a missing or misplaced entry shifts every later value, so the fields
        // after it are read from the wrong slots.
        dest.writeInt(this.isFollow);
        dest.writeInt(this.schemeId);
        // writeString accepts null and readString gives it back as null, so String fields left
        // unset survive the round trip.
        dest.writeString(this.userScore_scheme7);
        dest.writeString(this.headImageUrl);
        dest.writeInt(this.dgType);
        dest.writeInt(this.isBuy);
        dest.writeInt(this.state);
        dest.writeString(this.endScore);
        dest.writeString(this.awayTeam_imageUrl);
        dest.writeInt(this.playType);
        dest.writeString(this.endTime);
        dest.writeString(this.userId);
        dest.writeString(this.matchTime);
        dest.writeString(this.currTime);
        dest.writeString(this.win_chance7);
        dest.writeString(this.nickName);
        dest.writeString(this.reason);
        dest.writeString(this.homeTeam);
        dest.writeString(this.awayTeam);
        dest.writeInt(this.disCoin);
        dest.writeString(this.sp);
        dest.writeInt(this.coin);
        dest.writeString(this.matchNo);
        dest.writeString(this.homeTeam_imageUrl);
        dest.writeString(this.result);
        dest.writeString(this.seriesName);
        dest.writeInt(this.count_buyRecord);
        dest.writeString(this.brief);
        dest.writeString(this.addTime);
        dest.writeString(this.rq);
        dest.writeInt(this.status);
        dest.writeString(this.userScore_day7);
        dest.writeString(this.pendDate);
        dest.writeInt(this.isCancel);
        dest.writeString(this.latestStatusStr);
        dest.writeString(this.userScoreNewest);
        dest.writeInt(this.xsdsGrade);
    }

    /**
     * Declared explicitly because adding the Parcel constructor removes the implicit no-argument
     * one; it leaves ints at 0 and strings null.
     */
    public XinShuiDan() {
    }

    /**
     * Reads in exactly the order writeToParcel writes, int, int, String, String, int and so on,
     * ending with the int xsdsGrade.
     */
    protected XinShuiDan(Parcel in) {
        this.isFollow = in.readInt();
        this.schemeId = in.readInt();
        this.userScore_scheme7 = in.readString();
        this.headImageUrl = in.readString();
        this.dgType = in.readInt();
        this.isBuy = in.readInt();
        this.state = in.readInt();
        this.endScore = in.readString();
        this.awayTeam_imageUrl = in.readString();
        this.playType = in.readInt();
        this.endTime = in.readString();
        this.userId = in.readString();
        this.matchTime = in.readString();
        this.currTime = in.readString();
        this.win_chance7 = in.readString();
        this.nickName = in.readString();
        this.reason = in.readString();
        this.homeTeam = in.readString();
        this.awayTeam = in.readString();
        this.disCoin = in.readInt();
        this.sp = in.readString();
        this.coin = in.readInt();
        this.matchNo = in.readString();
        this.homeTeam_imageUrl = in.readString();
        this.result = in.readString();
        this.seriesName = in.readString();
        this.count_buyRecord = in.readInt();
        this.brief = in.readString();
        this.addTime = in.readString();
        this.rq = in.readString();
        this.status = in.readInt();
        this.userScore_day7 = in.readString();
        this.pendDate = in.readString();
        this.isCancel = in.readInt();
        this.latestStatusStr = in.readString();
        this.userScoreNewest = in.readString();
        this.xsdsGrade = in.readInt();
    }

    /**
     * Must be a public static field named CREATOR; Android looks it up by that name to unmarshal
     * XinShuiDan instances, and newArray creates typed arrays when an array of them is read.
     */
    public static final Creator<XinShuiDan> CREATOR = new Creator<XinShuiDan>() {
        @Override
        public XinShuiDan createFromParcel(Parcel source) {
            return new XinShuiDan(source);
        }

        @Override
        public XinShuiDan[] newArray(int size) {
            return new XinShuiDan[size];
        }
    };
}
