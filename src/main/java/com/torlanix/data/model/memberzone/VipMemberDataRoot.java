/*
 * Envelope for a VIP member reply: a message, a return code and a VipMemberData payload under the
 * Data key, filled by Gson. The Parcel carries message, return code and payload in that order,
 * which the constructor reads in turn; the payload goes through writeParcelable and so may be
 * null.
 */
package com.torlanix.data.model.memberzone;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class VipMemberDataRoot implements Parcelable {

    @SerializedName("Message")
    private String mMessage;

    public String getMessage() {
        return mMessage;
    }

    @SerializedName("ReturnCode")
    private String mReturnCode;

    public String getReturnCode() {
        return mReturnCode;
    }

    @SerializedName("Data")
    private VipMemberData mDatum;

    public VipMemberData getDatum() {
        return mDatum;
    }

    public VipMemberDataRoot() {
    }

    public VipMemberDataRoot(Parcel in) {
        mMessage = in.readString();
        mReturnCode = in.readString();
        // VipMemberData's class loader lets readParcelable resolve the class name written with the
        // payload.
        mDatum = in.readParcelable(VipMemberData.class.getClassLoader());
    }

    public static final Parcelable.Creator<VipMemberDataRoot> CREATOR = new Parcelable.Creator<VipMemberDataRoot>() {
        public VipMemberDataRoot createFromParcel(Parcel in) {
            return new VipMemberDataRoot(in);
        }

        public VipMemberDataRoot[] newArray(int size) {
            return new VipMemberDataRoot[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mMessage);
        dest.writeString(mReturnCode);
        dest.writeParcelable(mDatum, flags);
    }
}
