/*
 * Keeps the cart item count in the default SharedPreferences. When onRequestFinished sees a
 * type-901 request, it reads the count from the result bundle, stores it through
 * CartCountPreferences, and posts a ShoppingCartCountEvent on the default EventBus. Other request
 * types are ignored, and requestSender is only held here.
 */
package app.ui;

import de.greenrobot.event.EventBus;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.foxykeep.datadroid.requestmanager.Request;
import com.torlanix.event.ShoppingCartCountEvent;

public final class ShoppingCartCountManager
{
    public RequestCallback requestSender;
    private ShoppingCartCountManager.CartCountPreferences cartCountPrefs;

    public ShoppingCartCountManager(Context ctx, RequestCallback request)
    {
        this.requestSender = request;
        this.cartCountPrefs = new ShoppingCartCountManager.CartCountPreferences(ctx);
    }

    public final void onRequestFinished(Request request, Bundle resultData)
    {
        if (request.getRequestType() == 901)
        {
            // Bundle.getInt yields 0 when the key is absent, so a result without a count stores 0.
            int count = resultData.getInt("com.torlanix.extra.shoppingCartCount");
            cartCountPrefs.setCount(count);
            // The event is posted only after the count is committed, so a subscriber reading the
            // preference sees the new value.
            EventBus.getDefault().post(new ShoppingCartCountEvent());
        }
    }

    public static final class CartCountPreferences
    {
        /**
         * The key is static and public, so every instance reads and writes the same preference
         * entry.
         */
        public static String countKey = "shoppingCart.count";
        public SharedPreferences prefs;

        public CartCountPreferences(Context context)
        {
            this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
        }

        public final void setCount(int count)
        {
            SharedPreferences.Editor editor = this.prefs.edit();
            if (this.prefs.contains(countKey))
            {
                editor.remove(countKey);
            }

            editor.putInt(countKey, count);
            // commit writes synchronously and returns whether the write succeeded; that result is
            // not checked.
            editor.commit();
        }
    }
}
