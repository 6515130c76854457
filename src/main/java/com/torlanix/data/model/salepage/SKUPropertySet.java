/*
 * Holds one sellable SKU combination: the sale product and goods SKU ids, the property name set
 * and property set texts, and the selling and once quantities. It parcels two ints, two strings
 * and two ints in that order, and SKUPropertySetWithPic appends its own field after these.
 */
package com.torlanix.data.model.salepage;

import android.os.Parcel;
import android.os.Parcelable;

public class SKUPropertySet implements Parcelable {

    public int SaleProductSKUId;
    public int GoodsSKUId;
    public String PropertyNameSet;
    public String PropertySet;
    public int SellingQty;
    public int OnceQty;

    public SKUPropertySet() {
    }

    /**
     * The subclass reads its picture url right after these six values, so any field added here
     * must be written and read before it or the subclass shifts out of step.
     */
    protected SKUPropertySet(Parcel in) {
        SaleProductSKUId = in.readInt();
        GoodsSKUId = in.readInt();
        PropertyNameSet = in.readString();
        PropertySet = in.readString();
        SellingQty = in.readInt();
        OnceQty = in.readInt();
    }

    public static final Creator<SKUPropertySet> CREATOR = new Creator<SKUPropertySet>() {
        @Override
        public SKUPropertySet createFromParcel(Parcel in) {
            return new SKUPropertySet(in);
        }

        @Override
        public SKUPropertySet[] newArray(int size) {
            return new SKUPropertySet[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Mirrors the constructor's read order exactly: SaleProductSKUId, GoodsSKUId, PropertyNameSet,
     * PropertySet, SellingQty, OnceQty.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(SaleProductSKUId);
        dest.writeInt(GoodsSKUId);
        dest.writeString(PropertyNameSet);
        dest.writeString(PropertySet);
        dest.writeInt(SellingQty);
        dest.writeInt(OnceQty);
    }
}
