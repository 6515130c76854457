/*
 * Holds the Data section of an AppProfile, which is a nested BranchMetricsService and a CDNDomain
 * string. Gson maps both fields from those JSON keys, and the class can be parcelled together with
 * its parent.
 */
package com.torlanix.data.model.openapp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AppProfileData implements Parcelable {

    @SerializedName("BranchMetricsService")
    private BranchMetricsService mBranchMetricsService;

    @SerializedName("CDNDomain")
    private String mCDNDomain;

    public AppProfileData() {
    }

    public String getCDNDomain() {
        return mCDNDomain;
    }

    /**
     * Field order must mirror writeToParcel: the nested object first, then the string. The class
     * loader is needed to rebuild the nested Parcelable.
     */
    public AppProfileData(Parcel in) {
        mBranchMetricsService = in.readParcelable(BranchMetricsService.class.getClassLoader());
        mCDNDomain = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mBranchMetricsService, flags);
        dest.writeString(mCDNDomain);
    }

    public static final Parcelable.Creator<AppProfileData> CREATOR = new Parcelable.Creator<AppProfileData>() {

        @Override
        public final AppProfileData createFromParcel(Parcel in) {
            return new AppProfileData(in);
        }

        @Override
        public final AppProfileData[] newArray(int size) {
            return new AppProfileData[size];
        }
    };

}
