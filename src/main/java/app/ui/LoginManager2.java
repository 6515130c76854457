/*
 * Process-wide login state: a lazily created singleton holding the app's shared preferences, from
 * which getLoginType reads the stored login provider. startRealFragment is a static helper a login
 * screen calls when it is done. It opens the screen requested before login and then closes the
 * login activity.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.torlanix.event.LoginStickyEvent;

import de.greenrobot.event.EventBus;

public final class LoginManager2
{
    public final SharedPreferences              preferences;

    private FacebookLoginHelper                 session;
    private static LoginManager2                instance = null;
    public PreferenceHolder                     helper;

    /**
     * The null check runs twice, outside and inside the class lock, so the lock is only taken
     * while the instance is still null.
     */
    public final static LoginManager2 getInstance()
    {
        if (instance == null)
        {
            synchronized (LoginManager2.class)
            {
                if (instance == null)
                    instance = new LoginManager2();
            }
        }
        return instance;
    }

    /**
     * Needs TorlanixApplication to be initialised first, because the preferences and the
     * PreferenceHolder are both built from it.
     */
    private LoginManager2()
    {
        this.preferences = TorlanixApplication.getInstance().getSharedPreferences("com.torlanix.shared.preference", Context.MODE_PRIVATE);
        this.session = new FacebookLoginHelper();
        this.helper = new PreferenceHolder(TorlanixApplication.getInstance());
    }

    public final LoginProvider getLoginType()
    {
        if (this.preferences.contains("com.torlanix.login.loginType"))
        {
            // Stored codes map to providers; a code matching none of Facebook, Torlanix or
            // ThirdParty, or no stored value at all, gives None.
            int loginTypeCode = preferences.getInt("com.torlanix.login.loginType", LoginProvider.None.code);
            if (loginTypeCode == LoginProvider.Facebook.code)
                return LoginProvider.Facebook;
            else if (loginTypeCode == LoginProvider.Torlanix.code)
                return LoginProvider.Torlanix;
            else if (loginTypeCode == LoginProvider.ThirdParty.code)
                return LoginProvider.ThirdParty;
            else
                return LoginProvider.None;
        }

        return LoginProvider.None;
    }

    public static void startRealFragment(BaseFragment caller)
    {
        if (caller.getActivity() == null)
            return;

        // The target fragment's class name and its arguments come from the extras of the intent
        // that started the login activity.
        String realFragmentName = caller.getActivity().getIntent().getStringExtra("com.torlanix.extra.realFragmentName");
        Bundle bundle = caller.getActivity().getIntent().getBundleExtra("com.torlanix.extra.targetArguments");

        // When the arguments ask for it, they are also posted as a sticky LoginStickyEvent, so a
        // subscriber that registers later still receives them.
        if (bundle != null && bundle.getBoolean("bundle.extra.poststicky"))
            EventBus.getDefault().postSticky(new LoginStickyEvent(bundle));

        if (realFragmentName != null)
        {
            Fragment realFragment = null;

            try
            {
                // Needs a public no-argument constructor; on any failure the error is printed and
                // realFragment stays null, so nothing is launched.
                realFragment = (Fragment) Class.forName(realFragmentName).newInstance();
            }
            catch (ClassNotFoundException e)
            {
                e.printStackTrace();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            // The instance is used only for its class. WebViewFragment types open through the
            // router with the bundle; any other type opens in a new activity with the redirect
            // action, slide animations and the bundle as extras.
            if (realFragment instanceof WebViewFragment)
                CategoryTreeFragment.Router.openClassWithBundle(caller.getActivity(), ((WebViewFragment) realFragment).getClass(), bundle);
            else if (realFragment != null)
            {
                Class<? extends Fragment> cls = realFragment.getClass();
                TargetActivityLaunch activityLaunch = new TargetActivityLaunch();
                activityLaunch.targetClass = cls;
                activityLaunch.action = "com.torlanix.CONTENT_REDIRECT";
                activityLaunch.enterAnim = R.anim.anim_slide_right_in;
                activityLaunch.exitAnim = R.anim.anim_slide_left_out;
                activityLaunch.extras = bundle;
                activityLaunch.launch(caller.getActivity());
            }
        }

        // Reached on every path past the null-activity check, so the login activity closes even
        // when no target was given or the target failed to load.
        caller.getActivity().finish();
    }
}
