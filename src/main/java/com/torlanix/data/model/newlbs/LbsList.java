/*
 * Holds one entry of the LbsList array: identifiers, text, a coupon id, a type and a status, plus
 * scheduling values made of a date window, a weekday string, daily start and end times and a
 * delay, all kept as the raw strings or ints received. Gson fills the fields from the annotated
 * keys. The parcel carries all nineteen fields in an order unrelated to declaration order, which
 * the Parcel constructor repeats exactly.
 */
package com.torlanix.data.model.newlbs;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LbsList implements Parcelable{

  /**
   * Gson leaves a missing int key at 0 and a missing string key at null; nothing here validates or
   * parses the values.
   */
  @SerializedName("Id")
  private int mId;

  @SerializedName("ImageUrl")
  private String mImageUrl;

  @SerializedName("Sequence")
  private int mSequence;

  @SerializedName("Name")
  private String mName;

  @SerializedName("Uuid")
  private String mUuid;

  @SerializedName("Title")
  private String mTitle;

  @SerializedName("Introduction")
  private String mIntroduction;

  @SerializedName("Notification")
  private String mNotification;

  @SerializedName("Type")
  private String mType;

  @SerializedName("CouponId")
  private int mCouponId;

  @SerializedName("ShopId")
  private int mShopId;

  @SerializedName("PushStatus")
  private String mPushStatus;

  @SerializedName("Status")
  private String mStatus;

  /**
   * Date and time values stay strings, so any parsing or comparison is done by callers of the
   * getters.
   */
  @SerializedName("StartDateTime")
  private String mStartDateTime;

  @SerializedName("EndDateTime")
  private String mEndDateTime;

  @SerializedName("ScheduleOfWeek")
  private String mScheduleOfWeek;

  @SerializedName("ScheduleOfStartTime")
  private String mScheduleOfStartTime;

  @SerializedName("ScheduleOfEndTime")
  private String mScheduleOfEndTime;

  @SerializedName("ScheduleOfDelay")
  private int mScheduleOfDelay;

  public String getName() {
    return mName;
  }

  public int getId() {
    return mId;
  }

  public int getCouponId() {
    return mCouponId;
  }

  public String getStartDateTime() {
    return mStartDateTime;
  }

  public String getEndDateTime() {
    return mEndDateTime;
  }

  public String getType() {
    return mType;
  }

  public String getScheduleOfWeek() {
    return mScheduleOfWeek;
  }

  public int getScheduleOfDelay() {
    return mScheduleOfDelay;
  }

  public String getStatus() {
    return mStatus;
  }

  public String getNotification() {
    return mNotification;
  }

  public String getScheduleOfStartTime() {
    return mScheduleOfStartTime;
  }

  public String getScheduleOfEndTime() {
    return mScheduleOfEndTime;
  }

  public LbsList() {
  }

  public int describeContents() {
    return 0;
  }

  /**
   * Strings and ints are interleaved here. Adding a field means inserting its write here and its
   * read at the same position in the Parcel constructor, because a mismatch shifts every later
   * value, for example making mSequence be read as a string.
   */
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.mImageUrl);
    dest.writeInt(this.mSequence);
    dest.writeString(this.mUuid);
    dest.writeInt(this.mCouponId);
    dest.writeString(this.mPushStatus);
    dest.writeString(this.mStatus);
    dest.writeString(this.mScheduleOfWeek);
    dest.writeInt(this.mId);
    dest.writeInt(this.mShopId);
    dest.writeString(this.mStartDateTime);
    dest.writeString(this.mEndDateTime);
    dest.writeString(this.mType);
    dest.writeInt(this.mScheduleOfDelay);
    dest.writeString(this.mNotification);
    dest.writeString(this.mScheduleOfStartTime);
    dest.writeString(this.mTitle);
    dest.writeString(this.mName);
    dest.writeString(this.mScheduleOfEndTime);
    dest.writeString(this.mIntroduction);
  }

  /**
   * CREATOR is the static field Android looks up to rebuild instances; LBSDatum passes it to
   * readTypedList to rebuild its LbsList entries.
   */
  public static final Creator<LbsList> CREATOR = new Creator<LbsList>() {
    public final LbsList createFromParcel(Parcel source) {
      return new LbsList(source);
    }

    public final LbsList[] newArray(int size) {
      return new LbsList[size];
    }
  };

  /**
   * Mirrors writeToParcel line for line, starting with image url, sequence and uuid and ending
   * with name, schedule end time and introduction.
   */
  public LbsList(Parcel source) {
    this.mImageUrl = source.readString();
    this.mSequence = source.readInt();
    this.mUuid = source.readString();
    this.mCouponId = source.readInt();
    this.mPushStatus = source.readString();
    this.mStatus = source.readString();
    this.mScheduleOfWeek = source.readString();
    this.mId = source.readInt();
    this.mShopId = source.readInt();
    this.mStartDateTime = source.readString();
    this.mEndDateTime = source.readString();
    this.mType = source.readString();
    this.mScheduleOfDelay = source.readInt();
    this.mNotification = source.readString();
    this.mScheduleOfStartTime = source.readString();
    this.mTitle = source.readString();
    this.mName = source.readString();
    this.mScheduleOfEndTime = source.readString();
    this.mIntroduction = source.readString();
  }
}
