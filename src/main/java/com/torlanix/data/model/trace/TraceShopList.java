/*
 * Parcelable wrapper pairing a msg string with a list of TraceShop, written string first and then
 * the typed list. The private constructor reads them back in the same order, rebuilding each shop
 * through TraceShop.CREATOR.
 */
package com.torlanix.data.model.trace;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class TraceShopList implements Parcelable {
    public String msg;
    public ArrayList<TraceShop> data;

    public TraceShopList() {
    }

    private TraceShopList(Parcel in) {
        this.msg = in.readString();
        // A null list written by writeTypedList comes back as null here, not as an empty list.
        this.data = in.createTypedArrayList(TraceShop.CREATOR);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.msg);
        parcel.writeTypedList(this.data);
    }

    public static final Creator<TraceShopList> CREATOR = new Creator<TraceShopList>() {

        @Override
        public TraceShopList createFromParcel(Parcel parcel) {
            return new TraceShopList(parcel);
        }

        @Override
        public TraceShopList[] newArray(int size) {
            return new TraceShopList[size];
        }

    };
}
