/*
 * Holds the Data object of the locations-by-city response: a list of location records and the
 * StoreSort flag. Unlike the city area data, this class parcels the flag before the list, and the
 * constructor reads it first to match.
 */
package com.torlanix.data.model.newo2o;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LocationListByCityData implements Parcelable {

	@SerializedName("List")
	private ArrayList<LocationListDataList> mLists;
	@SerializedName("StoreSort")
	private boolean mStoreSort;

	public LocationListByCityData() {}

	public LocationListByCityData(Parcel in) {
		// The flag is stored as int 1 or 0. Reading compares with 1, so any other int gives false.
		mStoreSort = in.readInt() == 1;
		mLists = new ArrayList<LocationListDataList>();
		in.readTypedList(mLists, LocationListDataList.CREATOR);
	}

	public static final Creator<LocationListByCityData> CREATOR = new Creator<LocationListByCityData>() {
		@Override
		public LocationListByCityData createFromParcel(Parcel in) {
			return new LocationListByCityData(in);
		}

		@Override
		public LocationListByCityData[] newArray(int size) {
			return new LocationListByCityData[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(mStoreSort ? 1 : 0);
		dest.writeTypedList(mLists);
	}

	public ArrayList<LocationListDataList> getLists() {
		return mLists;
	}
}
