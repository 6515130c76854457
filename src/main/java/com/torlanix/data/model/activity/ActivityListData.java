/*
 * Holds one entry of an activity list: shop id and name plus activity id and name. Gson fills
 * these from the JSON keys, and the object is passed on as a Parcelable. Only the activity id and
 * name have getters.
 */
package com.torlanix.data.model.activity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Activity List Data Class
 */
public class ActivityListData implements Parcelable{

    @SerializedName("Activity_ShopId")
    private String mShopId;

    @SerializedName("Activity_ShopName")
    private String mShopName;

    @SerializedName("Activity_Id")
    private String mActivityId;

    @SerializedName("Activity_Name")
    private String mActivityName;

    /**
     * The empty constructor leaves every field null until Gson fills them.
     */
    public ActivityListData(){}

    public String getActivityId(){
        return mActivityId;
    }

    public String getActivityName(){
        return mActivityName;
    }

    /**
     * Reads the four strings in the same order writeToParcel writes them: shop id, shop name,
     * activity id, activity name.
     */
    public ActivityListData(Parcel in) {
        mShopId = in.readString();
        mShopName = in.readString();
        mActivityId = in.readString();
        mActivityName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mShopId);
        dest.writeString(mShopName);
        dest.writeString(mActivityId);
        dest.writeString(mActivityName);
    }

    public static final Creator<ActivityListData> CREATOR = new Creator<ActivityListData>() {
        @Override
        public ActivityListData createFromParcel(Parcel in) {
            return new ActivityListData(in);
        }

        @Override
        public ActivityListData[] newArray(int size) {
            return new ActivityListData[size];
        }
    };
}
