/*
 * Holds a shop's introduction data (text sections, customer-service contacts, app download
 * details, promotions, e-coupons, service info and shop identity) and parcels it for Android.
 * writeToParcel writes every field once, in declaration order, and the private Parcel constructor
 * reads them back in that same order, so any added, removed or moved field must change both
 * methods together. Nested Promotion and ECouponDetail lists are written with writeTypedList and
 * rebuilt through those classes' CREATOR objects. ShopIntroduction embeds this whole layout inline
 * after its own presence marker.
 */
package com.torlanix.data.model.shopinfo;

import android.os.Parcel;
import android.os.Parcelable;

import com.torlanix.data.model.ecoupon.ECouponDetail;
import com.torlanix.data.model.promotion.Promotion;

import java.util.ArrayList;

public final class ShopIntroduceEntity implements Parcelable
{
    public String Info;
    public int Count;
    public String ShippingContent;
    public String PaymentContent;
    public String ChangeReturnContent;
    public String CustomTitle1;
    public String CustomContent1;
    public String CustomTitle2;
    public String CustomContent2;
    public String PhoneCRM;
    public String OnlineCRM;
    public String OnlineCRMCode;
    public String PackageName;
    public String APPId;
    public boolean AndroidAPPDownloadEnable;
    public boolean IsLBS;
    /**
     * Promotions and PromotionList are separate lists of the same type; Promotions is parcelled
     * after IsLBS, and PromotionList comes last.
     */
    public ArrayList<Promotion> Promotions;
    public String IconUrl;

    public ArrayList<String> ServiceInfoList;

    public int ShopId;

    public ArrayList<ECouponDetail> ECouponList;

    public String ShopName;

    public String LogoUrl;

    /**
     * 店家消息
     */
    public String ShopNote;

    public String SpSignboardUrl;

    public int CategoryId;

    public int Status;

    public String ShopUrl;

    public String FanGroupUrl;

    public ArrayList<Promotion> PromotionList;

    /**
     * Leaves every field at its Java default so callers can fill it directly.
     */
    public ShopIntroduceEntity()
    {

    }

    @Override
   public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dst, int flags)
    {
        dst.writeString(this.Info);
        dst.writeInt(this.Count);
        dst.writeString(this.ShippingContent);
        dst.writeString(this.PaymentContent);
        dst.writeString(this.ChangeReturnContent);
        dst.writeString(this.CustomTitle1);
        dst.writeString(this.CustomContent1);
        dst.writeString(this.CustomTitle2);
        dst.writeString(this.CustomContent2);
        dst.writeString(this.PhoneCRM);
        dst.writeString(this.OnlineCRM);
        dst.writeString(this.OnlineCRMCode);
        dst.writeString(this.PackageName);
        dst.writeString(this.APPId);
        // Booleans are written as 1 or 0; the constructor decodes any nonzero int as true.
        dst.writeInt(this.AndroidAPPDownloadEnable ? 1 : 0);
        dst.writeInt(this.IsLBS ? 1 : 0);
        dst.writeTypedList(this.Promotions);
        dst.writeString(this.IconUrl);
        // writeStringList pairs with createStringArrayList on the read side, and a null list is
        // restored as null.
        dst.writeStringList(this.ServiceInfoList);
        dst.writeInt(this.ShopId);
        dst.writeTypedList(this.ECouponList);
        dst.writeString(this.ShopName);
        dst.writeString(this.LogoUrl);
        dst.writeString(this.ShopNote);
        dst.writeString(this.SpSignboardUrl);
        dst.writeInt(this.CategoryId);
        dst.writeInt(this.Status);
        dst.writeString(this.ShopUrl);
        dst.writeString(this.FanGroupUrl);
        dst.writeTypedList(this.PromotionList);
    }

    /**
     * Must read in exactly the write order; because ShopIntroduction reads this entity inline from
     * its own parcel, a misaligned read here also leaves that shared parcel at the wrong position
     * for the caller.
     */
    private ShopIntroduceEntity(Parcel in) {
        this.Info = in.readString();
        this.Count = in.readInt();
        this.ShippingContent = in.readString();
        this.PaymentContent = in.readString();
        this.ChangeReturnContent = in.readString();
        this.CustomTitle1 = in.readString();
        this.CustomContent1 = in.readString();
        this.CustomTitle2 = in.readString();
        this.CustomContent2 = in.readString();
        this.PhoneCRM = in.readString();
        this.OnlineCRM = in.readString();
        this.OnlineCRMCode = in.readString();
        this.PackageName = in.readString();
        this.APPId = in.readString();
        // Unlike SalePageShort, SalePageTag and ShopStatus, any nonzero int counts as true here,
        // so the written 1 decodes as true and 0 as false.
        this.AndroidAPPDownloadEnable = in.readInt() != 0;
        this.IsLBS = in.readInt() != 0;
        // createTypedArrayList builds each element with Promotion.CREATOR, so Promotion's own
        // reader and writer must stay consistent with each other.
        this.Promotions = in.createTypedArrayList(Promotion.CREATOR);
        this.IconUrl = in.readString();
        this.ServiceInfoList = in.createStringArrayList();
        this.ShopId = in.readInt();
        this.ECouponList = in.createTypedArrayList(ECouponDetail.CREATOR);
        this.ShopName = in.readString();
        this.LogoUrl = in.readString();
        this.ShopNote = in.readString();
        this.SpSignboardUrl = in.readString();
        this.CategoryId = in.readInt();
        this.Status = in.readInt();
        this.ShopUrl = in.readString();
        this.FanGroupUrl = in.readString();
        // This is the last read, matching the final writeTypedList in writeToParcel.
        this.PromotionList = in.createTypedArrayList(Promotion.CREATOR);
    }

    public static final Parcelable.Creator<ShopIntroduceEntity> CREATOR = new Parcelable.Creator<ShopIntroduceEntity>()
    {
        @Override
        public ShopIntroduceEntity createFromParcel(Parcel source)
        {
            return new ShopIntroduceEntity(source);
        }

        @Override
        public ShopIntroduceEntity[] newArray(int size)
        {
            return new ShopIntroduceEntity[size];
        }
    };

}
