/*
 * Runs the welcome screen: each resume resets four readiness flags and starts background requests,
 * and the launch redirect fires only once outside code has set all four flags. A reflectively read
 * boolean picks one of two request branches: the app notification plus shop theme status, or the
 * free-trial expiry check. Static methods let other classes read this activity's fields, set its
 * flags and restart its requests. GCM registration events arrive through EventBus between onStart
 * and onStop. Rx subscriptions collected while resumed are released in onPause, and any pending
 * redirect is removed in onDestroy.
 */
package com.torlanix;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.facebook.applinks.AppLinkData;
import com.torlanix.event.GCMFailEvent;
import com.torlanix.event.GCMRegEvent;

import java.util.HashSet;

import de.greenrobot.event.EventBus;
import app.ui.AppSettings;
import app.ui.RedirectIntentHelper;
import app.ui.SubscriptionSet;
import app.ui.UriHolder;
import app.ui.AdTrackingPreferences;
import app.ui.TorlanixApplication;
import app.ui.AppProfileHandler;
import app.ui.NotificationHandler;
import app.ui.ThemeStatusCallback;
import app.ui.LoginCallback;
import app.ui.ToolbarActivity;
import app.ui.GcmTokenCallback;
import app.ui.AnalyticsTracker;
import app.ui.AlertConfirmListener;
import app.ui.FlagSingleton;
import app.ui.UdidHelper;
import app.ui.WelcomeRedirectTask;
import app.ui.GcmRegistrar;
import app.ui.ActivityHolder;
import app.ui.RequestStreams;
import app.ui.ApiManager;
import app.ui.WelcomeFreeTrialCallback;
import app.ui.DeferredLinkHandler;

import lombok.SneakyThrows;

import rx.Observable;
import rx.schedulers.Schedulers;

import app.ui.ReflectiveBootstrap;

public class WelcomePageActivity extends ToolbarActivity {

    private SharedPreferences preferences;
    private UdidHelper appConfig;
    private UriHolder sessionHelper;
    private ActivityHolder analyticsHelper;
    /**
     * flagB, flagC, flagD and isLoaded are cleared on every resume and set only through markFlagB,
     * markFlagC, markFlagD and markLoaded; trackLaunchIfReady proceeds only when all four are
     * true.
     */
    private boolean flagB;
    private boolean flagC;
    private boolean flagD;
    private boolean isLoaded;

    /**
     * Written only through setFlagE, which returns the value it stored.
     */
    private boolean flagE = false;

    /**
     * A Handler built with no Looper binds to the thread that constructs the activity;
     * redirectTask is posted here and removed again in onDestroy.
     */
    private final Handler handler = new Handler();
    /**
     * Collects the subscriptions made in this class so that onPause can release them together.
     */
    private SubscriptionSet subscriptions = new SubscriptionSet();
    private WelcomeRedirectTask redirectTask = new WelcomeRedirectTask(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears the shared launched marker on the AppSettings singleton at the start of each
        // creation.
        AppSettings.getInstance().launched = false;

        analyticsHelper = new ActivityHolder(this);
        sessionHelper = new UriHolder();

        AnalyticsTracker.trackAppLaunch(this);

        Intent intent = getIntent();
        if (intent != null) {
            Uri uri = intent.getData();
            // Campaign parameters are recorded only when the launching intent carries a data Uri.
            if (uri != null) {
                AnalyticsTracker.setCampaignParams(uri);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with the unregister call in onStop, so GCM events reach this activity only while
        // it is started.
        EventBus.getDefault().register(this);
    }

    @Override
    @SneakyThrows
    protected void onResume() {
        super.onResume();

        // flags are read reflectively from a class looked up by name
        if ((boolean) ReflectiveBootstrap.resolveClass("o.\u1428")
                .getField("\u02cb").getBoolean(null)) {
            // When the first reflectively read flag is true, FlagSingleton's checked state is
            // cleared before the layout is set.
            FlagSingleton.getInstance().setChecked(false);
        }
        // The layout is set again on every resume, so the view lookup and background colour below
        // also run each time.
        this.setContentView(R.layout.activity_simple);

        View view = findViewById(R.id.welcome_container_view);

        // Fully opaque black, because the 0xff high byte is the alpha channel.
        view.setBackgroundColor(0xff000000);

        // handleRegistration opens this same file name to read the stored guid, so the two names
        // must stay equal.
        preferences = this.getSharedPreferences(
                "com.torlanix.shared.preference",
                MODE_PRIVATE);
        appConfig = new UdidHelper(this);

        // Clearing the flags here means a redirect needs the callbacks of this resume to set all
        // four flags again.
        flagB = false;
        flagC = false;
        flagD = false;
        isLoaded = false;
        if (!(boolean) ReflectiveBootstrap.resolveClass("o.\u1428")
                .getField("\u02cf").getBoolean(null)) {
            // The notification request and the theme-status request are subscribed without a
            // scheduler in this branch.
            loadAppNotification();
            Observable request = RequestStreams.of(ApiManager.getShopThemeStatus());
            ThemeStatusCallback callback = new ThemeStatusCallback(this);
            subscriptions.add(request.subscribe(callback));
        } else {
            Observable request = RequestStreams.of(ApiManager.instance.webApi.getFreeTrialIsExpiredRequest(1021));
            // This request is subscribed on the I/O scheduler, unlike the theme request in the
            // other branch.
            Observable stream = request.subscribeOn(Schedulers.io());
            WelcomeFreeTrialCallback callback = new WelcomeFreeTrialCallback(this);
            subscriptions.add(stream.subscribe(callback));
        }

        // Runs on every resume, handing the deferred link result to a DeferredLinkHandler bound to
        // this activity.
        AppLinkData.fetchDeferredAppLinkData(this,
            new DeferredLinkHandler(this));
    }

    /**
     * Maps each notification response through NotificationHandler into a follow-up stream whose
     * results go to AppProfileHandler; requestAppNotification starts the same chain from outside.
     */
    private void loadAppNotification() {
        Observable request = RequestStreams.of(ApiManager.instance.webApi.getAppNotification());
        NotificationHandler notificationHandler = new NotificationHandler(this);
        Observable stream = request.flatMap(notificationHandler);
        AppProfileHandler profileHandler = new AppProfileHandler(this);
        subscriptions.add(stream.subscribe(profileHandler));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // release all pending subscriptions
        SubscriptionSet subscriptionSet = subscriptions;
        // The unlocked check skips locking once the set is already unsubscribed. The check is
        // repeated under the lock, and the entries are swapped out for null there, so only one
        // caller takes them. The unsubscribe itself runs after the lock is released.
        if (!subscriptionSet.unsubscribed) {
            HashSet pending;
            synchronized (subscriptionSet) {
                if (subscriptionSet.unsubscribed || subscriptionSet.entries == null) {
                    return;
                }
                pending = subscriptionSet.entries;
                subscriptionSet.entries = null;
            }
            SubscriptionSet.unsubscribeAll(pending);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * @brief 從 Gcm 註冊拿到後台註冊用的 token
     */
    public void onEventMainThread(GCMRegEvent event) {
        // Drops the event from EventBus's sticky store so it is not handed out again.
        EventBus.getDefault().removeStickyEvent(event);
        handleRegistration(event.mRegId,event.mType);

    }

    /**
     * Type 0 registers the device udid with the new id. Type 1 sends a token update that uses the
     * stored guid, and it is skipped when either the guid or the id is null. Any other type does
     * nothing.
     */
    private void handleRegistration(String regId, int eventType) {
        if (eventType == 0) {
            String mUdid = appConfig.getUdid();
            Observable request = RequestStreams.of(ApiManager.registerNotify(mUdid, regId));
            LoginCallback callback = new LoginCallback(this);
            subscriptions.add(request.subscribe(callback));

        } else if (eventType == 1) {
        	SharedPreferences mPrefs = getSharedPreferences("com.torlanix.shared.preference", MODE_PRIVATE);
            String accessToken = mPrefs.getString("com.torlanix.app.guid", null);
            if(accessToken != null && regId !=null){
                Observable request = RequestStreams.of(
                        ApiManager.instance.webApi.getNotifyUpdateTokenRequest(accessToken, regId));
                GcmTokenCallback callback = new GcmTokenCallback(this,regId);
                subscriptions.add(request.subscribe(callback));
            }
        }
    }

    public void onEventMainThread(GCMFailEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        // A failure takes the same path with an empty id, so the event type alone chooses which
        // request is sent.
        handleRegistration("", event.mType);
    }

    /**
     * Sends the same theme-status request as the first branch of onResume and adds it to the
     * activity's subscriptions.
     */
    public static void loadShopThemeStatus(WelcomePageActivity activity) {
        SubscriptionSet subscriptionSet = activity.subscriptions;
        Observable request = RequestStreams.of(ApiManager.getShopThemeStatus());
        ThemeStatusCallback callback = new ThemeStatusCallback(activity);
        subscriptionSet.add(request.subscribe(callback));
    }

    public static void showAlertDialog(WelcomePageActivity activity) {
        // Message and button text are given as raw resource ids; the positive button is handled by
        // AlertConfirmListener.
        new AlertDialog.Builder(activity).setMessage(2131231045)
                .setPositiveButton(2131231049, new AlertConfirmListener(activity))
                .show();
    }

    /**
     * Always returns true, as markFlagB, markFlagC and markFlagD also do.
     */
    public static boolean markLoaded(WelcomePageActivity activity) {
        activity.isLoaded = true;
        return true;
    }

    public static UdidHelper getAppConfig(WelcomePageActivity activity) {
        return activity.appConfig;
    }

    public static void launchWithCode(WelcomePageActivity activity) {

        // call GCM service
        GcmRegistrar gcmHelper = new GcmRegistrar(activity);
        // Starts GCM registration with the argument 1.
        gcmHelper.register(1);

    }

    public static ActivityHolder getAnalyticsHelper(WelcomePageActivity activity) {
        return activity.analyticsHelper;
    }

    public static boolean markFlagD(WelcomePageActivity activity) {
        activity.flagD = true;
        return true;
    }

    public static boolean setFlagE(WelcomePageActivity activity, boolean value) {
        activity.flagE = value;
        return value;
    }

    public static SharedPreferences getPreferenceStore(WelcomePageActivity activity) {
        return activity.preferences;
    }

    public static boolean markFlagC(WelcomePageActivity activity) {
        activity.flagC = true;
        return true;
    }

    public static UriHolder getSessionHelper(WelcomePageActivity activity) {
        return activity.sessionHelper;
    }

    public static void requestAppNotification(WelcomePageActivity activity) {
        activity.loadAppNotification();
    }

    public static boolean markFlagB(WelcomePageActivity activity) {
        activity.flagB = true;
        return true;
    }

    @Override
    protected void onDestroy() {
        // Removes a redirect that was posted but has not run yet, so it cannot run after the
        // activity is destroyed.
        this.handler.removeCallbacks(this.redirectTask);
        super.onDestroy();
    }

    public static Class<?> getRedirectClass(WelcomePageActivity activity) {
        return RedirectIntentHelper.getRedirectClass(activity.getIntent());
    }

    public static void trackLaunchIfReady(WelcomePageActivity activity) {

        // If only three of the four flags are set, the call returns without saving a tracking id
        // or posting the redirect. A later call made after the last flag is set goes through.
        boolean isFlagReady = activity.flagC
                && activity.flagB
                && activity.flagD
                && activity.isLoaded;

        if (! isFlagReady) {
            return;
        }

        AdTrackingPreferences appAdTrackingPreferences = new AdTrackingPreferences(activity);

        // A GCM launch requires the fromwhere extra to equal "FromGcm"; equals is called on the
        // stored object, so a value that is not a String never matches.
        boolean isLaunchByAdTrack = activity.getIntent().getExtras() != null
                && activity.getIntent().getExtras().containsKey("com.torlanix.welcomepageactivity.fromwhere")
                && activity.getIntent().getExtras().get("com.torlanix.welcomepageactivity.fromwhere").equals("FromGcm");

        if (isLaunchByAdTrack) {
            String adTrackId = activity
                    .getIntent()
                    .getStringExtra("com.torlanix.welcomepageactivity.frcode");

            // The frcode extra becomes the tracking id; a missing or empty value saves "direct"
            // instead.
            if (adTrackId != null && ! adTrackId.isEmpty()) {
                appAdTrackingPreferences.saveAdTrackId(adTrackId);
            } else {
                appAdTrackingPreferences.saveAdTrackId("direct");
            }
        } else {
            // Only an http scheme or the app's deep-link scheme saves "ref". For example, "https"
            // matches neither, so the stored tracking id is left unchanged.
            String scheme = activity.getIntent().getScheme();
            boolean isSchemeMatch = false;

            if (scheme != null) {
                if (("http").equals(scheme)) {
                    isSchemeMatch = true;
                } else if (activity.getString(R.string.deep_link_scheme).equals(scheme)) {
                    isSchemeMatch = true;
                }
            }

            if (isSchemeMatch) {
                appAdTrackingPreferences.saveAdTrackId("ref");
            }
        }

        // The redirect is posted rather than run directly, so it runs after the current message on
        // the handler's thread.
        activity.handler.post(activity.redirectTask);
    }

    /**
     * Checks each link for null in turn, so an intent without extras returns false; hasParentExtra
     * does the same for its key.
     */
    public static boolean hasTargetExtra(WelcomePageActivity activity) {
        return activity.getIntent() != null
                && activity.getIntent().getExtras() != null
                && activity.getIntent().getExtras().containsKey(RedirectIntentHelper.ACTIVITY_EXTRA);
    }

    public static boolean hasParentExtra(WelcomePageActivity activity) {
        return activity.getIntent() != null
                && activity.getIntent().getExtras() != null
                && activity.getIntent().getExtras().containsKey(RedirectIntentHelper.HAS_PARENT_EXTRA);
    }


}
