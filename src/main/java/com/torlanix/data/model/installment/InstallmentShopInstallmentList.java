/*
 * Describes one installment option of a shop for passing through a Parcel: ids, an interest flag
 * and rate, an amount limit, a list of bank names, a per-installment price and display texts.
 * InstallmentShopServiceInfoEntity reads a list of these with createTypedArrayList through
 * CREATOR. The private constructor reads the fields in exactly the order writeToParcel writes
 * them.
 */
package com.torlanix.data.model.installment;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class InstallmentShopInstallmentList implements Parcelable {
    public int Id;
    public int ShopId;
    public int InstallmentId;
    public int InstallmentDef;
    public boolean HasInterest;
    public double InstallmentRate;
    public int InstallmentAmountLimit;
    public ArrayList<String> BankList;
    public int EachInstallmentPrice;
    public String InterestDisplayName;
    public String DisplayName;

    /**
     * The public no-argument constructor leaves every field at its default: 0, false, 0.0 or null.
     */
    public InstallmentShopInstallmentList() {}

    private InstallmentShopInstallmentList(Parcel in) {
        this.Id = in.readInt();
        this.ShopId = in.readInt();
        this.InstallmentId = in.readInt();
        this.InstallmentDef = in.readInt();
        // The boolean travels as an int: writeToParcel writes 1 for true and 0 for false, and only
        // 1 reads back as true.
        this.HasInterest = in.readInt() == 1;
        // Read as a double to match writeDouble; reading an int here would misalign every later
        // field.
        this.InstallmentRate = in.readDouble();
        this.InstallmentAmountLimit = in.readInt();
        // Pairs with writeStringList; a null BankList is written as count -1 and reads back as
        // null.
        this.BankList = in.createStringArrayList();
        this.EachInstallmentPrice = in.readInt();
        this.InterestDisplayName = in.readString();
        this.DisplayName = in.readString();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.Id);
        dest.writeInt(this.ShopId);
        dest.writeInt(this.InstallmentId);
        dest.writeInt(this.InstallmentDef);
        dest.writeInt(this.HasInterest ? 1 : 0);
        dest.writeDouble(this.InstallmentRate);
        dest.writeInt(this.InstallmentAmountLimit);
        dest.writeStringList(this.BankList);
        dest.writeInt(this.EachInstallmentPrice);
        dest.writeString(this.InterestDisplayName);
        dest.writeString(this.DisplayName);
    }

    public static final Parcelable.Creator<InstallmentShopInstallmentList> CREATOR = new Parcelable.Creator<InstallmentShopInstallmentList>() {
        @Override
        public final InstallmentShopInstallmentList createFromParcel(Parcel in) {
            return new InstallmentShopInstallmentList(in);
        }

        @Override
        public final InstallmentShopInstallmentList[] newArray(int size) {
            return new InstallmentShopInstallmentList[size];
        }
    };
}
