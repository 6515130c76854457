/*
 * Carries a return code together with a list of ECouponShopECoupon, forming a nested structure of
 * shops, their offers and the offers' dates that is parcelled in one pass.
 */
package com.torlanix.data.model.ecoupon;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class ECouponShopECouponList implements Parcelable {
    public String ReturnCode;
    public ArrayList<ECouponShopECoupon> ShopECouponList;

    public ECouponShopECouponList() {
    }

    private ECouponShopECouponList(Parcel in) {
        this.ReturnCode = in.readString();
        // The string must be read before the list because writeToParcel puts ReturnCode first. A
        // null list is restored as null.
        this.ShopECouponList = in.createTypedArrayList(ECouponShopECoupon.CREATOR);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ReturnCode);
        // Each shop entry writes its own shop fields and coupon list, so this single call flattens
        // the whole nested structure.
        dest.writeTypedList(ShopECouponList);
    }

    public static final Creator<ECouponShopECouponList> CREATOR = new Creator<ECouponShopECouponList>() {
        @Override
        public ECouponShopECouponList createFromParcel(Parcel source) {
            return new ECouponShopECouponList(source);
        }

        @Override
        public ECouponShopECouponList[] newArray(int size) {
            return new ECouponShopECouponList[size];
        }
    };
}
