/*
 * Holds one promotion's text, shop and category ids, time range, target and condition settings,
 * price figures and free-gift list, and moves them through a Parcel. writeToParcel writes each
 * field in a fixed sequence, and the private Parcel constructor reads them back in exactly that
 * sequence, so both lists must change together. Nested values use their own mechanisms:
 * TorlanixDate goes through writeParcelable, FreeGift through typed lists, and the two id lists
 * through Java serialization.
 */
package com.torlanix.data.model.promotion;

import android.os.Parcel;
import android.os.Parcelable;

import com.torlanix.data.model.gson.TorlanixDate;

import java.util.ArrayList;
import java.util.List;

public final class Promotion implements Parcelable {

    public static final Parcelable.Creator<Promotion> CREATOR = new Parcelable.Creator<Promotion>() {

        public final Promotion createFromParcel(Parcel in) {
            return new Promotion(in);
        }

        public final Promotion[] newArray(int size) {
            return new Promotion[size];
        }
    };
    public int Id;
    public String Title;
    public int ShopId;
    public String ShopName;
    public int CategoryId;
    public String CategoryName;
    public String IconURL;
    public String LogoURL;

    /**
     * Times are carried twice, as TorlanixDate objects and as separate text fields, and each copy
     * is parcelled on its own.
     */
    public TorlanixDate StartTime;
    public TorlanixDate EndTime;
    public String StartTimeText;
    public String EndTimeText;
    public String Detail;
    public String[] Rules;
    public String[] Conditions;

    public String PromotionTargetType;
    public ArrayList<Long> PromotionTargetList;

    public String PromotionConditionType;
    public String PromotionConditionDiscountType;
    public int TotalQty;
    public double TotalPrice;
    public double DiscountPrice;
    public double DiscountRate;

    public String PromotionString;
    public String PromotionDisplayName;

    public ArrayList<FreeGift> FreeGifts;
    public List<Integer> MustBySalePageLists;

    public Promotion() {
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.Id);
        dest.writeString(this.Title);
        dest.writeInt(this.ShopId);
        dest.writeString(this.ShopName);
        dest.writeInt(this.CategoryId);
        dest.writeString(this.CategoryName);
        dest.writeString(this.IconURL);
        dest.writeString(this.LogoURL);
        // A null date is allowed; readParcelable in the constructor returns null in that case.
        dest.writeParcelable(this.StartTime, 0);
        dest.writeParcelable(this.EndTime, 0);
        dest.writeString(this.StartTimeText);
        dest.writeString(this.EndTimeText);
        dest.writeString(this.Detail);
        // writeStringArray stores the length first, with -1 for a null array, so createStringArray
        // restores null rather than an empty array.
        dest.writeStringArray(this.Rules);
        dest.writeStringArray(this.Conditions);
        dest.writeString(this.PromotionTargetType);
        // The whole ArrayList is serialized as one object, and the constructor casts the result
        // back, so this field must stay an ArrayList of serializable elements.
        dest.writeSerializable(this.PromotionTargetList);
        dest.writeString(this.PromotionConditionType);
        dest.writeString(this.PromotionConditionDiscountType);
        dest.writeInt(this.TotalQty);
        dest.writeDouble(this.TotalPrice);
        dest.writeDouble(this.DiscountPrice);
        dest.writeDouble(this.DiscountRate);
        dest.writeString(this.PromotionString);
        dest.writeString(this.PromotionDisplayName);
        // writeTypedList stores -1 for a null list, so createTypedArrayList returns null and not
        // an empty list.
        dest.writeTypedList(this.FreeGifts);
        // Written as a serializable ArrayList to match readSerializable() in the parcel constructor
        dest.writeSerializable(this.MustBySalePageLists == null ? null : new ArrayList<>(this.MustBySalePageLists));
    }

    private Promotion(Parcel in) {
        this.Id = in.readInt();
        this.Title = in.readString();
        this.ShopId = in.readInt();
        this.ShopName = in.readString();
        this.CategoryId = in.readInt();
        this.CategoryName = in.readString();
        this.IconURL = in.readString();
        this.LogoURL = in.readString();
        this.StartTime = in.readParcelable(TorlanixDate.class.getClassLoader());
        this.EndTime = in.readParcelable(TorlanixDate.class.getClassLoader());
        this.StartTimeText = in.readString();
        this.EndTimeText = in.readString();
        this.Detail = in.readString();
        this.Rules = in.createStringArray();
        this.Conditions = in.createStringArray();
        this.PromotionTargetType = in.readString();
        // Unchecked cast; the stream holds whatever writeSerializable stored, either an ArrayList
        // or null.
        this.PromotionTargetList = (ArrayList<Long>) in.readSerializable();
        this.PromotionConditionType = in.readString();
        this.PromotionConditionDiscountType = in.readString();
        this.TotalQty = in.readInt();
        this.TotalPrice = in.readDouble();
        this.DiscountPrice = in.readDouble();
        this.DiscountRate = in.readDouble();
        this.PromotionString = in.readString();
        this.PromotionDisplayName = in.readString();
        this.FreeGifts = in.createTypedArrayList(FreeGift.CREATOR);
        // This is an ArrayList, or null, after reading, even if another List implementation was
        // assigned before writing, because writeToParcel copies the list into an ArrayList.
        this.MustBySalePageLists = (ArrayList<Integer>) in.readSerializable();
    }

}
