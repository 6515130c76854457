/*
 * Checks the home toolbar: the logo in place of the title, the first child toggling the drawer,
 * and the cart action view, whose badge stays hidden until a count arrives. A signed-in member's
 * cart tap starts the holder with the cart fragment; a signed-out tap starts LoginActivity
 * instead. cartButton waits for the menu item, since the menu is filled after the activity starts.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.foxykeep.datadroid.requestmanager.Request;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import standin.MemberLogin;
import standin.ShopTest;

/**
 * The home's toolbar: the shop logo, the drawer button, and the cart button
 * (ShoppingCartActionProvider) with the cart count, which opens the cart for a signed-in member and
 * the login otherwise.
 */
public class HomeToolbarTest extends ShopTest {

    /**
     * Polling avoids a null item when the menu has not been inflated yet.
     */
    static View cartButton(LowMemoryActivity home) throws Exception {
        waitFor(() -> home.toolbar.getMenu().findItem(R.id.cart_menu) != null);
        return home.toolbar.getMenu().findItem(R.id.cart_menu).getActionView();
    }

    @Test
    public void logoDrawerAndCartCountThenTheCartOpens() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Signing in before the home starts makes the later cart tap go to the cart instead of the
        // login.
        MemberLogin.signIn(app);
        LowMemoryActivity home = HomeScreenTest.startHome();

        View logo = home.getActionBar().getCustomView();
        assertTrue(logo instanceof ImageView);
        assertEquals(View.VISIBLE, logo.getVisibility());
        // Masking with the title and custom bits and expecting only the custom bit means the title
        // is hidden while the logo view shows.
        int shown = home.getActionBar().getDisplayOptions() & (android.app.ActionBar.DISPLAY_SHOW_TITLE | android.app.ActionBar.DISPLAY_SHOW_CUSTOM);
        assertEquals(android.app.ActionBar.DISPLAY_SHOW_CUSTOM, shown);

        // The first toolbar child is the drawer toggle; two clicks must open and then close the
        // drawer.
        View drawerButton = home.toolbar.getChildAt(0);
        assertTrue(drawerButton instanceof ImageButton);
        drawerButton.performClick();
        assertTrue(home.drawerLayout.isDrawerOpen(Gravity.START));
        drawerButton.performClick();
        assertFalse(home.drawerLayout.isDrawerOpen(Gravity.START));

        View cart = cartButton(home);
        TextView badge = cart.findViewById(R.id.cart_badge_text);
        assertEquals(View.GONE, badge.getVisibility());
        // The count the login asks for once a member signs in (LoginRequestHandler2: request 901).
        Request count = AppCheckHelper.createCartCountRequest();
        // The count operation runs here directly and its result goes to the manager as if the
        // request had finished, with no listener passed.
        new ShoppingCartCountManager(app, null).onRequestFinished(count, new ShoppingCartCountOperation().execute(app, count));
        assertEquals(View.VISIBLE, badge.getVisibility());
        // The back end answers a count of 4, which the badge shows once it is made visible.
        assertEquals("4", badge.getText().toString());

        cart.findViewById(R.id.button).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ContentHolderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(ShoppingCartFragment.class.getName(), next.getStringExtra("com.torlanix.extra.targetName"));
    }

    @Test
    public void theCartButtonAsksASignedOutVisitorToLogInFirst() throws Exception {
        LowMemoryActivity home = HomeScreenTest.startHome();
        cartButton(home).findViewById(R.id.button).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The login is told which fragment was asked for through the realFragmentName extra.
        assertEquals(ShoppingCartFragment.class.getName(), next.getStringExtra("com.torlanix.extra.realFragmentName"));
    }
}
