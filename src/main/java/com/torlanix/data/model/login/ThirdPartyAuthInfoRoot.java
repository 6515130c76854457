/*
 * Wraps the server reply that carries third-party sign-in settings. Gson fills a return code, a
 * message and a nested ThirdPartyAuthInfoData from the JSON keys shown. As a Parcelable it writes
 * the two strings and then the nested object, and the Parcel constructor reads them back in the
 * same order.
 */
package com.torlanix.data.model.login;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ThirdPartyAuthInfoRoot implements Parcelable {
	@SerializedName("ReturnCode")
	private String mReturnCode;

	@SerializedName("Message")
	private String mMessage;

	@SerializedName("Data")
	private ThirdPartyAuthInfoData mData;

	public ThirdPartyAuthInfoRoot() {
	}

	public String getReturnCode() {
		return mReturnCode;
	}

	public ThirdPartyAuthInfoData getData() {
		return mData;
	}

	public static final Creator<ThirdPartyAuthInfoRoot> CREATOR = new Creator<ThirdPartyAuthInfoRoot>() {
		public ThirdPartyAuthInfoRoot createFromParcel(final Parcel in) {
			return new ThirdPartyAuthInfoRoot(in);
		}

		public ThirdPartyAuthInfoRoot[] newArray(final int size) {
			return new ThirdPartyAuthInfoRoot[size];
		}
	};

	public ThirdPartyAuthInfoRoot(final Parcel in) {
		mReturnCode = in.readString();
		mMessage = in.readString();
		// The nested class's loader is used so that its CREATOR resolves. A null mData written by
		// writeToParcel comes back as null.
		mData = in.readParcelable(ThirdPartyAuthInfoData.class.getClassLoader());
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
