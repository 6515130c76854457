/*
 * Holds a response's message, return code and beacon info, filled by Gson from the JSON keys
 * Message, ReturnCode and Data, and copies all three through a Parcel. The nested info goes
 * through writeParcelable, which records its class name so that readParcelable can rebuild it with
 * the given class loader.
 */
package com.torlanix.data.model.locationwizard;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LocationWizardBeaconInfoRoot implements Parcelable {
    @SerializedName("Message")
    private String mMessage;
    @SerializedName("ReturnCode")
    private String mReturnCode;

    public LocationWizardBeaconInfoRoot() {
    }

    public String getReturnCode() {
        return mReturnCode;
    }

    public String getMessage() {
        return mMessage;
    }

    @SerializedName("Data")
    private LocationWizardBeaconInfo mLocationWizardBeaconInfo;

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mMessage);
        dest.writeString(mReturnCode);
        dest.writeParcelable(mLocationWizardBeaconInfo, flags);
    }

    public static final Creator<LocationWizardBeaconInfoRoot> CREATOR = new Creator<LocationWizardBeaconInfoRoot>() {

        @Override
        public LocationWizardBeaconInfoRoot createFromParcel(Parcel source) {
            return new LocationWizardBeaconInfoRoot(source);
        }

        @Override
        public LocationWizardBeaconInfoRoot[] newArray(int size) {
            return new LocationWizardBeaconInfoRoot[size];
        }
    };

  /**
   * Reads the message, then the return code, then the nested object, matching writeToParcel; a
   * null beacon info is written as a null entry and read back as null.
   */
  public LocationWizardBeaconInfoRoot(Parcel source) {
    mMessage = source.readString();
    mReturnCode = source.readString();
    mLocationWizardBeaconInfo = source.readParcelable(LocationWizardBeaconInfo.class.getClassLoader());
  }
}
