/*
 * Describes one coupon offer with its code, limits, discount, date range, shop and display text,
 * and parcels it field by field. The parcel order comes from writeToParcel and differs from the
 * declaration order; for example, EcouponWording is written after Description. The protected
 * constructor must follow writeToParcel's order. StartDateTime and EndDateTime are nested
 * TorlanixDate Parcelables, while the Using date-times stay as strings.
 */
package com.torlanix.data.model.ecoupon;

import android.os.Parcel;
import android.os.Parcelable;

import com.torlanix.data.model.gson.TorlanixDate;

public final class ECouponDetail implements Parcelable {
    public String Code;
    public String ImgUrl;
    public String TotalGiftLimit;
    public String EcouponWording;
    public int QtyLimit;
    public double DiscountPrice;
    public String TypeDef;
    public TorlanixDate StartDateTime;
    public TorlanixDate EndDateTime;
    public String UsingEndDateTime;
    public String UsingStartDateTime;
    public int TotalQty;
    public int Id;
    public int ShopId;
    public boolean IsSingleCode;
    public String Name;
    public String Description;
    public String ShopName;
    public int CouponTotalCount;
    public String TakeEndTimeWarningText;

    public ECouponDetail() {
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Code);
        dest.writeString(ImgUrl);
        dest.writeString(TotalGiftLimit);
        dest.writeInt(QtyLimit);
        // DiscountPrice is a double, so it uses writeDouble and readDouble. Using an int call on
        // only one side would misalign every later field.
        dest.writeDouble(DiscountPrice);
        dest.writeString(TypeDef);
        // writeParcelable records the object's class name before its data. It also accepts null,
        // which readParcelable restores as null.
        dest.writeParcelable(StartDateTime, 0);
        dest.writeParcelable(EndDateTime, 0);
        dest.writeString(UsingEndDateTime);
        dest.writeString(UsingStartDateTime);
        dest.writeInt(TotalQty);
        dest.writeInt(Id);
        dest.writeString(Name);
        dest.writeString(Description);
        dest.writeString(EcouponWording);
        dest.writeInt(ShopId);
        dest.writeString(ShopName);
        // Unlike the other models here, this boolean is stored as a single byte. The reader treats
        // any nonzero byte as true, so 1 gives true and 0 gives false.
        dest.writeByte(IsSingleCode ? (byte) 1 : 0);
        dest.writeInt(CouponTotalCount);
        dest.writeString(TakeEndTimeWarningText);
    }

    protected ECouponDetail(Parcel in) {
        Code = in.readString();
        ImgUrl = in.readString();
        TotalGiftLimit = in.readString();
        QtyLimit = in.readInt();
        DiscountPrice = in.readDouble();
        TypeDef = in.readString();
        // TorlanixDate's class loader is needed so the nested Parcelable's class can be resolved
        // when unparcelling.
        StartDateTime = in.readParcelable(TorlanixDate.class.getClassLoader());
        EndDateTime = in.readParcelable(TorlanixDate.class.getClassLoader());
        UsingEndDateTime = in.readString();
        UsingStartDateTime = in.readString();
        TotalQty = in.readInt();
        Id = in.readInt();
        Name = in.readString();
        Description = in.readString();
        // EcouponWording is read here, between Description and ShopId, because that is where
        // writeToParcel places it.
        EcouponWording = in.readString();
        ShopId = in.readInt();
        ShopName = in.readString();
        IsSingleCode = in.readByte() != 0;
        CouponTotalCount = in.readInt();
        TakeEndTimeWarningText = in.readString();
    }

    public static final Parcelable.Creator<ECouponDetail> CREATOR = new Parcelable.Creator<ECouponDetail>() {
        @Override
        public ECouponDetail createFromParcel(Parcel source) {
            return new ECouponDetail(source);
        }

        @Override
        public ECouponDetail[] newArray(int size) {
            return new ECouponDetail[size];
        }
    };
}
