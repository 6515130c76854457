/*
 * Carries a summary of one sale page (ids, titles, prices, flags, images and tags) as an Android
 * Parcelable. writeToParcel flattens the fields in a fixed order, and the private Parcel
 * constructor, reached through CREATOR, reads them back in that same order, so the two methods
 * must be edited together. Booleans travel as the ints 1 or 0, and the nested Tags list is handled
 * by SalePageTag's own parcel code.
 */
package com.torlanix.data.model.salepage;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class SalePageShort implements Parcelable {

    public int ShopId;

    /**
     * 銷售頁id
     */
    public int SalePageId;

    /**
     * 銷售頁標題
     */
    public String Title;

    /**
     * 銷售頁副標題
     */
    public String SubTitle;

    /**
     * 售價
     */
    public double Price;

    /**
     * 是否已加入我的最愛
     */
    public boolean IsFav;

    /**
     * 上架開始日期時間
     */
    public String SellingStartDateTime;

    public int Sort;

    /**
     * 瀏覽人次
     */
    public int PV;

    public String PicUrl;
    public String[] PicList;

    public double SuggestPrice;

    /**
     * 圖片個數
     */
    public int ImageCount;

    /**
     * 是否免運費
     */
    public boolean IsFreeFee;

    /**
     * 是否有門市
     */
    public boolean IsHasStoreDelivery;

    /**
     * 低溫貨
     */
    public boolean IsHasLowTemperature;

    /**
     * 是否符合促銷活動
     */
    public boolean IsHasPromotion;

    /**
     * 是否可分期付款
     */
    public boolean IsInstallment;

    /**
     * 是否為零利率
     */
    public boolean IsZeroInstallmentRate;

    /**
     * 商品特殊屬性標籤名稱
     */
    public String WebSiteDefSet;


    public ArrayList<SalePageTag> Tags;

    /**
     * Leaves every field at its Java default (0, false or null) so callers can fill it field by
     * field.
     */
    public SalePageShort() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; a parcel holds no field names, so one
     * reordered or skipped read shifts every later value into the wrong field.
     */
    private SalePageShort(Parcel in) {
        ShopId = in.readInt();
        SalePageId = in.readInt();
        Title = in.readString();
        SubTitle = in.readString();
        Price = in.readDouble();
        // Only the int 1 becomes true, matching the 1 or 0 written for each boolean.
        IsFav = in.readInt() == 1;
        SellingStartDateTime = in.readString();
        Sort = in.readInt();
        PV = in.readInt();
        PicUrl = in.readString();
        // A null array written by writeStringArray comes back as null here, not as an empty array.
        PicList = in.createStringArray();
        SuggestPrice = in.readDouble();
        ImageCount = in.readInt();
        IsFreeFee = in.readInt() == 1;
        IsHasStoreDelivery = in.readInt() == 1;
        IsHasLowTemperature = in.readInt() == 1;
        IsHasPromotion = in.readInt() == 1;
        IsInstallment = in.readInt() == 1;
        IsZeroInstallmentRate = in.readInt() == 1;
        WebSiteDefSet = in.readString();
        // Each tag is rebuilt by SalePageTag.CREATOR; a null Tags list on the write side is
        // restored as null.
        Tags = in.createTypedArrayList(SalePageTag.CREATOR);
    }

    public static final Creator<SalePageShort> CREATOR = new Creator<SalePageShort>() {
        @Override
        public SalePageShort createFromParcel(Parcel in) {
            return new SalePageShort(in);
        }

        @Override
        public SalePageShort[] newArray(int size) {
            return new SalePageShort[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ShopId);
        dest.writeInt(SalePageId);
        dest.writeString(Title);
        dest.writeString(SubTitle);
        dest.writeDouble(Price);
        dest.writeInt(IsFav ? 1 : 0);
        dest.writeString(SellingStartDateTime);
        dest.writeInt(Sort);
        dest.writeInt(PV);
        dest.writeString(PicUrl);
        dest.writeStringArray(PicList);
        dest.writeDouble(SuggestPrice);
        dest.writeInt(ImageCount);
        dest.writeInt(IsFreeFee ? 1 : 0);
        dest.writeInt(IsHasStoreDelivery ? 1 : 0);
        dest.writeInt(IsHasLowTemperature ? 1 : 0);
        dest.writeInt(IsHasPromotion ? 1 : 0);
        dest.writeInt(IsInstallment ? 1 : 0);
        dest.writeInt(IsZeroInstallmentRate ? 1 : 0);
        dest.writeString(WebSiteDefSet);
        // writeTypedList calls each SalePageTag's writeToParcel, so that class's field order
        // defines this tail of the parcel.
        dest.writeTypedList(Tags);
    }
}
