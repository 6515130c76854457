/*
 * Holds a member's numeric id, code and cell phone number, filled by Gson from the keys MemberId,
 * MemberCode and MemberCellPhone, and copies them through a Parcel in that order.
 */
package com.torlanix.data.model.locationwizard;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 會員資料
 */
public class LocationWizardMemberInfo implements Parcelable {
    @SerializedName("MemberId")
    private int mMemberId;
    @SerializedName("MemberCode")
    private String mMemberCode;

    public LocationWizardMemberInfo() {
    }

    public String getMemberCode() {
        return mMemberCode;
    }

    public String getMemberCellPhone() {
        return mMemberCellPhone;
    }

    @SerializedName("MemberCellPhone")
    private String mMemberCellPhone;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mMemberId);
        dest.writeString(mMemberCode);
        dest.writeString(mMemberCellPhone);
    }

    public static final Parcelable.Creator<LocationWizardMemberInfo> CREATOR = new Parcelable.Creator<LocationWizardMemberInfo>() {

        @Override
        public LocationWizardMemberInfo createFromParcel(Parcel source) {
            return new LocationWizardMemberInfo(source);
        }

        @Override
        public LocationWizardMemberInfo[] newArray(int size) {
            return new LocationWizardMemberInfo[size];
        }
    };

  /**
   * The int id is read first, then the two strings. This order must match writeToParcel exactly,
   * since a Parcel is read by position, and reading a string where the int sits would misalign
   * every later value.
   */
  public LocationWizardMemberInfo(Parcel source) {
    mMemberId = source.readInt();
    mMemberCode = source.readString();
    mMemberCellPhone = source.readString();
  }
}
