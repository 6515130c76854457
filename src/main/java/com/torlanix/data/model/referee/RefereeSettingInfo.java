/*
 * Carries two boolean flags, IsEmployeeColumnVisible and IsRequireLogin, and parcels each as an
 * int, 1 for true and 0 for false.
 */
package com.torlanix.data.model.referee;

import android.os.Parcel;
import android.os.Parcelable;

public final class RefereeSettingInfo implements Parcelable {


    public boolean IsEmployeeColumnVisible;
    public boolean IsRequireLogin;

    /**
     * Both flags start as false until set or read from a Parcel.
     */
    public RefereeSettingInfo() {
    }

    private RefereeSettingInfo(Parcel in) {
        // Each flag is true only when its int equals 1. The first int belongs to
        // IsEmployeeColumnVisible, so changing the order here or in writeToParcel alone would swap
        // the two flags.
        IsEmployeeColumnVisible = in.readInt() == 1;
        IsRequireLogin = in.readInt() == 1;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(IsEmployeeColumnVisible ? 1 : 0);
        dest.writeInt(IsRequireLogin ? 1 : 0);
    }

    public static final Creator<RefereeSettingInfo> CREATOR = new Creator<RefereeSettingInfo>() {
        @Override
        public final RefereeSettingInfo createFromParcel(Parcel in) {
            return new RefereeSettingInfo(in);
        }

        @Override
        public final RefereeSettingInfo[] newArray(int size) {
            return new RefereeSettingInfo[size];
        }
    };
}
