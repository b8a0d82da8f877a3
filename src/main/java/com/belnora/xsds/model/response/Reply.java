/*
 * Parcelable holder for three strings, content, replyContent and replyTime, which are declared
 * after the Parcelable code. writeToParcel writes them in that order, and the Parcel constructor
 * reads them back in the same order. A new field must go at the same position in both methods, or
 * later values shift into the wrong fields. describeContents returns 0 because only plain strings
 * are written.
 */
package com.belnora.xsds.model.response;

import android.os.Parcel;
import android.os.Parcelable;

public class Reply implements Parcelable {


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.content);
        dest.writeString(this.replyContent);
        dest.writeString(this.replyTime);
    }

    public Reply() {
    }

    protected Reply(Parcel in) {
        this.content = in.readString();
        this.replyContent = in.readString();
        this.replyTime = in.readString();
    }

    public static final Parcelable.Creator<Reply> CREATOR = new Parcelable.Creator<Reply>() {
        @Override
        public Reply createFromParcel(Parcel source) {
            return new Reply(source);
        }

        @Override
        public Reply[] newArray(int size) {
            return new Reply[size];
        }
    };

    public String content;
    public String replyContent;
    public String replyTime;

}
