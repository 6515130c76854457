/*
 * Holds one coupon entry with its status, type, shop and member ids, code, discount and validity
 * strings, and moves it through a Parcel. writeToParcel and the private constructor both walk the
 * fifteen fields in declaration order. Adding a field therefore means placing it at the same
 * position on both sides. Date-time values are kept as plain strings and are not parsed.
 */
package com.torlanix.data.model.ecoupon;

import android.os.Parcel;
import android.os.Parcelable;

public class ECouponCouponDetail implements Parcelable {
    public String StatusTypeDef;
    public boolean IsUsing;
    public int Id;
    public String TypeDef;
    public int ShopId;
    public String ECouponTypeDef;
    public String StatusUpdateDateTime;
    public boolean IsMix;
    public String Code;
    public boolean IsTake;
    public int DiscountPrice;
    public int ECouponId;
    public int MemberId;
    public String UsingEndDateTime;
    public String UsingStartDateTime;
    
    public ECouponCouponDetail() {
    }
    
    private ECouponCouponDetail(Parcel in){
        StatusTypeDef = in.readString();
        // Each of the three booleans is encoded as an int, 1 for true and 0 for false, and decoded
        // by comparing with 1.
        IsUsing = in.readInt() == 1;
        Id = in.readInt();
        TypeDef = in.readString();
        ShopId = in.readInt();
        ECouponTypeDef = in.readString();
        StatusUpdateDateTime = in.readString();
        IsMix = in.readInt() == 1;
        Code = in.readString();
        IsTake = in.readInt() == 1;
        DiscountPrice = in.readInt();
        ECouponId = in.readInt();
        MemberId = in.readInt();
        UsingEndDateTime = in.readString();
        UsingStartDateTime = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(StatusTypeDef);
        dest.writeInt(IsUsing ? 1 : 0);
        dest.writeInt(Id);
        dest.writeString(TypeDef);
        dest.writeInt(ShopId);
        dest.writeString(ECouponTypeDef);
        dest.writeString(StatusUpdateDateTime);
        dest.writeInt(IsMix ? 1 : 0);
        dest.writeString(Code);
        dest.writeInt(IsTake ? 1 : 0);
        // DiscountPrice is an int here, so it is parcelled with writeInt. Changing its type means
        // changing the matching readInt as well.
        dest.writeInt(DiscountPrice);
        dest.writeInt(ECouponId);
        dest.writeInt(MemberId);
        dest.writeString(UsingEndDateTime);
        dest.writeString(UsingStartDateTime);
    }

    public static final Creator<ECouponCouponDetail> CREATOR = new Creator<ECouponCouponDetail>() {
        @Override
        public ECouponCouponDetail createFromParcel(Parcel source) {
            return new ECouponCouponDetail(source);
        }

        @Override
        public ECouponCouponDetail[] newArray(int size) {
            return new ECouponCouponDetail[size];
        }
    };

}
