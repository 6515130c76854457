/*
 * Wraps a list of MallCategory so the whole top-level list can be passed as one Parcelable, with
 * each element handled by MallCategory's own parcelling.
 */
package com.torlanix.data.model.category;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class MallCategoryList implements Parcelable {
    public ArrayList<MallCategory> data;

    public MallCategoryList() {
    }

    private MallCategoryList(Parcel in) {
        // Returns null if data was null when written, so callers should not assume an empty list
        // after unparcelling.
        this.data = in.createTypedArrayList(MallCategory.CREATOR);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(data);
    }

    public static final Creator<MallCategoryList> CREATOR = new Creator<MallCategoryList>() {
        @Override
        public MallCategoryList createFromParcel(Parcel source) {
            return new MallCategoryList(source);
        }

        @Override
        public MallCategoryList[] newArray(int size) {
            return new MallCategoryList[size];
        }
    };
}
