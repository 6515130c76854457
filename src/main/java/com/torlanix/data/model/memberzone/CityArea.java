/*
 * Holds one city name with its list of districts, filled from JSON by Gson through the
 * @SerializedName keys and copied through a Parcel by writeToParcel and the Parcel constructor.
 * Both sides use the same order, district list then city, because a Parcel is read by position and
 * not by name.
 */
package com.torlanix.data.model.memberzone;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CityArea implements Parcelable {

    @SerializedName("DistrictList")
    private List<DistrictList> mDistrictLists;

    public List<DistrictList> getDistrictLists() {
        return mDistrictLists;
    }

    @SerializedName("City")
    private String mCity;

    public String getCity() {
        return mCity;
    }

    public CityArea() {
    }

    public CityArea(Parcel in) {
        // readTypedList adds entries into a list it is given, so an empty list is created first.
        mDistrictLists = new ArrayList<>();
        in.readTypedList(mDistrictLists, DistrictList.CREATOR);
        mCity = in.readString();
    }

    public static final Parcelable.Creator<CityArea> CREATOR = new Parcelable.Creator<CityArea>() {
        public CityArea createFromParcel(Parcel in) {
            return new CityArea(in);
        }

        public CityArea[] newArray(int size) {
            return new CityArea[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(mDistrictLists);
        dest.writeString(mCity);
    }
}
