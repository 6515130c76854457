package app.ui;

import android.content.Context;
import android.view.View;

/**
 * Opens the login screen from the service description page.
 */
final class ShowLoginClickListener implements View.OnClickListener {

    private ServiceDescriptionFragment fragment;

    ShowLoginClickListener(ServiceDescriptionFragment servicedescriptionfragment) {

        fragment = servicedescriptionfragment;
    }

    @Override
    public final void onClick(View view) {

        // Passes false for the router's flag, as the other login entry points here do.
        MessageDialogFragment.router.showLogin((Context) fragment.getActivity(), false);
    }
}
