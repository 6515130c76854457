/*
 * Holds the Data object of the location list response: the location records, a StoreSort flag and
 * a LocationCount value. In the parcel the flag comes first as an int, then the count, then the
 * typed list, and the parcel constructor reads the same three in that order. The count is its own
 * field taken from JSON, not computed from the list size.
 */
package com.torlanix.data.model.newo2o;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LocationListData implements Parcelable {

	@SerializedName("List")
	private ArrayList<LocationListDataList> mLists;
	@SerializedName("StoreSort")
	private boolean mStoreSort;
	@SerializedName("LocationCount")
	private int mLocationCount;

	public LocationListData() {}

	public LocationListData(Parcel in) {
		mStoreSort = in.readInt() == 1;
		// The count is read between the flag and the list. Moving it on only one side would feed
		// the list's length prefix into this field.
		mLocationCount = in.readInt();
		mLists = new ArrayList<LocationListDataList>();
		in.readTypedList(mLists, LocationListDataList.CREATOR);
	}

	public static final Creator<LocationListData> CREATOR = new Creator<LocationListData>() {
		@Override
		public LocationListData createFromParcel(Parcel in) {
			return new LocationListData(in);
		}

		@Override
		public LocationListData[] newArray(int size) {
			return new LocationListData[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(mStoreSort ? 1 : 0);
		dest.writeInt(mLocationCount);
		dest.writeTypedList(mLists);
	}

	public boolean isStoreSort() {
		return mStoreSort;
	}

	public int getLocationCount() {
		return mLocationCount;
	}

	public ArrayList<LocationListDataList> getLists() {
		return mLists;
	}
}
