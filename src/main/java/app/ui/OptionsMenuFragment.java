/*
 * Fragment that inflates its layout with one clickable view wired to OptionsMenuClickListener.
 * Whenever an options menu is created, it runs play, stop and release on the shared data helper,
 * in that order.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

public final class OptionsMenuFragment extends BaseFragment {

    public static OptionsMenuFragment newInstance() {
        return new OptionsMenuFragment();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(2130903152, container, false);
        // The view is looked up without a null check, so the inflated layout must contain it.
        final View viewById = v.findViewById(2131689816);
        viewById.setOnClickListener(new OptionsMenuClickListener(this));

        return v;
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Each step reads the shared holder again and skips its call when no helper is set.
        final SharedInstanceHolder instance = SharedInstanceHolder.getInstance();
        if (instance.dataHelper != null) {
            instance.dataHelper.onPlay();
        }

        final SharedInstanceHolder instance2 = SharedInstanceHolder.getInstance();
        if (instance2.dataHelper != null) {
            instance2.dataHelper.onStop();
        }

        final SharedInstanceHolder instance3 = SharedInstanceHolder.getInstance();
        if (instance3.dataHelper != null) {
            instance3.dataHelper.onRelease();
        }
    }
}
