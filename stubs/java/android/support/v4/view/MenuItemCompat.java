// Stand-in for the Android Support Library's MenuItemCompat: reads menu item state through the platform MenuItem.
package android.support.v4.view;

import android.view.MenuItem;

public class MenuItemCompat {

    // Returns the item's provider when it is a support ActionProvider, otherwise null.
    public static ActionProvider getActionProvider(MenuItem item) {
        // Takes any item's platform provider. The library reads only a SupportMenuItem's support
        // provider and gives null for other items.
        android.view.ActionProvider provider = item.getActionProvider();
        return provider instanceof ActionProvider ? (ActionProvider) provider : null;
    }
}
