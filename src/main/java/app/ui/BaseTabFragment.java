/*
 * Fragment base that inflates a tabbed page layout and hands its pager and tab host to the parent
 * class. It keeps the embedded key-in view as a controller that gets the activity on start and is
 * detached on stop.
 */
package app.ui;

import de.greenrobot.event.EventBus;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.foxykeep.datadroid.requestmanager.Request;

public abstract class BaseTabFragment extends TabbedPagerFragment {

    /**
     * Set by createPageView, which must run before onStart or onStop, since both use it without a
     * null check.
     */
    private ECouponKeyInView tabController;

    @Override
    public final View createPageView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_coupon_key_in, container, false);
        viewPager = (ViewPager) view.findViewById(R.id.coupon_key_in_pager);
        tabIndicator = (TabLayoutHost) view.findViewById(R.id.coupon_key_in_tab_layout_host);
        tabController = (ECouponKeyInView) view.findViewById(R.id.coupon_key_in);

        TintUtils.styleTabLayout(tabIndicator);
        return view;
    }

    @Override
    public void onRequestFinished(Request request, Bundle resultData) {
    }

    @Override
    public void onStart() {
        // Runs on every start, pairing with onStop, which clears the activity again.
        tabController.setup(getActivity());
        super.onStart();
    }

    @Override
    public void onStop() {
        ECouponKeyInView controller = tabController;
        // Clearing the activity drops the controller's hold on it while the fragment is stopped.
        // Unregistering ends delivery from the default event bus until the next start.
        controller.activity = null;
        EventBus.getDefault().unregister(controller);
        super.onStop();
    }

}
