/*
 * Parcelable holder of nineteen public fields, one of them an ItemType tag. It can be built only
 * with an item type or from a Parcel, because there is no no-argument constructor. writeToParcel
 * and the Parcel constructor walk the fields in one fixed order that differs from the declaration
 * order, and the two must match entry for entry.
 */
package com.belnora.xsds.model.response;

import android.os.Parcel;
import android.os.Parcelable;

public class SaiCheng implements Parcelable {

    /**
     * Starts as an empty string for instances made with the int constructor. After a parcel round
     * trip it holds whatever was written, which is null if null was written.
     */
    public String seriesName = "";
    public int matchId;
    public String matchTime;
    public String pendDate_sjc;
    public String pendDate;
    public String matchTime_exp;
    public String halfScore;
    public String endScore;
    public String awayTeam_imageUrl;
    public String matchNo;
    public String homeTeam_imageUrl;
    public int count_scheme;
    public int isFollow;
    public String mytag;
    /**
     * The only value the int constructor takes; it is written last to the parcel and read last
     * back.
     */
    public int ItemType;


    public String homeTeam;
    public String awayTeam;
    public String rq;
    public int state;


    /**
     * Sets only the item type. All other fields keep Java defaults, null strings and 0 ints,
     * except seriesName, which starts empty.
     */
    public SaiCheng(int itemType) {
        ItemType = itemType;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Ints and strings are interleaved here, ending with ItemType. If a field is added to this
        // method but not to the Parcel constructor, every later read is misaligned, for example
        // reading a string where matchId's int was written.
        dest.writeString(this.awayTeam);
        dest.writeString(this.seriesName);
        dest.writeInt(this.matchId);
        dest.writeString(this.matchTime);
        dest.writeString(this.pendDate_sjc);
        dest.writeString(this.pendDate);
        dest.writeString(this.homeTeam);
        dest.writeString(this.matchTime_exp);
        dest.writeString(this.rq);
        dest.writeString(this.halfScore);
        dest.writeString(this.endScore);
        dest.writeInt(this.state);
        dest.writeString(this.awayTeam_imageUrl);
        dest.writeString(this.matchNo);
        dest.writeString(this.homeTeam_imageUrl);
        dest.writeInt(this.count_scheme);
        dest.writeInt(this.isFollow);
        dest.writeString(this.mytag);
        dest.writeInt(this.ItemType);
    }


    protected SaiCheng(Parcel in) {
        // Reads in exactly the order writeToParcel wrote, and replaces the seriesName default with
        // the parcelled value.
        this.awayTeam = in.readString();
        this.seriesName = in.readString();
        this.matchId = in.readInt();
        this.matchTime = in.readString();
        this.pendDate_sjc = in.readString();
        this.pendDate = in.readString();
        this.homeTeam = in.readString();
        this.matchTime_exp = in.readString();
        this.rq = in.readString();
        this.halfScore = in.readString();
        this.endScore = in.readString();
        this.state = in.readInt();
        this.awayTeam_imageUrl = in.readString();
        this.matchNo = in.readString();
        this.homeTeam_imageUrl = in.readString();
        this.count_scheme = in.readInt();
        this.isFollow = in.readInt();
        this.mytag = in.readString();
        this.ItemType = in.readInt();
    }

    /**
     * Creator that Android calls to rebuild single instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<SaiCheng> CREATOR = new Parcelable.Creator<SaiCheng>() {
        @Override
        public SaiCheng createFromParcel(Parcel source) {
            return new SaiCheng(source);
        }

        @Override
        public SaiCheng[] newArray(int size) {
            return new SaiCheng[size];
        }
    };
}
