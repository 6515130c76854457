/*
 * Hosts the login and registration screens. onCreate reads a static boolean flag by reflection.
 * When the flag is false it builds the helpers, cookie handling and seven shared holder singletons
 * around this activity and shows LoginFragment; when it is true it sets up only the toolbar and
 * shows OptionsMenuFragment. The static accessors let other classes reach private helpers and the
 * login and register times, which survive recreation through the saved-state bundle. onDestroy
 * sets to null every holder field and static instance that onCreate filled.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.webkit.CookieSyncManager;

import com.foxykeep.datadroid.requestmanager.Request;
import com.torlanix.data.model.layout.LayoutTemplateData;
import com.torlanix.login.models.ContentDirectToEvent;
import com.torlanix.login.models.NewLoginEvent;

import java.net.CookieHandler;
import java.net.CookieManager;

import de.greenrobot.event.EventBus;

public class LoginActivity extends BaseRequestActivity implements LoginFragment.LoginHost, LoginFragment.TemplateListener
{
    Toolbar                            toolbar;
    View                               container;
    /**
     * Created in onCreateOptionsMenu, so it is null until the menu is first built.
     */
    CloseMenuHolder                    optionsMenu;

    /**
     * Bundle keys under which the two times are kept across recreation.
     */
    private final String               loginTimeKey    = "loginTime";
    private final String               registerTimeKey = "registerTime";

    private long                       loginTime;
    private long                       registerTime;

    private LoginManager2              loginManager;
    private FavoriteStore              navigator;
    private MemberPreferences          pageNavigator;
    private ShoppingCartCountManager   eventHandler;
    private FacebookLoginHelper        sessionHelper;

    /**
     * Other classes reach this activity's private fields through these static accessors, which
     * take the activity as a parameter; each one just reads or writes the field of the given
     * instance.
     */
    public static FacebookLoginHelper getSessionHelper(LoginActivity instance)
    {
        return instance.sessionHelper;
    }

    public static FavoriteStore getNavigator(LoginActivity instance)
    {
        return instance.navigator;
    }

    public static MemberPreferences getPageNavigator(LoginActivity instance)
    {
        return instance.pageNavigator;
    }

    /**
     * Returns its argument, so callers can store the value and use it in one expression.
     */
    public static long setLoginTime(LoginActivity instance, long loginTime)
    {
        instance.loginTime = loginTime;
        return loginTime;
    }

    public static void checkLoginState(LoginActivity instance)
    {
        // Needs both a stored guid in the shared preferences and a non-empty Facebook access
        // token; otherwise nothing is posted or shown.
        if (instance.getSharedPreferences("com.torlanix.shared.preference", 0).getString("com.torlanix.app.guid", null) != null
                && FacebookLoginHelper.getAccessToken() != null && !FacebookLoginHelper.getAccessToken().isEmpty())
        {
            EventBus.getDefault().post(new NewLoginEvent());
            AppUiUtils.showShortToast(instance, instance.getString(R.string.account_register_success_message));
        }
    }


    public static void showErrorDialog(LoginActivity instance, String message)
    {
        // Error dialog with a confirm button wired to OpenUrlDialogListener and a cancel button
        // with no listener.
        AlertDialogFragment.AlertDialogBuilder builder = new AlertDialogFragment.AlertDialogBuilder(instance);
        builder.title = builder.activity.getString(R.string.register_error_title);
        builder.message = message;
        OpenUrlDialogListener positiveListener = new OpenUrlDialogListener(instance);
        builder.positiveText = builder.activity.getString(R.string.common_text_btn_confirm);
        builder.positiveListener = positiveListener;
        builder.negativeText = builder.activity.getString(R.string.common_text_btn_cancel);
        builder.negativeListener = null;
        builder.show2();
    }

    public static long setRegisterTime(LoginActivity instance, long registerTime)
    {
        instance.registerTime = registerTime;
        return registerTime;
    }

    public static long getLoginTime(LoginActivity instance)
    {
        return instance.loginTime;
    }

    public static long getRegisterTime(LoginActivity instance)
    {
        return instance.registerTime;
    }

    public static ShoppingCartCountManager getEventHandler(LoginActivity instance)
    {
        return instance.eventHandler;
    }

    public static LoginManager2 getLoginManager(LoginActivity instance)
    {
        return instance.loginManager;
    }

    /**
     * Same cookie setup as the full onCreate path: a java.net CookieManager for the process,
     * WebView cookie syncing and acceptance, then auth cookies synced for the given activity.
     */
    public static void initCookies(LoginActivity instance)
    {
        TorlanixApplication application = TorlanixApplication.getInstance();
        // Replaces the process-wide default CookieHandler, so cookies held by an earlier handler
        // are no longer used.
        CookieHandler.setDefault(new CookieManager());
        CookieSyncManager.createInstance(application);
        android.webkit.CookieManager.getInstance().setAcceptCookie(true);
        ECouponPageHandler.syncAuthCookies(instance);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        try
        {
            // Flag read reflectively; when set, only the toolbar and the fallback fragment are set up
            if (!ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02cf").getBoolean(null))
            {
                // Helpers are created before super.onCreate, so they already exist while the base
                // class restores fragments.
                this.eventHandler = new ShoppingCartCountManager(this, this);
                this.pageNavigator = new MemberPreferences(this);
                this.navigator = new FavoriteStore(this);
                this.loginManager = LoginManager2.getInstance();
                this.sessionHelper = new FacebookLoginHelper();
                // The helper keeps a holder that refers back to this activity.
                this.sessionHelper.holder = new FacebookLoginHelper.LoginActivityHolder(this);

                TorlanixApplication application = TorlanixApplication.getInstance();
                CookieHandler.setDefault(new CookieManager());
                CookieSyncManager.createInstance(application);
                android.webkit.CookieManager.getInstance().setAcceptCookie(true);
                ECouponPageHandler.syncAuthCookies(this);

                // Each shared singleton gets an object bound to this activity; onDestroy clears
                // all of them.
                ShopSingleton.getInstance().config = new ConfigStore(this);
                SharedInstanceHolder.getInstance().dataHelper = new ToolbarStyler(this);
                SharedConfigHolder.getInstance().config = new ControllerHolder(this);
                SessionSingleton.getInstance().service = new ConfigHolder(this);
                ApiConfigHolder.getInstance().settings = new ControllerRefHolder(this);
                SettingsHolder.getInstance().session = new WebPageLauncher(this);

                super.onCreate(savedInstanceState);
                setContentView(R.layout.activity_membership_layout);
                this.container = findViewById(R.id.register_root_layout);
                this.container.findViewById(R.id.empty_container).setOnClickListener(new EmptyClickListener(this));
                this.toolbar = (Toolbar)findViewById(R.id.view_shopping_cart_toolbar);
                setSupportActionBar(this.toolbar);

                SharedInstanceHolder sharedHolder = SharedInstanceHolder.getInstance();
                if (sharedHolder.dataHelper != null)
                    sharedHolder.dataHelper.onSeek();

                // Unlike the other holders, this one is filled only after the layout is set.
                ApiHolder.getInstance().api = new ValueHolder(this);

                // On recreation the fragment manager restores the previous fragment, so a new one
                // is added only on first creation.
                if (savedInstanceState == null)
                {
                    FragmentLaunch launch = new FragmentLaunch();
                    launch.containerId = R.id.register_fragment_container;
                    launch.fragment = LoginFragment.newInstance();
                    launch.launch(this);
                }
                return;
            }

            // Flag-set path: no helpers, cookies or holders are set up apart from the toolbar
            // styler, so the static getters return null for this instance.
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_membership_layout);
            SharedInstanceHolder.getInstance().dataHelper = new ToolbarStyler(this);
            this.toolbar = (Toolbar)findViewById(R.id.view_shopping_cart_toolbar);
            setSupportActionBar(this.toolbar);

            SharedInstanceHolder sharedHolder = SharedInstanceHolder.getInstance();
            if (sharedHolder.dataHelper != null)
                sharedHolder.dataHelper.onSeek();

            if (savedInstanceState == null)
            {
                FragmentLaunch launch = new FragmentLaunch();
                launch.containerId = R.id.register_fragment_container;
                launch.fragment = OptionsMenuFragment.newInstance();
                launch.launch(this);
            }
        }
        catch (Throwable t)
        {
            // Rethrows whatever the reflective lookup or the setup threw, checked exceptions
            // included, without wrapping it.
            throw sneakyThrow(t);
        }
    }

    @Override
    public void onBackPressed()
    {
        try
        {
            // Same reflective flag as in onCreate; when it is set, back behaves as usual.
            if (!ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02cf").getBoolean(null))
            {
                Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.register_fragment_container);

                // Compares class names, so only an exact LoginFragment closes the screen; a
                // subclass or any other fragment gets the confirmation dialog. The container must
                // hold a fragment.
                if (LoginFragment.class.getName().equals(fragment.getClass().getName()))
                {
                    finish();
                    return;
                }

                // Asks the user to confirm leaving; the two listeners handle confirm and cancel.
                AlertDialogHelper.showAlertDialog(this, "", getString(R.string.register_back_alert_message), "\u78ba\u8a8d",
                        new DialogDismissListener(this), "\u53d6\u6d88", new DismissListener(this));
                return;
            }

            super.onBackPressed();
        }
        catch (Throwable t)
        {
            throw sneakyThrow(t);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.fragment_register, menu);
        this.optionsMenu = new CloseMenuHolder(this, menu);
        // The close item is inflated but hidden straight away.
        this.optionsMenu.closeItem.setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putLong(this.loginTimeKey, this.loginTime);
        outState.putLong(this.registerTimeKey, this.registerTime);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState)
    {
        super.onRestoreInstanceState(savedInstanceState);
        // Bundle.getLong returns 0 for a missing key, so an absent time is restored as 0.
        this.loginTime = savedInstanceState.getLong(this.loginTimeKey);
        this.registerTime = savedInstanceState.getLong(this.registerTimeKey);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed on to the fragment in the container, if there is one.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.register_fragment_container);

        if (fragment != null)
            fragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        // For each holder, its field and then its static instance are set to null.
        ShopSingleton.getInstance().config = null;
        ShopSingleton.instance = null;

        SharedInstanceHolder.getInstance().dataHelper = null;
        SharedInstanceHolder.instance = null;

        SharedConfigHolder.getInstance().config = null;
        SharedConfigHolder.instance = null;

        SessionSingleton.getInstance().service = null;
        SessionSingleton.instance = null;

        SettingsHolder.getInstance().session = null;
        SettingsHolder.instance = null;

        ApiHolder.getInstance().api = null;
        ApiHolder.instance = null;

        ApiConfigHolder.getInstance().settings = null;
        ApiConfigHolder.instance = null;
    }

    @Override
    public void onRequestFinished(Request request, Bundle resultData)
    {
        // Only requests still in the pending set are handled, and each is removed first so it is
        // handled once.
        if (this.pendingRequests.contains(request))
        {
            this.pendingRequests.remove(request);

            switch (request.getRequestType())
            {
                // Type 901 goes to eventHandler, after which a ContentDirectToEvent is posted; any
                // other type is dropped once it leaves the pending set.
                case 901: {
                    this.eventHandler.onRequestFinished(request, resultData);
                    EventBus.getDefault().post(new ContentDirectToEvent());
                    return;
                }
            }
        }
    }

    @Override
    public final String resolveName(String name)
    {
        return AppUiUtils.replaceTestPath(name);
    }

    @Override
    public final void onTemplateLoaded(LayoutTemplateData data)
    {
        CategoryTreeFragment.Router.openLayoutTemplate(this, 1021, data);
    }

    /**
     * T is inferred as RuntimeException at each call site, so a checked Throwable gets past the
     * compiler and is thrown unchanged. The return type lets callers write throw sneakyThrow(t),
     * which tells the compiler the method ends there.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
