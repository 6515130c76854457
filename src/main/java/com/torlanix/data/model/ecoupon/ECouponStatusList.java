/*
 * Wraps a list of ECouponMemberECouponStatusList entries so the whole set of status entries can be
 * parcelled as a single object.
 */
package com.torlanix.data.model.ecoupon;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class ECouponStatusList implements Parcelable {
    public ArrayList<ECouponMemberECouponStatusList> MemberECouponStatusList;

    public ECouponStatusList() {
    }

    private ECouponStatusList(Parcel in) {
        // The list is rebuilt element by element through that type's CREATOR. A list written as
        // null comes back null.
        this.MemberECouponStatusList = in.createTypedArrayList(ECouponMemberECouponStatusList.CREATOR);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(MemberECouponStatusList);
    }

    public static final Creator<ECouponStatusList> CREATOR = new Creator<ECouponStatusList>() {
        @Override
        public ECouponStatusList createFromParcel(Parcel source) {
            return new ECouponStatusList(source);
        }

        @Override
        public ECouponStatusList[] newArray(int size) {
            return new ECouponStatusList[size];
        }
    };
}
