/*
 * Holds a message, a return code and a nested LocationWizardMemberInfo, filled by Gson from the
 * JSON keys Message, ReturnCode and Data, and parcels all three.
 */
package com.torlanix.data.model.locationwizard;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 會員資料的回傳值
 */
public class LocationWizardMemberInfoRoot implements Parcelable {
    @SerializedName("Message")
    private String mMessage;

    public LocationWizardMemberInfoRoot() {
    }

    public String getReturnCode() {
        return mReturnCode;
    }

    @SerializedName("ReturnCode")
    private String mReturnCode;

    public LocationWizardMemberInfo getCrmMemberInfo() {
        return mCrmMemberInfo;
    }

    /**
     * 會員資料
     */
    @SerializedName("Data")
    private LocationWizardMemberInfo mCrmMemberInfo;

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mMessage);
        dest.writeString(mReturnCode);
        // writeParcelable stores the member info's class name before its fields, or a null marker
        // when it is absent, so the reader can tell a missing record from one with empty values.
        dest.writeParcelable(mCrmMemberInfo, flags);
    }

    public static final Creator<LocationWizardMemberInfoRoot> CREATOR = new Creator<LocationWizardMemberInfoRoot>() {

        @Override
        public LocationWizardMemberInfoRoot createFromParcel(Parcel source) {
            return new LocationWizardMemberInfoRoot(source);
        }

        @Override
        public LocationWizardMemberInfoRoot[] newArray(int size) {
            return new LocationWizardMemberInfoRoot[size];
        }
    };

  public LocationWizardMemberInfoRoot(Parcel source) {
    mMessage = source.readString();
    mReturnCode = source.readString();
    // The class loader passed here lets readParcelable resolve the recorded class name; the read
    // order of message, return code, then member info matches writeToParcel.
    mCrmMemberInfo = source.readParcelable(LocationWizardMemberInfo.class.getClassLoader());
  }
}
