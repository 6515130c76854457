/*
 * Makes a plain view click act like choosing a given menu item, by passing that item to the
 * fragment's onOptionsItemSelected.
 */
package app.ui;

import android.view.MenuItem;
import android.view.View;

final class MenuItemClickListener2 implements View.OnClickListener {

        private CouponSalePageFragment menuHost;
        private MenuItem item;

        MenuItemClickListener2(CouponSalePageFragment menuHost,MenuItem item) {
            this.menuHost = menuHost;
            this.item = item;
        }

        @Override
        public void onClick(View view) {
            // The boolean result is dropped, so whether the fragment handled the item changes
            // nothing here.
            menuHost.onOptionsItemSelected(item);
        }
    }
