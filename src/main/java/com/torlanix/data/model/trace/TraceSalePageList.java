/*
 * Parcelable wrapper pairing a msg string with a list of TraceSalePage, written as the string
 * followed by the typed list. The private constructor reads them back in that same order and
 * rebuilds each element through TraceSalePage.CREATOR.
 */
package com.torlanix.data.model.trace;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class TraceSalePageList implements Parcelable {
    public ArrayList<TraceSalePage> data;
    public String msg;

    public TraceSalePageList() {
    }

    private TraceSalePageList(Parcel in) {
        this.msg = in.readString();
        // createTypedArrayList returns null when writeTypedList was given a null list, so a null
        // data survives the round trip as null.
        this.data = in.createTypedArrayList(TraceSalePage.CREATOR);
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

    public static final Creator<TraceSalePageList> CREATOR = new Creator<TraceSalePageList>() {

        @Override
        public TraceSalePageList createFromParcel(Parcel parcel) {
            return new TraceSalePageList(parcel);
        }

        @Override
        public TraceSalePageList[] newArray(int size) {
            return new TraceSalePageList[size];
        }

    };
}
