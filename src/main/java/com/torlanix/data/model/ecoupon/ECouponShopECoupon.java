/*
 * Links one shop's id and name to a list of ECouponDetail offers and parcels them in that order.
 * Unlike ECouponCouponInfo, its list elements are ECouponDetail, so it uses that class's CREATOR.
 */
package com.torlanix.data.model.ecoupon;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class ECouponShopECoupon implements Parcelable {

    public int ShopId;
    public String ShopName;
    public ArrayList<ECouponDetail> ECouponList;

    public ECouponShopECoupon() {
    }

    private ECouponShopECoupon(Parcel in) {
        this.ShopId = in.readInt();
        this.ShopName = in.readString();
        // Each element is rebuilt by ECouponDetail's protected Parcel constructor, including its
        // nested TorlanixDate values. A null list comes back as null.
        this.ECouponList = in.createTypedArrayList(ECouponDetail.CREATOR);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ShopId);
        dest.writeString(ShopName);
        dest.writeTypedList(ECouponList);
    }

    public static final Creator<ECouponShopECoupon> CREATOR = new Creator<ECouponShopECoupon>() {
        @Override
        public ECouponShopECoupon createFromParcel(Parcel source) {
            return new ECouponShopECoupon(source);
        }

        @Override
        public ECouponShopECoupon[] newArray(int size) {
            return new ECouponShopECoupon[size];
        }
    };
}
