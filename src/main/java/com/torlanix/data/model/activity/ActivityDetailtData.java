/*
 * Carries the fields of one activity detail: shop id and name, activity id, name and URL, and an
 * official flag. Gson maps them from the JSON keys, and the object is passed between components as
 * a Parcelable. The Parcel constructor reads the six values in exactly the order writeToParcel
 * writes them, so changing one side without the other misaligns every later field.
 */
package com.torlanix.data.model.activity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Activity Detail Data Class
 */
public class ActivityDetailtData implements Parcelable {

    @SerializedName("Activity_ShopId")
    private String mShopId;

    @SerializedName("Activity_ShopName")
    private String mShopName;

    @SerializedName("Activity_Id")
    private String mActivityId;

    @SerializedName("Activity_Name")
    private String mActivityName;

    @SerializedName("Activity_Url")
    private String mActivityUrl;

    @SerializedName("IsOfficial")
    private boolean mIsOfficial;

    public ActivityDetailtData() {
    }

    public String getActivityId() {
        return mActivityId;
    }

    public String getActivityName() {
        return mActivityName;
    }

    public String getActivityUrl() {
        return mActivityUrl;
    }

    public ActivityDetailtData(Parcel in) {
        mShopId = in.readString();
        mShopName = in.readString();
        mActivityId = in.readString();
        mActivityName = in.readString();
        mActivityUrl = in.readString();
        // The flag travels as an int: true writes 1 and false writes 0, and on reading only 1
        // yields true, while any other int gives false.
        mIsOfficial = in.readInt() == 1;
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
        dest.writeString(mActivityUrl);
        dest.writeInt(mIsOfficial ? 1 : 0);
    }

    public static final Creator<ActivityDetailtData> CREATOR = new Creator<ActivityDetailtData>() {
        @Override
        public ActivityDetailtData createFromParcel(Parcel in) {
            return new ActivityDetailtData(in);
        }

        @Override
        public ActivityDetailtData[] newArray(int size) {
            return new ActivityDetailtData[size];
        }
    };
}
