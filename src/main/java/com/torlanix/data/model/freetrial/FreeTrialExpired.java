/*
 * Holds the reply to a free-trial expiry query, a Data payload plus Message and ReturnCode
 * strings, and lets it pass between Android components as a Parcelable. isExpired turns a missing
 * payload into false. The parcel constructor reads the fields in exactly the order writeToParcel
 * writes them.
 */
package com.torlanix.data.model.freetrial;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 查詢免費試用期是否過期的 Json 格式
 */


public class FreeTrialExpired implements Parcelable {

    public FreeTrialExpiredData Data;
    public String Message;
    public String ReturnCode;

    /**
     * Returns true only when Data is present and its flag is set, so a reply with no payload
     * counts as not expired.
     */
    public boolean isExpired(){
        return  (Data != null && Data.FreeTrial_IsExpire);
    }

    protected FreeTrialExpired(Parcel in) {
        // readValue needs a class loader that can see FreeTrialExpiredData to rebuild the object
        // that writeValue wrote below.
        Data = (FreeTrialExpiredData) in.readValue(FreeTrialExpiredData.class.getClassLoader());
        Message = in.readString();
        ReturnCode = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(Data);
        dest.writeString(Message);
        dest.writeString(ReturnCode);
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<FreeTrialExpired> CREATOR = new Parcelable.Creator<FreeTrialExpired>() {
        @Override
        public FreeTrialExpired createFromParcel(Parcel in) {
            return new FreeTrialExpired(in);
        }

        @Override
        public FreeTrialExpired[] newArray(int size) {
            return new FreeTrialExpired[size];
        }
    };
}
