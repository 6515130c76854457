/*
 * Holds one area's ordered list of ShopThemeBlock items and copies it through a Parcel as a typed
 * list.
 */
package com.torlanix.data.model.theme;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ShopThemeArea implements Parcelable {
    public ArrayList<ShopThemeBlock> BlockList;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList stores a count and then each block; a null list is written as a null
        // marker and read back as null by createTypedArrayList.
        dest.writeTypedList(this.BlockList);
    }

    public ShopThemeArea() {
    }

    protected ShopThemeArea(Parcel in) {
        // Rebuilds each element into a new ArrayList through ShopThemeBlock.CREATOR.
        this.BlockList = in.createTypedArrayList(ShopThemeBlock.CREATOR);
    }

    public static final Parcelable.Creator<ShopThemeArea> CREATOR = new Parcelable.Creator<ShopThemeArea>() {
        public final ShopThemeArea createFromParcel(Parcel source) {
            return new ShopThemeArea(source);
        }

        public final ShopThemeArea[] newArray(int size) {
            return new ShopThemeArea[size];
        }
    };
}
