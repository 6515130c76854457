/*
 * Holds the Data object of the city area response: a list of city entries, each with its own
 * areas, and the OverseaLocationExists flag. Parceling writes the list first and the flag second
 * as an int, and the parcel constructor reads them back in that order.
 */
package com.torlanix.data.model.newo2o;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CityAreaListData implements Parcelable {

	@SerializedName("List")
	private ArrayList<CityAreaListDataList> mLists;
	@SerializedName("OverseaLocationExists")
	private boolean mOverseaLocationExist;

	public CityAreaListData() {
	}

	public ArrayList<CityAreaListDataList> getLists() {
		return mLists;
	}

	public boolean isOverseaLocationExist() {
		return mOverseaLocationExist;
	}

	public CityAreaListData(Parcel in) {
		// readTypedList fills a list that already exists, so an empty one is created here before
		// it is called.
		this.mLists = new ArrayList<CityAreaListDataList>();
		in.readTypedList(this.mLists, CityAreaListDataList.CREATOR);
		// The flag travels as an int, 1 for true and 0 for false. Reading compares with 1, so any
		// other value comes back as false.
		this.mOverseaLocationExist = in.readInt() == 1;
	}

	public static final Creator<CityAreaListData> CREATOR = new Creator<CityAreaListData>() {
		@Override
		public CityAreaListData createFromParcel(Parcel in) {
			return new CityAreaListData(in);
		}

		@Override
		public CityAreaListData[] newArray(int size) {
			return new CityAreaListData[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeTypedList(mLists);
		dest.writeInt(mOverseaLocationExist ? 1 : 0);
	}
}
