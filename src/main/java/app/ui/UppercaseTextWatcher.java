/*
 * Keeps the coupon input in upper case: after each edit, text that differs from its upper-case
 * form is replaced and the cursor is moved to the edited text's length. Replacing the text fires
 * this watcher again, but that pass finds it already upper case and stops.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

final class UppercaseTextWatcher implements TextWatcher {
    private ECouponKeyInView ecouponView;

    UppercaseTextWatcher(ECouponKeyInView eCouponKeyInView) {
        this.ecouponView = eCouponKeyInView;
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        if (editable != null) {
            String obj = editable.toString();
            if (!obj.toUpperCase().equals(obj)) {
                this.ecouponView.codeInput.setText(obj.toUpperCase());
                this.ecouponView.codeInput.setSelection(editable.length());
            }
        }
    }
}
