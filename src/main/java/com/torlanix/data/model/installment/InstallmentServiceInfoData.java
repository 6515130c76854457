package com.torlanix.data.model.installment;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holds a single entity and writes it inline after a presence marker, with no class name.
 */
public final class InstallmentServiceInfoData implements Parcelable {
    public InstallmentShopServiceInfoEntity ShopServiceInfoEntity;

    public InstallmentServiceInfoData() {}

    private InstallmentServiceInfoData(Parcel in) {
        // The entity is read directly through its CREATOR after the presence marker.
        this.ShopServiceInfoEntity = in.readInt() != 0 ? InstallmentShopServiceInfoEntity.CREATOR.createFromParcel(in) : null;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // A presence marker records whether the entity follows, so a null one is kept.
        dest.writeInt(this.ShopServiceInfoEntity != null ? 1 : 0);
        if (this.ShopServiceInfoEntity != null) {
            this.ShopServiceInfoEntity.writeToParcel(dest, flags);
        }
    }

    public static final Parcelable.Creator<InstallmentServiceInfoData> CREATOR = new Parcelable.Creator<InstallmentServiceInfoData>() {
        @Override
        public final InstallmentServiceInfoData createFromParcel(Parcel in) {
            return new InstallmentServiceInfoData(in);
        }

        @Override
        public final InstallmentServiceInfoData[] newArray(int size) {
            return new InstallmentServiceInfoData[size];
        }
    };
}
