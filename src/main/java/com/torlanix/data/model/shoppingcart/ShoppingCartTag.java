/*
 * A tag with a color, a type code, a type description and a flag for whether a condition matched,
 * passed through a Parcel.
 */
package com.torlanix.data.model.shoppingcart;

import android.os.Parcel;
import android.os.Parcelable;

public class ShoppingCartTag implements Parcelable {
    public String Color;
    public String TypeDef;
    public String TypeDefDesc;
    public boolean IsMatchCondition;

    /**
     * The only constructor here reads from a Parcel, and CREATOR calls it.
     */
    protected ShoppingCartTag(Parcel in) {
        Color = in.readString();
        TypeDef = in.readString();
        TypeDefDesc = in.readString();
        // The flag is one byte, and any nonzero value reads as true, matching the 1 or 0 that
        // writeToParcel writes.
        IsMatchCondition = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Color);
        dest.writeString(TypeDef);
        dest.writeString(TypeDefDesc);
        dest.writeByte((byte) (IsMatchCondition ? 1 : 0));
    }

    public static final Creator<ShoppingCartTag> CREATOR = new Creator<ShoppingCartTag>() {
        @Override
        public ShoppingCartTag createFromParcel(Parcel in) {
            return new ShoppingCartTag(in);
        }

        @Override
        public ShoppingCartTag[] newArray(int size) {
            return new ShoppingCartTag[size];
        }
    };
}
