/*
 * Carries two public strings, Status and OfflineMessage, and lets Android pass them between
 * components inside a Parcel.
 */
package com.torlanix.data.model.openapp;

import android.os.Parcel;
import android.os.Parcelable;

import com.torlanix.data.model.php.AbstractBaseModel;

public final class AppNotificationData extends AbstractBaseModel implements Parcelable {

    public AppNotificationData() {
    }

    /**
     * Reads the strings in the same order writeToParcel writes them; swapping either side would
     * put each value into the other field.
     */
    private AppNotificationData(Parcel in) {
        Status = in.readString();
        OfflineMessage = in.readString();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        out.writeString(Status);
        out.writeString(OfflineMessage);
    }

    /**
     * Android calls CREATOR to rebuild an instance from a Parcel and to allocate typed arrays.
     */
    public static final Creator<AppNotificationData> CREATOR = new Creator<AppNotificationData>() {

        @Override
        public final AppNotificationData createFromParcel(Parcel in) {
            return new AppNotificationData(in);
        }

        @Override
        public final AppNotificationData[] newArray(int size) {
            return new AppNotificationData[size];
        }

    };

    public String Status;
    public String OfflineMessage;
}
