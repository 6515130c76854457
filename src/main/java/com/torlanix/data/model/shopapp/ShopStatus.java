/*
 * Wraps a single enable flag and parcels it as one int, 1 for true and 0 for false.
 */
package com.torlanix.data.model.shopapp;

import android.os.Parcel;
import android.os.Parcelable;

public final class ShopStatus implements Parcelable {
    public boolean IsEnable;

    public ShopStatus() {
    }

    private ShopStatus(Parcel in) {
        // Only 1 reads as true; any other int in the parcel reads as false.
        IsEnable = in.readInt() == 1;
    }

    public static final Creator<ShopStatus> CREATOR = new Creator<ShopStatus>() {
        @Override
        public ShopStatus createFromParcel(Parcel in) {
            return new ShopStatus(in);
        }

        @Override
        public ShopStatus[] newArray(int size) {
            return new ShopStatus[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(IsEnable ? 1 : 0);
    }
}
