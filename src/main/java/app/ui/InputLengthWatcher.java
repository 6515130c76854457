/*
 * Switches a confirm dialog's hint and submit views on every text change: under six characters the
 * hint shows and submit is hidden, and six or more swaps them.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class InputLengthWatcher implements TextWatcher {
	private ConfirmDialogHost binding;

	InputLengthWatcher(ConfirmDialogHost binding) {
		this.binding = binding;
	}

	@Override
	public final void afterTextChanged(Editable s) { }

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) { }

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		// For example, five typed characters keep the hint; the sixth hides it and shows submit,
		// and deleting back to five reverses that.
		if (s.length() < 6) {
			binding.hintView.setVisibility(View.VISIBLE);
			binding.submitView.setVisibility(View.GONE);
		} else {
			binding.hintView.setVisibility(View.GONE);
			binding.submitView.setVisibility(View.VISIBLE);
		}
	}
}
