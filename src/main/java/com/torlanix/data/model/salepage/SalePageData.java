/*
 * Carries one sale page: shop and category ids, texts, list and suggested price, sale status and
 * start time, four display switches, sold quantity, and lists of images, majors, SKU combinations,
 * properties, services, payment types, installments, e-coupons, promotions and gifts. The parcel
 * constructor reads the fields in exactly the order writeToParcel writes them: scalars first, then
 * the booleans as ints, then each list through its element type's CREATOR or as a plain string
 * list. SalePage holds this object under its Data key.
 */
package com.torlanix.data.model.salepage;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;
import com.torlanix.data.model.ecoupon.ECouponShopECoupon;
import com.torlanix.data.model.installment.InstallmentShopInstallmentList;
import com.torlanix.data.model.promotion.Promotion;

public class SalePageData implements Parcelable {

    public int Id;
    public int ShopId;
    public String ShopName;
    public int ShopCategoryId;
    public String CategoryText;
    public String Title;
    public String ShortDescription;
    public String SubDescript;
    /**
     * Prices are doubles and cross the parcel through writeDouble and readDouble, so their value
     * is kept bit for bit.
     */
    public double Price;
    public double SuggestPrice;
    public String StatusDef;
    public String SellingStartDateTime;
    public boolean HasSKU;
    public boolean IsShareToBuy;
    public boolean IsShowSoldQty;
    public boolean IsShowTradesOrderList;
    public int SoldQty;
    public ArrayList<SalePageImage> ImageList;
    public ArrayList<SalePageMajor> MajorList;
    public ArrayList<SKUPropertySet> SKUPropertySetList;
    public ArrayList<SalePageNotKeyProperty> NotKeyPropertyList;
    public ArrayList<String> ServiceInfoList;
    public ArrayList<String> PayTypeDefList;
    public ArrayList<InstallmentShopInstallmentList> InstallmentList;
    public ArrayList<ECouponShopECoupon> ECoupons;
    public ArrayList<Promotion> Promotions;
    public ArrayList<SalePageGift> SalePageGiftList;

    public SalePageData() {
    }

    protected SalePageData(Parcel in) {
        Id = in.readInt();
        ShopId = in.readInt();
        ShopName = in.readString();
        ShopCategoryId = in.readInt();
        CategoryText = in.readString();
        Title = in.readString();
        ShortDescription = in.readString();
        SubDescript = in.readString();
        Price = in.readDouble();
        SuggestPrice = in.readDouble();
        StatusDef = in.readString();
        SellingStartDateTime = in.readString();
        // Each boolean travels as an int: true is written as 1 and read back by comparing with 1,
        // so HasSKU true gives 1 and then true, while any other int reads as false.
        HasSKU = in.readInt() == 1;
        IsShareToBuy = in.readInt() == 1;
        IsShowSoldQty = in.readInt() == 1;
        IsShowTradesOrderList = in.readInt() == 1;
        SoldQty = in.readInt();
        // A list written as null comes back null here instead of empty, so readers of these fields
        // have to handle null after a round trip as well as after the empty constructor.
        ImageList = in.createTypedArrayList(SalePageImage.CREATOR);
        MajorList = in.createTypedArrayList(SalePageMajor.CREATOR);
        // Each element is rebuilt through SKUPropertySet.CREATOR, so the entries come back as
        // SKUPropertySet objects.
        SKUPropertySetList = in.createTypedArrayList(SKUPropertySet.CREATOR);
        NotKeyPropertyList = in.createTypedArrayList(SalePageNotKeyProperty.CREATOR);
        // The two string lists use the String list calls on both sides, not the typed ones,
        // because their elements are not Parcelable.
        ServiceInfoList = in.createStringArrayList();
        PayTypeDefList = in.createStringArrayList();
        InstallmentList = in.createTypedArrayList(InstallmentShopInstallmentList.CREATOR);
        ECoupons = in.createTypedArrayList(ECouponShopECoupon.CREATOR);
        Promotions = in.createTypedArrayList(Promotion.CREATOR);
        SalePageGiftList = in.createTypedArrayList(SalePageGift.CREATOR);
    }

    public static final Creator<SalePageData> CREATOR = new Creator<SalePageData>() {
        @Override
        public SalePageData createFromParcel(Parcel in) {
            return new SalePageData(in);
        }

        @Override
        public SalePageData[] newArray(int size) {
            return new SalePageData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A field added to the class has to go in at the same place here and in the parcel
        // constructor; one missing or misplaced write shifts every later read, for example a list
        // count being read as a price.
        dest.writeInt(Id);
        dest.writeInt(ShopId);
        dest.writeString(ShopName);
        dest.writeInt(ShopCategoryId);
        dest.writeString(CategoryText);
        dest.writeString(Title);
        dest.writeString(ShortDescription);
        dest.writeString(SubDescript);
        dest.writeDouble(Price);
        dest.writeDouble(SuggestPrice);
        dest.writeString(StatusDef);
        dest.writeString(SellingStartDateTime);
        dest.writeInt(HasSKU ? 1 : 0);
        dest.writeInt(IsShareToBuy ? 1 : 0);
        dest.writeInt(IsShowSoldQty ? 1 : 0);
        dest.writeInt(IsShowTradesOrderList ? 1 : 0);
        dest.writeInt(SoldQty);
        dest.writeTypedList(ImageList);
        dest.writeTypedList(MajorList);
        dest.writeTypedList(SKUPropertySetList);
        dest.writeTypedList(NotKeyPropertyList);
        dest.writeStringList(ServiceInfoList);
        dest.writeStringList(PayTypeDefList);
        dest.writeTypedList(InstallmentList);
        dest.writeTypedList(ECoupons);
        dest.writeTypedList(Promotions);
        dest.writeTypedList(SalePageGiftList);
    }
}
