/*
 * Describes one sale page image by id, picture URL, type and SKU property name set. It parcels the
 * four fields in a fixed order that the Parcel constructor reads back in the same sequence.
 */
package com.torlanix.data.model.salepage;

import android.os.Parcel;
import android.os.Parcelable;

public class SalePageImage implements Parcelable {

    public int Id;
    public String PicUrl;
    public String Type;
    public String SKUPropertyNameSet;

    public SalePageImage() {
    }

    /**
     * Mirrors writeToParcel: the id as an int first, then three strings, any of which may be null
     * and survives as null.
     */
    protected SalePageImage(Parcel in) {
        Id = in.readInt();
        PicUrl = in.readString();
        Type = in.readString();
        SKUPropertyNameSet = in.readString();
    }

    public static final Creator<SalePageImage> CREATOR = new Creator<SalePageImage>() {
        @Override
        public SalePageImage createFromParcel(Parcel in) {
            return new SalePageImage(in);
        }

        @Override
        public SalePageImage[] newArray(int size) {
            return new SalePageImage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(Id);
        dest.writeString(PicUrl);
        dest.writeString(Type);
        dest.writeString(SKUPropertyNameSet);
    }
}
