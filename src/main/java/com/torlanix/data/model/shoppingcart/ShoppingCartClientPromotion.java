/*
 * Groups an id with lists of conditions and targets so a promotion can be passed between Android
 * components as a Parcelable. The lists are written with writeTypedList and rebuilt with
 * createTypedArrayList from each element type's CREATOR. ShoppingCartCondition and PromotionTarget
 * must therefore both be Parcelable with a CREATOR.
 */
package com.torlanix.data.model.shoppingcart;

import android.os.Parcel;
import android.os.Parcelable;

import com.torlanix.data.model.promotion.PromotionTarget;

import java.util.ArrayList;

public class ShoppingCartClientPromotion implements Parcelable {

    public String Id;
    public ArrayList<ShoppingCartCondition> Conditions;
    public ArrayList<PromotionTarget> Targets;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Id);
        // A null list is written as a -1 length, and createTypedArrayList reads it back as null,
        // not as an empty list.
        dest.writeTypedList(this.Conditions);
        dest.writeTypedList(this.Targets);
    }

    public ShoppingCartClientPromotion() {
    }

    protected ShoppingCartClientPromotion(Parcel in) {
        this.Id = in.readString();
        // Read order must match writeToParcel: Id, then Conditions, then Targets.
        this.Conditions = in.createTypedArrayList(ShoppingCartCondition.CREATOR);
        this.Targets = in.createTypedArrayList(PromotionTarget.CREATOR);
    }

    public static final Parcelable.Creator<ShoppingCartClientPromotion> CREATOR = new Parcelable.Creator<ShoppingCartClientPromotion>() {
        @Override
        public ShoppingCartClientPromotion createFromParcel(Parcel source) {
            return new ShoppingCartClientPromotion(source);
        }

        @Override
        public ShoppingCartClientPromotion[] newArray(int size) {
            return new ShoppingCartClientPromotion[size];
        }
    };
}
