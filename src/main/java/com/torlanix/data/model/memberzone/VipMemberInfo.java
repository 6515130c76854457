/*
 * Holds a full name and an int gender code read by Gson from the FullName and Gender keys, and
 * writes them to a Parcel as a string then an int. VipMemberData nests it through writeParcelable.
 */
package com.torlanix.data.model.memberzone;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class VipMemberInfo implements Parcelable {

    @SerializedName("FullName")
    private String mFullName;

    public String getFullName() {
        return mFullName;
    }

    @SerializedName("Gender")
    private int mGender;

    public int getGender() {
        return mGender;
    }

    public VipMemberInfo() {
    }

    public VipMemberInfo(Parcel in) {
        // Reads in writeToParcel's order, name then gender; the int is passed through as is, with
        // no check on its range.
        mFullName = in.readString();
        mGender = in.readInt();
    }

    public static final Parcelable.Creator<VipMemberInfo> CREATOR = new Parcelable.Creator<VipMemberInfo>() {
        public VipMemberInfo createFromParcel(Parcel in) {
            return new VipMemberInfo(in);
        }

        public VipMemberInfo[] newArray(int size) {
            return new VipMemberInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mFullName);
        dest.writeInt(mGender);
    }

}
