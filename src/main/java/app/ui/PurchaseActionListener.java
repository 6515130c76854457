/*
 * Listener for the buy-now button. At the start it shows the parent's progress dialog. At the
 * finish it closes the dialog if it is showing and, when context and sale page data exist, logs an
 * add to cart of one item with the true flag plus a buy-now event in TWD.
 */
package app.ui;

final class PurchaseActionListener implements AddToCartButton.AddToCartListener {
    private SalePageActionView parent;

    PurchaseActionListener(SalePageActionView parent) {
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

        if (parent.getContext() != null && parent.salePage != null && parent.salePage.data != null) {
            AnalyticsTracker.logAddToCart(parent.getContext(), parent.salePage.data, 1, true);
            AnalyticsTracker.logBuyNow(parent.getContext(), parent.salePage.data, "TWD");
        }
    }
}
