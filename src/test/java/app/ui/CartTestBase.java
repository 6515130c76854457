package app.ui;

import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.Menu;
import android.widget.TextView;

import com.android.internal.view.menu.MenuBuilder;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.CartApi;
import standin.MemberLogin;
import standin.ShopTest;

/**
 * The cart tests' start: the members' carts of stubs/data/cart.json; member 1001 (stubs/data/members.json)
 * signs in as the login does unless a test signed in another; the cart opens as the program opens it,
 * behind the free-trial check.
 */
abstract class CartTestBase extends ShopTest {

    /** The screen that holds the cart, to move it through its lifecycle when another screen covers it. */
    ActivityController<ContentHolderActivity> cartScreen;

    @Before
    public void resetCarts() throws Exception {
        // Reset first, so cart changes made by an earlier test in any class cannot leak in.
        CartApi.reset();
    }

    /** Other areas' tests find the carts as the data file has them, too. */
    @After
    public void putCartsBack() throws Exception {
        CartApi.reset();
    }

    /**
     * Opens the cart with the intent that CategoryTreeFragment.Router.openShoppingCart (the product
     * page's "go to cart") starts for a signed-in member, and waits for the cart's first answer.
     */
    ShoppingCartFragment openCart() throws Exception {
        // Sign in only when no auth cookie is stored, so a test that signed in member 1002
        // beforehand keeps that member.
        if (PreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).preferences.getString("com.torlanix.cookie.auth", null) == null) {
            MemberLogin.signIn(RuntimeEnvironment.getApplication());
        }
        Bundle arguments = new Bundle();
        arguments.putBoolean("com.torlanix.shoppingcartv3.nospace", false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContentHolderActivity.class)
                .setAction("com.torlanix.CONTENT_REDIRECT")
                .putExtra("com.torlanix.extra.targetName", ShoppingCartFragment.class.getName())
                .putExtra("com.torlanix.extra.targetArguments", arguments);
        // setup() runs create, start and resume, so the cart fragment has already asked for the
        // cart.
        cartScreen = Robolectric.buildActivity(ContentHolderActivity.class, intent).setup();
        ShoppingCartFragment cart = (ShoppingCartFragment) cartScreen.get().getSupportFragmentManager().findFragmentById(R.id.content_holder_fragment);
        // Both conditions are needed: the model is set and no follow-up request is still running.
        waitFor(() -> cart.shoppingCart != null && cart.pendingRequests.isEmpty());
        return cart;
    }

    /** The badge of the toolbar's cart button, as the app bar makes it from the screen's options menu. */
    TextView cartBadge() {
        // Each call builds a new menu and badge; keep the returned view to watch it change.
        Menu menu = new MenuBuilder(cartScreen.get());
        cartScreen.get().onCreateOptionsMenu(menu);
        return (TextView) menu.findItem(R.id.cart_menu).getActionView().findViewById(R.id.cart_badge_text);
    }

    /** Taps the positive button of the dialog shown last. */
    static void confirm() {
        // This throws if no dialog has been shown.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work the click posted before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
