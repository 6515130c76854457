package app.ui;

import android.view.View;

/**
 * Click handler that asks the router to open the content or the login screen from the host
 * fragment's activity.
 */
final class LoginPromptClickListener implements View.OnClickListener {

    private ServiceDescriptionFragment fragment;

    LoginPromptClickListener(ServiceDescriptionFragment servicedescriptionfragment) {

        fragment = servicedescriptionfragment;
    }

    @Override
    public final void onClick(View view) {

        CategoryTreeFragment.Router.openContentOrLogin(fragment.getActivity());
    }
}
