/*
 * Click handler that starts a Facebook login from the login screen. It hides the keyboard, stamps
 * login and register times, sends an analytics event, stores Facebook as the login type and then
 * calls the Facebook login helper. Each step runs only when its shared holder has a non-null
 * config, settings or session, so a missing holder skips that step and the rest still run.
 */
package app.ui;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class LoginKeyboardClickListener implements View.OnClickListener {

    private LoginFragment fragment;

    LoginKeyboardClickListener(LoginFragment loginFragment) {

        fragment = loginFragment;
    }

    @Override
    public final void onClick(View view) {

        // The keyboard is hidden first so it does not cover the login that follows.
        AnimatedEditLayout phoneInput = LoginFragment.getPhoneInputView(fragment);
        ((InputMethodManager) phoneInput.context.getSystemService("input_method"))
                .hideSoftInputFromWindow(phoneInput.editText.getWindowToken(), 0);
        // Both times come from separate currentTimeMillis calls, so they can differ by a few
        // milliseconds.
        SharedConfigHolder sharedconfigholder = LoginFragment.getShopManager();
        if(sharedconfigholder.config != null)
        {
            ControllerHolder controllerholder = sharedconfigholder.config;
            LoginActivity.setLoginTime(controllerholder.controller, System.currentTimeMillis());
            LoginActivity.getLoginTime(controllerholder.controller);
        }
        SharedConfigHolder sharedconfigholder1 = LoginFragment.getShopManager();
        if(sharedconfigholder1.config != null)
        {
            ControllerHolder controllerholder = sharedconfigholder1.config;
            LoginActivity.setRegisterTime(controllerholder.controller, System.currentTimeMillis());
            LoginActivity.getRegisterTime(controllerholder.controller);
        }
        SharedConfigHolder sharedconfigholder2 = LoginFragment.getShopManager();
        // The three event strings are read from resources before the null check, even when no
        // event is sent.
        String obj2 = fragment.getString(0x7f080152);
        String obj3 = fragment.getString(0x7f08014f);
        String obj4 = fragment.getString(0x7f080159);
        if(sharedconfigholder2.config != null)
            AnalyticsTracker.sendEvent(obj2, obj3, obj4);
        ApiConfigHolder apiconfigholder = ApiConfigHolder.getInstance();
        // The login type is saved before the login starts, so code that reads it during the login
        // sees Facebook.
        if(apiconfigholder.settings != null)
        {
            LoginManager2 loginmanager2 = LoginActivity.getLoginManager(apiconfigholder.settings.controller);
            LoginProvider loginprovider = LoginProvider.Facebook;
            // apply stores the code in memory at once and writes it to disk in the background.
            loginmanager2.preferences.edit().putInt("com.torlanix.login.loginType", loginprovider.code).apply();
        }
        SettingsHolder settingsholder = LoginFragment.getCartManager();
        // The login itself starts only when a session holder exists.
        if(settingsholder.session != null)
        {
            WebPageLauncher launcher = settingsholder.session;
            LoginActivity.getSessionHelper(launcher.controller);
            FacebookLoginHelper.login(launcher.controller);
        }
    }
}
