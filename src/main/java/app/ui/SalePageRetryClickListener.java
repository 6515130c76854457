package app.ui;

import android.view.View;

/**
 * The retry view of the product page: loads the sale page again.
 */
final class SalePageRetryClickListener implements View.OnClickListener {
    private ProductPlusActivity activity;

    SalePageRetryClickListener(ProductPlusActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // This listener only forwards the tap; the activity decides what gets reloaded.
        this.activity.retryLoad();
    }
}
