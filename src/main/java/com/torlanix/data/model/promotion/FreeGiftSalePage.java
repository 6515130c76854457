/*
 * Wraps a return code and a SalePageData payload so the pair can travel in a Parcel. Both fields
 * are written and read in the same order, and the nested Data is rebuilt with SalePageData's class
 * loader.
 */
package com.torlanix.data.model.promotion;

import android.os.Parcel;
import android.os.Parcelable;

import com.torlanix.data.model.salepage.SalePageData;

public class FreeGiftSalePage implements Parcelable {
    public String ReturnCode;
    public SalePageData Data;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ReturnCode);
        // Flags are 0; a null Data is written as a null marker and reads back as null.
        dest.writeParcelable(this.Data, 0);
    }

    public FreeGiftSalePage() {

    }

    protected FreeGiftSalePage(Parcel in) {
        this.ReturnCode = in.readString();
        this.Data = in.readParcelable(SalePageData.class.getClassLoader());
    }

    public static final Parcelable.Creator<FreeGiftSalePage> CREATOR
            = new Parcelable.Creator<FreeGiftSalePage>() {
        public FreeGiftSalePage createFromParcel(Parcel source) {
            return new FreeGiftSalePage(source);
        }

        public FreeGiftSalePage[] newArray(int size) {
            return new FreeGiftSalePage[size];
        }
    };
}
