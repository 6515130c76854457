/*
 * Holds search text for sale pages and for shops, parcels both strings in order, and renders as
 * whichever text is set.
 */
package com.torlanix.data.model.search;

import android.os.Parcel;
import android.os.Parcelable;

public final class SearchTerm implements Parcelable {
    /**
     * Gets or sets the sale page term text to be searched.
     */
    public String SalePageTermText;

    /**
     * Gets or sets the shop term text to be searched.
     */
    public String ShopTermText;

    public SearchTerm() {
    }

    /**
     * Read order matches writeToParcel: sale page text first, then shop text.
     */
    private SearchTerm(Parcel in) {
        SalePageTermText = in.readString();
        ShopTermText = in.readString();
    }

    public static final Creator<SearchTerm> CREATOR = new Creator<SearchTerm>() {
        @Override
        public SearchTerm createFromParcel(Parcel in) {
            return new SearchTerm(in);
        }

        @Override
        public SearchTerm[] newArray(int size) {
            return new SearchTerm[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(SalePageTermText);
        dest.writeString(ShopTermText);
    }

    /**
     * Prefers SalePageTermText: with both set, the sale page text is returned; with only
     * ShopTermText set, that text is returned; with neither set, the result is null.
     */
    @Override
    public String toString() {
        if (SalePageTermText != null) {
            return SalePageTermText;
        } else {
            return ShopTermText;
        }
    }
}
