/*
 * Parcels the whole cart answer as one flat sequence: an int, six typed lists, coupon and total
 * figures, three booleans stored as ints, then checkout, installment and delivery lists with their
 * selections. The private Parcel constructor reads the same 25 values in the same order, so
 * adding, removing or reordering a field means changing both methods together. Each nested element
 * type supplies its own CREATOR, which this class hands to createTypedArrayList.
 */
package com.torlanix.data.model.shoppingcart;

import android.os.Parcel;
import android.os.Parcelable;

import com.torlanix.data.model.ecoupon.ECouponCouponDetail;
import com.torlanix.data.model.installment.InstallmentShopInstallmentList;

import java.util.ArrayList;

/**
 * The cart answer's Data: the lines (in stock and sold out), promotions, coupons, checkout,
 * installment and delivery choices with the selected ones, and the totals. Field names are the
 * JSON keys of the cart API; the same object is posted back (Gson) when a choice changes.
 */
public final class ShoppingCartData implements Parcelable
{
    public int ShopId;

    /**
     * Buyable lines, kept apart from the sold-out lines below. Either list may be null, and stays
     * null after parcelling.
     */
    public ArrayList<ShoppingCartSalePageV3> SalePageList;

    public ArrayList<ShoppingCartSalePageV3> SoldoutSalePageList;

    public ArrayList<ShoppingCartReachQty> ReachQtyPromotionList;

    public ArrayList<ShoppingCartPromotion> PromotionList;

    public ArrayList<ShoppingCartFreeGiftPromotion> FreeGiftPromotionList;

    public ArrayList<ECouponCouponDetail> ECouponList;

    /**
     * Only the id of the chosen coupon is kept here. Nothing in this class checks it against
     * ECouponList.
     */
    public int SelectedECouponSlaveId;

    public double ECouponDiscount;

    public boolean HasActiveEcouponCode;

    public double TotalPriceWithReachQtyDiscount;

    public double PromotionDiscount;

    public double TotalDiscount;

    public double ShippingFee;

    public double TotalPayment;

    public double ShopInstallmentLowestLimitAmt;

    public boolean HasLowTemperatureDeliverySaleProduct;

    public boolean HasStorePaymentLimit;

    public ArrayList<ShoppingCartCheckoutTypeV3> CheckoutTypeList;

    /**
     * Held as a whole object rather than an id, so it is parcelled with writeParcelable and may be
     * null.
     */
    public ShoppingCartCheckoutTypeV3 SelectedCheckoutType;

    public ArrayList<InstallmentShopInstallmentList> InstallmentList;

    /**
     * As with the coupon, only an id is stored, and this class does not check it against
     * InstallmentList.
     */
    public int SelectedInstallmentId;

    public ArrayList<ShoppingCartDeliveryType> DeliveryTypeList;

    public int SelectedShopShippingTypeId;

    /**
     * Unlike the int id above, this is a string, so it can be null and readString returns null for
     * it.
     */
    public String SelectedShopShippingTypeTypeDef;

    @Override
    public int describeContents()
    {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The write order here is the wire format. For example, ShopId is the first int, and the
        // buyable and sold-out line lists follow as two typed lists of the same element type.
        dest.writeInt(this.ShopId);
        dest.writeTypedList(this.SalePageList);
        dest.writeTypedList(this.SoldoutSalePageList);
        dest.writeTypedList(this.ReachQtyPromotionList);
        dest.writeTypedList(this.PromotionList);
        dest.writeTypedList(this.FreeGiftPromotionList);
        dest.writeTypedList(this.ECouponList);
        dest.writeInt(this.SelectedECouponSlaveId);
        dest.writeDouble(this.ECouponDiscount);
        // Parcel here stores each boolean as 1 or 0. The reader treats only 1 as true, so any
        // other int would read as false.
        dest.writeInt(this.HasActiveEcouponCode ? 1 : 0);
        dest.writeDouble(this.TotalPriceWithReachQtyDiscount);
        dest.writeDouble(this.PromotionDiscount);
        dest.writeDouble(this.TotalDiscount);
        dest.writeDouble(this.ShippingFee);
        dest.writeDouble(this.TotalPayment);
        dest.writeDouble(this.ShopInstallmentLowestLimitAmt);
        dest.writeInt(this.HasLowTemperatureDeliverySaleProduct ? 1 : 0);
        dest.writeInt(this.HasStorePaymentLimit ? 1 : 0);
        dest.writeTypedList(this.CheckoutTypeList);
        // writeParcelable records the class name before the value, or a null marker, so the reader
        // needs a class loader that can load ShoppingCartCheckoutTypeV3.
        dest.writeParcelable(this.SelectedCheckoutType, flags);
        dest.writeTypedList(this.InstallmentList);
        dest.writeInt(this.SelectedInstallmentId);
        dest.writeTypedList(this.DeliveryTypeList);
        dest.writeInt(this.SelectedShopShippingTypeId);
        dest.writeString(this.SelectedShopShippingTypeTypeDef);
    }

    /**
     * Leaves every list and the selected checkout type null and every number at zero until they
     * are set.
     */
    public ShoppingCartData()
    {
    }

    /**
     * Private, so outside code gets instances only from the public no-argument constructor or
     * through CREATOR.
     */
    private ShoppingCartData(Parcel in)
    {
        // Same order as writeToParcel.
        this.ShopId = in.readInt();
        // Each list needs the CREATOR of its own element type. A list written as null comes back
        // null, and an empty one comes back empty.
        this.SalePageList = in.createTypedArrayList(ShoppingCartSalePageV3.CREATOR);
        this.SoldoutSalePageList = in.createTypedArrayList(ShoppingCartSalePageV3.CREATOR);
        this.ReachQtyPromotionList = in.createTypedArrayList(ShoppingCartReachQty.CREATOR);
        this.PromotionList = in.createTypedArrayList(ShoppingCartPromotion.CREATOR);
        this.FreeGiftPromotionList = in.createTypedArrayList(ShoppingCartFreeGiftPromotion.CREATOR);
        this.ECouponList = in.createTypedArrayList(ECouponCouponDetail.CREATOR);
        this.SelectedECouponSlaveId = in.readInt();
        this.ECouponDiscount = in.readDouble();
        // Mirrors the 1-or-0 encoding used when writing. The same rule holds for the two later
        // boolean reads.
        this.HasActiveEcouponCode = in.readInt() == 1;
        this.TotalPriceWithReachQtyDiscount = in.readDouble();
        this.PromotionDiscount = in.readDouble();
        this.TotalDiscount = in.readDouble();
        this.ShippingFee = in.readDouble();
        this.TotalPayment = in.readDouble();
        this.ShopInstallmentLowestLimitAmt = in.readDouble();
        this.HasLowTemperatureDeliverySaleProduct = in.readInt() == 1;
        this.HasStorePaymentLimit = in.readInt() == 1;
        this.CheckoutTypeList = in.createTypedArrayList(ShoppingCartCheckoutTypeV3.CREATOR);
        // Uses the class loader of the checkout type's own class to resolve the class name that
        // writeParcelable stored.
        this.SelectedCheckoutType = in.readParcelable(ShoppingCartCheckoutTypeV3.class.getClassLoader());
        this.InstallmentList = in.createTypedArrayList(InstallmentShopInstallmentList.CREATOR);
        this.SelectedInstallmentId = in.readInt();
        this.DeliveryTypeList = in.createTypedArrayList(ShoppingCartDeliveryType.CREATOR);
        this.SelectedShopShippingTypeId = in.readInt();
        this.SelectedShopShippingTypeTypeDef = in.readString();
    }

    /**
     * Used by Parcel readers to rebuild a ShoppingCartData. newArray lets Android create typed
     * arrays of this class.
     */
    public static final Parcelable.Creator<ShoppingCartData> CREATOR = new Parcelable.Creator<ShoppingCartData>() {
        @Override
        public ShoppingCartData createFromParcel(Parcel source)
        {
            return new ShoppingCartData(source);
        }

        @Override
        public ShoppingCartData[] newArray(int size)
        {
            return new ShoppingCartData[size];
        }
    };
}
