package com.torlanix.data.model.shopinfo;

import android.os.Parcel;
import android.os.Parcelable;

public final class ShopIntroduction implements Parcelable{

    public ShopIntroduceEntity ShopIntroduceEntity_2;

    public ShopIntroduction() {
    }

    private ShopIntroduction(Parcel in) {
        // The entity is read inline from the same parcel after a presence marker.
        ShopIntroduceEntity_2 = in.readInt() != 0 ? ShopIntroduceEntity.CREATOR.createFromParcel(in) : null;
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
        // A presence marker records whether the entity is written straight into dest after it.
        dest.writeInt(ShopIntroduceEntity_2 != null ? 1 : 0);
        if (ShopIntroduceEntity_2 != null) {
            ShopIntroduceEntity_2.writeToParcel(dest, flags);
        }
    }
}
