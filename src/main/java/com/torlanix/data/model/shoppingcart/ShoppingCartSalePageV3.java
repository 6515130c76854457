package com.torlanix.data.model.shoppingcart;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * One cart line: a sale page SKU with its quantity, price, tags, gifts and the delivery types it
 * allows. Field names are the JSON keys of the cart API (the cart is posted back as Gson JSON).
 */
public final class ShoppingCartSalePageV3 implements Parcelable
{
    public int SalePageId;

    public int SaleProductSKUId;

    public int SalePageGroupSeq;

    public String Title;

    public String PicUrl;

    public String SKUPropertyDisplay;

    public double Price;

    public int Qty;

    public int QtyLimit;

    public int SourceShopCategoryId;

    public ArrayList<ShoppingCartTag> TagsV2;

    public ArrayList<ShoppingCartSalePageGift> SalePageGiftList;

    public ArrayList<ShoppingCartDeliveryType> DeliveryTypeList;

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The parcel constructor reads these back in this order. Several ints come first, so a
        // swap among them would mix up ids without any error.
        dest.writeInt(this.SalePageId);
        dest.writeInt(this.SaleProductSKUId);
        dest.writeInt(this.SalePageGroupSeq);
        dest.writeString(this.Title);
        dest.writeString(this.PicUrl);
        dest.writeString(this.SKUPropertyDisplay);
        dest.writeDouble(this.Price);
        dest.writeInt(this.Qty);
        dest.writeInt(this.QtyLimit);
        dest.writeInt(this.SourceShopCategoryId);
        dest.writeTypedList(this.TagsV2);
        dest.writeTypedList(this.SalePageGiftList);
        dest.writeTypedList(this.DeliveryTypeList);
    }

    public ShoppingCartSalePageV3()
    {
    }

    private ShoppingCartSalePageV3(Parcel in)
    {
        // Same order as writeToParcel.
        this.SalePageId = in.readInt();
        this.SaleProductSKUId = in.readInt();
        this.SalePageGroupSeq = in.readInt();
        this.Title = in.readString();
        this.PicUrl = in.readString();
        this.SKUPropertyDisplay = in.readString();
        this.Price = in.readDouble();
        this.Qty = in.readInt();
        this.QtyLimit = in.readInt();
        this.SourceShopCategoryId = in.readInt();
        this.TagsV2 = in.createTypedArrayList(ShoppingCartTag.CREATOR);
        this.SalePageGiftList = in.createTypedArrayList(ShoppingCartSalePageGift.CREATOR);
        this.DeliveryTypeList = in.createTypedArrayList(ShoppingCartDeliveryType.CREATOR);
    }

    /**
     * A line comes back from a request bundle as a parcelled copy, and the cart lists remove it by
     * equals: two lines are the same when sale page, SKU and group sequence match.
     */
    @Override
    public boolean equals(Object o)
    {
        if (this == o) {
            return true;
        }
        // The class is final, so instanceof admits no subclass here and equals stays symmetric.
        if (!(o instanceof ShoppingCartSalePageV3)) {
            return false;
        }
        ShoppingCartSalePageV3 other = (ShoppingCartSalePageV3) o;
        // Qty, Price, Title and the lists are left out, so a line whose quantity or price changed
        // still equals its earlier copy.
        return SalePageId == other.SalePageId
                && SaleProductSKUId == other.SaleProductSKUId
                && SalePageGroupSeq == other.SalePageGroupSeq;
    }

    @Override
    public int hashCode()
    {
        // Built from the same three fields as equals, so equal lines hash equal. For ids 10 and 20
        // and group 1: (10 * 31 + 20) * 31 + 1 = 10231. With large ids the int arithmetic wraps.
        return (SalePageId * 31 + SaleProductSKUId) * 31 + SalePageGroupSeq;
    }

    public static final Parcelable.Creator<ShoppingCartSalePageV3> CREATOR = new Parcelable.Creator<ShoppingCartSalePageV3>() {
        @Override
        public ShoppingCartSalePageV3 createFromParcel(Parcel source)
        {
            return new ShoppingCartSalePageV3(source);
        }

        @Override
        public ShoppingCartSalePageV3[] newArray(int size)
        {
            return new ShoppingCartSalePageV3[size];
        }
    };
}
