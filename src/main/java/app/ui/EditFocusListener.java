/*
 * A focus-change listener tied to a ProductPlusWebActivity; its callback takes no action when
 * focus changes.
 */
package app.ui;

import android.view.View;

final class EditFocusListener implements View.OnFocusChangeListener {

	private ProductPlusWebActivity owner;

	EditFocusListener(ProductPlusWebActivity owner2)
	{
		super();
		this.owner = owner2;
	}

	public final void onFocusChange(View v, boolean hasFocus)
	{
	}
}
