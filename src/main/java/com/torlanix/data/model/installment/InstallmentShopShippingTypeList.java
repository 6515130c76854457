/*
 * Describes one shipping type of a shop so it can pass through a Parcel inside
 * InstallmentShopServiceInfoEntity. It holds a fee type code and description, an OverPrice amount,
 * a type name and code, a fee, supplier and shop ids, enabled and default flags and a display
 * string. writeToParcel writes the twelve fields and the private constructor reads them back in
 * the same order.
 */
package com.torlanix.data.model.installment;

import android.os.Parcel;
import android.os.Parcelable;

public final class InstallmentShopShippingTypeList implements Parcelable {
    public int Id;
    public String FeeTypeDef;
    public String FeeTypeDefDesc;
    public int OverPrice;
    public String TypeName;
    public String TypeDef;
    public int Fee;
    public int SupplierId;
    public int ShopId;
    public boolean IsEnabled;
    public boolean IsDefault;
    public String DisplayString;

    /**
     * The public no-argument constructor leaves the ints 0, the strings null and both flags false.
     */
    public InstallmentShopShippingTypeList() {}

    private InstallmentShopShippingTypeList(Parcel in) {
        this.Id = in.readInt();
        this.FeeTypeDef = in.readString();
        this.FeeTypeDefDesc = in.readString();
        this.OverPrice = in.readInt();
        this.TypeName = in.readString();
        this.TypeDef = in.readString();
        this.Fee = in.readInt();
        this.SupplierId = in.readInt();
        this.ShopId = in.readInt();
        // The two booleans travel as ints, with 1 meaning true, and IsEnabled comes before
        // IsDefault on both sides, so swapping them on one side only would swap the two flags.
        this.IsEnabled = in.readInt() == 1;
        this.IsDefault = in.readInt() == 1;
        // DisplayString is the last field, and a null written by writeString reads back as null.
        this.DisplayString = in.readString();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.Id);
        dest.writeString(this.FeeTypeDef);
        dest.writeString(this.FeeTypeDefDesc);
        dest.writeInt(this.OverPrice);
        dest.writeString(this.TypeName);
        dest.writeString(this.TypeDef);
        dest.writeInt(this.Fee);
        dest.writeInt(this.SupplierId);
        dest.writeInt(this.ShopId);
        dest.writeInt(this.IsEnabled ? 1 : 0);
        dest.writeInt(this.IsDefault ? 1 : 0);
        dest.writeString(this.DisplayString);
    }

    public static final Parcelable.Creator<InstallmentShopShippingTypeList> CREATOR = new Parcelable.Creator<InstallmentShopShippingTypeList>() {
        @Override
        public final InstallmentShopShippingTypeList createFromParcel(Parcel in) {
            return new InstallmentShopShippingTypeList(in);
        }

        @Override
        public final InstallmentShopShippingTypeList[] newArray(int size) {
            return new InstallmentShopShippingTypeList[size];
        }
    };
}
