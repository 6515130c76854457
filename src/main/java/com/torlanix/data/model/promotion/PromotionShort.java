/*
 * Carries a promotion's summary fields, with the start and end times held as plain strings rather
 * than TorlanixDate objects. The private Parcel constructor reads the nine fields in the exact
 * order writeToParcel writes them; any mismatch would assign every later value to the wrong field.
 */
package com.torlanix.data.model.promotion;

import android.os.Parcel;
import android.os.Parcelable;

public final class PromotionShort implements Parcelable {

    /**
     * PromotionAllList uses this creator to rebuild each element of its list.
     */
    public static final Parcelable.Creator<PromotionShort> CREATOR = new Parcelable.Creator<PromotionShort>() {

        public final PromotionShort createFromParcel(Parcel in) {
            return new PromotionShort(in);
        }

        public final PromotionShort[] newArray(int size) {
            return new PromotionShort[size];
        }
    };
    public int Id;
    public String Title;
    public int ShopId;
    public String ShopName;
    public int CategoryId;
    public String CategoryName;
    public String IconURL;
    public String StartTime;
    public String EndTime;

    public PromotionShort() {

    }

    private PromotionShort(Parcel in) {
        this.Id = in.readInt();
        this.Title = in.readString();
        this.ShopId = in.readInt();
        this.ShopName = in.readString();
        this.CategoryId = in.readInt();
        this.CategoryName = in.readString();
        this.IconURL = in.readString();
        this.StartTime = in.readString();
        this.EndTime = in.readString();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.Id);
        dest.writeString(this.Title);
        dest.writeInt(this.ShopId);
        dest.writeString(this.ShopName);
        dest.writeInt(this.CategoryId);
        dest.writeString(this.CategoryName);
        dest.writeString(this.IconURL);
        // The times are copied as text, so no date parsing happens during parcelling.
        dest.writeString(this.StartTime);
        dest.writeString(this.EndTime);
    }
}
