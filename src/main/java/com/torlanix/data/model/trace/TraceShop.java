/*
 * Parcelable record of a shop with its id, name, logo URL and a DateTime string, so it can be
 * passed through an Android Parcel. writeToParcel emits ShopId, ShopName, ShopLogoUrl and DateTime
 * in that order, and the private constructor, reached through CREATOR, reads them back in the same
 * order.
 */
package com.torlanix.data.model.trace;

import android.os.Parcel;
import android.os.Parcelable;

public final class TraceShop implements Parcelable {
    public int ShopId;
    public String ShopName;
    public String ShopLogoUrl;
    public String DateTime;

    public TraceShop() {
    }

    /**
     * Any new field must be added at the same position here and in writeToParcel, or every later
     * read is misaligned.
     */
    private TraceShop(Parcel in) {
        this.ShopId = in.readInt();
        this.ShopName = in.readString();
        this.ShopLogoUrl = in.readString();
        this.DateTime = in.readString();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.ShopId);
        parcel.writeString(this.ShopName);
        parcel.writeString(this.ShopLogoUrl);
        parcel.writeString(this.DateTime);
    }

    public static final Creator<TraceShop> CREATOR = new Creator<TraceShop>() {

        @Override
        public TraceShop createFromParcel(Parcel parcel) {
            return new TraceShop(parcel);
        }

        @Override
        public TraceShop[] newArray(int size) {
            return new TraceShop[size];
        }

    };
}
