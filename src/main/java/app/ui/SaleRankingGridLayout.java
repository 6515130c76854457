/*
 * Grid layout with nested holders: SaleRankingItems turns a SaleRanking into a list of
 * SaleRankingItem wrappers, one per SaleRankingData entry; the layout class adds nothing to
 * GridLayout.
 */
package app.ui;

import android.content.Context;
import android.support.v7.widget.GridLayout;
import android.util.AttributeSet;

import com.torlanix.data.model.ranking.SaleRanking;
import com.torlanix.data.model.ranking.SaleRankingData;

import java.util.ArrayList;

public final class SaleRankingGridLayout extends GridLayout {

    public SaleRankingGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SaleRankingGridLayout(Context context) {
        super(context);
    }

    public static final class SaleRankingItem {
        public SaleRankingData data;

        public SaleRankingItem(SaleRankingData data) {
            this.data = data;
        }
    }

    public static final class SaleRankingItems {
        private SaleRanking ranking;

        public SaleRankingItems(SaleRanking ranking) {
            this.ranking = ranking;
        }

        public final ArrayList<SaleRankingItem> getItems() {
            // A fresh list is built on each call in the order of ranking.data; empty data gives an
            // empty list and null data throws NullPointerException.
            ArrayList<SaleRankingItem> result = new ArrayList<>();
            for (SaleRankingData data : this.ranking.data) {
                result.add(new SaleRankingItem(data));
            }
            return result;
        }
    }
}
