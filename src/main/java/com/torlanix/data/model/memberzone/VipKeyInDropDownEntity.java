/*
 * One drop-down choice, a value with its description, read by Gson from the Value and Desc keys
 * and open to change through setters. VipKeyInDisplay carries a list of these, and each entry is
 * written as value then description, the order the Parcel constructor reads.
 */
package com.torlanix.data.model.memberzone;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class VipKeyInDropDownEntity implements Parcelable {

    @SerializedName("Value")
    private String mValue;

    public void setValue(String value) {
        mValue = value;
    }

    public String getValue() {
        return mValue;
    }

    @SerializedName("Desc")
    private String mDesc;

    public void setDesc(String desc) {
        mDesc = desc;
    }

    public String getDesc() {
        return mDesc;
    }

    public VipKeyInDropDownEntity() {
    }

    /**
     * Reads value before description, matching writeToParcel; a null string written there comes
     * back as null.
     */
    public VipKeyInDropDownEntity(Parcel in) {
        mValue = in.readString();
        mDesc = in.readString();
    }

    public static final Parcelable.Creator<VipKeyInDropDownEntity> CREATOR = new Parcelable.Creator<VipKeyInDropDownEntity>() {
        public VipKeyInDropDownEntity createFromParcel(Parcel in) {
            return new VipKeyInDropDownEntity(in);
        }

        public VipKeyInDropDownEntity[] newArray(int size) {
            return new VipKeyInDropDownEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mValue);
        dest.writeString(mDesc);
    }

}
