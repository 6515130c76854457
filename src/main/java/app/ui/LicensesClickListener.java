package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

/**
 * Opens the licenses page from the service description page.
 */
final class LicensesClickListener implements View.OnClickListener {

    private ServiceDescriptionFragment fragment;

    LicensesClickListener(ServiceDescriptionFragment servicedescriptionfragment) {

        fragment = servicedescriptionfragment;
    }

    @Override
    public final void onClick(View view) {

        CategoryTreeFragment.Router.createClassRedirect(LicensesFragment.class, new Bundle()).launch((Context) fragment.getActivity());
    }
}
