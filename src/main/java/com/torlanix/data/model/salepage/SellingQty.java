/*
 * Groups two SKU ids and a selling quantity and parcels them as three consecutive ints.
 */
package com.torlanix.data.model.salepage;

import android.os.Parcel;
import android.os.Parcelable;

public final class SellingQty implements Parcelable {
    public int GoodsSKUId;

    public int SellingQty;

    public int SaleProductSKUId;

    public SellingQty() {
    }

    /**
     * Reads GoodsSKUId, SellingQty, then SaleProductSKUId, the order writeToParcel uses; since all
     * three are ints, a swapped order would still parse but put values in the wrong fields.
     */
    private SellingQty(Parcel in) {
        GoodsSKUId = in.readInt();
        SellingQty = in.readInt();
        SaleProductSKUId = in.readInt();
    }

    public static final Creator<SellingQty> CREATOR = new Creator<SellingQty>() {
        @Override
        public SellingQty createFromParcel(Parcel in) {
            return new SellingQty(in);
        }

        @Override
        public SellingQty[] newArray(int size) {
            return new SellingQty[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(GoodsSKUId);
        dest.writeInt(SellingQty);
        dest.writeInt(SaleProductSKUId);
    }
}
