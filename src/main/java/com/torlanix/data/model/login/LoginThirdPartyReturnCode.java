/*
 * Models a third-party login reply. Gson fills the private fields from the JSON keys ReturnCode,
 * Message and Data, where Data is a nested LoginThirdPartyReturnCodeData holding the session
 * token. The object is passed on as a Parcelable: writeToParcel writes the two strings and then
 * the nested parcelable, and the Parcel constructor reads them back in that same order.
 */
package com.torlanix.data.model.login;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LoginThirdPartyReturnCode implements Parcelable {
    @SerializedName("ReturnCode")
    private String mReturnCode;

    @SerializedName("Message")
    private String mMessage;

    @SerializedName("Data")
    private LoginThirdPartyReturnCodeData mData;

    public LoginThirdPartyReturnCode() {
    }

    public String getReturnCode() {
        return mReturnCode;
    }

    public String getMessage() {
        return mMessage;
    }

    public LoginThirdPartyReturnCodeData getData() {
        return mData;
    }

    public static final Creator<LoginThirdPartyReturnCode> CREATOR = new Creator<LoginThirdPartyReturnCode>() {
        public LoginThirdPartyReturnCode createFromParcel(final Parcel in) {
            return new LoginThirdPartyReturnCode(in);
        }

        public LoginThirdPartyReturnCode[] newArray(final int size) {
            return new LoginThirdPartyReturnCode[size];
        }
    };

    public LoginThirdPartyReturnCode(final Parcel in) {
        mReturnCode = in.readString();
        mMessage = in.readString();
        // The nested class's own loader is used so that its CREATOR can be found. A null mData
        // written by writeParcelable is read back here as null.
        mData = in.readParcelable(LoginThirdPartyReturnCodeData.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(mReturnCode);
        dest.writeString(mMessage);
        dest.writeParcelable(mData, flags);
    }

}
