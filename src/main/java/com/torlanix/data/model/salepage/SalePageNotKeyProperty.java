/*
 * Parcels a title with its list of texts, writing the string and then the string array, and
 * reading them back in that order.
 */
package com.torlanix.data.model.salepage;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One entry of SalePageData.NotKeyPropertyList: a titled list of texts.
 */
public class SalePageNotKeyProperty implements Parcelable {

    public String Title;
    public String[] ContentList;

    public SalePageNotKeyProperty() {
    }

    protected SalePageNotKeyProperty(Parcel in) {
        Title = in.readString();
        // createStringArray reads the length that writeStringArray wrote. A null ContentList comes
        // back null, and an empty one comes back as a zero-length array.
        ContentList = in.createStringArray();
    }

    public static final Creator<SalePageNotKeyProperty> CREATOR = new Creator<SalePageNotKeyProperty>() {
        @Override
        public SalePageNotKeyProperty createFromParcel(Parcel in) {
            return new SalePageNotKeyProperty(in);
        }

        @Override
        public SalePageNotKeyProperty[] newArray(int size) {
            return new SalePageNotKeyProperty[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Title);
        dest.writeStringArray(ContentList);
    }
}
