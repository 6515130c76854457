/*
 * Pairs a member number with a list of NotifyProfile entries and moves both through a Parcel.
 * writeToParcel writes MemberID first and the list second, and the constructor must read them in
 * that same order.
 */
package com.torlanix.data.model.notify;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class NotifyProfileOutputData implements Parcelable
{
    public int                    MemberID;

    public ArrayList<NotifyProfile> APPPushProfileList;

    public static final Creator<NotifyProfileOutputData> CREATOR = new Creator<NotifyProfileOutputData>() {

        @Override
        public final NotifyProfileOutputData createFromParcel(final Parcel source) {
            return new NotifyProfileOutputData(source);
        }

        @Override
        public final NotifyProfileOutputData[] newArray(final int size) {
            return new NotifyProfileOutputData[size];
        }
    };

    public NotifyProfileOutputData()
    {
    }

    private NotifyProfileOutputData(final Parcel parcel)
    {
        this.MemberID = parcel.readInt();
        // Elements are rebuilt with NotifyProfile.CREATOR. A list that was null on the writing
        // side comes back as null rather than empty.
        this.APPPushProfileList = parcel.createTypedArrayList(NotifyProfile.CREATOR);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, final int flags) {
        dest.writeInt(this.MemberID);
        dest.writeTypedList(this.APPPushProfileList);
    }
}
