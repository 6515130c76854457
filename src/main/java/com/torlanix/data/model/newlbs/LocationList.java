/*
 * Describes one store location from the LocationList array: its identity, shop id, name and
 * introduction, gallery data, address and city and area fields, opening times, coordinates, phone
 * numbers, several int-coded facility values, a date window and a distance. Gson fills all
 * thirty-three fields from the annotated keys. The parcel writes them in a fixed order unrelated
 * to declaration order, and the Parcel constructor reads them back in that same order. Only the
 * id, the coordinates and the name have getters.
 */
package com.torlanix.data.model.newlbs;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LocationList implements Parcelable {

    @SerializedName("Id")
    private int mId;

    @SerializedName("ImageUrl")
    private String mImageUrl;

    @SerializedName("Sequence")
    private int mSequence;

    @SerializedName("ShopId")
    private int mShopId;

    @SerializedName("Name")
    private String mName;

    @SerializedName("Uuid")
    private String mUuid;

    @SerializedName("Introduction")
    private String mIntroduction;

    /**
     * The gallery arrives both as one string and as a list, with GalleryCount as a separate
     * string; all three are stored as received, with no check that they agree.
     */
    @SerializedName("Gallery")
    private String mGallery;

    @SerializedName("GalleryList")
    private ArrayList<String> mGalleryLists;

    @SerializedName("GalleryCount")
    private String mGalleryCount;

    @SerializedName("Address")
    private String mAddress;

    @SerializedName("OperationTime")
    private String mOperationTime;

    @SerializedName("NormalTime")
    private String mNormalTime;

    @SerializedName("WeekendTime")
    private String mWeekendTime;

    /**
     * Coordinates are strings, so code that computes with them must parse them first, and a
     * missing key leaves them null.
     */
    @SerializedName("Latitude")
    private String mLatitude;

    @SerializedName("Longitude")
    private String mLongitude;

    @SerializedName("Tel")
    private String mTel;

    @SerializedName("TelPrepend")
    private String mTelPrepend;

    @SerializedName("Mobile")
    private String mMobile;

    /**
     * Wifi, Parking, CreditCard and Domestic are plain ints; a missing key leaves 0, and this
     * class attaches no meaning to any value.
     */
    @SerializedName("Wifi")
    private int mWifi;

    @SerializedName("Parking")
    private int mParking;

    @SerializedName("CreditCard")
    private int mCreditCard;

    @SerializedName("Status")
    private String mStatus;

    @SerializedName("StartDateTime")
    private String mStartDateTime;

    @SerializedName("EndDateTime")
    private String mEndDateTime;

    @SerializedName("Remark")
    private String mRemark;

    @SerializedName("CityId")
    private String mCityId;

    @SerializedName("CityName")
    private String mCityName;

    @SerializedName("AreaId")
    private String mAreaId;

    @SerializedName("AreaName")
    private String mAreaName;

    @SerializedName("ZipCode")
    private String mZipCode;

    /**
     * Distance is taken from the JSON as a string, not computed here from the coordinates.
     */
    @SerializedName("Distance")
    private String mDistance;

    @SerializedName("Domestic")
    private int mDomestic;

    public int getId() {
        return mId;
    }

    public String getLatitude() {
        return mLatitude;
    }

    public String getLongitude() {
        return mLongitude;
    }

    public String getName() {
        return mName;
    }

    public LocationList() {
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Writes twenty-five strings, seven ints and one list in a fixed sequence. Parcel stores
     * values by position, so any change here must be matched in the Parcel constructor, or every
     * later field reads the wrong slot.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mGallery);
        dest.writeString(this.mWeekendTime);
        dest.writeString(this.mStatus);
        dest.writeString(this.mZipCode);
        dest.writeInt(this.mWifi);
        dest.writeString(this.mStartDateTime);
        dest.writeString(this.mLatitude);
        dest.writeString(this.mMobile);
        dest.writeInt(this.mParking);
        dest.writeString(this.mTel);
        dest.writeString(this.mImageUrl);
        dest.writeInt(this.mSequence);
        dest.writeString(this.mUuid);
        dest.writeString(this.mCityName);
        dest.writeString(this.mLongitude);
        dest.writeString(this.mGalleryCount);
        dest.writeInt(this.mDomestic);
        dest.writeString(this.mCityId);
        dest.writeInt(this.mShopId);
        dest.writeInt(this.mId);
        dest.writeString(this.mDistance);
        dest.writeString(this.mAreaName);
        dest.writeString(this.mEndDateTime);
        dest.writeString(this.mOperationTime);
        dest.writeInt(this.mCreditCard);
        dest.writeString(this.mTelPrepend);
        dest.writeString(this.mAddress);
        dest.writeString(this.mNormalTime);
        // writeList tags each element with its type, which is why the reader needs a class loader;
        // a null list is written as a null marker.
        dest.writeList(this.mGalleryLists);
        dest.writeString(this.mRemark);
        dest.writeString(this.mName);
        dest.writeString(this.mAreaId);
        dest.writeString(this.mIntroduction);
    }

    /**
     * The static CREATOR is what LBSDatum hands to readTypedList to rebuild each element.
     */
    public static final Creator<LocationList> CREATOR = new Creator<LocationList>() {
        public final LocationList createFromParcel(Parcel source) {
            return new LocationList(source);
        }

        public final LocationList[] newArray(int size) {
            return new LocationList[size];
        }
    };

    /**
     * Reads the same thirty-three slots that writeToParcel wrote, in the same order, starting with
     * gallery, weekend time and status.
     */
    public LocationList(Parcel source) {
        this.mGallery = source.readString();
        this.mWeekendTime = source.readString();
        this.mStatus = source.readString();
        this.mZipCode = source.readString();
        this.mWifi = source.readInt();
        this.mStartDateTime = source.readString();
        this.mLatitude = source.readString();
        this.mMobile = source.readString();
        this.mParking = source.readInt();
        this.mTel = source.readString();
        this.mImageUrl = source.readString();
        this.mSequence = source.readInt();
        this.mUuid = source.readString();
        this.mCityName = source.readString();
        this.mLongitude = source.readString();
        this.mGalleryCount = source.readString();
        this.mDomestic = source.readInt();
        this.mCityId = source.readString();
        this.mShopId = source.readInt();
        this.mId = source.readInt();
        this.mDistance = source.readString();
        this.mAreaName = source.readString();
        this.mEndDateTime = source.readString();
        this.mOperationTime = source.readString();
        this.mCreditCard = source.readInt();
        this.mTelPrepend = source.readString();
        this.mAddress = source.readString();
        this.mNormalTime = source.readString();
        // The gallery list is read to keep the parcel position in step, but not kept
        source.readArrayList(String.class.getClassLoader());
        // The fields after the gallery list line up only because that list was consumed first;
        // removing that read would shift remark, name, area id and introduction by one slot.
        this.mRemark = source.readString();
        this.mName = source.readString();
        this.mAreaId = source.readString();
        this.mIntroduction = source.readString();
    }
}
