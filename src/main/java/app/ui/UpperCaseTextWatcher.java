/*
 * Keeps the e-coupon code field in upper case as the user types.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

final class UpperCaseTextWatcher implements TextWatcher {
    private TorlanixDialogFragment.PickECouponDialog holder;

    UpperCaseTextWatcher(TorlanixDialogFragment.PickECouponDialog pickECouponDialog) {
        holder = pickECouponDialog;
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // setText fires afterTextChanged again. This check stops the loop, because on the second
        // pass the text is already upper case and nothing is set.
        if (!editable.toString().toUpperCase().equals(editable.toString())) {
            holder.codeInput.setText(editable.toString().toUpperCase());
            // Moves the cursor to the end after the replacement, e.g. typing "ab" yields "AB" with
            // the cursor at 2.
            holder.codeInput.setSelection(editable.length());
        }
    }
}
