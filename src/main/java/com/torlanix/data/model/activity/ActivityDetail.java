/*
 * Holds one activity-detail response, made of a message, a return code and a nested
 * ActivityDetailtData, which Gson fills from the JSON keys given in @SerializedName. The object is
 * copied through an Android Parcel, and writeToParcel and the Parcel constructor must handle
 * message, return code and data in the same order.
 */
package com.torlanix.data.model.activity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 取得活動內容
 */
public class ActivityDetail implements Parcelable {

    @SerializedName("Message")
    private String mMessage;

    @SerializedName("ReturnCode")
    private String mReturnCode;

    @SerializedName("Data")
    private ActivityDetailtData mDatum;

    protected ActivityDetail(Parcel in) {
        mMessage = in.readString();
        mReturnCode = in.readString();
        // readValue reads back the type tag that writeValue stored, and it needs
        // ActivityDetailtData's class loader to resolve that class; a null mDatum comes back as
        // null.
        mDatum = (ActivityDetailtData) in.readValue(ActivityDetailtData.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mMessage);
        dest.writeString(mReturnCode);
        dest.writeValue(mDatum);
    }

    public static final Creator<ActivityDetail> CREATOR = new Creator<ActivityDetail>() {
        @Override
        public ActivityDetail createFromParcel(Parcel in) {
            return new ActivityDetail(in);
        }

        @Override
        public ActivityDetail[] newArray(int size) {
            return new ActivityDetail[size];
        }
    };

    public String getReturnCode() {
        return mReturnCode;
    }

    public String getMessage() {
        return mMessage;
    }


    public ActivityDetailtData getActivityDataDetail() {
        return mDatum;
    }
}
