/*
 * Pairs a selling price with a suggested price as doubles and parcels both in that order.
 */
package com.torlanix.data.model.salepage;

import android.os.Parcel;
import android.os.Parcelable;

public class SalePagePrice implements Parcelable {

    public double Price;
    public double SuggestPrice;

    public SalePagePrice() {
    }

    /**
     * Builds the pair directly, with price as the first argument and suggested price as the
     * second, the same order the Parcel uses.
     */
    public SalePagePrice(double price, double suggestPrice) {
        this.Price = price;
        this.SuggestPrice = suggestPrice;
    }

    protected SalePagePrice(Parcel in) {
        // Both values are doubles, so a swap of these two reads would not fail. It would silently
        // exchange price and suggested price.
        Price = in.readDouble();
        SuggestPrice = in.readDouble();
    }

    public static final Creator<SalePagePrice> CREATOR = new Creator<SalePagePrice>() {
        @Override
        public SalePagePrice createFromParcel(Parcel in) {
            return new SalePagePrice(in);
        }

        @Override
        public SalePagePrice[] newArray(int size) {
            return new SalePagePrice[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(Price);
        dest.writeDouble(SuggestPrice);
    }
}
