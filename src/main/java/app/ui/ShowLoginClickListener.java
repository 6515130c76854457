/*
 * Click handler that launches the router's redirect from the host fragment's activity with a null
 * target and null extras.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

final class ShowLoginClickListener implements View.OnClickListener {

    private ServiceDescriptionFragment fragment;

    /**
     * Only the host fragment is kept, and its activity is looked up at click time.
     */
    ShowLoginClickListener(ServiceDescriptionFragment servicedescriptionfragment) {

        fragment = servicedescriptionfragment;
    }

    @Override
    public final void onClick(View view) {

        // No follow-up screen, and false for the router's post-sticky flag.
        CategoryTreeFragment.Router.createRedirect((String) null, (Bundle) null, false).launch((Context) fragment.getActivity());
    }
}
