/*
 * Finds the cart and order items in an inflated menu and acts on them.
 */
package app.ui;

import android.support.v4.view.MenuItemCompat;
import android.view.Menu;
import android.view.MenuItem;

import com.torlanix.ShoppingCartActionProvider;

public class CartMenuItems implements CartMenuActions {
    public MenuItem cartMenuItem;
    public MenuItem orderMenuItem;

    public CartMenuItems(Menu menu) {
        cartMenuItem = menu.findItem(R.id.cart_menu);
        orderMenuItem = menu.findItem(R.id.order_menu);
    }

    @Override
    public final void updateCartBadge() {
        if (cartMenuItem != null) {
            // The cast requires the cart item's action provider to be a
            // ShoppingCartActionProvider.
            ShoppingCartActionProvider provider = (ShoppingCartActionProvider) MenuItemCompat.getActionProvider(cartMenuItem);
            provider.updateBadge();
        }
    }

    @Override
    public final void hideCartItems() {
        // There is no null check here, unlike updateCartBadge, so both items must exist in the
        // menu; findItem returns null for a missing id.
        cartMenuItem.setVisible(false);
        orderMenuItem.setVisible(false);
    }
}
