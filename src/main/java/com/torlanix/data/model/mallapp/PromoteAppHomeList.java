/*
 * Groups two lists of PromoteApp, a hot list and a newest list, and parcels them so they can pass
 * between Android components.
 */
package com.torlanix.data.model.mallapp;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class PromoteAppHomeList implements Parcelable {
    public ArrayList<PromoteApp> APPHotList;
    public ArrayList<PromoteApp> APPNewestList;

    public static final Creator<PromoteAppHomeList> CREATOR = new Creator<PromoteAppHomeList>() {

        @Override
        public PromoteAppHomeList createFromParcel(Parcel source) {
            return new PromoteAppHomeList(source);
        }

        @Override
        public PromoteAppHomeList[] newArray(int size) {
            return new PromoteAppHomeList[size];
        }
    };

    public PromoteAppHomeList() {
    }

    private PromoteAppHomeList(Parcel in) {
        // createTypedArrayList rebuilds each entry through PromoteApp.CREATOR. The hot list must
        // be read before the newest list to match writeToParcel, and a null list written there
        // comes back as null.
        APPHotList = in.createTypedArrayList(PromoteApp.CREATOR);
        APPNewestList = in.createTypedArrayList(PromoteApp.CREATOR);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(APPHotList);
        dest.writeTypedList(APPNewestList);
    }
}
