/*
 * Holds whether a third-party query order exists and the name to show for it, mapped by Gson from
 * the HasThirdPartyQueryOrder and ThirdPartyQueryOrderDisplayName keys. ThirdPartyTradeOrderRoot
 * nests it as its Data payload and copies it through writeParcelable.
 */
package com.torlanix.data.model.memberzone;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ThirdPartyTradesData implements Parcelable {

    @SerializedName("HasThirdPartyQueryOrder")
    private boolean mHasThirdPartyTrade;

    /**
     * Returns the flag read from the HasThirdPartyQueryOrder key.
     */
    public boolean isThirdPartyTrade() {
        return mHasThirdPartyTrade;
    }

    @SerializedName("ThirdPartyQueryOrderDisplayName")
    private String mThirdPartyQueryOrderDisplayName;

    public String getThirdPartyQueryOrderDisplayName() {
        return mThirdPartyQueryOrderDisplayName;
    }

    public ThirdPartyTradesData() {
    }

    public ThirdPartyTradesData(Parcel in) {
        // writeToParcel stores true as 1 and false as 0, so only 1 reads back as true.
        mHasThirdPartyTrade = in.readInt() == 1;
        mThirdPartyQueryOrderDisplayName = in.readString();
    }

    public static final Parcelable.Creator<ThirdPartyTradesData> CREATOR = new Parcelable.Creator<ThirdPartyTradesData>() {
        public ThirdPartyTradesData createFromParcel(Parcel in) {
            return new ThirdPartyTradesData(in);
        }

        public ThirdPartyTradesData[] newArray(int size) {
            return new ThirdPartyTradesData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mHasThirdPartyTrade ? 1 : 0);
        dest.writeString(mThirdPartyQueryOrderDisplayName);
    }
}
