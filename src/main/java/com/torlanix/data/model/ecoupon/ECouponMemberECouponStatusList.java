/*
 * Holds a coupon id, a flag and a coupon code for one member coupon status entry, and parcels the
 * three values in a fixed order.
 */
package com.torlanix.data.model.ecoupon;

import android.os.Parcel;
import android.os.Parcelable;

public final class ECouponMemberECouponStatusList implements Parcelable {
    public long ECouponId;
    public boolean HasNormalCoupon;
    public String CouponCode;

    public ECouponMemberECouponStatusList() {
    }

    private ECouponMemberECouponStatusList(Parcel in) {
        // ECouponId is a long, so it uses readLong to match writeLong. Reading it as an int would
        // consume only part of its bytes and misplace the fields that follow.
        this.ECouponId = in.readLong();
        // true is written as 1 and recovered by comparing with 1.
        this.HasNormalCoupon = in.readInt() == 1;
        this.CouponCode = in.readString();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(ECouponId);
        dest.writeInt(HasNormalCoupon ? 1 : 0);
        dest.writeString(CouponCode);
    }

    public static final Creator<ECouponMemberECouponStatusList> CREATOR = new Creator<ECouponMemberECouponStatusList>() {
        @Override
        public ECouponMemberECouponStatusList createFromParcel(Parcel source) {
            return new ECouponMemberECouponStatusList(source);
        }

        @Override
        public ECouponMemberECouponStatusList[] newArray(int size) {
            return new ECouponMemberECouponStatusList[size];
        }
    };
}
