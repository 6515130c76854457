/*
 * Flips the toolbar helper's checkbox first, so togglePanel runs after the checkbox already shows
 * its new state.
 */
package app.ui;

import android.view.View;

final class ToggleClickListener implements View.OnClickListener {
	private ToolbarHelper owner;
   
    ToggleClickListener(ToolbarHelper owner) {
		this.owner = owner;
	}
   
	@Override
    public final void onClick(View v) {
		this.owner.checkBox.toggle();
        ToolbarHelper.togglePanel(this.owner);
    }
}
