/*
 * Holds a Domain and a Path string and parcels them as two strings, Domain first.
 */
package com.torlanix.data.model.salepage;

import android.os.Parcel;
import android.os.Parcelable;

public class TradesOrderListUri implements Parcelable {
    public String Domain;

    public String Path;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Declared before the constructor but paired with it: the constructor must read Domain and
     * then Path in this same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Domain);
        dest.writeString(Path);
    }

    public TradesOrderListUri() {
    }

    /**
     * A null string written by writeString is read back as null.
     */
    private TradesOrderListUri(Parcel in) {
        Domain = in.readString();
        Path = in.readString();
    }

    public static final Parcelable.Creator<TradesOrderListUri> CREATOR =
            new Parcelable.Creator<TradesOrderListUri>() {
        @Override
        public TradesOrderListUri createFromParcel(Parcel in) {
            return new TradesOrderListUri(in);
        }

        @Override
        public TradesOrderListUri[] newArray(int size) {
            return new TradesOrderListUri[size];
        }
    };
}
