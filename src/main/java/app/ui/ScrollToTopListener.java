/*
 * Click handler that scrolls the product list back to its first item and logs the button press to
 * analytics.
 */
package app.ui;

import android.view.View;

import com.torlanix.product.productplus.ProductLayoutManager;

final class ScrollToTopListener implements View.OnClickListener {
    private ProductPlusActivity activity;

    ScrollToTopListener(ProductPlusActivity productPlusActivity) {
        this.activity = productPlusActivity;
    }

    public final void onClick(View view) {
        ProductRecyclerView recyclerView = ProductPlusActivity.getRecyclerView(this.activity);
        ((ProductLayoutManager) recyclerView.getLayoutManager()).fastScroll = true;
        recyclerView.smoothScrollToPosition(0);
        ((ProductLayoutManager) recyclerView.getLayoutManager()).fastScroll = false;
        AnalyticsTracker.sendEvent("ui_action", "btn_press", this.activity.getString(R.string.product_list_page_fab));
    }
}
