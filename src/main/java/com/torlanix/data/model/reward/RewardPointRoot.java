/*
 * Envelope for a reward point list response: Gson fills the return code, the message and a
 * RewardPointListDatum from the ReturnCode, Message and Data keys. Parcelling writes the two
 * strings and then the nested datum, and the constructor reads them back in the same order.
 */
package com.torlanix.data.model.reward;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RewardPointRoot implements Parcelable {

    @SerializedName("ReturnCode")
    private String mReturnCode;

    @SerializedName("Message")
    private String mMessage;

    @SerializedName("Data")
    private RewardPointListDatum mRewardPointListDatum;

    public RewardPointRoot() {
        // Empty for JSON deserialization
    }

    public String getReturnCode() {
        return mReturnCode;
    }

    public String getMessage() {
        return mMessage;
    }

    public RewardPointListDatum getRewardPointListDatum() {
        return mRewardPointListDatum;
    }

    public RewardPointRoot(Parcel in) {
        mReturnCode = in.readString();
        mMessage = in.readString();
        // The class loader is needed so that readParcelable can locate
        // RewardPointListDatum.CREATOR from the class name stored by writeParcelable. A null datum
        // comes back as null.
        mRewardPointListDatum = in.readParcelable(RewardPointListDatum.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mReturnCode);
        dest.writeString(mMessage);
        dest.writeParcelable(mRewardPointListDatum, flags);
    }

    public static final Creator<RewardPointRoot> CREATOR = new Creator<RewardPointRoot>() {
        public final RewardPointRoot createFromParcel(Parcel source) {
            return new RewardPointRoot(source);
        }

        public final RewardPointRoot[] newArray(int size) {
            return new RewardPointRoot[size];
        }
    };
}
