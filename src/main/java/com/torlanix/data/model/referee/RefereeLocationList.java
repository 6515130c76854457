/*
 * Top-level response for the referee location list. Gson fills three private fields from the JSON
 * keys Message, ReturnCode and Data, and callers read them only through getters. When parcelled,
 * the two strings go first and the nested LocationDataRoot follows as a Parcelable.
 */
package com.torlanix.data.model.referee;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RefereeLocationList implements Parcelable {

    @SerializedName("Message")
    private String mMessage;
    @SerializedName("ReturnCode")
    private String mReturnCode;
    @SerializedName("Data")
    private LocationDataRoot mDatum;

    public String getMessage() {
        return mMessage;
    }

    public String getReturnCode() {
        return mReturnCode;
    }

    public LocationDataRoot getDatum() {
        return mDatum;
    }

    public RefereeLocationList() {
    }

    public RefereeLocationList(Parcel in) {
        mMessage = in.readString();
        mReturnCode = in.readString();
        // The class loader of LocationDataRoot lets the Parcel find that class when it rebuilds
        // the nested object. A null mDatum written by writeParcelable comes back as null.
        mDatum = in.readParcelable(LocationDataRoot.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mMessage);
        dest.writeString(mReturnCode);
        // Written after the two strings, matching the read order in the Parcel constructor.
        dest.writeParcelable(mDatum, flags);
    }

    public static final Creator<RefereeLocationList> CREATOR = new Creator<RefereeLocationList>() {
        @Override
        public RefereeLocationList createFromParcel(Parcel in) {
            return new RefereeLocationList(in);
        }

        @Override
        public RefereeLocationList[] newArray(int size) {
            return new RefereeLocationList[size];
        }
    };
}
