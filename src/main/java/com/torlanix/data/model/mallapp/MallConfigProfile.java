/*
 * Holds mall configuration parsed by Gson: a URI string from "MallRevampIndexUri" and a
 * legacy-mode flag from "IsLegacyMode". As a Parcelable it writes the string and then the flag as
 * an int, and reads them back in the same order.
 */
package com.torlanix.data.model.mallapp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class MallConfigProfile implements Parcelable {

    @SerializedName(value = "MallRevampIndexUri")
    private String mMallRevampIndexUri;

    @SerializedName(value = "IsLegacyMode")
    private boolean mIsLegacyMode;

    public MallConfigProfile() {
    }

    public MallConfigProfile(Parcel in) {
        mMallRevampIndexUri = in.readString();
        // Only the value 1 reads as true. writeToParcel writes 1 for true and 0 for false, so
        // false becomes 0 and then false again.
        mIsLegacyMode = in.readInt() == 1;
    }

    public static final Creator<MallConfigProfile> CREATOR = new Creator<MallConfigProfile>(){

        @Override
        public MallConfigProfile createFromParcel(Parcel in) {
            return new MallConfigProfile(in);
        }

        @Override
        public MallConfigProfile[] newArray(int size) {
            return new MallConfigProfile[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(mMallRevampIndexUri);
        parcel.writeInt(mIsLegacyMode ? 1 : 0);
    }
}
