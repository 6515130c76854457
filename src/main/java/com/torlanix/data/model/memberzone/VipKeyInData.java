/*
 * Bundles a list of VipMemberItemCommon entries with a list of CityArea entries, read by Gson from
 * the Member and CityArea keys. Only a Parcel constructor is declared, so every Parcel copy goes
 * through it, reading members first and city areas second to match writeToParcel.
 */
package com.torlanix.data.model.memberzone;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class VipKeyInData implements Parcelable {
    @SerializedName("Member")
    private List<VipMemberItemCommon> mMembers;
    @SerializedName("CityArea")
    private List<CityArea> mCityAreas;

    public List<VipMemberItemCommon> getMembers() {
        return mMembers;
    }

    public List<CityArea> getCityAreas() {
        return mCityAreas;
    }

    public VipKeyInData(Parcel in) {
        // Both lists are created before reading because readTypedList fills a list it is given.
        mMembers = new ArrayList<>();
        mCityAreas = new ArrayList<>();
        in.readTypedList(mMembers, VipMemberItemCommon.CREATOR);
        in.readTypedList(mCityAreas, CityArea.CREATOR);
    }

    public static final Parcelable.Creator<VipKeyInData> CREATOR = new Parcelable.Creator<VipKeyInData>() {
        public VipKeyInData createFromParcel(Parcel in) {
            return new VipKeyInData(in);
        }

        public VipKeyInData[] newArray(int size) {
            return new VipKeyInData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(mMembers);
        dest.writeTypedList(mCityAreas);
    }
}
