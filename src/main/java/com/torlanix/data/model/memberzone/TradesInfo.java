/*
 * Holds trade totals and timestamps for two channels, mobile and location, plus a last-updated
 * time, all filled by Gson from JSON. Sums are doubles, and times stay as the strings received,
 * with no parsing here. The Parcel layout is mobile time, mobile sum, location time, location sum,
 * update time, and the constructor must read that same sequence.
 */
package com.torlanix.data.model.memberzone;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TradesInfo implements Parcelable {

    @SerializedName("LastMobileTradesDateTime")
    private String mLastMobileTradesDateTime;

    public double getMobileTradesSum() {
        return mMobileTradesSum;
    }

    /**
     * Stays 0.0 when the JSON lacks this key, since Gson sets only the fields it finds and the
     * no-arg constructor assigns nothing.
     */
    @SerializedName("MobileTradesSum")
    private double mMobileTradesSum;

    public double getLocationTradesSum() {
        return mLocationTradesSum;
    }

    @SerializedName("LastLocationTradesDateTime")
    private String mLastLocationTradesDateTime;

    @SerializedName("LocationTradesSum")
    private double mLocationTradesSum;

    public String getLastTradesDataUpdatedDateTime() {
        return mLastTradesDataUpdatedDateTime;
    }

    @SerializedName("LastTradesDataUpdatedDateTime")
    private String mLastTradesDataUpdatedDateTime;

    public TradesInfo() {
    }

    public TradesInfo(Parcel in) {
        mLastMobileTradesDateTime = in.readString();
        mMobileTradesSum = in.readDouble();
        mLastLocationTradesDateTime = in.readString();
        mLocationTradesSum = in.readDouble();
        mLastTradesDataUpdatedDateTime = in.readString();
    }

    public static final Parcelable.Creator<TradesInfo> CREATOR = new Parcelable.Creator<TradesInfo>() {
        public TradesInfo createFromParcel(Parcel in) {
            return new TradesInfo(in);
        }

        public TradesInfo[] newArray(int size) {
            return new TradesInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mLastMobileTradesDateTime);
        dest.writeDouble(mMobileTradesSum);
        dest.writeString(mLastLocationTradesDateTime);
        dest.writeDouble(mLocationTradesSum);
        dest.writeString(mLastTradesDataUpdatedDateTime);
    }
}
