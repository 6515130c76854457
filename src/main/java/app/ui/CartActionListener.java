package app.ui;

/**
 * Add to cart listener for the primary button: the start shows the progress dialog and the finish
 * closes it and logs the add.
 */
final class CartActionListener implements AddToCartButton.AddToCartListener {
    private SalePageActionView parent;

    CartActionListener(SalePageActionView parent) {
        this.parent = parent;
    }

    @Override
    public final void onAddToCartStart() {
        parent.showProgressDialog();
    }

    @Override
    public final void onAddToCartFinish() {
        if (parent.progressDialog != null && parent.progressDialog.isShowing()) {
            parent.progressDialog.dismiss();
        }

        // Logging is skipped until a sale page with data has been set.
        if (parent.getContext() != null && parent.salePage != null && parent.salePage.data != null) {
            AnalyticsTracker.logAddToCart(parent.getContext(), parent.salePage.data, 1, false);
        }
    }
}
