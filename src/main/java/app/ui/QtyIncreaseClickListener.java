/*
 * Raises the sale page quantity by one up to the selector's maxQty, and shows a long toast once
 * the limit is reached.
 */
package app.ui;

import android.view.View;

/**
 * Increase order quantity.
 *         <p/>
 *         加商品購買數.
 */
final class QtyIncreaseClickListener implements View.OnClickListener {

    private SalePageActivity activity;

    QtyIncreaseClickListener(SalePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int maxQty = this.activity.qtySelector.maxQty;
        String quantity = this.activity.qtySelector.quantityText.getText()
                .toString();
        // Non-numeric text makes Integer.parseInt throw, so the field must always hold an integer.
        int quantityInt = quantity != null ? Integer.parseInt(quantity) : 0;
        // With maxQty 5, "4" becomes 5. Pressing again at "5" shows the toast instead, with 5
        // formatted into the error string.
        if (quantityInt < maxQty) {
            String currentQuantity = this.activity.qtySelector.quantityText.getText().toString();
            this.activity.qtySelector.setQty((currentQuantity != null
                    ? Integer.parseInt(currentQuantity) : 0) + 1);
        } else {
            AppUiUtils.showLongToast(
                this.activity,
                this.activity.getString(R.string.activity_salepage_purches_quantity_error,
                    maxQty));
        }
    }
}
