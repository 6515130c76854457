/*
 * Holds one SKU choice group: its title, the name of the property shown, and the list of property
 * options, each parceled through SKUProperty.CREATOR after the two strings.
 */
package com.torlanix.data.model.salepage;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;

public class SKUData implements Parcelable {

    public String Title;
    public String DisplayPropertyName;
    public ArrayList<SKUProperty> PropertyList;

    public SKUData() {
    }

    protected SKUData(Parcel in) {
        Title = in.readString();
        DisplayPropertyName = in.readString();
        // createTypedArrayList gives back null when writeTypedList was handed null, so
        // PropertyList can be null after a round trip as well as after the empty constructor.
        PropertyList = in.createTypedArrayList(SKUProperty.CREATOR);
    }

    public static final Creator<SKUData> CREATOR = new Creator<SKUData>() {
        @Override
        public SKUData createFromParcel(Parcel in) {
            return new SKUData(in);
        }

        @Override
        public SKUData[] newArray(int size) {
            return new SKUData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Title);
        dest.writeString(DisplayPropertyName);
        dest.writeTypedList(PropertyList);
    }
}
