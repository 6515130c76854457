/*
 * Holds the status, message and return code of a coupon take result. It carries them across a
 * Parcel as three strings in declaration order.
 */
package com.torlanix.data.model.php;

import android.os.Parcel;
import android.os.Parcelable;

public class PhpCouponTakeStatus implements Parcelable {

    public String status;
    public String msg;
    public String ReturnCode;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.status);
        dest.writeString(this.msg);
        dest.writeString(this.ReturnCode);
    }

    public PhpCouponTakeStatus() {
    }

    /**
     * Reads status, msg and ReturnCode in the order writeToParcel writes them. A null written by
     * writeString reads back as null.
     */
    protected PhpCouponTakeStatus(Parcel in) {
        this.status = in.readString();
        this.msg = in.readString();
        this.ReturnCode = in.readString();
    }

    /**
     * Android calls this CREATOR to rebuild instances; newArray returns an array whose slots are
     * all null.
     */
    public static final Parcelable.Creator<PhpCouponTakeStatus> CREATOR = new Creator<PhpCouponTakeStatus>() {

        @Override
        public PhpCouponTakeStatus createFromParcel(Parcel source) {
            return new PhpCouponTakeStatus(source);
        }

        @Override
        public PhpCouponTakeStatus[] newArray(int size) {
            return new PhpCouponTakeStatus[size];
        }
    };
}
