/*
 * Holds the shop details attached to a coupon item: a title and an int theme colour. They are
 * parcelled as exactly these two values, in that order.
 */
package com.torlanix.data.model.php;

import android.os.Parcel;
import android.os.Parcelable;

public final class PhpCouponShopElement extends AbstractBaseModel implements Parcelable {

    public String title;
    public int theme_color;

    public PhpCouponShopElement() { }

    /**
     * Reads only the title and theme colour, mirroring writeToParcel, which writes just these two
     * values. The fields inherited from the base model are neither written nor read here.
     */
    private PhpCouponShopElement(Parcel in) {
        title = in.readString();
        theme_color = in.readInt();
    }

    @Override
    final public int describeContents() {
        return 0;
    }

    @Override
    final public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeInt(theme_color);

    }

    public static final Parcelable.Creator<PhpCouponShopElement> CREATOR = new Parcelable.Creator<PhpCouponShopElement>() {
        public final PhpCouponShopElement createFromParcel(Parcel in) {
            return new PhpCouponShopElement(in);
        }

        public final PhpCouponShopElement[] newArray(int size) {
            return new PhpCouponShopElement[size];
        }
    };
}
