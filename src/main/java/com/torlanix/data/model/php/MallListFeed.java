/*
 * Groups the latest coupon items under one publish id and a count, as Gson reads them from a feed
 * entry. It parcels the items through PhpCouponItem's own writer and CREATOR. The count is stored
 * as given and is never compared with the list size.
 */
package com.torlanix.data.model.php;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class MallListFeed implements Parcelable {

    @SerializedName("publish_id")
    private int mPublishId;
    @SerializedName("count")
    private int mCount;
    @SerializedName("latest")
    private List<PhpCouponItem> mMallListLatests;

    public MallListFeed() {
    }

    public MallListFeed(Parcel parcel) {
        this.mPublishId = parcel.readInt();
        this.mCount = parcel.readInt();
        // readTypedList fills a list the caller supplies, so a fresh list must exist first. Each
        // element is rebuilt by PhpCouponItem.CREATOR, which must read exactly what
        // PhpCouponItem.writeToParcel wrote.
        this.mMallListLatests = new ArrayList<>();
        parcel.readTypedList(this.mMallListLatests, PhpCouponItem.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mPublishId);
        dest.writeInt(this.mCount);
        // writeTypedList writes the element count and then each item through its own
        // writeToParcel.
        dest.writeTypedList(this.mMallListLatests);
    }

    public static final Parcelable.Creator<MallListFeed> CREATOR = new Parcelable.Creator<MallListFeed>() {
        public final MallListFeed createFromParcel(Parcel in) {
            return new MallListFeed(in);
        }

        public final MallListFeed[] newArray(int size) {
            return new MallListFeed[size];
        }
    };
}
