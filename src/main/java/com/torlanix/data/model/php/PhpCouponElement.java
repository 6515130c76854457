/*
 * Extends the shared base model with a coupon's limits, usage window, store text and per-user
 * state, and parcels these after the base fields. writeToParcel calls the base writer first, and
 * the Parcel constructor calls super(in) first, so each block is read back in the order it was
 * written. PhpCouponItem also calls this CREATOR directly to rebuild a coupon from the middle of a
 * larger parcel.
 */
package com.torlanix.data.model.php;

import android.os.Parcel;
import android.os.Parcelable;

public final class PhpCouponElement extends AbstractBaseModel implements Parcelable {

    public String name;
    public int count_limit;
    public int usage_limit;
    public String store;
    public String description;
    public String remark;
    public String use_start_date;
    public String use_end_date;
    public int type_id;
    public String kind;
    public boolean isEnabled;
    public boolean user_take_status;
    public boolean user_usage_status;

    public int user_coupon_id;
    public String serial_number_origin_type;

    public PhpCouponElement() { }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Must stay the first call so the base fields precede the coupon fields, matching
        // super(in) in the reading constructor.
        super.writeToParcel(dest, flags);
        dest.writeString(name);
        dest.writeInt(count_limit);
        dest.writeInt(usage_limit);
        dest.writeString(store);
        dest.writeString(description);
        dest.writeString(remark);
        dest.writeString(use_start_date);
        dest.writeString(use_end_date);
        dest.writeInt(type_id);
        dest.writeString(kind);
        // The three flags go out as single bytes, 1 for true and 0 for false. The reader treats
        // any non-zero byte as true.
        dest.writeByte(isEnabled ? (byte) 1 : 0);
        dest.writeByte(user_take_status ? (byte) 1 : 0);
        dest.writeByte(user_usage_status ? (byte) 1 : 0);
        dest.writeInt(user_coupon_id);
        dest.writeString(serial_number_origin_type);
    }

    public static final Parcelable.Creator<PhpCouponElement> CREATOR = new Parcelable.Creator<PhpCouponElement>() {
        public final PhpCouponElement createFromParcel(Parcel in) {
            return new PhpCouponElement(in);
        }

        public final PhpCouponElement[] newArray(int size) {
            return new PhpCouponElement[size];
        }
    };

    /**
     * Reads follow writeToParcel exactly: the base block, then name through kind, the three flag
     * bytes, user_coupon_id, and finally serial_number_origin_type.
     */
    protected PhpCouponElement(Parcel in) {
        super(in);
        name = in.readString();
        count_limit = in.readInt();
        usage_limit = in.readInt();
        store = in.readString();
        description = in.readString();
        remark = in.readString();
        use_start_date = in.readString();
        use_end_date = in.readString();
        type_id = in.readInt();
        kind = in.readString();
        isEnabled = in.readByte() != 0;
        user_take_status = in.readByte() != 0;
        user_usage_status = in.readByte() != 0;
        user_coupon_id = in.readInt();
        serial_number_origin_type = in.readString();
    }
}
