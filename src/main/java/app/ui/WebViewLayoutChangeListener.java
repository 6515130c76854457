package app.ui;

import android.view.View;

/**
 * Lays the product list out again when the card's web view changes height (content loaded or
 * zoomed), so the rows below it move with it.
 */
final class WebViewLayoutChangeListener implements View.OnLayoutChangeListener {
    private ProductPlusWebHolder holder;

    WebViewLayoutChangeListener(ProductPlusWebHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // A change in height is the only trigger; a view that merely moves keeps its height and
        // does nothing. It is also skipped when the holder has no list.
        if (bottom - top != oldBottom - oldTop && holder.adapter != null) {
            final ProductRecyclerView list = holder.adapter;
            // Posted: a layout request made while the list lays out would be dropped.
            list.post(new Runnable() {
                @Override
                public void run() {
                    list.requestLayout();
                }
            });
        }
    }
}
