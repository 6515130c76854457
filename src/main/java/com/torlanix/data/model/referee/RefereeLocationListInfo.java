/*
 * One referee location with an Id, a Name and coordinates kept as strings, parcelled in the order
 * Id, Name, Longitude, Latitude.
 */
package com.torlanix.data.model.referee;

import android.os.Parcel;
import android.os.Parcelable;

public final class RefereeLocationListInfo implements Parcelable {

    public int Id;
    public String Name;
    /**
     * The coordinates are strings, so no numeric parsing or range check happens in this class.
     * They pass through unchanged, including null.
     */
    public String Longitude;
    public String Latitude;

    /**
     * Sets only Name; Id stays 0 and both coordinates stay null.
     */
    public RefereeLocationListInfo(String locName) {
        Name = locName;
    }

    /**
     * The read order must stay identical to writeToParcel, or Longitude and Latitude would be
     * swapped without any error.
     */
    private RefereeLocationListInfo(Parcel in) {
        Id = in.readInt();
        Name = in.readString();
        Longitude = in.readString();
        Latitude = in.readString();

    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(Id);
        dest.writeString(Name);
        dest.writeString(Longitude);
        dest.writeString(Latitude);
    }

    public static final Creator<RefereeLocationListInfo> CREATOR = new Creator<RefereeLocationListInfo>() {
        @Override
        public final RefereeLocationListInfo createFromParcel(Parcel in) {
            return new RefereeLocationListInfo(in);
        }

        @Override
        public final RefereeLocationListInfo[] newArray(int size) {
            return new RefereeLocationListInfo[size];
        }
    };
}
