/*
 * Collects three lists a shop offers: payment types, installment options and shipping types. Each
 * list travels through a Parcel as a typed list, written as a count followed by its entries with
 * no class names. The reader must therefore use the same element CREATOR in the same order.
 * InstallmentServiceInfoData writes this entity inline after a presence marker and reads it back
 * through CREATOR.
 */
package com.torlanix.data.model.installment;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class InstallmentShopServiceInfoEntity implements Parcelable {
    public ArrayList<InstallmentShopPayTypeList> ShopPayTypeList;
    public ArrayList<InstallmentShopInstallmentList> ShopInstallmentList;
    public ArrayList<InstallmentShopShippingTypeList> ShopShippingTypeList;

    public InstallmentShopServiceInfoEntity() {}

    private InstallmentShopServiceInfoEntity(Parcel in) {
        // Nothing in the stream names the element type, so reading a list with the wrong CREATOR
        // or in another order would misread every later field.
        this.ShopPayTypeList = in.createTypedArrayList(InstallmentShopPayTypeList.CREATOR);
        this.ShopInstallmentList = in.createTypedArrayList(InstallmentShopInstallmentList.CREATOR);
        this.ShopShippingTypeList = in.createTypedArrayList(InstallmentShopShippingTypeList.CREATOR);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // A null list is written as count -1 and reads back as null, so each of the three lists
        // can be null on its own.
        dest.writeTypedList(this.ShopPayTypeList);
        dest.writeTypedList(this.ShopInstallmentList);
        dest.writeTypedList(this.ShopShippingTypeList);
    }

    public static final Parcelable.Creator<InstallmentShopServiceInfoEntity> CREATOR = new Parcelable.Creator<InstallmentShopServiceInfoEntity>() {
        @Override
        public final InstallmentShopServiceInfoEntity createFromParcel(Parcel in) {
            return new InstallmentShopServiceInfoEntity(in);
        }

        @Override
        public final InstallmentShopServiceInfoEntity[] newArray(int size) {
            return new InstallmentShopServiceInfoEntity[size];
        }
    };
}
