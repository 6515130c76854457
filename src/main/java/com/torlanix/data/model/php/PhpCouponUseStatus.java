/*
 * Wraps the status, message and code of a coupon-use result together with a nested
 * PhpCouponUseCode. When parcelled, the three strings come first and the nested object last.
 */
package com.torlanix.data.model.php;

import android.os.Parcel;
import android.os.Parcelable;

public final class PhpCouponUseStatus implements Parcelable {

    public String status;
    public String msg;
    public String code;
    public PhpCouponUseCode coupon;

    public PhpCouponUseStatus() { }

    @Override
    final public int describeContents() {
        return 0;
    }

    @Override
    final public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.status);
        dest.writeString(this.msg);
        dest.writeString(this.code);
        // writeParcelable writes the class name ahead of the object, so a null coupon is allowed
        // and reads back as null. Flags are passed as 0 here, not forwarded from the caller.
        dest.writeParcelable(this.coupon, 0);

    }

    protected PhpCouponUseStatus(Parcel in) {
        this.status = in.readString();
        this.msg = in.readString();
        this.code = in.readString();
        // The class loader of PhpCouponUseCode lets readParcelable resolve the class name written
        // ahead of the nested object.
        this.coupon = in.readParcelable(PhpCouponUseCode.class.getClassLoader());
    }

    public static final Parcelable.Creator<PhpCouponUseStatus> CREATOR = new Creator<PhpCouponUseStatus>() {

        @Override
        public PhpCouponUseStatus createFromParcel(Parcel source) {
            return new PhpCouponUseStatus(source);
        }

        @Override
        public PhpCouponUseStatus[] newArray(int size) {
            return new PhpCouponUseStatus[size];
        }
    };
}
