/*
 * Carries two string ids and a ShoppingCartSalePageV3 object as a final Parcelable whose public
 * fields callers set directly.
 */
package com.torlanix.data.model.apirequest;

import android.os.Parcel;
import android.os.Parcelable;

import com.torlanix.data.model.shoppingcart.ShoppingCartSalePageV3;

public final class SalePageItemValues implements Parcelable {

    private SalePageItemValues(Parcel in) {
        shopId = in.readString();
        salePageId = in.readString();
        // readValue needs ShoppingCartSalePageV3's class loader to resolve the class tag that
        // writeValue stored; a null object comes back as null.
        theSalePage = (ShoppingCartSalePageV3) in.readValue(ShoppingCartSalePageV3.class.getClassLoader());
    }

    public SalePageItemValues(){}

    public String shopId;
    public String salePageId;
    public ShoppingCartSalePageV3 theSalePage;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The write order of shop id, sale page id and then the sale page must match the reads in
        // the Parcel constructor.
        dest.writeString(shopId);
        dest.writeString(salePageId);
        dest.writeValue(theSalePage);
    }

    public static final Creator<SalePageItemValues> CREATOR = new Creator<SalePageItemValues>() {
        public SalePageItemValues createFromParcel(Parcel in) {
            return new SalePageItemValues(in);
        }

        public SalePageItemValues[] newArray(int size) {
            return new SalePageItemValues[size];
        }
    };
}
