package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's preference-backed stores, one instance for the application. The login's auth cookie
 * (com.torlanix.cookie.auth) is in the app's shared preference file
 * (PreferenceHelper's, com.torlanix.shared.preference); the member data, the user's name and
 * picture and the cart count are in the default shared preferences. The store names tell what
 * each caller uses them for.
 */
public final class AppComponents {

    /**
     * volatile so that the double-checked creation in getInstance publishes a fully built instance
     * to other threads.
     */
    private static volatile AppComponents instance;

    /** The default shared preferences. */
    public final SharedPreferences preferences;
    /** Login state: the auth cookie. */
    public final PreferenceStore dataStore;
    public final PreferenceStore authStore;
    public final PreferenceStore cookieStore;
    public final PreferenceStore menuPreferencesHelper;
    /** The member account's own file, cleared whole on logout. */
    public final PreferenceStore accountManager;
    /** The member's card data (MemberPreferences keys). */
    public final MemberPreferences imageLoader;
    /** The shopping cart's item count. */
    public final ShoppingCartCountManager.CartCountPreferences analyticsTracker;

    private AppComponents(Context context) {
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
        this.dataStore = new PreferenceStore(PreferenceHelper.getInstance(context).preferences);
        // authStore, cookieStore and menuPreferencesHelper are the same object as dataStore, so
        // writes through any of them land in PreferenceHelper's one file.
        this.authStore = this.dataStore;
        this.cookieStore = this.dataStore;
        this.menuPreferencesHelper = this.dataStore;
        this.accountManager = new PreferenceStore(context.getSharedPreferences("com.torlanix.account.preference", Context.MODE_PRIVATE));
        this.imageLoader = new MemberPreferences(context);
        this.analyticsTracker = new ShoppingCartCountManager.CartCountPreferences(context);
    }

    public static AppComponents getInstance(Context context) {
        if (instance == null) {
            synchronized (AppComponents.class) {
                if (instance == null) {
                    // Built from the application context, so the single instance never holds on to
                    // an activity.
                    instance = new AppComponents(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * A store over a SharedPreferences.
     */
    public static final class PreferenceStore {
        public final SharedPreferences preferences;

        PreferenceStore(SharedPreferences preferences) {
            this.preferences = preferences;
        }
    }
}
