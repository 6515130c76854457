/*
 * Logs the user out when a dialog button is pressed. It sends an analytics event, removes member,
 * user, cart, favorite, cookie, account and phone data from several preference stores, sets the
 * login type to None and logs out of the Facebook SDK. Then it posts a logout event, restarts at
 * LowMemoryActivity and posts a badge refresh event.
 */
package app.ui;

import de.greenrobot.event.EventBus;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.content.Intent;
import android.content.SharedPreferences;

import com.facebook.login.LoginManager;
import com.torlanix.event.SideBarMemberZoneBadgeEvent;

final class LogoutClickListener2 implements DialogInterface.OnClickListener {

    private Fragment fragment;

    LogoutClickListener2(Fragment actionbarholder) {

        fragment = actionbarholder;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {

        // The event is sent first, before any stored data is removed.
        AnalyticsTracker.sendEvent("ui_action", "member", "\u767B\u51FA");
        AppComponents appcomponents = AppComponents.getInstance(fragment.getActivity());
        SharedPreferences.Editor editor = appcomponents.imageLoader.preferences.edit();
        // Member card data is removed key by key and committed synchronously; the other keys in
        // that store stay.
        editor.remove(MemberPreferences.CARD_ID_KEY);
        editor.remove(MemberPreferences.TYPE_DEF_KEY);
        editor.remove(MemberPreferences.FULL_NAME_KEY);
        editor.remove(MemberPreferences.GENDER_KEY);
        editor.commit();
        SharedPreferences.Editor userEditor = appcomponents.preferences.edit();
        userEditor.remove("com.torlanix.user.name");
        userEditor.remove("com.torlanix.user.pic");
        userEditor.apply();
        ShoppingCartCountManager.CartCountPreferences cartcountpreferences = appcomponents.analyticsTracker;
        // The cart count is removed only if it is present, so no write happens when there is
        // nothing to clear.
        if(cartcountpreferences.prefs.contains(ShoppingCartCountManager.CartCountPreferences.countKey))
        {
            SharedPreferences.Editor editor1 = cartcountpreferences.prefs.edit();
            editor1.remove(ShoppingCartCountManager.CartCountPreferences.countKey);
            editor1.commit();
        }
        // The favorites store is cleared completely, not key by key.
        new FavoriteStore(TorlanixApplication.getInstance()).preferences.edit().clear().apply();
        appcomponents.dataStore.preferences.edit().remove("com.torlanix.cookie.auth").apply();
        // The editor variable is reused here for the account store, which is cleared completely
        // and committed.
        editor = appcomponents.accountManager.preferences.edit();
        editor.clear();
        editor.commit();
        LoginManager2.getInstance().preferences.edit().remove("torlaNixCellPhone").apply();
        // Without settings the stored login type is left unchanged, while every other step still
        // runs.
        ApiConfigHolder apiconfigholder = ApiConfigHolder.getInstance();
        if(apiconfigholder.settings != null)
        {
            LoginManager2 loginmanager2 = LoginActivity.getLoginManager(apiconfigholder.settings.controller);
            LoginProvider loginprovider = LoginProvider.None;
            loginmanager2.preferences.edit().putInt("com.torlanix.login.loginType", loginprovider.code).apply();
        }
        // Also ends the Facebook SDK session, so the next Facebook login does not reuse it.
        LoginManager.getInstance().logOut();
        // Preferences are cleared before the events are posted, so subscribers that read them see
        // the logged-out values.
        EventBus.getDefault().post("onUserLoggedOut");
        Context activity = fragment.getActivity();
        Intent intent = new Intent(activity, LowMemoryActivity.class);
        // 0x4000000 is FLAG_ACTIVITY_CLEAR_TOP, so activities above an existing LowMemoryActivity
        // are closed.
        intent.setFlags(0x4000000);
        activity.startActivity(intent);
        EventBus.getDefault().post(new SideBarMemberZoneBadgeEvent());
    }
}
