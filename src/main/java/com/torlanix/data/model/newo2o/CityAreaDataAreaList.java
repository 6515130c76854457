/*
 * Holds one area entry (city id, zip code, id and title) parsed from JSON by Gson, and carries it
 * across Android parcels. The parcel constructor and writeToParcel move those four mapped fields
 * in the same order. CREATOR hands each parcel to that constructor.
 */
package com.torlanix.data.model.newo2o;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CityAreaDataAreaList implements Parcelable {

	@SerializedName("CityId")
	private int mCityId;
	@SerializedName("ZipCode")
	private int mZipCode;
	@SerializedName("Id")
	private int mId;
	@SerializedName("Title")
	private String mTitle;
	/**
	 * Has no JSON key of its own and is not written to the parcel, so a copy rebuilt through
	 * CREATOR has type 0 until setType is called.
	 */
	private int mType;

	public CityAreaDataAreaList() {
	}

	public void setType(int type) {
		this.mType = type;
	}

	public int getType() {
		return this.mType;
	}

	public int getId() {
		return mId;
	}

	public String getTitle() {
		return mTitle;
	}

	/**
	 * Reads in exactly the order writeToParcel writes: city id, zip code, id, title. A parcel
	 * carries no field names, so reordering one side shifts every later value.
	 */
	public CityAreaDataAreaList(Parcel in) {
		mCityId = in.readInt();
		mZipCode = in.readInt();
		mId = in.readInt();
		mTitle = in.readString();
	}

	public static final Creator<CityAreaDataAreaList> CREATOR = new Creator<CityAreaDataAreaList>() {
		@Override
		public CityAreaDataAreaList createFromParcel(Parcel in) {
			return new CityAreaDataAreaList(in);
		}

		@Override
		public CityAreaDataAreaList[] newArray(int size) {
			return new CityAreaDataAreaList[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(mCityId);
		dest.writeInt(mZipCode);
		dest.writeInt(mId);
		dest.writeString(mTitle);
	}
}
