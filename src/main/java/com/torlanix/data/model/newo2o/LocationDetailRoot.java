/*
 * Wraps the response for a single location: ReturnCode, Message and one location record as Data.
 * The record is parceled with writeParcelable after the two strings and read back in that order
 * with the record class's loader. getDatum returns the record object itself, not a copy.
 */
package com.torlanix.data.model.newo2o;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LocationDetailRoot implements Parcelable {
	@SerializedName("ReturnCode")
	private String mReturnCode;
	@SerializedName("Message")
	private String mMessage;
	@SerializedName("Data")
	private LocationListDataList mData;

	public LocationDetailRoot() {}

	public String getReturnCode() {
		return mReturnCode;
	}

	public String getMessage() {
		return mMessage;
	}

	public LocationListDataList getDatum() {
		return mData;
	}

	/**
	 * The read order here must mirror writeToParcel. A mismatch would put the message into the
	 * return code or misread the nested record.
	 */
	public LocationDetailRoot(Parcel in) {
		mReturnCode = in.readString();
		mMessage = in.readString();
		mData = in.readParcelable(
				LocationListDataList.class.getClassLoader());
	}

	public static final Creator<LocationDetailRoot> CREATOR = new Creator<LocationDetailRoot>() {
		@Override
		public LocationDetailRoot createFromParcel(Parcel in) {
			return new LocationDetailRoot(in);
		}

		@Override
		public LocationDetailRoot[] newArray(int size) {
			return new LocationDetailRoot[size];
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
}
