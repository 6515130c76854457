/*
 * Wraps a list of NotifyProfile entries so the whole list can pass through a Parcel. Each element
 * is written and rebuilt through NotifyProfile's own writeToParcel and CREATOR.
 */
package com.torlanix.data.model.notify;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class NotifyProfileInputData implements Parcelable
{
    public ArrayList<NotifyProfile> appPushProfileDataEntites;

    public static final Creator<NotifyProfileInputData> CREATOR = new Creator<NotifyProfileInputData>() {

        @Override
        public final NotifyProfileInputData createFromParcel(final Parcel source) {
            return new NotifyProfileInputData(source);
        }

        @Override
        public final NotifyProfileInputData[] newArray(final int size) {
            return new NotifyProfileInputData[size];
        }
    };

    public NotifyProfileInputData()
    {
    }

    private NotifyProfileInputData(final Parcel parcel)
    {
        // A null list written by writeTypedList reads back as null here, and an empty list reads
        // back as an empty ArrayList, so readers must handle both.
        this.appPushProfileDataEntites = parcel.createTypedArrayList(NotifyProfile.CREATOR);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, final int flags) {
        dest.writeTypedList(this.appPushProfileDataEntites);
    }
}
