/*
 * Holds the session token from the "Data" object of a third-party login reply. The class parcels
 * that single string so it can travel nested inside LoginThirdPartyReturnCode.
 */
package com.torlanix.data.model.login;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LoginThirdPartyReturnCodeData implements Parcelable {
    /**
     * Gson fills this from the JSON key "authSessionToken". If the key is absent it stays null,
     * and getToken returns null.
     */
    @SerializedName("authSessionToken")
    private String mToken;

    public LoginThirdPartyReturnCodeData() {
    }

    public String getToken() {
        return mToken;
    }

    public static final Creator<LoginThirdPartyReturnCodeData> CREATOR = new Creator<LoginThirdPartyReturnCodeData>() {
        public LoginThirdPartyReturnCodeData createFromParcel(final Parcel in) {
            return new LoginThirdPartyReturnCodeData(in);
        }

        public LoginThirdPartyReturnCodeData[] newArray(final int size) {
            return new LoginThirdPartyReturnCodeData[size];
        }
    };

    public LoginThirdPartyReturnCodeData(final Parcel in) {
        mToken = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(mToken);
    }

}
