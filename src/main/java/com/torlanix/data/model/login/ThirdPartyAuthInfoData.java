/*
 * Describes third-party sign-in settings from the server: an enabled flag, a type, the button text
 * and the OAuth URL. Gson fills these from the annotated JSON keys. When parcelled, the flag is
 * packed as an int and the three strings follow in a fixed order that both parcel methods share.
 */
package com.torlanix.data.model.login;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ThirdPartyAuthInfoData implements Parcelable {

    @SerializedName("EnableThirdpartyAuthMember")
    private boolean mHasThirdPartyAuthMember;

    @SerializedName("ThirdpartyAuthTypeDef")
    private String mThirdPartyAuthTypeDef;

    @SerializedName("ThirdpartyAuthButtonContent")

    private String mThirdPartyAuthBtnContent;

    @SerializedName("ThirdPartyOAuthUrl")
    private String mThirdPartyAuthUrl;

    public ThirdPartyAuthInfoData() {
    }

    /**
     * Returns the flag parsed from "EnableThirdpartyAuthMember". Gson leaves it false when that
     * key is missing.
     */
    public boolean isThirdPartyAuthNumber() {
        return mHasThirdPartyAuthMember;
    }

    public String getThirdPartyBtnContent() {
        return mThirdPartyAuthBtnContent;
    }

    public String getThirdPartyAuthUrl() {
        return mThirdPartyAuthUrl;
    }

    public static final Creator<ThirdPartyAuthInfoData> CREATOR = new Creator<ThirdPartyAuthInfoData>() {
        public ThirdPartyAuthInfoData createFromParcel(final Parcel in) {
            return new ThirdPartyAuthInfoData(in);
        }

        public ThirdPartyAuthInfoData[] newArray(final int size) {
            return new ThirdPartyAuthInfoData[size];
        }
    };

    public ThirdPartyAuthInfoData(final Parcel in) {
        // Only an int of 1 reads as true. writeToParcel writes 1 for true and 0 for false, so true
        // becomes 1 and then true again after a round trip.
        mHasThirdPartyAuthMember = in.readInt() == 1;
        mThirdPartyAuthTypeDef = in.readString();
        mThirdPartyAuthBtnContent = in.readString();
        mThirdPartyAuthUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeInt(mHasThirdPartyAuthMember ? 1 : 0);
        dest.writeString(mThirdPartyAuthTypeDef);
        dest.writeString(mThirdPartyAuthBtnContent);
        dest.writeString(mThirdPartyAuthUrl);
    }
}
