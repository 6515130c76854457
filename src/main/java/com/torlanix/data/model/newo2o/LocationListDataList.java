/*
 * Holds one store location record from the location responses, with contact details, address,
 * coordinates, hours, gallery entries and several int-coded attributes, plus a type value set in
 * code. It is parceled field by field: writeToParcel writes all thirty-four fields in one fixed
 * sequence, and the protected parcel constructor, which CREATOR calls, reads them back in that
 * same sequence. Only some fields have getters. The rest travel with the record through JSON and
 * parcels without being read here.
 */
package com.torlanix.data.model.newo2o;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LocationListDataList implements Parcelable {

	@SerializedName("Gallery")
	private String mGallery;
	@SerializedName("WeekendTime")
	private String mWeekendTime;
	@SerializedName("Status")
	private String mStatus;
	@SerializedName("ZipCode")
	private int mZipCode;
	@SerializedName("Wifi")
	private int mWifi;
	@SerializedName("StartDateTime")
	private String mStartDateTime;
	/**
	 * Latitude and Longitude are kept as strings, as the JSON gives them, so any numeric use must
	 * parse them first.
	 */
	@SerializedName("Latitude")
	private String mLatitude;
	@SerializedName("Mobile")
	private String mMobile;
	@SerializedName("Parking")
	private int mParking;
	@SerializedName("Tel")
	private String mTel;
	@SerializedName("ImageUrl")
	private String mImageUrl;
	@SerializedName("Sequence")
	private int mSequence;
	@SerializedName("Uuid")
	private String mUuid;
	@SerializedName("CityName")
	private String mCityName;
	@SerializedName("Longitude")
	private String mLongitude;
	/**
	 * Typed as a string, not an int, so it is parceled with writeString and read with readString.
	 */
	@SerializedName("GalleryCount")
	private String mGalleryCount;
	@SerializedName("Domestic")
	private int mDomestic;
	@SerializedName("CityId")
	private int mCityId;
	@SerializedName("ShopId")
	private int mShopId;
	@SerializedName("Id")
	private int mId;
	@SerializedName("AreaName")
	private String mAreaName;
	@SerializedName("EndDateTime")
	private String mEndDateTime;
	@SerializedName("OperationTime")
	private String mOperationTime;
	@SerializedName("CreditCard")
	private int mCreditCard;
	@SerializedName("TelPrepend")
	private String mTelPrepend;
	@SerializedName("Address")
	private String mAddress;
	@SerializedName("NormalTime")
	private String mNormalTime;
	/**
	 * Parceled with writeStringList and restored with createStringArrayList, which builds a new
	 * list rather than filling an existing one.
	 */
	@SerializedName("GalleryList")
	private ArrayList<String> mGalleryLists;
	@SerializedName("Remark")
	private String mRemark;
	@SerializedName("Name")
	private String mName;
	@SerializedName("AreaId")
	private int mAreaId;
	@SerializedName("Introduction")
	private String mIntroduction;

	@SerializedName("Distance")
	private String mDistance;

	/**
	 * Unlike the type value in the city area classes, this one is parceled as the last int, so it
	 * survives a trip through a parcel.
	 */
	private int mType;

	public LocationListDataList() {}

	public int getId() {
		return mId;
	}

	public String getWeekendTime() {
		return mWeekendTime;
	}

	public int getWifi() {
		return mWifi;
	}

	public String getLatitude() {
		return mLatitude;
	}

	public String getMobile() {
		return mMobile;
	}

	public int getParking() {
		return mParking;
	}

	public String getTel() {
		return mTel;
	}

	public String getImageUrl() {
		return mImageUrl;
	}

	public String getCityName() {
		return mCityName;
	}

	public String getLongitude() {
		return mLongitude;
	}

	public int getDomestic() {
		return mDomestic;
	}

	public String getAreaName() {
		return mAreaName;
	}

	public String getOperationTime() {
		return mOperationTime;
	}

	public int getCreditCard() {
		return mCreditCard;
	}

	public String getTelPrepend() {
		return mTelPrepend;
	}

	public String getAddress() {
		return mAddress;
	}

	public String getNormalTime() {
		return mNormalTime;
	}

	public ArrayList<String> getGalleryLists() {
		return mGalleryLists;
	}

	public String getRemark() {
		return mRemark;
	}

	public String getName() {
		return mName;
	}
	
	public String getIntroduction() {
		return mIntroduction;
	}
	
	public String getDistance() {
		return mDistance;
	}
	
	public void setType(int type) {
		this.mType = type;
	}
	
	public int getType() {
		return this.mType;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Each write has a matching read at the same position in the parcel constructor. The
		// sequence and the int or string kind of each field must stay identical on both sides,
		// because a parcel carries no field names.
		dest.writeString(mGallery);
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
		dest.writeString(mGalleryCount);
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
		dest.writeStringList(mGalleryLists);
		dest.writeString(mRemark);
		dest.writeString(mName);
		dest.writeInt(mAreaId);
		dest.writeString(mIntroduction);
		dest.writeString(mDistance);
		// mType is written last, so a field added after it needs its read placed after the mType
		// read.
		dest.writeInt(mType);
	}

	/**
	 * Protected and reached through CREATOR. It reads ints, strings and the string list in exactly
	 * the writeToParcel sequence.
	 */
	protected LocationListDataList(Parcel in) {
		mGallery = in.readString();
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
		mGalleryCount = in.readString();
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
		// Returns a freshly built list, and a list written as null reads back as null.
		mGalleryLists = in.createStringArrayList();
		mRemark = in.readString();
		mName = in.readString();
		mAreaId = in.readInt();
		mIntroduction = in.readString();
		mDistance = in.readString();
		mType = in.readInt();
	}

	public static final Creator<LocationListDataList> CREATOR = new Creator<LocationListDataList>() {
		@Override
		public LocationListDataList createFromParcel(Parcel in) {
			return new LocationListDataList(in);
		}

		@Override
		public LocationListDataList[] newArray(int size) {
			return new LocationListDataList[size];
		}
	};
}
