/*
 * Records a click on the data rule link in analytics, then opens a titled fragment built from the
 * fragment's loginToken. Both steps are gated: analytics runs only when the shared config is
 * loaded. The navigation runs only when loginToken and the session's service are both non-null.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;

final class HtmlDialogClickListener implements View.OnClickListener {

    private LoginFragment fragment;

    HtmlDialogClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        SharedConfigHolder analytics = SharedConfigHolder.getInstance();
        String category = this.fragment.getString(R.string.category_login);
        String action = this.fragment.getString(R.string.action_login_fragment);
        String label = this.fragment.getString(R.string.label_login_datarule);
        if (analytics.config != null) {
            AnalyticsTracker.sendEvent(category, action, label);
        }

        if (this.fragment.loginToken != null) {
            SessionSingleton session = SessionSingleton.getInstance();
            String loginToken = this.fragment.loginToken;
            if (session.service != null) {
                LoginActivity activity = session.service.activity;
                Bundle bundle = new Bundle();
                // The loginToken string is passed to the new fragment under the html extra key.
                bundle.putString("com.torlanix.extra.html", loginToken);
                // Creates a redirect to TitledFragment that carries the bundle, and starts it from
                // the activity the session service holds.
                CategoryTreeFragment.Router.createClassRedirect(TitledFragment.class, bundle)
                        .launch(activity);
            }
        }
    }
}
