/*
 * Wraps a type string and a list of feeds parsed by Gson. Parceling cascades: this class writes
 * each MallListFeed, which in turn writes its PhpCouponItem entries. Reading and writing must both
 * keep the feed list before the type string.
 */
package com.torlanix.data.model.php;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class MallListModel implements Parcelable {

    @SerializedName("feed")
    private List<MallListFeed> mMallListFeeds;
    @SerializedName("type")
    private String mType;

    public MallListModel() {
    }

    public MallListModel(Parcel parcel) {
        // The list is created before readTypedList because that call only fills an existing list.
        // Each feed is rebuilt by MallListFeed.CREATOR.
        this.mMallListFeeds = new ArrayList<>();
        parcel.readTypedList(this.mMallListFeeds, MallListFeed.CREATOR);
        this.mType = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.mMallListFeeds);
        dest.writeString(this.mType);
    }

    public static final Parcelable.Creator<MallListModel> CREATOR = new Parcelable.Creator<MallListModel>() {
        public final MallListModel createFromParcel(Parcel in) {
            return new MallListModel(in);
        }

        public final MallListModel[] newArray(int size) {
            return new MallListModel[size];
        }
    };
}
