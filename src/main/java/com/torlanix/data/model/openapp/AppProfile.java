/*
 * Holds a response envelope that Gson fills from the JSON keys ReturnCode, Message and Data, the
 * last being a nested AppProfileData. The whole envelope, nested object included, can travel as an
 * Android Parcel.
 */
package com.torlanix.data.model.openapp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AppProfile implements Parcelable {

    @SerializedName("ReturnCode")
    private String mReturnCode;

    @SerializedName("Message")
    private String mMessage;

    @SerializedName("Data")
    private AppProfileData mAppProfileData;

    public String getReturnCode() {
        return mReturnCode;
    }

    public AppProfileData getAppProfileData() {
        return mAppProfileData;
    }

    public AppProfile() {
    }

    /**
     * Reads the two strings and then the nested object, in the order writeToParcel writes them.
     * The class loader lets the nested Parcelable's class be found, and a null mAppProfileData
     * written as null comes back as null.
     */
    public AppProfile(Parcel in) {
        mReturnCode = in.readString();
        mMessage = in.readString();
        mAppProfileData = in.readParcelable(AppProfileData.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mReturnCode);
        dest.writeString(mMessage);
        // flags are passed down so the nested object is written under the same parcel flags as
        // this one.
        dest.writeParcelable(mAppProfileData, flags);
    }

    public static final Parcelable.Creator<AppProfile> CREATOR = new Parcelable.Creator<AppProfile>() {

        @Override
        public final AppProfile createFromParcel(Parcel in) {
            return new AppProfile(in);
        }

        @Override
        public final AppProfile[] newArray(int size) {
            return new AppProfile[size];
        }
    };

}
