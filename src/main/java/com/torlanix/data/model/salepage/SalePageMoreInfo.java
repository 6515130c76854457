/*
 * Parcels the extra description content of a sale page, a single string that may be null.
 */
package com.torlanix.data.model.salepage;

import android.os.Parcel;
import android.os.Parcelable;

public class SalePageMoreInfo implements Parcelable {

    public String SaleProductDesc_Content;

    public SalePageMoreInfo() {
    }

    protected SalePageMoreInfo(Parcel in) {
        // This is the only field, so the Parcel holds one string. Any new field must be added at
        // the same position here and in writeToParcel.
        SaleProductDesc_Content = in.readString();
    }

    public static final Creator<SalePageMoreInfo> CREATOR = new Creator<SalePageMoreInfo>() {
        @Override
        public SalePageMoreInfo createFromParcel(Parcel in) {
            return new SalePageMoreInfo(in);
        }

        @Override
        public SalePageMoreInfo[] newArray(int size) {
            return new SalePageMoreInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(SaleProductDesc_Content);
    }
}
