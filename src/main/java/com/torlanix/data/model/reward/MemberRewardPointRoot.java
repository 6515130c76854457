/*
 * Wraps a single MemberRewardPointDatum with a return code and a message, the envelope Gson fills
 * from the ReturnCode, Message and Data keys. When parcelled, the two strings are written before
 * the nested datum and read back in that same order.
 */
package com.torlanix.data.model.reward;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class MemberRewardPointRoot implements Parcelable {

    @SerializedName("ReturnCode")
    private String mReturnCode;

    @SerializedName("Message")
    private String mMessage;

    @SerializedName("Data")
    private MemberRewardPointDatum mDatum;

    public String getReturnCode() {
        return mReturnCode;
    }

    public MemberRewardPointDatum getDatum() {
        return mDatum;
    }

    public MemberRewardPointRoot() {
        // Empty for JSON deserialization
    }

    public MemberRewardPointRoot(Parcel in) {
        mReturnCode = in.readString();
        mMessage = in.readString();
        // The class loader lets readParcelable find MemberRewardPointDatum.CREATOR for the class
        // name that writeParcelable recorded. A null datum is written and read back as null.
        mDatum = in.readParcelable(MemberRewardPointDatum.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mReturnCode);
        dest.writeString(mMessage);
        dest.writeParcelable(mDatum, flags);
    }

    public static final Creator<MemberRewardPointRoot> CREATOR = new Creator<MemberRewardPointRoot>() {
        public final MemberRewardPointRoot createFromParcel(Parcel source) {
            return new MemberRewardPointRoot(source);
        }

        public final MemberRewardPointRoot[] newArray(int size) {
            return new MemberRewardPointRoot[size];
        }
    };
}
