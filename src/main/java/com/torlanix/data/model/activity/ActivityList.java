/*
 * Holds an activity-list response made of a message, a return code and a list of ActivityListData,
 * read from JSON by Gson and copied through a Parcel field by field in a fixed order.
 */
package com.torlanix.data.model.activity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 取得活動清單
 */
public class ActivityList implements Parcelable{

    @SerializedName("Message")
    private String mMessage;

    @SerializedName("ReturnCode")
    private String mReturnCode;

    @SerializedName("Data")
    private ArrayList<ActivityListData> mDatum;

    public String getReturnCode(){
        return mReturnCode;
    }

    public ActivityList(Parcel in) {
        mMessage = in.readString();
        mReturnCode = in.readString();
        // createTypedArrayList rebuilds each element with ActivityListData.CREATOR; a list that
        // writeTypedList wrote as null reads back as null.
        mDatum = in.createTypedArrayList(ActivityListData.CREATOR);
    }

    /**
     * Returns the stored list itself, so changes the caller makes show up in this object.
     */
    public ArrayList<ActivityListData> getActivityListData(){
        return mDatum;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mMessage);
        dest.writeString(mReturnCode);
        dest.writeTypedList(mDatum);
    }

    public static final Creator<ActivityList> CREATOR = new Creator<ActivityList>() {
        @Override
        public ActivityList createFromParcel(Parcel in) {
            return new ActivityList(in);
        }

        @Override
        public ActivityList[] newArray(int size) {
            return new ActivityList[size];
        }
    };

}
