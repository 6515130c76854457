/*
 * Pairs a return code string with an optional ECouponDetail, and writes the detail inline rather
 * than through writeParcelable.
 */
package com.torlanix.data.model.ecoupon;

import android.os.Parcel;
import android.os.Parcelable;

public final class ECouponIncludeDetail implements Parcelable{
    public String ReturnCode;
    public ECouponDetail ECouponDetail_2;

    public ECouponIncludeDetail() {
    }

    private ECouponIncludeDetail(Parcel in) {
        this.ReturnCode = in.readString();
        // Reads the presence marker first. When it is 0, no detail bytes follow, so the field
        // stays null and nothing more is consumed.
        this.ECouponDetail_2 = in.readInt() != 0 ? ECouponDetail.CREATOR.createFromParcel(in) : null;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ReturnCode);
        // Writes the nested object inline, preceded by a presence marker so null is preserved.
        dest.writeInt(ECouponDetail_2 != null ? 1 : 0);
        if (ECouponDetail_2 != null) {
            // Writing inline leaves out the class name that writeParcelable would add. The reader
            // must therefore know the type and call ECouponDetail.CREATOR directly.
            ECouponDetail_2.writeToParcel(dest, flags);
        }
    }

    public static final Creator<ECouponIncludeDetail> CREATOR = new Creator<ECouponIncludeDetail>() {
        @Override
        public ECouponIncludeDetail createFromParcel(Parcel source) {
            return new ECouponIncludeDetail(source);
        }

        @Override
        public ECouponIncludeDetail[] newArray(int size) {
            return new ECouponIncludeDetail[size];
        }
    };
}
