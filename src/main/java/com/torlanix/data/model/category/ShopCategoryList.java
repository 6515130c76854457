/*
 * Pairs a total count with a list of ShopCategory so both travel in a single Parcel.
 */
package com.torlanix.data.model.category;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class ShopCategoryList implements Parcelable {
    public int TotalCount;
    public ArrayList<ShopCategory> List;

    public ShopCategoryList() {
    }

    private ShopCategoryList(Parcel in) {
        // TotalCount is read back exactly as written. It is not derived from the size of List, so
        // the two values can differ.
        this.TotalCount = in.readInt();
        this.List = in.createTypedArrayList(ShopCategory.CREATOR);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.TotalCount);
        // A null List is written as a null marker and comes back null.
        dest.writeTypedList(this.List);
    }

    public static final Creator<ShopCategoryList> CREATOR = new Creator<ShopCategoryList>() {
        @Override
        public ShopCategoryList createFromParcel(Parcel source) {
            return new ShopCategoryList(source);
        }

        @Override
        public ShopCategoryList[] newArray(int size) {
            return new ShopCategoryList[size];
        }
    };
}
