/*
 * Parcelable model of one sale page entry, holding price, SKU, shop and delivery flags so it can
 * be passed through an Android Parcel. writeToParcel and the private Parcel constructor write and
 * read the sixteen fields in one shared order, from SalePageId to ShopId. CREATOR rebuilds
 * instances through that constructor, and TraceSalePageList uses it to restore its list of pages.
 */
package com.torlanix.data.model.trace;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Return a sale page object
 */

public final class TraceSalePage implements Parcelable {
    /**
     * Fields are declared in a different order from the Parcel order; only the order shared by
     * writeToParcel and the Parcel constructor matters for a round trip.
     */
    public int Cid;
    public double Price;
    public String Title;
    public int SalePageId;
    public String DateTime;
    public String PicUrl;
    public double SuggestPrice;
    public boolean HasSKU;
    public int SKUId;
    public int ShopId;
    public String ShopName;
    public String ShopLogoUrl;
    public boolean IsFreeShippingFee;
    public boolean IsStoreDelivery;
    public boolean IsHasLowTemperature;
    public boolean IsHasPromotion;

    public TraceSalePage() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; reordering or adding a field on
     * one side only shifts every later read and corrupts the rebuilt object.
     */
    private TraceSalePage(Parcel in) {
        this.SalePageId = in.readInt();
        this.DateTime = in.readString();
        this.Title = in.readString();
        this.Price = in.readDouble();
        this.SuggestPrice = in.readDouble();
        // Booleans travel as ints: written as 1 or 0, and read back as true only for exactly 1, so
        // any other int reads as false.
        this.HasSKU = in.readInt() == 1;
        this.SKUId = in.readInt();
        this.PicUrl = in.readString();
        this.Cid = in.readInt();
        this.IsFreeShippingFee = in.readInt() == 1;
        this.IsStoreDelivery = in.readInt() == 1;
        this.IsHasLowTemperature = in.readInt() == 1;
        this.IsHasPromotion = in.readInt() == 1;
        this.ShopName = in.readString();
        this.ShopLogoUrl = in.readString();
        this.ShopId = in.readInt();
    }

    @Override
    public final int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.SalePageId);
        parcel.writeString(this.DateTime);
        parcel.writeString(this.Title);
        parcel.writeDouble(this.Price);
        parcel.writeDouble(this.SuggestPrice);
        parcel.writeInt(this.HasSKU ? 1 : 0);
        parcel.writeInt(this.SKUId);
        parcel.writeString(this.PicUrl);
        parcel.writeInt(this.Cid);
        parcel.writeInt(this.IsFreeShippingFee ? 1 : 0);
        parcel.writeInt(this.IsStoreDelivery ? 1 : 0);
        parcel.writeInt(this.IsHasLowTemperature ? 1 : 0);
        parcel.writeInt(this.IsHasPromotion ? 1 : 0);
        parcel.writeString(this.ShopName);
        parcel.writeString(this.ShopLogoUrl);
        parcel.writeInt(this.ShopId);
    }

    /**
     * Static factory that Parcel needs to rebuild pages, including each element restored by
     * createTypedArrayList in TraceSalePageList.
     */
    public static final Creator<TraceSalePage> CREATOR = new Creator<TraceSalePage>() {

        @Override
        public TraceSalePage createFromParcel(Parcel parcel) {
            return new TraceSalePage(parcel);
        }

        @Override
        public TraceSalePage[] newArray(int size) {
            return new TraceSalePage[size];
        }

    };
}
