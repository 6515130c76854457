/*
 * Holds a sort flag and a list of LocationListItem entries. Gson fills them from the StoreSort and
 * List keys, and they pass through Parcels with the flag first and the list second.
 */
package com.torlanix.data.model.o2o;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LocationListData implements Parcelable {

	@SerializedName("StoreSort")
	private boolean mStoreSort;

	@SerializedName("List")
	private ArrayList<LocationListItem> mLists;

	public LocationListData() {

	}

	public LocationListData(Parcel in) {
		// The flag is stored as 1 or 0, and only 1 reads back as true. The list comes back null if
		// it was null when written.
		mStoreSort = in.readInt() == 1;
		mLists = in.createTypedArrayList(LocationListItem.CREATOR);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(mStoreSort ? 1 : 0);
		dest.writeTypedList(mLists);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Parcelable.Creator<LocationListData> CREATOR = new Parcelable.Creator<LocationListData>() {
		@Override
		public LocationListData createFromParcel(Parcel source) {
			return new LocationListData(source);
		}

		@Override
		public LocationListData[] newArray(int size) {
			return new LocationListData[size];
		}
	};

}
