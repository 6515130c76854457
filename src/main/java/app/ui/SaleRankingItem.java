/*
 * Wraps a sale ranking record and its image for list display: getData returns the record,
 * getImageUrl reads its picture URL, and view type and span size are both fixed at 0.
 */
package app.ui;

import android.graphics.drawable.Drawable;

import com.torlanix.data.model.ranking.SaleRankingData;

public final class SaleRankingItem<T extends SaleRankingData> implements DisplayItem {

    public SaleRankingData ranking;
    public Drawable image;

    public SaleRankingItem(T ranking, Drawable image) {
        this.ranking = ranking;
        this.image = image;
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final int getSpanSize() {
        return 0;
    }

    @Override
    public final String getImageUrl() {
        return ranking.HotSaleRanking_PicUrl;
    }

    @Override
    public final Object getData() {
        return ranking;
    }
}
