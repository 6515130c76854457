/*
 * Menu item handler that shows a confirm alert from the host activity. ConfirmListener handles
 * confirm, and cancel has no listener.
 */
package app.ui;

import android.view.MenuItem;

public final class ConfirmMenuListener implements MenuItem.OnMenuItemClickListener {
    final BaseActivity host;

    public ConfirmMenuListener(BaseActivity host) {
	this.host = host;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuitem) {
	if (host != null) {
	    AlertDialogHelper.showAlertDialog(host, "", host.getString(2131231051),
		    host.getString(2131231048),
		    new ConfirmListener(this),
		    host.getString(2131230882), null);
	}
	// Returning false leaves the click unconsumed.
	return false;
    }
}
