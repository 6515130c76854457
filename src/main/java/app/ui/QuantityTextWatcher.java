/*
 * Watcher that refreshes the quantity view's buttons on every text change by parsing the text
 * currently shown.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

final class QuantityTextWatcher implements TextWatcher {
    private QuantityView quantityView;

    QuantityTextWatcher(QuantityView quantityView) {
        this.quantityView = quantityView;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // The text must hold a decimal integer, since Integer.parseInt throws
        // NumberFormatException on empty or other text.
        this.quantityView.updateButtonState(Integer.parseInt(this.quantityView.quantityText.getText().toString()));
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }
}
