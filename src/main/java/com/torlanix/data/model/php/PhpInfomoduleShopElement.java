/*
 * Holds the shop details for an info module, its theme colour and title, both kept as strings.
 * They are parcelled as two strings in that order.
 */
package com.torlanix.data.model.php;

import android.os.Parcel;
import android.os.Parcelable;

public final class PhpInfomoduleShopElement extends AbstractBaseModel implements Parcelable {

    /**
     * Unlike PhpCouponShopElement and MallListShop, which store the theme colour as an int, this
     * class stores it as a string.
     */
    public String theme_color;
    public String title;

    public PhpInfomoduleShopElement() { }

    /**
     * Reads theme_color and then title, matching writeToParcel. Both are strings, so swapping the
     * order would not fail but would exchange the two values.
     */
    private PhpInfomoduleShopElement(Parcel in) {
        theme_color = in.readString();
        title = in.readString();
    }

    @Override
    final public int describeContents() {
        return 0;
    }

    @Override
    final public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(theme_color);
        dest.writeString(title);

    }

    public static final Parcelable.Creator<PhpInfomoduleShopElement> CREATOR = new Parcelable.Creator<PhpInfomoduleShopElement>() {
        public final PhpInfomoduleShopElement createFromParcel(Parcel in) {
            return new PhpInfomoduleShopElement(in);
        }

        public final PhpInfomoduleShopElement[] newArray(int size) {
            return new PhpInfomoduleShopElement[size];
        }
    };
}
