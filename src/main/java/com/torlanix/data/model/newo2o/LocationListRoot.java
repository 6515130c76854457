/*
 * Wraps the location list response: ReturnCode, Message and the nested list data. Parceling writes
 * the two strings followed by the data object through writeParcelable, and the parcel constructor
 * reads them back in that order. getDatum hands out the nested object itself.
 */
package com.torlanix.data.model.newo2o;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LocationListRoot implements Parcelable {
	@SerializedName("ReturnCode")
	private String mReturnCode;
	@SerializedName("Message")
	private String mMessage;
	@SerializedName("Data")
	private LocationListData mData;

	public LocationListRoot() {}

	public LocationListRoot(Parcel in) {
		mReturnCode = in.readString();
		mMessage = in.readString();
		// readParcelable looks up the written class name, so it needs LocationListData's class
		// loader to rebuild the nested object.
		mData = in.readParcelable(LocationListData.class.getClassLoader());
	}

	public static final Creator<LocationListRoot> CREATOR = new Creator<LocationListRoot>() {
		@Override
		public LocationListRoot createFromParcel(Parcel in) {
			return new LocationListRoot(in);
		}

		@Override
		public LocationListRoot[] newArray(int size) {
			return new LocationListRoot[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(mReturnCode);
		dest.writeString(mMessage);
		dest.writeParcelable(mData, flags);
	}

	public LocationListData getDatum() {
		return mData;
	}
}
