/*
 * Wraps a list of SalePageShort so the whole list travels in one Parcel. Its only state is that
 * list, written and read as a typed list.
 */
package com.torlanix.data.model.salepage;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;

public class SalePageListByIds implements Parcelable {

    public ArrayList<SalePageShort> SalepageList;

    public SalePageListByIds() {
    }

    protected SalePageListByIds(Parcel in) {
        // Gives null when the list was written as null, so code reading SalepageList must handle
        // null as well as an empty list.
        SalepageList = in.createTypedArrayList(SalePageShort.CREATOR);
    }

    public static final Creator<SalePageListByIds> CREATOR = new Creator<SalePageListByIds>() {
        @Override
        public SalePageListByIds createFromParcel(Parcel in) {
            return new SalePageListByIds(in);
        }

        @Override
        public SalePageListByIds[] newArray(int size) {
            return new SalePageListByIds[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(SalepageList);
    }
}
