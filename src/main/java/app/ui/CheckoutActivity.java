package app.ui;

import android.os.Bundle;

import com.torlanix.data.model.shoppingcart.ShoppingCartV3;

/**
 * The checkout page the cart opens after a successful check (ShoppingCartFragment.goToCheckout):
 * shown by class name in the content holder, so it is a web page fragment on the checkout URL
 * (argument "com.torlanix.extra.url"), with the chosen checkout type and the checked cart.
 */
public class CheckoutActivity extends WebViewFragment {

    /** The selected checkout type, null when none was chosen. */
    String checkoutType;
    /** The cart as checked before checkout. */
    ShoppingCartV3 shoppingCart;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            this.checkoutType = args.getString("shoppingCartCheckoutType");
            this.shoppingCart = args.getParcelable("shopping.cart");
        }
        // The checkout page keeps the shop's own title instead of the page's.
        this.titleOverride = "\u7d50\u5e33";
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        ActionBarController.setTitle(this.titleOverride, this.actionBar);
    }

    @Override
    public void onStart() {
        super.onStart();
        AnalyticsTracker.setScreenName2("\u7d50\u5e33\u9801");
        AnalyticsTracker.sendScreenView();
    }
}
