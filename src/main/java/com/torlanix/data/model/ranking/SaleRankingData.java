/*
 * Describes one entry in a sale ranking (ids, rank, shop, quantity sold, title, picture, two
 * prices, source and a favourite flag) and copies it to and from a Parcel field by field. The
 * private constructor reads values in exactly the order writeToParcel writes them. Adding,
 * removing or reordering a field means changing both methods together, or every later value is
 * read from the wrong position.
 */
package com.torlanix.data.model.ranking;

import android.os.Parcel;
import android.os.Parcelable;

public final class SaleRankingData implements Parcelable {

    public long HotSaleRanking_Id;
    public long HotSaleRanking_SalePageId;
    public String HotSaleRanking_PeriodDef;
    public int HotSaleRanking_Rank;
    public int HotSaleRanking_ShopId;
    public int HotSaleRanking_TotalSaleQty;
    public String HotSaleRanking_SalePageTitle;
    public String HotSaleRanking_PicUrl;
    public double HotSaleRanking_Price;
    public double HotSaleRanking_SuggestPrice;
    public String HotSaleRanking_Source;
    /**
     * This flag has no boolean slot in the Parcel and is stored as an int, 1 for true and 0 for
     * false.
     */
    public boolean isFav;

    public SaleRankingData() {
    }

    /**
     * Private, so other code gets parcelled instances through CREATOR and builds new ones with the
     * public no-argument constructor.
     */
    private SaleRankingData(Parcel in) {
        HotSaleRanking_Id = in.readLong();
        HotSaleRanking_SalePageId = in.readLong();
        HotSaleRanking_PeriodDef = in.readString();
        HotSaleRanking_Rank = in.readInt();
        HotSaleRanking_ShopId = in.readInt();
        HotSaleRanking_TotalSaleQty = in.readInt();
        HotSaleRanking_SalePageTitle = in.readString();
        HotSaleRanking_PicUrl = in.readString();
        HotSaleRanking_Price = in.readDouble();
        HotSaleRanking_SuggestPrice = in.readDouble();
        HotSaleRanking_Source = in.readString();
        // Any stored value other than 1 reads back as false, so true survives only as the 1
        // written by writeToParcel.
        isFav = in.readInt() == 1;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(HotSaleRanking_Id);
        dest.writeLong(HotSaleRanking_SalePageId);
        dest.writeString(HotSaleRanking_PeriodDef);
        dest.writeInt(HotSaleRanking_Rank);
        dest.writeInt(HotSaleRanking_ShopId);
        dest.writeInt(HotSaleRanking_TotalSaleQty);
        dest.writeString(HotSaleRanking_SalePageTitle);
        dest.writeString(HotSaleRanking_PicUrl);
        dest.writeDouble(HotSaleRanking_Price);
        dest.writeDouble(HotSaleRanking_SuggestPrice);
        dest.writeString(HotSaleRanking_Source);
        dest.writeInt(isFav ? 1 : 0);
    }

    public static final Creator<SaleRankingData> CREATOR = new Creator<SaleRankingData>() {
        @Override
        public final SaleRankingData createFromParcel(Parcel in) {
            return new SaleRankingData(in);
        }

        @Override
        public final SaleRankingData[] newArray(int size) {
            return new SaleRankingData[size];
        }
    };
}
