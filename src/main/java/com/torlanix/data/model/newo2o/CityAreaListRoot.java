/*
 * Wraps the city area response: ReturnCode, Message and the nested Data object. Parceling writes
 * the two strings and then the nested object through writeParcelable, and the parcel constructor
 * reads the same three in order. Only the nested data has a getter.
 */
package com.torlanix.data.model.newo2o;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CityAreaListRoot implements Parcelable{
	@SerializedName("ReturnCode")
	private String mReturnCode;
	@SerializedName("Message")
	private String mMessage;
	@SerializedName("Data")
	private CityAreaListData mCityAreaListData;
	
	public CityAreaListRoot() {}
	
	public CityAreaListData getCityAreaListData() {
		return this.mCityAreaListData;
	}

	public CityAreaListRoot(Parcel in) {
		mReturnCode = in.readString();
		mMessage = in.readString();
		// readParcelable needs a class loader that can find the nested class by name, so the one
		// that loaded CityAreaListData is passed.
		mCityAreaListData = in.readParcelable(CityAreaListData.class.getClassLoader());
	}

	public static final Creator<CityAreaListRoot> CREATOR = new Creator<CityAreaListRoot>() {
		@Override
		public CityAreaListRoot createFromParcel(Parcel in) {
			return new CityAreaListRoot(in);
		}

		@Override
		public CityAreaListRoot[] newArray(int size) {
			return new CityAreaListRoot[size];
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
		dest.writeParcelable(mCityAreaListData, flags);
	}
}
