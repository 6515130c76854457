/*
 * Hosts one content fragment under a toolbar whose navigation arrow acts as back, and routes the
 * launch intent. The intent is first offered to NotifyMessageIntentHandler. If the handler
 * declines it, the CONTENT_REDIRECT action builds a named fragment. The LAYOUT_TEMPLATE_TARGET
 * action turns layout template data into a launch target, which either opens elsewhere and
 * finishes this activity or shows a fragment here. The options menu picks one of two
 * SearchMenuHelper setups and wraps the cart item. The cart badge is refreshed on resume and on
 * each ShoppingCartCountEvent received while the activity is started.
 */
package app.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.torlanix.ShoppingCartActionProvider;
import com.torlanix.data.model.layout.LayoutTemplateData;
import com.torlanix.event.ContentHolderBackPressEvent;
import com.torlanix.event.ShoppingCartCountEvent;

import de.greenrobot.event.EventBus;

public class ContentHolderActivity extends BaseActivity {
    /**
     * Item R.id.menu_action from the options menu; null until onCreateOptionsMenu runs.
     */
    private MenuItem actionMenuItem;
    /**
     * Target built from layout template data; stays null for every other intent.
     */
    private LaunchTarget contentTarget;
    /**
     * Null until onCreateOptionsMenu runs, so badge refreshes before then are skipped.
     */
    private CartMenuItems menuHolder;
    private NotifyMessageIntentHandler intentRouter;

    protected void onResume() {
        super.onResume();
        // The menu may not exist yet on the first resume, and the cart item may be absent from it.
        if (this.menuHolder != null) {
            CartMenuItems cartMenuItems = this.menuHolder;
            if (cartMenuItems.cartMenuItem != null) {
                ((ShoppingCartActionProvider) MenuItemCompat.getActionProvider(cartMenuItems.cartMenuItem)).updateBadge();
            }
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this comes before
        // super.onCreate and setContentView.
        supportRequestWindowFeature(5);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_contentholderactivity_content_holder_fragment);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // An empty title keeps the toolbar from showing any title text.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The navigation arrow runs onBackPressed, so it goes through the same coupon and
        // availability checks as the back key.
        toolbar.setNavigationOnClickListener(new BackNavigationListener(this));
        this.intentRouter = new NotifyMessageIntentHandler(this);
        // Routing runs only on a fresh start, because after recreation the fragment manager
        // restores the hosted fragment and routing again would add a second one. Intents the
        // handler accepts skip the action routing.
        if (savedInstanceState == null && !this.intentRouter.handleIntent(getIntent())) {
            String action = getIntent().getAction();
            // With no action there is nothing to show, and the activity stays up with an empty
            // container.
            if (action == null) {
                return;
            }
            if (action.equals("com.torlanix.CONTENT_REDIRECT")) {
                String targetNameExtra = getIntent().getStringExtra("com.torlanix.extra.targetName");
                Bundle argumentsExtra = getIntent().getBundleExtra("com.torlanix.extra.targetArguments");
                // A missing arguments bundle is replaced by an empty one, so putBackMode and the
                // fragment always get a bundle.
                if (argumentsExtra == null) {
                    argumentsExtra = new Bundle();
                }
                ActionBarController.putBackMode(argumentsExtra);
                // Fragment.instantiate builds the fragment by reflection from the class name in
                // the extra, and an unknown name makes it throw.
                Fragment fragment = Fragment.instantiate(this, targetNameExtra, argumentsExtra);
                FragmentLaunch launch = new FragmentLaunch();
                launch.fragment = fragment;
                launch.containerId = R.id.content_holder_fragment;
                // Not added to the back stack, so back leaves the activity instead of emptying the
                // container.
                launch.addToBackStack = false;
                launch.enterAnim = R.anim.layout_refresh_fade_in;
                launch.exitAnim = R.anim.layout_refresh_fade_out;
                launch.popEnterAnim = R.anim.layout_refresh_fade_in_fast;
                launch.popExitAnim = R.anim.layout_refresh_fade_out_slow;
                launch.launch(this);
                return;
            } else if (action.equals("com.torlanix.LAYOUT_TEMPLATE_TARGET")) {
                int shopId = getIntent().getIntExtra("com.torlanix.extra.shopId", 0);
                LayoutTemplateData templateData = (LayoutTemplateData) getIntent().getParcelableExtra("com.torlanix.extra.layoutTemplateData");
                // When AppCheckHelper yields no app component, the activity closes before reading
                // the template.
                if (AppCheckHelper.getAppComponent(this) == null) {
                    finish();
                    return;
                }
                // The template must carry TargetInfo and its TargetType before DeepLinkRouter is
                // asked for a target; otherwise contentTarget stays null.
                if (templateData == null || templateData.TargetInfo == null || templateData.TargetInfo.TargetType == null) {
                    finish();
                } else {
                    this.contentTarget = DeepLinkRouter.fromLayoutTemplate(templateData, shopId);
                }
                if (this.contentTarget == null) {
                    finish();
                } else if ((this.contentTarget instanceof ActivityLaunch) || (this.contentTarget instanceof TargetActivityLaunch) || (this.contentTarget instanceof NavigationTarget)) {
                    this.contentTarget.launch(this);
                    finish();
                } else if (this.contentTarget instanceof FragmentLaunch) {
                    FragmentLaunch fragmentLaunch = (FragmentLaunch) this.contentTarget;
                    // Fragment targets are shown here instead, without a back-stack entry and with
                    // the back button mode.
                    fragmentLaunch.addToBackStack = false;
                    fragmentLaunch.withBackButton();
                    this.contentTarget.launch(this);
                }
            }
        }
    }

    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Intents that reach the running activity are only offered to the intent handler; the
        // action routing in onCreate is not repeated.
        this.intentRouter.handleIntent(intent);
    }

    public void onStart() {
        // Registered from onStart to onStop, so cart count events update the badge only while the
        // activity is started.
        EventBus.getDefault().register(this);
        super.onStart();
    }

    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
        if (this.actionMenuItem != null && this.actionMenuItem.expandActionView()) {
            this.actionMenuItem.collapseActionView();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    public void onBackPressed() {
        // The event is posted before any check, so subscribers hear every press, even one the
        // fragment consumes.
        EventBus.getDefault().post(new ContentHolderBackPressEvent());
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content_holder_fragment);
        // An Availability fragment whose isAvailable returns true keeps the user on the page; a
        // false result lets back proceed.
        if (fragment != null && (fragment instanceof Availability)) {
            if (((Availability) fragment).isAvailable()) {
                return;
            }
        } else if (fragment != null && (fragment instanceof CouponUseFragment)) {
            CouponUseFragment couponFragment = (CouponUseFragment) fragment;
            boolean handled;
            // A coupon that is already used lets the user leave at once.
            if (couponFragment.isUsed) {
                handled = false;
            } else {
                // Ask before leaving; back is consumed while the dialog is showing
                DismissAndFinishListener listener = new DismissAndFinishListener(couponFragment);
                Dialog dialog = couponFragment.createDialog(couponFragment.getString(2131230902), couponFragment.getString(2131230901), listener, true);
                dialog.show();
                handled = dialog.isShowing();
            }
            if (handled) {
                return;
            }
        }
        super.onBackPressed();
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            // The menu variant depends on a static flag read by reflection
            if (!ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02cf").getBoolean(null)) {
                SearchMenuHelper.setupMenuItemClick(this, menu);
            } else {
                SearchMenuHelper.setupSearchMenu(this, menu);
            }
            // The cart wrapper is rebuilt on each menu creation, so badge refreshes always use the
            // current menu.
            this.menuHolder = new CartMenuItems(menu);
            this.actionMenuItem = menu.findItem(R.id.menu_action);
            return true;
        } catch (Throwable thrown) {
            // Any throwable, including reflection failures, is rethrown unchanged without being
            // declared.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * EventBus delivers this on the main thread, so the badge update can touch views directly.
     */
    public void onEventMainThread(ShoppingCartCountEvent event) {
        if (this.menuHolder != null) {
            CartMenuItems cartMenuItems = this.menuHolder;
            if (cartMenuItems.cartMenuItem != null) {
                ((ShoppingCartActionProvider) MenuItemCompat.getActionProvider(cartMenuItems.cartMenuItem)).updateBadge();
            }
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as is; the RuntimeException
        // return type only lets callers write throw.
        throw (T) thrown;
    }
}
