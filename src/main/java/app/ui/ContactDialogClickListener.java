/*
 * Records a contact click in analytics, then opens the main fragment.
 */
package app.ui;

import android.view.View;

final class ContactDialogClickListener implements View.OnClickListener {

    private LoginFragment fragment;

    ContactDialogClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        SharedConfigHolder analytics = SharedConfigHolder.getInstance();
        String category = this.fragment.getString(R.string.category_login);
        String action = this.fragment.getString(R.string.action_login_fragment);
        String label = this.fragment.getString(R.string.label_login_contact);
        // The event is sent only once the shared analytics config has loaded; otherwise it is
        // skipped silently.
        if (analytics.config != null) {
            AnalyticsTracker.sendEvent(category, action, label);
        }

        SessionSingleton session = SessionSingleton.getInstance();
        // Navigation needs the session's service, which supplies the activity; with no service,
        // the click does nothing more.
        if (session.service != null) {
            CategoryTreeFragment.Router.openMainFragment(session.service.activity);
        }
    }
}
