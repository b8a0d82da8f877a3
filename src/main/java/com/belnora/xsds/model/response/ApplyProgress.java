/*
 * Parcelable holder for an integer status and a string content, so instances can be passed through
 * Android Parcels. writeToParcel writes status first and then content, and the Parcel constructor
 * reads them back in that same order. The two must stay in step, or values land in the wrong
 * fields.
 */
package com.belnora.xsds.model.response;

import android.os.Parcel;
import android.os.Parcelable;

public class ApplyProgress implements Parcelable {
    public int status;
    public String content;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.status);
        dest.writeString(this.content);
    }

    public ApplyProgress() {
    }

    protected ApplyProgress(Parcel in) {
        this.status = in.readInt();
        this.content = in.readString();
    }

    public static final Parcelable.Creator<ApplyProgress> CREATOR = new Parcelable.Creator<ApplyProgress>() {
        @Override
        public ApplyProgress createFromParcel(Parcel source) {
            return new ApplyProgress(source);
        }

        @Override
        public ApplyProgress[] newArray(int size) {
            return new ApplyProgress[size];
        }
    };
}
