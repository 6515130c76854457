/*
 * Wraps a theme-status response made of a return code, a message and a ShopThemeStatusData, and
 * parcels them in the order ReturnCode, Data, Message.
 */
package com.torlanix.data.model.theme;

import android.os.Parcel;
import android.os.Parcelable;

public class ShopThemeStatus implements Parcelable {
    public String ReturnCode ;
    public ShopThemeStatusData Data ;
    public String Message ;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ReturnCode);
        // Passes 0 as the flags instead of the caller's flags; a null Data is recorded and read
        // back as null.
        dest.writeParcelable(this.Data, 0);
        dest.writeString(this.Message);
    }

    public ShopThemeStatus() {
    }

    /**
     * Mirrors writeToParcel step by step; the class loader of ShopThemeStatusData is needed to
     * locate its CREATOR for the nested read.
     */
    protected ShopThemeStatus(Parcel in) {
        this.ReturnCode = in.readString();
        this.Data = in.readParcelable(ShopThemeStatusData.class.getClassLoader());
        this.Message = in.readString();
    }

    public static final Parcelable.Creator<ShopThemeStatus> CREATOR = new Parcelable.Creator<ShopThemeStatus>() {
        public final ShopThemeStatus createFromParcel(Parcel source) {
            return new ShopThemeStatus(source);
        }

        public final ShopThemeStatus[] newArray(int size) {
            return new ShopThemeStatus[size];
        }
    };
}
