/*
 * Holds one city entry with an id, a title and its list of areas, plus a type value kept only in
 * memory. The parcel holds the id, then the title, then the typed area list, and each area is
 * parceled through its own CREATOR. The setters let code build or change an entry by hand instead
 * of from JSON.
 */
package com.torlanix.data.model.newo2o;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CityAreaListDataList implements Parcelable {

	@SerializedName("Id")
	private int mId;
	@SerializedName("Title")
	private String mTitle;
	@SerializedName("AreaList")
	private ArrayList<CityAreaDataAreaList> mCityAreaDataAreaLists;
	/**
	 * Not mapped to a JSON key and not parceled, so it resets to 0 whenever an entry is rebuilt
	 * from a parcel.
	 */
	private int mType;
	
	public CityAreaListDataList() {}
	
	public void setType(int type) {
		this.mType = type;
	}
	
	public int getType() {
		return this.mType;
	}

	public void setId(int id) {
		this.mId = id;
	}

	public int getId() {
		return mId;
	}

	public void setTitle(String title) {
		this.mTitle = title;
	}

	public String getTitle() {
		return mTitle;
	}

	public ArrayList<CityAreaDataAreaList> getCityAreaDataAreaLists() {
		return mCityAreaDataAreaLists;
	}

	public CityAreaListDataList(Parcel in) {
		mId = in.readInt();
		mTitle = in.readString();
		this.mCityAreaDataAreaLists = new ArrayList<CityAreaDataAreaList>();
		// Passing the area class's CREATOR means each element is rebuilt by that class's own
		// parcel constructor, in the order the area list was written.
		in.readTypedList(this.mCityAreaDataAreaLists, CityAreaDataAreaList.CREATOR);
	}

	public static final Creator<CityAreaListDataList> CREATOR = new Creator<CityAreaListDataList>() {
		@Override
		public CityAreaListDataList createFromParcel(Parcel in) {
			return new CityAreaListDataList(in);
		}

		@Override
		public CityAreaListDataList[] newArray(int size) {
			return new CityAreaListDataList[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(mId);
		dest.writeString(mTitle);
		dest.writeTypedList(mCityAreaDataAreaLists);
	}
}
