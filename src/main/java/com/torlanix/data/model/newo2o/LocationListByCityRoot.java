/*
 * Wraps the locations-by-city response with ReturnCode, Message and the nested list data. The two
 * strings go into the parcel first and the data object follows through writeParcelable. The parcel
 * constructor reads them back in the same order using the data class's loader.
 */
package com.torlanix.data.model.newo2o;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LocationListByCityRoot implements Parcelable {
	@SerializedName("ReturnCode")
	private String mReturnCode;
	@SerializedName("Message")
	private String mMessage;
	@SerializedName("Data")
	private LocationListByCityData mDatum;

	public LocationListByCityRoot() {}

	public LocationListByCityRoot(Parcel in) {
		mReturnCode = in.readString();
		mMessage = in.readString();
		// The loader passed here must be able to find LocationListByCityData, or the nested object
		// cannot be rebuilt from its written class name.
		mDatum = in.readParcelable(LocationListByCityData.class.getClassLoader());
	}

	public static final Creator<LocationListByCityRoot> CREATOR = new Creator<LocationListByCityRoot>() {
		@Override
		public LocationListByCityRoot createFromParcel(Parcel in) {
			return new LocationListByCityRoot(in);
		}

		@Override
		public LocationListByCityRoot[] newArray(int size) {
			return new LocationListByCityRoot[size];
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
		dest.writeParcelable(mDatum, flags);
	}

	public LocationListByCityData getDatum() {
		return mDatum;
	}
}
