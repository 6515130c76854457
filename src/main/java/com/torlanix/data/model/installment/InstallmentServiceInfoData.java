package com.torlanix.data.model.installment;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holds a single entity and writes it inline, with no null marker or class name.
 */
public final class InstallmentServiceInfoData implements Parcelable {
    public InstallmentShopServiceInfoEntity ShopServiceInfoEntity;

    public InstallmentServiceInfoData() {}

    private InstallmentServiceInfoData(Parcel in) {
        // The entity is read directly through its CREATOR, so the parcel must contain exactly what
        // its writeToParcel produced, with no header in front.
        this.ShopServiceInfoEntity = InstallmentShopServiceInfoEntity.CREATOR.createFromParcel(in);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Throws NullPointerException when ShopServiceInfoEntity is null, as with the no-arg
        // constructor; set it before parceling.
        this.ShopServiceInfoEntity.writeToParcel(dest, flags);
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
