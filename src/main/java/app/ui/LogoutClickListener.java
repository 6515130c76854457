/*
 * Click handler with four steps. It stamps the current time as both the login time and the
 * register time on the controller. It then sends an account analytics event and stores the
 * third-party login type in preferences. Last, it asks the host's view to recheck member status. A
 * step that needs shared config is skipped on its own when the holder's config is null.
 */
package app.ui;

import android.view.View;

final class LogoutClickListener
		implements View.OnClickListener
{
	private ThirdPartyAuthCallback host;

	LogoutClickListener(ThirdPartyAuthCallback host)
	{
		this.host = host;
	}

	@Override
	public final void onClick(View v)
	{
		// getShopManager is fetched again before each step, and each result's config is
		// null-checked separately.
		SharedConfigHolder sharedConfigHolder = LoginFragment.getShopManager();

		if (sharedConfigHolder.config != null) {
			ControllerHolder ctrHolder = sharedConfigHolder.config;
			LoginActivity.setLoginTime(ctrHolder.controller, System.currentTimeMillis());
			LoginActivity.getLoginTime(ctrHolder.controller);
		}

		SharedConfigHolder sharedConfigHolder2 =
				LoginFragment.getShopManager();

		if (sharedConfigHolder2.config != null) {
			ControllerHolder ctrHolder = sharedConfigHolder2.config;
			LoginActivity.setRegisterTime(ctrHolder.controller, System.currentTimeMillis());
			LoginActivity.getRegisterTime(ctrHolder.controller);
		}

		SharedConfigHolder sharedConfigHolder3 =
				LoginFragment.getShopManager();

		// These strings are read before the null check, so host.view must be non-null even when no
		// event is sent.
		String category = this.host.view.getString(R.string.analytics_category_account);
		String action = this.host.view.getString(R.string.analytics_action_logout);
		String label = this.host.view.getString(R.string.analytics_label_logout_fb);

		if (sharedConfigHolder3.config!= null) {
			AnalyticsTracker.sendEvent(category, action, label);
		}

		ApiConfigHolder iSPAPIConfigHolder = ApiConfigHolder.getInstance();
		if (iSPAPIConfigHolder.settings != null) {
			LoginManager2 loginMgr = LoginActivity.getLoginManager(iSPAPIConfigHolder.settings.controller);
            // The login type is stored as the enum's code; apply queues the write without waiting
            // for it.
            loginMgr.preferences.edit().putInt("com.torlanix.login.loginType", LoginProvider.ThirdParty.code).apply();
		}

		// Runs last, after the preference write has been queued.
		this.host.view.checkMemberStatus();
	}
}
