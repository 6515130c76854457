/*
 * Holds one gift product of a sale page and passes it between Android components as a Parcel. A
 * Parcel carries no field names, so writeToParcel and the Parcel constructor must handle the four
 * fields in the same order and with the same types.
 */
package com.torlanix.data.model.salepage;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A gift product given with a sale page (SalePageData.SalePageGiftList).
 */
public class SalePageGift implements Parcelable {

    public int SalePageId;
    public String Title;
    public String PicUrl;
    public int SellingQty;

    public SalePageGift() {
    }

    /**
     * Reads int, string, string, int in exactly the order writeToParcel writes them. Swapping two
     * reads would shift every later value, and a null Title or PicUrl comes back as null.
     */
    protected SalePageGift(Parcel in) {
        SalePageId = in.readInt();
        Title = in.readString();
        PicUrl = in.readString();
        SellingQty = in.readInt();
    }

    public static final Creator<SalePageGift> CREATOR = new Creator<SalePageGift>() {
        @Override
        public SalePageGift createFromParcel(Parcel in) {
            return new SalePageGift(in);
        }

        @Override
        public SalePageGift[] newArray(int size) {
            return new SalePageGift[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(SalePageId);
        dest.writeString(Title);
        dest.writeString(PicUrl);
        dest.writeInt(SellingQty);
    }
}
