/*
 * Carries one promotional free-gift item between Android components by flattening its public
 * fields into a Parcel and rebuilding them from it. writeToParcel and the Parcel constructor must
 * list the fields in the same order, because Parcel reads are positional. Adding, removing or
 * reordering a field on only one side shifts every later value into the wrong field.
 */
package com.torlanix.data.model.promotion;

import android.os.Parcel;
import android.os.Parcelable;

public class FreeGift implements Parcelable {

    /**
     * Rebuilds instances from a Parcel; Promotion's createTypedArrayList call also goes through
     * this creator to restore its FreeGifts list.
     */
    public static final Parcelable.Creator<FreeGift> CREATOR = new Parcelable.Creator<FreeGift>() {

        public final FreeGift createFromParcel(Parcel in) {
            return new FreeGift(in);
        }

        public final FreeGift[] newArray(int size) {
            return new FreeGift[size];
        }
    };
    /**
     * 價格
     */
    public double Price;
    /**
     * 總價
     */
    public double TotalPrice;
    /**
     * 產品 SPEC(SKU_ID)
     */
    public int SaleProductSKUId;
    /**
     * 圖片 URL
     */
    public String PicUrl;
    /**
     * SalePageId
     */
    public int SalePageId;
    public int Id;
    /**
     * PromotionFreeGift 的庫存數
     */
    public int TotalQty;
    public String Title;
    /**
     * PromotionFreeGift的購買數量
     */
    public int Qty;
    public int PromotionConditionId;
    /**
     * 贈品促銷ID
     */
    public int PromotionId;
    /**
     * 促銷贈品是否售完
     */
    public boolean IsSoldOut;

    /**
     * Every number starts at zero, IsSoldOut at false and both strings at null until the fields
     * are assigned.
     */
    public FreeGift() {

    }

    public FreeGift(Parcel in) {
        Price = in.readDouble();
        TotalPrice = in.readDouble();
        SaleProductSKUId = in.readInt();
        PicUrl = in.readString();
        SalePageId = in.readInt();
        Id = in.readInt();
        TotalQty = in.readInt();
        Title = in.readString();
        Qty = in.readInt();
        PromotionConditionId = in.readInt();
        PromotionId = in.readInt();
        // The flag travels as an int: 1 reads back as true, and any other value, such as 0, reads
        // back as false.
        IsSoldOut = in.readInt() == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(Price);
        dest.writeDouble(TotalPrice);
        dest.writeInt(SaleProductSKUId);
        // writeString accepts null, so a missing PicUrl or Title round-trips as null.
        dest.writeString(PicUrl);
        dest.writeInt(SalePageId);
        dest.writeInt(Id);
        dest.writeInt(TotalQty);
        dest.writeString(Title);
        dest.writeInt(Qty);
        dest.writeInt(PromotionConditionId);
        dest.writeInt(PromotionId);
        dest.writeInt(IsSoldOut ? 1 : 0);
    }
}
