/*
 * Parcels one major entry of a sale page: shipping type, start and end shipping dates, waiting
 * days and the SKU list. The dates are nested Parcelables and the SKUs a typed list. The
 * constructor reads them in the same order writeToParcel writes them.
 */
package com.torlanix.data.model.salepage;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;
import com.torlanix.data.model.gson.TorlanixDate;

/**
 * One entry of SalePageData.MajorList: shipping terms and the SKU choices.
 */
public class SalePageMajor implements Parcelable {

    public int ShippingTypeDef;
    public TorlanixDate ShippingDate;
    public TorlanixDate ShippingEndDate;
    public int ShippingWaitingDays;
    public ArrayList<SKUData> SKUList;

    public SalePageMajor() {
    }

    protected SalePageMajor(Parcel in) {
        ShippingTypeDef = in.readInt();
        // readParcelable needs a class loader that can find TorlanixDate. A null date written by
        // writeParcelable comes back as null, so both dates may be absent.
        ShippingDate = in.readParcelable(TorlanixDate.class.getClassLoader());
        ShippingEndDate = in.readParcelable(TorlanixDate.class.getClassLoader());
        ShippingWaitingDays = in.readInt();
        SKUList = in.createTypedArrayList(SKUData.CREATOR);
    }

    public static final Creator<SalePageMajor> CREATOR = new Creator<SalePageMajor>() {
        @Override
        public SalePageMajor createFromParcel(Parcel in) {
            return new SalePageMajor(in);
        }

        @Override
        public SalePageMajor[] newArray(int size) {
            return new SalePageMajor[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ShippingTypeDef);
        dest.writeParcelable(ShippingDate, flags);
        dest.writeParcelable(ShippingEndDate, flags);
        dest.writeInt(ShippingWaitingDays);
        // writeTypedList writes the size and then each SKUData. A null list writes -1, and
        // createTypedArrayList turns that back into null.
        dest.writeTypedList(SKUList);
    }
}
