/*
 * Response wrapper for a referee insert. Gson maps the JSON keys Message, ReturnCode and Data onto
 * private fields exposed through getters. The object can also be parcelled, with the
 * RefereeInsertInfo payload nested as a Parcelable after the two strings.
 */
package com.torlanix.data.model.referee;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RefereeInsert implements Parcelable {

    @SerializedName("Message")
    private String mMessage;
    @SerializedName("ReturnCode")
    private String mReturnCode;
    @SerializedName("Data")
    private RefereeInsertInfo mDatum;

    public String getMessage() {
        return mMessage;
    }

    public String getReturnCode() {
        return mReturnCode;
    }

    public RefereeInsertInfo getDatum() {
        return mDatum;
    }

    public RefereeInsert() {
    }

    public RefereeInsert(Parcel in){
        mMessage = in.readString();
        mReturnCode = in.readString();
        // The RefereeInsertInfo class loader is passed so the nested object can be found and
        // rebuilt. If null was written, this returns null.
        mDatum = in.readParcelable(RefereeInsertInfo.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mMessage);
        dest.writeString(mReturnCode);
        // Written last, matching the read order in the Parcel constructor.
        dest.writeParcelable(mDatum, flags);
    }

    public static final Creator<RefereeInsert> CREATOR = new Creator<RefereeInsert>() {
        @Override
        public RefereeInsert createFromParcel(Parcel in) {
            return new RefereeInsert(in);
        }

        @Override
        public RefereeInsert[] newArray(int size) {
            return new RefereeInsert[size];
        }
    };
}
