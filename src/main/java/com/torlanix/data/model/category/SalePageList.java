/*
 * Bundles a page of SalePageShort items with promotion entries and the category and mode strings
 * that describe the listing, and parcels them as one object. Fields go into the Parcel in a fixed
 * sequence of strings, ints and two typed lists, and the private constructor reads them back in
 * exactly that sequence.
 */
package com.torlanix.data.model.category;

import android.os.Parcel;
import android.os.Parcelable;

import com.torlanix.data.model.promotion.Promotion;
import com.torlanix.data.model.salepage.SalePageShort;

import java.util.ArrayList;

public final class SalePageList implements Parcelable {
    public String name;
    public int count;
    public String parentCategoryText;
    public int parentCategoryId;
    public String displayCategoryText;
    public String listmode;
    public String statusdef;

    public ArrayList<SalePageShort> data;
    public ArrayList<Promotion> promotionDetailList;
    public String sortmode;

    public SalePageList() {
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(count);
        dest.writeString(parentCategoryText);
        dest.writeInt(parentCategoryId);
        dest.writeString(displayCategoryText);
        dest.writeString(listmode);
        dest.writeString(statusdef);
        // The two lists sit between statusdef and sortmode. A new field inserted here must have
        // its read added at the same position in the constructor.
        dest.writeTypedList(data);

        dest.writeTypedList(promotionDetailList);
        dest.writeString(sortmode);
    }

    private SalePageList(Parcel in) {
        name = in.readString();
        count = in.readInt();
        parentCategoryText = in.readString();
        parentCategoryId = in.readInt();
        displayCategoryText = in.readString();
        listmode = in.readString();
        statusdef = in.readString();
        // Each list uses its element type's CREATOR. A list written as null reads back as null.
        data = in.createTypedArrayList(SalePageShort.CREATOR);
        promotionDetailList = in.createTypedArrayList(Promotion.CREATOR);
        sortmode = in.readString();
    }

    public static final Creator<SalePageList> CREATOR = new Creator<SalePageList>() {
        @Override
        public SalePageList createFromParcel(Parcel source) {
            return new SalePageList(source);
        }

        @Override
        public SalePageList[] newArray(int size) {
            return new SalePageList[size];
        }
    };
}
