/*
 * One employee entry with a numeric Id and a FullName, copied to and from a Parcel as an int
 * followed by a string.
 */
package com.torlanix.data.model.referee;

import android.os.Parcel;
import android.os.Parcelable;

public final class RefereeEmployeeListInfo implements Parcelable {

    public int Id;
    public String FullName;

    /**
     * Only FullName is set here; Id keeps the int default of 0 until something assigns it.
     */
    public RefereeEmployeeListInfo(String empName) {
        FullName = empName;
    }

    /**
     * Reads Id before FullName, the same order writeToParcel writes them.
     */
    private RefereeEmployeeListInfo(Parcel in) {
        Id = in.readInt();
        FullName = in.readString();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(Id);
        dest.writeString(FullName);
    }

    public static final Creator<RefereeEmployeeListInfo> CREATOR = new Creator<RefereeEmployeeListInfo>() {
        @Override
        public final RefereeEmployeeListInfo createFromParcel(Parcel in) {
            return new RefereeEmployeeListInfo(in);
        }

        @Override
        public final RefereeEmployeeListInfo[] newArray(int size) {
            return new RefereeEmployeeListInfo[size];
        }
    };
}
