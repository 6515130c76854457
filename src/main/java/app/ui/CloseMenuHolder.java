package app.ui;

import android.app.Activity;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Holds the close item of an inflated options menu; choosing it finishes the activity.
 */
public final class CloseMenuHolder {
    public MenuItem closeItem;

    public CloseMenuHolder(final Activity activity, Menu menu) {
        closeItem = menu.findItem(R.id.menu_close);
        closeItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                activity.finish();
                return true;
            }
        });
    }
}
