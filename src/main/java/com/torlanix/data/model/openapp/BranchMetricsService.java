/*
 * Holds a single flag that Gson reads from the JSON key IsEnabled and that can be passed as an
 * Android Parcel.
 */
package com.torlanix.data.model.openapp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BranchMetricsService implements Parcelable {

    @SerializedName("IsEnabled")
    private boolean mIsEnabled;

    public BranchMetricsService() {
    }

    public BranchMetricsService(Parcel in) {
        // The boolean travels as an int written as 1 or 0. On read, only exactly 1 gives true, so
        // any other value becomes false.
        mIsEnabled = in.readInt() == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mIsEnabled ? 1 : 0);
    }

    public static final Parcelable.Creator<BranchMetricsService> CREATOR = new Parcelable.Creator<BranchMetricsService>() {

        @Override
        public final BranchMetricsService createFromParcel(Parcel in) {
            return new BranchMetricsService(in);
        }

        @Override
        public final BranchMetricsService[] newArray(int size) {
            return new BranchMetricsService[size];
        }
    };

}
