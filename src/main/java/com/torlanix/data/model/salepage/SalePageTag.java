/*
 * Holds one display tag of a sale page (color, two texts and a match flag) and parcels it in the
 * order Color, TypeDef, TypeDefDesc, IsMatchCondition.
 */
package com.torlanix.data.model.salepage;

import android.os.Parcel;
import android.os.Parcelable;

public final class SalePageTag implements Parcelable {
    /**
     * 標籤顏色
     */
    public String Color;

    /**
     * 標籤名稱
     */
    public String TypeDef;

    /**
     * 標籤名稱
     */
    public String TypeDefDesc;

    /**
     * 是否適用此標籤
     */
    public boolean IsMatchCondition;

    public SalePageTag() {
    }

    /**
     * Read order must mirror writeToParcel, because SalePageShort rebuilds its Tags list through
     * this constructor.
     */
    private SalePageTag(Parcel in) {
        Color = in.readString();
        TypeDef = in.readString();
        TypeDefDesc = in.readString();
        // Only the int 1 decodes as true; writeToParcel writes 1 or 0.
        IsMatchCondition = in.readInt() == 1;
    }

    public static final Creator<SalePageTag> CREATOR = new Creator<SalePageTag>() {
        @Override
        public SalePageTag createFromParcel(Parcel in) {
            return new SalePageTag(in);
        }

        @Override
        public SalePageTag[] newArray(int size) {
            return new SalePageTag[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Color);
        dest.writeString(TypeDef);
        dest.writeString(TypeDefDesc);
        dest.writeInt(IsMatchCondition ? 1 : 0);
    }
}
