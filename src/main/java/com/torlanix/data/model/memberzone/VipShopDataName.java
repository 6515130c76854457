/*
 * Holds one button label as a Parcelable so it can travel nested inside VipShopInfo; writeToParcel
 * and the Parcel constructor move that single string and must stay symmetric.
 */
package com.torlanix.data.model.memberzone;

import android.os.Parcel;
import android.os.Parcelable;

public class VipShopDataName implements Parcelable{
    public static final Creator<VipShopDataName> CREATOR = new Creator<VipShopDataName>() {
        public final VipShopDataName createFromParcel(Parcel source) {
            return new VipShopDataName(source);
        }

        public final VipShopDataName[] newArray(int size) {
            return new VipShopDataName[size];
        }
    };
    private String LocationBindingButtonName;

    public String getLocationBindingButtonName() {
        return this.LocationBindingButtonName;
    }

    public int describeContents(){return 0;}

    public void writeToParcel(Parcel dest, int flags){
        dest.writeString(this.LocationBindingButtonName);}

    public VipShopDataName() {
    }

    /**
     * Reads back the one string written by writeToParcel; a null label round-trips as null.
     */
    public VipShopDataName(Parcel source) {
        this.LocationBindingButtonName = source.readString();
    }
}
