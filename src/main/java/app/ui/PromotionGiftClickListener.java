/*
 * Opens the sale page of the free gift tapped in a promotion's gift list, from the activity of the
 * fragment held by the item view's listener.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

import com.torlanix.data.model.promotion.PromotionDetail;

public final class PromotionGiftClickListener implements AdapterView.OnItemClickListener {
    private PromotionItemView view;
    private PromotionDetail detail;

    public PromotionGiftClickListener(PromotionItemView view, PromotionDetail PromotionDetail) {
        this.view = view;
        detail = PromotionDetail;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View v, int position, long arg3) {
        // Without a FragmentHolder nothing happens, not even the analytics event. The position
        // must index detail.PromotionDetail.FreeGifts, so the adapter must list gifts in that
        // order.
        if (view.listener != null) {
            ItemListener.FragmentHolder holder = view.listener;
            int salePageId = detail.PromotionDetail.FreeGifts.get(position).SalePageId;

            AnalyticsTracker.sendEvent("ui_action", "btn_press", "滿額贈活動頁_贈品詳細");

            CategoryTreeFragment.Router.openFreeGiftSalePage(holder.fragment.getActivity(),
                    salePageId);
        }
    }
}
