/*
 * Holds one SKU option, a name and its property name set, and parcels both as strings in the same
 * order in each direction.
 */
package com.torlanix.data.model.salepage;

import android.os.Parcel;
import android.os.Parcelable;

public class SKUProperty implements Parcelable {

    public String Name;
    public String PropertyNameSet;

    public SKUProperty() {
    }

    /**
     * Name is read before PropertyNameSet, matching writeToParcel; the two fields share a type, so
     * a mismatch would swap them silently.
     */
    protected SKUProperty(Parcel in) {
        Name = in.readString();
        PropertyNameSet = in.readString();
    }

    public static final Creator<SKUProperty> CREATOR = new Creator<SKUProperty>() {
        @Override
        public SKUProperty createFromParcel(Parcel in) {
            return new SKUProperty(in);
        }

        @Override
        public SKUProperty[] newArray(int size) {
            return new SKUProperty[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Name);
        dest.writeString(PropertyNameSet);
    }
}
