/*
 * Turns a long press on the device-info icon into a device-info request by setting the fragment's
 * flag before forwarding the menu item.
 */
package app.ui;

import android.view.MenuItem;
import android.view.View;

final class MenuLongClickListener implements View.OnLongClickListener {
    private NotifyFragment fragment;
    private MenuItem menuItem;

    MenuLongClickListener(NotifyFragment notifyFragment, MenuItem item) {
        fragment = notifyFragment; menuItem = item;
    }

    @Override
    public boolean onLongClick(View v) {
        // This must come first, because onOptionsItemSelected shows the dialog only while the flag
        // is true.
        fragment.showDeviceInfo = true;
        fragment.onOptionsItemSelected(menuItem);
        return true;
    }
}
