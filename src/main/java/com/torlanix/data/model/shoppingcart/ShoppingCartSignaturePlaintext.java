/*
 * Wraps the list of client promotions that make up the signed plaintext, and passes it through a
 * Parcel as a typed list. Each promotion is written by its own writeToParcel and rebuilt through
 * ShoppingCartClientPromotion.CREATOR. So that type's read and write order decides the rest of the
 * layout.
 */
package com.torlanix.data.model.shoppingcart;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ShoppingCartSignaturePlaintext implements Parcelable
{

    public ArrayList<ShoppingCartClientPromotion> ShoppingCartClientPromotions;

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeTypedList(this.ShoppingCartClientPromotions);
    }

    public ShoppingCartSignaturePlaintext()
    {
    }

    protected ShoppingCartSignaturePlaintext(Parcel in)
    {
        // A list written as null comes back null, not empty.
        this.ShoppingCartClientPromotions = in.createTypedArrayList(ShoppingCartClientPromotion.CREATOR);
    }

    public static final Parcelable.Creator<ShoppingCartSignaturePlaintext> CREATOR = new Parcelable.Creator<ShoppingCartSignaturePlaintext>() {
        @Override
        public ShoppingCartSignaturePlaintext createFromParcel(Parcel source)
        {
            return new ShoppingCartSignaturePlaintext(source);
        }

        @Override
        public ShoppingCartSignaturePlaintext[] newArray(int size)
        {
            return new ShoppingCartSignaturePlaintext[size];
        }
    };
}
