/*
 * Profile of a supplier store, with an int id and four string codes, passed through a Parcel.
 * writeToParcel writes the id first, then the strings in a fixed order, and the private Parcel
 * constructor reads them in that same order. Because all four codes are strings, swapping two on
 * one side would raise no error, but each value would land in the wrong field.
 */
package com.torlanix.data.model.shoppingcart;

import android.os.Parcel;
import android.os.Parcelable;

public class ShoppingCartSupplierStoreProfile implements Parcelable {

    public int Id;
    public String DistributorDef;
    public String MasterCode;
    public String StoreSlaveCode;
    public String TemperatureTypeDef;

    public ShoppingCartSupplierStoreProfile() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.Id);
        dest.writeString(this.DistributorDef);
        dest.writeString(this.MasterCode);
        dest.writeString(this.StoreSlaveCode);
        dest.writeString(this.TemperatureTypeDef);
    }

    /**
     * Private, so rebuilding from a Parcel goes only through CREATOR.
     */
    private ShoppingCartSupplierStoreProfile(Parcel in) {
        this.Id = in.readInt();
        this.DistributorDef = in.readString();
        this.MasterCode = in.readString();
        this.StoreSlaveCode = in.readString();
        this.TemperatureTypeDef = in.readString();
    }

    public static final Parcelable.Creator<ShoppingCartSupplierStoreProfile> CREATOR = new Parcelable.Creator<ShoppingCartSupplierStoreProfile>() {
        @Override
        public ShoppingCartSupplierStoreProfile createFromParcel(Parcel source) {
            return new ShoppingCartSupplierStoreProfile(source);
        }

        @Override
        public ShoppingCartSupplierStoreProfile[] newArray(int size) {
            return new ShoppingCartSupplierStoreProfile[size];
        }
    };
}
