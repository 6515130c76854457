/*
 * Describes one location entry of thirty fields, mostly strings and ints plus one string list.
 * Gson fills each field from the key in its SerializedName annotation, and all of them are copied
 * through a Parcel. The constructor and writeToParcel walk the fields in one fixed sequence. A
 * Parcel holds no field names, so any field that is added, removed or moved must be changed at the
 * same position in both methods.
 */
package com.torlanix.data.model.o2o;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LocationListItem implements Parcelable {
	
	@SerializedName("WeekendTime") private String mWeekendTime;
	@SerializedName("Status") private String mStatus;
	@SerializedName("ZipCode") private int mZipCode;
	/**
	 * Wifi, Parking, Domestic and CreditCard are ints rather than booleans, so they are parcelled
	 * with writeInt like the other numeric fields.
	 */
	@SerializedName("Wifi") private int mWifi;
	@SerializedName("StartDateTime") private String mStartDateTime;
	/**
	 * Latitude and Longitude are kept as strings, not numbers, so callers must parse them before
	 * any arithmetic.
	 */
	@SerializedName("Latitude") private String mLatitude;
	@SerializedName("Mobile") private String mMobile;
	@SerializedName("Parking") private int mParking;
	@SerializedName("Tel") private String mTel;
	@SerializedName("ImageUrl") private String mImageUrl;
	@SerializedName("Sequence") private int mSequence;
	@SerializedName("Uuid") private String mUuid;
	@SerializedName("CityName") private String mCityName;
	@SerializedName("Longitude") private String mLongitude;
	@SerializedName("Domestic") private int mDomestic;
	@SerializedName("CityId") private int mCityId;
	@SerializedName("ShopId") private int mShopId;
	@SerializedName("Id") private int mId;
	@SerializedName("AreaName") private String mAreaName;
	@SerializedName("EndDateTime") private String mEndDateTime;
	@SerializedName("OperationTime") private String mOperationTime;
	@SerializedName("CreditCard") private int mCreditCard;
	@SerializedName("TelPrepend") private String mTelPrepend;
	@SerializedName("Address") private String mAddress;
	@SerializedName("NormalTime") private String mNormalTime;
	/**
	 * GalleryList is the only collection. It is written with writeList, which tags each element's
	 * type, and read back with readArrayList.
	 */
	@SerializedName("GalleryList") private ArrayList<String> mGalleryLists;
	@SerializedName("Remark") private String mRemark;
	@SerializedName("Name") private String mName;
	@SerializedName("AreaId") private int mAreaId;
	@SerializedName("Introduction") private String mIntroduction;
	
	/**
	 * This is the class's only constructor, and CREATOR calls it. Any other way of building an
	 * instance must go through a Parcel.
	 */
	public LocationListItem(Parcel in) {
		mWeekendTime = in.readString();
		mStatus = in.readString();
		mZipCode = in.readInt();
		mWifi = in.readInt();
		mStartDateTime = in.readString();
		mLatitude = in.readString();
		mMobile = in.readString();
		mParking = in.readInt();
		mTel = in.readString();
		mImageUrl = in.readString();
		mSequence = in.readInt();
		mUuid = in.readString();
		mCityName = in.readString();
		mLongitude = in.readString();
		mDomestic = in.readInt();
		mCityId = in.readInt();
		mShopId = in.readInt();
		mId = in.readInt();
		mAreaName = in.readString();
		mEndDateTime = in.readString();
		mOperationTime = in.readString();
		mCreditCard = in.readInt();
		mTelPrepend = in.readString();
		mAddress = in.readString();
		mNormalTime = in.readString();
		// String's class loader is passed so readArrayList can resolve the element classes. A list
		// written as null reads back as null.
		mGalleryLists = in.readArrayList(String.class.getClassLoader());
		mRemark = in.readString();
		mName = in.readString();
		mAreaId = in.readInt();
		mIntroduction = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(mWeekendTime);
		dest.writeString(mStatus);
		dest.writeInt(mZipCode);
		dest.writeInt(mWifi);
		dest.writeString(mStartDateTime);
		dest.writeString(mLatitude);
		dest.writeString(mMobile);
		dest.writeInt(mParking);
		dest.writeString(mTel);
		dest.writeString(mImageUrl);
		dest.writeInt(mSequence);
		dest.writeString(mUuid);
		dest.writeString(mCityName);
		dest.writeString(mLongitude);
		dest.writeInt(mDomestic);
		dest.writeInt(mCityId);
		dest.writeInt(mShopId);
		dest.writeInt(mId);
		dest.writeString(mAreaName);
		dest.writeString(mEndDateTime);
		dest.writeString(mOperationTime);
		dest.writeInt(mCreditCard);
		dest.writeString(mTelPrepend);
		dest.writeString(mAddress);
		dest.writeString(mNormalTime);
		// This write sits between mNormalTime and mRemark, matching the read at the same position
		// in the constructor.
		dest.writeList(mGalleryLists);
		dest.writeString(mRemark);
		dest.writeString(mName);
		dest.writeInt(mAreaId);
		dest.writeString(mIntroduction);
	}
	
	public static final Parcelable.Creator<LocationListItem> CREATOR = new Parcelable.Creator<LocationListItem>() {
		@Override
		public LocationListItem createFromParcel(Parcel source) {
			return new LocationListItem(source);
		}

		@Override
		public LocationListItem[] newArray(int size) {
			return new LocationListItem[size];
		}
	};

}
