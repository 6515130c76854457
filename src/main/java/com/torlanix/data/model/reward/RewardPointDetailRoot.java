/*
 * Envelope for a reward point detail response: Gson fills a return code, a message and one
 * RewardPointDetailDatum from the ReturnCode, Message and Data keys. The Parcelable methods carry
 * the same three fields in a fixed order so the object can be passed between Android components.
 */
package com.torlanix.data.model.reward;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RewardPointDetailRoot implements Parcelable {

    @SerializedName("ReturnCode")
    private String mReturnCode;

    @SerializedName("Message")
    private String mMessage;

    @SerializedName("Data")
    private RewardPointDetailDatum mDatum;

    public String getReturnCode() {
        return mReturnCode;
    }

    public String getMessage() {
        return mMessage;
    }

    public RewardPointDetailDatum getDatum() {
        return mDatum;
    }

    public RewardPointDetailRoot() {
        // Empty for JSON deserialization
    }

    public RewardPointDetailRoot(Parcel in) {
        mReturnCode = in.readString();
        mMessage = in.readString();
        mDatum = in.readParcelable(RewardPointDetailDatum.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mReturnCode);
        dest.writeString(mMessage);
        // Passing flags through gives the nested datum the same write context. writeParcelable
        // also records the class name, which the constructor resolves with the datum's class
        // loader.
        dest.writeParcelable(mDatum, flags);
    }

    public static final Creator<RewardPointDetailRoot> CREATOR = new Creator<RewardPointDetailRoot>() {
        public final RewardPointDetailRoot createFromParcel(Parcel source) {
            return new RewardPointDetailRoot(source);
        }

        public final RewardPointDetailRoot[] newArray(int size) {
            return new RewardPointDetailRoot[size];
        }
    };
}
