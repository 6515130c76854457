/*
 * Wraps a list of ECouponCouponInfo, each a shop with its coupons, so the two-level structure can
 * be parcelled as one object.
 */
package com.torlanix.data.model.ecoupon;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class ECouponMemberList implements Parcelable {
    public ArrayList<ECouponCouponInfo> ECouponList;

    public ECouponMemberList() {
    }

    private ECouponMemberList(Parcel in) {
        // Each element is parcelled by ECouponCouponInfo.CREATOR. A null list comes back as null.
        this.ECouponList = in.createTypedArrayList(ECouponCouponInfo.CREATOR);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes the size and then each element's fields without class names, which
        // is why the reader must name the CREATOR.
        dest.writeTypedList(ECouponList);
    }

    public static final Creator<ECouponMemberList> CREATOR = new Creator<ECouponMemberList>() {
        @Override
        public ECouponMemberList createFromParcel(Parcel source) {
            return new ECouponMemberList(source);
        }

        @Override
        public ECouponMemberList[] newArray(int size) {
            return new ECouponMemberList[size];
        }
    };
}
