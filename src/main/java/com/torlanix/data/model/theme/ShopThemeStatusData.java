/*
 * Holds a shop id and whether that shop's theme is enabled, parcelled as an int and then a byte.
 */
package com.torlanix.data.model.theme;

import android.os.Parcel;
import android.os.Parcelable;

public class ShopThemeStatusData implements Parcelable {
    public int ShopId ;
    public boolean EnableTheme ;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.ShopId);
        // The boolean travels as a byte, 1 for true and 0 for false.
        dest.writeByte(this.EnableTheme ? (byte) 1 : (byte) 0);
    }

    public ShopThemeStatusData() {
    }

    protected ShopThemeStatusData(Parcel in) {
        this.ShopId = in.readInt();
        // Reads the int first and the byte second, matching write order; any nonzero byte is taken
        // as true.
        this.EnableTheme = in.readByte() != 0;
    }

    public static final Parcelable.Creator<ShopThemeStatusData> CREATOR = new Parcelable.Creator<ShopThemeStatusData>() {
        public final ShopThemeStatusData createFromParcel(Parcel source) {
            return new ShopThemeStatusData(source);
        }

        public final ShopThemeStatusData[] newArray(int size) {
            return new ShopThemeStatusData[size];
        }
    };
}
