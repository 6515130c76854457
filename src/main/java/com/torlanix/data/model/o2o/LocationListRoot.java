/*
 * Wraps a result code, a message and a LocationListData body, which Gson fills from ReturnCode,
 * Message and Data. All three pass through a Parcel in that order.
 */
package com.torlanix.data.model.o2o;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LocationListRoot implements Parcelable {

	@SerializedName("ReturnCode")
	private String mReturnCode;
	@SerializedName("Message")
	private String mMessage;
	@SerializedName("Data")
	private LocationListData mLocationListData;

	public LocationListRoot() {

	}

	public LocationListRoot(Parcel in) {
		mReturnCode = in.readString();
		mMessage = in.readString();
		// writeParcelable records the class name before the body, so readParcelable needs a class
		// loader that can find LocationListData. A null body is written as a marker and reads back
		// as null.
		mLocationListData = in.readParcelable(LocationListData.class.getClassLoader());
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(mReturnCode);
		dest.writeString(mMessage);
		dest.writeParcelable(mLocationListData, flags);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Parcelable.Creator<LocationListRoot> CREATOR = new Parcelable.Creator<LocationListRoot>() {
		@Override
		public LocationListRoot createFromParcel(Parcel source) {
			return new LocationListRoot(source);
		}

		@Override
		public LocationListRoot[] newArray(int size) {
			return new LocationListRoot[size];
		}
	};

}
