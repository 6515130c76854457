/*
 * Describes one payment type a shop offers (an enabled flag, a type code and its description, an
 * id and a shop id) so it can pass through a Parcel inside InstallmentShopServiceInfoEntity. The
 * constructor reads the fields in the same order writeToParcel writes them.
 */
package com.torlanix.data.model.installment;

import android.os.Parcel;
import android.os.Parcelable;

public final class InstallmentShopPayTypeList implements Parcelable {
    public boolean IsEnabled;
    public String TypeDef;
    public String TypeDefDesc;
    public int Id;
    public int ShopId;

    /**
     * The public no-argument constructor leaves IsEnabled false, the strings null and the ids 0.
     */
    public InstallmentShopPayTypeList() {}

    private InstallmentShopPayTypeList(Parcel in) {
        // IsEnabled is stored as an int, 1 for true and 0 for false, and any other value reads as
        // false.
        this.IsEnabled = in.readInt() == 1;
        this.TypeDef = in.readString();
        this.TypeDefDesc = in.readString();
        this.Id = in.readInt();
        this.ShopId = in.readInt();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.IsEnabled ? 1 : 0);
        dest.writeString(this.TypeDef);
        dest.writeString(this.TypeDefDesc);
        dest.writeInt(this.Id);
        dest.writeInt(this.ShopId);
    }

    public static final Parcelable.Creator<InstallmentShopPayTypeList> CREATOR = new Parcelable.Creator<InstallmentShopPayTypeList>() {
        @Override
        public final InstallmentShopPayTypeList createFromParcel(Parcel in) {
            return new InstallmentShopPayTypeList(in);
        }

        @Override
        public final InstallmentShopPayTypeList[] newArray(int size) {
            return new InstallmentShopPayTypeList[size];
        }
    };
}
