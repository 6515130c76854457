package app.ui;

import android.view.View;

/**
 * Focus listener of the product HTML card once it sits in the product list: when the web view
 * takes the focus, the list is kept at the scroll position it had, instead of jumping to the card.
 */
final class FocusScrollListener implements View.OnFocusChangeListener {
    private ProductPlusWebHolder holder;

    FocusScrollListener(ProductPlusWebHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        final ProductRecyclerView list = holder.adapter;
        if (hasFocus && list != null) {
            final int offset = list.getVerticalScrollOffset();
            // The web view's own scroll to the card happens after this callback, so the jump is
            // undone on the next loop turn. For example, 400 before and 1200 after gives
            // scrollBy(0, -800).
            list.post(new Runnable() {
                @Override
                public void run() {
                    list.scrollBy(0, offset - list.getVerticalScrollOffset());
                }
            });
        }
    }
}
