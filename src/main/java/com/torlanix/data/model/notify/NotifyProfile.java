/*
 * Carries one notification profile entry, made of an id string, a type string and an on/off flag,
 * through Android Parcels. The private constructor reads the fields in exactly the order
 * writeToParcel writes them, so the two methods must change together.
 */
package com.torlanix.data.model.notify;

import android.os.Parcel;
import android.os.Parcelable;

public final class NotifyProfile implements Parcelable
{
    public String  GUID;

    public String  type;

    public boolean switchValue;

    public static final Creator<NotifyProfile> CREATOR = new Creator<NotifyProfile>() {

        @Override
        public final NotifyProfile createFromParcel(final Parcel source) {
            return new NotifyProfile(source);
        }

        @Override
        public final NotifyProfile[] newArray(final int size) {
            return new NotifyProfile[size];
        }
    };

    public NotifyProfile()
    {
    }

    private NotifyProfile(final Parcel parcel)
    {
        this.GUID = parcel.readString();
        this.type = parcel.readString();
        // The flag travels as an int: writeToParcel stores 1 or 0, and any value other than 1
        // reads back as false.
        this.switchValue = parcel.readInt() == 1;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, final int flags) {
        dest.writeString(this.GUID);
        dest.writeString(this.type);
        dest.writeInt(this.switchValue ? 1 : 0);
    }
}
