/*
 * Parcels a list of PromotionShort entries. The list is the only state; it is written with
 * writeTypedList and rebuilt through PromotionShort.CREATOR.
 */
package com.torlanix.data.model.promotion;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class PromotionAllList implements Parcelable {

    public static final Parcelable.Creator<PromotionAllList> CREATOR = new Parcelable.Creator<PromotionAllList>() {

        public final PromotionAllList createFromParcel(Parcel in) {
            return new PromotionAllList(in);
        }

        public final PromotionAllList[] newArray(int size) {
            return new PromotionAllList[size];
        }
    };
    public ArrayList<PromotionShort> PromotionList;

    public PromotionAllList() {

    }

    private PromotionAllList(Parcel in) {
        // Returns null when the written list was null and an empty list when it was empty,
        // following writeTypedList's -1 length marker.
        this.PromotionList = in.createTypedArrayList(PromotionShort.CREATOR);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.PromotionList);
    }
}
