/*
 * Wraps a reply with a return code, a message and a ThirdPartyTradesData payload under the Data
 * key, each set by Gson from JSON. In a Parcel the order is return code, message, then payload,
 * which differs from the field order; only the constructor and writeToParcel need to agree.
 */
package com.torlanix.data.model.memberzone;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ThirdPartyTradeOrderRoot implements Parcelable {

    @SerializedName("ReturnCode")
    private String mReturnCode;

    public String getReturnCode() {
        return mReturnCode;
    }

    @SerializedName("Data")
    private ThirdPartyTradesData mDatum;

    public ThirdPartyTradesData getDatum() {
        return mDatum;
    }

    @SerializedName("Message")
    private String mMessage;

    public ThirdPartyTradeOrderRoot() {
    }

    public ThirdPartyTradeOrderRoot(Parcel in) {
        mReturnCode = in.readString();
        mMessage = in.readString();
        // The payload's class loader is passed so readParcelable can find the ThirdPartyTradesData
        // CREATOR; a null payload written by writeParcelable reads back as null.
        mDatum = in.readParcelable(ThirdPartyTradesData.class.getClassLoader());
    }

    public static final Parcelable.Creator<ThirdPartyTradeOrderRoot> CREATOR = new Parcelable.Creator<ThirdPartyTradeOrderRoot>() {
        public ThirdPartyTradeOrderRoot createFromParcel(Parcel in) {
            return new ThirdPartyTradeOrderRoot(in);
        }

        public ThirdPartyTradeOrderRoot[] newArray(int size) {
            return new ThirdPartyTradeOrderRoot[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mReturnCode);
        dest.writeString(mMessage);
        dest.writeParcelable(mDatum, flags);
    }
}
