/*
 * Holds the referee setting answer: message and return code as strings and the setting details
 * under Data. The two boolean getters read straight from the Data object and fall back to false
 * when it is absent, so callers need no null check of their own.
 */
package com.torlanix.data.model.referee;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Referee setting response; Gson fills the private fields by their JSON names, and the parcel
 * order is Message, ReturnCode, then Data.
 */
public class LocationRefereeSetting implements Parcelable {

    @SerializedName("Message")
    private String mMessage;
    @SerializedName("ReturnCode")
    private String mReturnCode;
    @SerializedName("Data")
    private RefereeSettingInfo mDatum;

    public String getMessage() {
        return mMessage;
    }

    public String getReturnCode() {
        return mReturnCode;
    }

    public RefereeSettingInfo getDatum() {
        return mDatum;
    }

    /**
     * False when the response carries no data.
     */
    public boolean getIsRequireLogin() {
        // Both flags are read directly as fields of the Data object, with no call to its getters.
        return mDatum != null && mDatum.IsRequireLogin;
    }

    public boolean getIsEmployeeColumnVisible() {
        return mDatum != null && mDatum.IsEmployeeColumnVisible;
    }

    public LocationRefereeSetting() {
    }

    /**
     * The Data object is read with RefereeSettingInfo's class loader so the nested parcelable's
     * class can be found; when null was written it comes back null and both flag getters return
     * false.
     */
    public LocationRefereeSetting(Parcel in) {
        mMessage = in.readString();
        mReturnCode = in.readString();
        mDatum = in.readParcelable(RefereeSettingInfo.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mMessage);
        dest.writeString(mReturnCode);
        // Data goes last, so a field added later must be written and read at the same place in
        // both methods.
        dest.writeParcelable(mDatum, flags);
    }

    public static final Creator<LocationRefereeSetting> CREATOR = new Creator<LocationRefereeSetting>() {
        @Override
        public LocationRefereeSetting createFromParcel(Parcel in) {
            return new LocationRefereeSetting(in);
        }

        @Override
        public LocationRefereeSetting[] newArray(int size) {
            return new LocationRefereeSetting[size];
        }
    };
}
