/*
 * Holds the live price, suggested price and status code of a sale page behind getters only. With
 * no setters, the shown code fills the fields only by reading a Parcel; a new instance keeps 0, 0
 * and null.
 */
package com.torlanix.data.model.salepage;

import android.os.Parcel;
import android.os.Parcelable;

public class SalePageRealTimeDatum implements Parcelable {

    private double Price;
    private double SuggestPrice;
    private String StatusDef;

    public SalePageRealTimeDatum() {
    }

    public double getPrice() {
        return Price;
    }

    public double getSuggestPrice() {
        return SuggestPrice;
    }

    public String getStatusDef() {
        return StatusDef;
    }

    /**
     * Reads double, double, string, matching writeToParcel. The status string may be null after
     * the round trip.
     */
    protected SalePageRealTimeDatum(Parcel in) {
        Price = in.readDouble();
        SuggestPrice = in.readDouble();
        StatusDef = in.readString();
    }

    public static final Creator<SalePageRealTimeDatum> CREATOR = new Creator<SalePageRealTimeDatum>() {
        @Override
        public SalePageRealTimeDatum createFromParcel(Parcel in) {
            return new SalePageRealTimeDatum(in);
        }

        @Override
        public SalePageRealTimeDatum[] newArray(int size) {
            return new SalePageRealTimeDatum[size];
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
        dest.writeString(StatusDef);
    }
}
