/*
 * Describes one entry with a custom name, hint, column name and current value, flags for
 * read-only, required, in use and bound, and an optional VipKeyInDisplay with drop-down choices.
 * Gson fills it from JSON, VipKeyInData carries a list of them, and only the value and display
 * have setters. The Parcel layout mixes strings, ints and a nested parcelable, so writeToParcel
 * and the Parcel constructor must walk the same nine steps in the same order.
 */
package com.torlanix.data.model.memberzone;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class VipMemberItemCommon implements Parcelable {

    @SerializedName("CustomName")
    private String mCustomName;

    public String getCustomName() {
        return mCustomName;
    }

    @SerializedName("ColumnHint")
    private String mColumnHint;

    public String getColumnHint() {
        return mColumnHint;
    }

    @SerializedName("IsReadOnly")
    private boolean mIsReadOnly;

    public boolean isIsReadOnly() {
        return mIsReadOnly;
    }

    @SerializedName("Display")
    private VipKeyInDisplay mVipKeyInDisplay;

    public void setDisplay(VipKeyInDisplay display) {
        mVipKeyInDisplay = display;
    }

    public VipKeyInDisplay getDisplay() {
        return mVipKeyInDisplay;
    }

    @SerializedName("IsRequire")
    private boolean mIsRequire;

    public boolean isIsRequire() {
        return mIsRequire;
    }

    @SerializedName("IsUsing")
    private boolean mIsUsing;

    public boolean isIsUsing() {
        return mIsUsing;
    }

    @SerializedName("Value")
    private String mValue;

    /**
     * Replaces the value that writeToParcel will send; Gson sets the same field directly from the
     * Value key.
     */
    public void setValue(String value) {
        mValue = value;
    }

    public String getValue() {
        return mValue;
    }

    @SerializedName("IsBound")
    private boolean mIsBound;

    public boolean isIsBound() {
        return mIsBound;
    }

    @SerializedName("ColumnName")
    private String mColumnName;

    public String getColumnName() {
        return mColumnName;
    }

    public VipMemberItemCommon() {
    }

    public VipMemberItemCommon(Parcel in) {
        mCustomName = in.readString();
        mColumnHint = in.readString();
        // Booleans travel as ints, 1 for true and 0 for false, so only 1 reads back as true.
        mIsReadOnly = in.readInt() == 1;
        // The display is read with its own class loader so the class name written by
        // writeParcelable resolves; a null display stays null.
        mVipKeyInDisplay = in.readParcelable(VipKeyInDisplay.class.getClassLoader());
        mIsRequire = in.readInt() == 1;
        mIsUsing = in.readInt() == 1;
        mValue = in.readString();
        mIsBound = in.readInt() == 1;
        mColumnName = in.readString();
    }

    public static final Parcelable.Creator<VipMemberItemCommon> CREATOR = new Parcelable.Creator<VipMemberItemCommon>() {
        public VipMemberItemCommon createFromParcel(Parcel in) {
            return new VipMemberItemCommon(in);
        }

        public VipMemberItemCommon[] newArray(int size) {
            return new VipMemberItemCommon[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mCustomName);
        dest.writeString(mColumnHint);
        dest.writeInt(mIsReadOnly ? 1 : 0);
        dest.writeParcelable(mVipKeyInDisplay, flags);
        dest.writeInt(mIsRequire ? 1 : 0);
        dest.writeInt(mIsUsing ? 1 : 0);
        dest.writeString(mValue);
        dest.writeInt(mIsBound ? 1 : 0);
        dest.writeString(mColumnName);
    }
}
