/*
 * Bundles a device id string, a shop number, a platform id string and a token string, and flattens
 * them into a Parcel in declaration order.
 */
package com.torlanix.data.model.notify;

import android.os.Parcel;
import android.os.Parcelable;

public final class NotifyRegister implements Parcelable
{
    public String UDID;
    public int    ShopID;                           /** 店家ID */
    public String platformID;
    public String token;

    public static final Creator<NotifyRegister> CREATOR = new Creator<NotifyRegister>() {

        @Override
        public final NotifyRegister createFromParcel(final Parcel source) {
            return new NotifyRegister(source);
        }

        @Override
        public final NotifyRegister[] newArray(final int size) {
            return new NotifyRegister[size];
        }
    };

    public NotifyRegister()
    {
    }

    /**
     * Reads in the same order writeToParcel writes, which is UDID, ShopID, platformID, then token.
     * Swapping any two would misread the int and the strings that follow it.
     */
    private NotifyRegister(final Parcel parcel)
    {
        this.UDID = parcel.readString();
        // ShopID is a primitive, so a value that was never set travels as 0.
        this.ShopID = parcel.readInt();
        this.platformID = parcel.readString();
        this.token = parcel.readString();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.UDID);
        dest.writeInt(this.ShopID);
        dest.writeString(this.platformID);
        dest.writeString(this.token);
    }
}
