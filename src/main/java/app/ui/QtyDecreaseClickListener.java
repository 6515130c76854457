/*
 * Lowers the sale page quantity by one, never below 1.
 */
package app.ui;

import android.view.View;

/**
 * Decrease order quantity.
 *         <p/>
 *         減商品購買數.
 */
final class QtyDecreaseClickListener implements View.OnClickListener {

    private SalePageActivity activity;

    QtyDecreaseClickListener(SalePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String quantity = this.activity.qtySelector.quantityText.getText().toString();
        // The quantity text must hold an integer; Integer.parseInt throws NumberFormatException on
        // anything else, including an empty field.
        int quantityInt = quantity != null ? Integer.parseInt(quantity) : 0;
        // With "3" shown, setQty(2) is called; with "1" shown, nothing changes, so 1 is the floor.
        if (quantityInt > 1) {
            String currentQuantity = this.activity.qtySelector.quantityText.getText().toString();
            this.activity.qtySelector.setQty((currentQuantity != null
                    ? Integer.parseInt(currentQuantity) : 0) - 1);
        }
    }
}
