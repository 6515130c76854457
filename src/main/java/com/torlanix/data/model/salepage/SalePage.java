/*
 * Wraps a sale page answer whose payload sits under the Data key, and parcels only that nested
 * object.
 */
package com.torlanix.data.model.salepage;

import com.google.gson.annotations.SerializedName;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A sale page as the API returns it: the page itself stands under Data.
 */
public class SalePage implements Parcelable {

    @SerializedName("Data")
    public SalePageData data;

    public SalePage() {
    }

    protected SalePage(Parcel in) {
        // Uses SalePageData's class loader to find the nested type; if null was written, data
        // comes back null.
        data = in.readParcelable(SalePageData.class.getClassLoader());
    }

    public static final Creator<SalePage> CREATOR = new Creator<SalePage>() {
        @Override
        public SalePage createFromParcel(Parcel in) {
            return new SalePage(in);
        }

        @Override
        public SalePage[] newArray(int size) {
            return new SalePage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flags are passed on unchanged, so the nested writeToParcel sees the same ones.
        dest.writeParcelable(data, flags);
    }
}
