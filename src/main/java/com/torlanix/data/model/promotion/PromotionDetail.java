/*
 * Bundles a full Promotion with two sale-page lists and passes them through a Parcel. The three
 * fields are written and read in the same order: first the Promotion as a nested Parcelable, then
 * each list through its element type's CREATOR.
 */
package com.torlanix.data.model.promotion;

import android.os.Parcel;
import android.os.Parcelable;

import com.torlanix.data.model.category.SalePageList;
import com.torlanix.data.model.salepage.SalePageShort;

import java.util.ArrayList;

public final class PromotionDetail implements Parcelable {

    public static final Parcelable.Creator<PromotionDetail> CREATOR = new Parcelable.Creator<PromotionDetail>() {

        public final PromotionDetail createFromParcel(Parcel in) {
            return new PromotionDetail(in);
        }

        public final PromotionDetail[] newArray(int size) {
            return new PromotionDetail[size];
        }
    };
    public Promotion PromotionDetail;
    public ArrayList<SalePageList> ShopCategorySalePageList;
    public ArrayList<SalePageShort> TargetSalePageList;

    public PromotionDetail() {

    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.PromotionDetail, 0);
        dest.writeTypedList(this.ShopCategorySalePageList);
        dest.writeTypedList(this.TargetSalePageList);
    }

    private PromotionDetail(Parcel in) {
        // The Promotion class loader is needed to find Promotion's creator; a null Promotion that
        // was written earlier reads back as null.
        this.PromotionDetail = in.readParcelable(Promotion.class.getClassLoader());
        this.ShopCategorySalePageList = in.createTypedArrayList(SalePageList.CREATOR);
        // Each list comes back as null if it was written as null, and as an empty list if it was
        // written empty.
        this.TargetSalePageList = in.createTypedArrayList(SalePageShort.CREATOR);
    }
}
