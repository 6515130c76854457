/*
 * Pairs an int zip code with a district name, read from JSON by Gson and written into a Parcel as
 * an int and then a string; CityArea carries a list of these through this CREATOR.
 */
package com.torlanix.data.model.memberzone;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DistrictList implements Parcelable {

    @SerializedName("ZipCode")
    private int mZipCode;
    public int getZipCode() {
        return mZipCode;
    }

    @SerializedName("District")
    private String mDistrict;
    public String getDistrict() {
        return mDistrict;
    }

    public DistrictList() {
    }

    public DistrictList(Parcel in) {
        // Must read in writeToParcel's order, zip code first, since Parcel values are taken by
        // position.
        mZipCode = in.readInt();
        mDistrict = in.readString();
    }

    public static final Parcelable.Creator<DistrictList> CREATOR = new Parcelable.Creator<DistrictList>() {
        public DistrictList createFromParcel(Parcel in) {
            return new DistrictList(in);
        }

        public DistrictList[] newArray(int size) {
            return new DistrictList[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mZipCode);
        dest.writeString(mDistrict);
    }
}
