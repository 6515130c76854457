/*
 * Pairs a coupon with its shop and parcels the pair by delegating to each part's own writer and
 * CREATOR, coupon first, then shop. MallListFeed stores its latest entries as these items.
 */
package com.torlanix.data.model.php;

import android.os.Parcel;
import android.os.Parcelable;

public final class PhpCouponItem extends AbstractBaseModel implements Parcelable {

    public PhpCouponShopElement shop;
    public PhpCouponElement coupon;

    public final PhpCouponElement getCoupon() {
        return coupon;
    }

    public PhpCouponItem() {}

    private PhpCouponItem(Parcel in) {
        // The coupon must be read before the shop because writeToParcel writes it first. The shop
        // reader starts exactly where the coupon reader stops.
        coupon = PhpCouponElement.CREATOR.createFromParcel(in);
        shop = PhpCouponShopElement.CREATOR.createFromParcel(in);
    }

    @Override
    final public int describeContents() {
        return 0;
    }

    @Override
    final public void writeToParcel(Parcel dest, int flags) {
        // Both parts are dereferenced here, so each must be non-null before this item is
        // parcelled.
        coupon.writeToParcel(dest, flags);
        shop.writeToParcel(dest, flags);
    }

    public static final Parcelable.Creator<PhpCouponItem> CREATOR = new Parcelable.Creator<PhpCouponItem>() {
        public final PhpCouponItem createFromParcel(Parcel in) {
            return new PhpCouponItem(in);
        }

        public final PhpCouponItem[] newArray(int size) {
            return new PhpCouponItem[size];
        }
    };
}
