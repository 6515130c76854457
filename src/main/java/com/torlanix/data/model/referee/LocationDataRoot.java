/*
 * Wraps the list of referee locations that sits under a response's Data object and parcels it as
 * one typed list. Its elements are written and rebuilt through RefereeLocationListInfo.CREATOR.
 */
package com.torlanix.data.model.referee;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class LocationDataRoot implements Parcelable {

    public ArrayList<RefereeLocationListInfo> LocationList;

    public LocationDataRoot() {
    }

    public LocationDataRoot(Parcel in) {
        // A null list written by writeTypedList reads back as null, while an empty list reads back
        // as an empty list.
        LocationList = in.createTypedArrayList(RefereeLocationListInfo.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(LocationList);
    }

    public static final Creator<LocationDataRoot> CREATOR = new Creator<LocationDataRoot>() {

        @Override
        public LocationDataRoot createFromParcel(Parcel source) {
            return new LocationDataRoot(source);
        }

        @Override
        public LocationDataRoot[] newArray(int size) {
            return new LocationDataRoot[size];
        }

    };

}
