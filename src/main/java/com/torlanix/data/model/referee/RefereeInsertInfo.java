/*
 * Holds the location name and person name returned for an inserted referee, parcelled as two
 * strings, LocationName then Name.
 */
package com.torlanix.data.model.referee;

import android.os.Parcel;
import android.os.Parcelable;

public final class RefereeInsertInfo implements Parcelable {

    public String LocationName;
    public String Name;

    /**
     * This is the only constructor and it is private, so other code has none to call and gets
     * parcelled instances through CREATOR.
     */
    private RefereeInsertInfo(Parcel in) {
        LocationName = in.readString();
        Name = in.readString();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(LocationName);
        dest.writeString(Name);
    }

    public static final Creator<RefereeInsertInfo> CREATOR = new Creator<RefereeInsertInfo>() {
        @Override
        public final RefereeInsertInfo createFromParcel(Parcel in) {
            return new RefereeInsertInfo(in);
        }

        @Override
        public final RefereeInsertInfo[] newArray(int size) {
            return new RefereeInsertInfo[size];
        }
    };
}
