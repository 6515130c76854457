package com.torlanix.data.model.shopinfo;

import android.os.Parcel;
import android.os.Parcelable;

public final class ShopIntroduction implements Parcelable{

    public ShopIntroduceEntity ShopIntroduceEntity_2;

    public ShopIntroduction() {
    }

    private ShopIntroduction(Parcel in) {
        // The entity is read inline from the same parcel with no presence marker, so there is no
        // null case on read.
        ShopIntroduceEntity_2 = ShopIntroduceEntity.CREATOR.createFromParcel(in);
    }

    public static final Creator<ShopIntroduction> CREATOR = new Creator<ShopIntroduction>() {
        @Override
        public ShopIntroduction createFromParcel(Parcel in) {
            return new ShopIntroduction(in);
        }

        @Override
        public ShopIntroduction[] newArray(int size) {
            return new ShopIntroduction[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This writes the entity straight into dest with no null marker, so ShopIntroduceEntity_2
        // must be set before parceling or this call throws.
        ShopIntroduceEntity_2.writeToParcel(dest, flags);
    }
}
