/*
 * Groups a shop's id and name with that shop's list of ECouponCouponDetail entries for parcelling.
 * Each detail is flattened by its own CREATOR after the two shop fields.
 */
package com.torlanix.data.model.ecoupon;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class ECouponCouponInfo implements Parcelable {
    public int ShopId;
    public String ShopName;
    public ArrayList<ECouponCouponDetail> ECouponList;

    public ECouponCouponInfo() {
    }

    private ECouponCouponInfo(Parcel in) {
        this.ShopId = in.readInt();
        this.ShopName = in.readString();
        // A null ECouponList was written as a null marker and is restored as null, not as an empty
        // list.
        this.ECouponList = in.createTypedArrayList(ECouponCouponDetail.CREATOR);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The shop fields come first, so the constructor reads them before it reads the list
        // length.
        dest.writeInt(ShopId);
        dest.writeString(ShopName);
        dest.writeTypedList(ECouponList);
    }

    public static final Creator<ECouponCouponInfo> CREATOR = new Creator<ECouponCouponInfo>() {
        @Override
        public ECouponCouponInfo createFromParcel(Parcel source) {
            return new ECouponCouponInfo(source);
        }

        @Override
        public ECouponCouponInfo[] newArray(int size) {
            return new ECouponCouponInfo[size];
        }
    };
}
