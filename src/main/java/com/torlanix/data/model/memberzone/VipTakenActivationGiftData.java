/*
 * Records whether an activation gift was taken or is in use, along with a message, a status and a
 * gift id, as Gson-bound, parcelable data. Each boolean crosses the parcel as an int, 1 for true
 * and 0 for false.
 */
package com.torlanix.data.model.memberzone;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class VipTakenActivationGiftData implements Parcelable {

  @SerializedName("giftId")
  private String mGiftId;

  @SerializedName("hasTaken")
  private boolean mHasTaken;

  @SerializedName("isUsing")
  private boolean mIsUsing;

  @SerializedName("msg")
  private String mMsg;

  @SerializedName("status")
  private String mStatus;

  public VipTakenActivationGiftData() {

  }

  /**
   * Reads must follow writeToParcel's order: taken, using, msg, status, then gift id; any int
   * other than 1 reads as false.
   */
  public VipTakenActivationGiftData(Parcel in) {
    mHasTaken = in.readInt() == 1;
    mIsUsing = in.readInt() == 1;
    mMsg = in.readString();
    mStatus = in.readString();
    mGiftId = in.readString();
  }

  public static final Creator<VipTakenActivationGiftData> CREATOR =
      new Creator<VipTakenActivationGiftData>() {
        @Override
        public final VipTakenActivationGiftData createFromParcel(Parcel in) {
          return new VipTakenActivationGiftData(in);
        }

        @Override
        public final VipTakenActivationGiftData[] newArray(int size) {
          return new VipTakenActivationGiftData[size];
        }
      };

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int i) {
    dest.writeInt(mHasTaken ? 1 : 0);
    dest.writeInt(mIsUsing ? 1 : 0);
    dest.writeString(mMsg);
    dest.writeString(mStatus);
    dest.writeString(mGiftId);
  }
}
