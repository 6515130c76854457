/*
 * Has no fields, so writeToParcel writes nothing and the Parcel constructor reads nothing.
 */
package com.torlanix.data.model.locationwizard;

import android.os.Parcel;
import android.os.Parcelable;

public class LocationWizardBeaconInfo implements Parcelable {


    public LocationWizardBeaconInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Parcelable.Creator<LocationWizardBeaconInfo> CREATOR = new Parcelable.Creator<LocationWizardBeaconInfo>() {

        @Override
        public LocationWizardBeaconInfo createFromParcel(Parcel source) {
            return new LocationWizardBeaconInfo(source);
        }

        @Override
        public LocationWizardBeaconInfo[] newArray(int size) {
            return new LocationWizardBeaconInfo[size];
        }
    };

  /**
   * This constructor must consume exactly what writeToParcel produced, which is nothing; reading
   * anything here would shift every later value in the same parcel.
   */
  public LocationWizardBeaconInfo(Parcel source) {
  }
}
