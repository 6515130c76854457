/*
 * Describes a coupon as Gson reads it from JSON, covering its limits, usage window, store, remark,
 * name and enabled flag, and lets it pass between Android components as a Parcel. Both Parcel
 * methods walk the fourteen fields in the same order. The enabled flag is the only field stored in
 * a converted form, as an int.
 */
package com.torlanix.data.model.php;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class MallListCoupon implements Parcelable {

    @SerializedName("kind")
    private String mKind;
    @SerializedName("display_count_limit")
    private int mDisplayCountLimit;
    @SerializedName("usage_limit")
    private int mUsageLimit;
    @SerializedName("id")
    private int mId;
    @SerializedName("use_start_date")
    private String mUseStartDate;
    @SerializedName("description")
    private String mDescription;
    @SerializedName("type")
    private String mType;
    /**
     * Gson matches this key string exactly; it is camel case, unlike the other keys. Changing the
     * string stops the flag from being filled, and it then stays false.
     */
    @SerializedName("isEnabled")
    private boolean mIsEnabled;
    @SerializedName("use_end_date")
    private String mUseEndDate;
    @SerializedName("count_limit")
    private int mCountLimit;
    @SerializedName("type_id")
    private int mTypeId;
    @SerializedName("remark")
    private String mRemark;
    @SerializedName("store")
    private String mStore;
    @SerializedName("name")
    private String mName;

    public MallListCoupon() {
    }

    /**
     * Reads must mirror writeToParcel one for one because a Parcel is positional. A missing or
     * extra read would hand every later value to the wrong field, for example mId landing in
     * mUsageLimit.
     */
    public MallListCoupon(Parcel parcel) {
        this.mKind = parcel.readString();
        this.mDisplayCountLimit = parcel.readInt();
        this.mUsageLimit = parcel.readInt();
        this.mId = parcel.readInt();
        this.mUseStartDate = parcel.readString();
        this.mDescription = parcel.readString();
        this.mType = parcel.readString();
        // The flag travels as an int. writeToParcel writes 1 for true and 0 for false, and only 1
        // reads back as true, so a value such as 2 would read as false.
        this.mIsEnabled = parcel.readInt() == 1;
        this.mUseEndDate = parcel.readString();
        this.mCountLimit = parcel.readInt();
        this.mTypeId = parcel.readInt();
        this.mRemark = parcel.readString();
        this.mStore = parcel.readString();
        this.mName = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mKind);
        dest.writeInt(this.mDisplayCountLimit);
        dest.writeInt(this.mUsageLimit);
        dest.writeInt(this.mId);
        dest.writeString(this.mUseStartDate);
        dest.writeString(this.mDescription);
        dest.writeString(this.mType);
        dest.writeInt(this.mIsEnabled ? 1 : 0);
        dest.writeString(this.mUseEndDate);
        dest.writeInt(this.mCountLimit);
        dest.writeInt(this.mTypeId);
        dest.writeString(this.mRemark);
        dest.writeString(this.mStore);
        dest.writeString(this.mName);
    }

    public static final Parcelable.Creator<MallListCoupon> CREATOR = new Parcelable.Creator<MallListCoupon>() {
        public final MallListCoupon createFromParcel(Parcel in) {
            return new MallListCoupon(in);
        }

        public final MallListCoupon[] newArray(int size) {
            return new MallListCoupon[size];
        }
    };
}
