/*
 * Bundles a range, a store-sort flag and two lists, store locations and LBS entries, which Gson
 * fills from the annotated keys. Parcelling writes the range, then the flag as 1 or 0, then each
 * list through its element type's CREATOR.
 */
package com.torlanix.data.model.newlbs;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LBSDatum implements Parcelable{

  @SerializedName("Range")
  private int mRange;

  @SerializedName("StoreSort")
  private boolean mStoreSort;

  @SerializedName("LocationList")
  private ArrayList<LocationList> mLocationLists;

  @SerializedName("LbsList")
  private ArrayList<LbsList> mLbsLists;

  public int getRange() {
    return mRange;
  }

  public ArrayList<LocationList> getLocationLists() {
    return mLocationLists;
  }

  public ArrayList<LbsList> getLbsLists() {
    return mLbsLists;
  }

  public LBSDatum() {
  }

  public int describeContents() {
    return 0;
  }

  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(this.mRange);
    dest.writeInt(this.mStoreSort ? 1 : 0);
    dest.writeTypedList(this.mLocationLists);
    dest.writeTypedList(this.mLbsLists);
  }

  public static final Creator<LBSDatum> CREATOR = new Creator<LBSDatum>() {
    public final LBSDatum createFromParcel(Parcel source) {
      return new LBSDatum(source);
    }

    public final LBSDatum[] newArray(int size) {
      return new LBSDatum[size];
    }
  };


  /**
   * Both lists are created before readTypedList fills them, so an instance read back from a parcel
   * never holds a null list, even when the written instance had one left null by Gson.
   */
  public LBSDatum(Parcel source) {
    this.mRange = source.readInt();
    // Any int other than 1 reads as false.
    this.mStoreSort = source.readInt() == 1;
    this.mLocationLists = new ArrayList<>();
    source.readTypedList(this.mLocationLists, LocationList.CREATOR);
    this.mLbsLists = new ArrayList<>();
    source.readTypedList(this.mLbsLists, LbsList.CREATOR);
  }
}
