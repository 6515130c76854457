/*
 * Gives TabbedPagerFragment a standard layout: it inflates it, stores the pager and tab strip in
 * the inherited fields, and styles the tabs. onRequestFinished does nothing here unless a subclass
 * overrides it.
 */
package app.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.foxykeep.datadroid.requestmanager.Request;

public abstract class ViewPagerFragment extends TabbedPagerFragment {

	@Override
	public final View createPageView(LayoutInflater inflater, ViewGroup container) {
		View view = inflater.inflate(R.layout.fragment_view_pager, container, false);
		viewPager = (ViewPager) view.findViewById(R.id.viewpager);
		tabIndicator = (TabLayoutHost) view.findViewById(R.id.pagerstrip);
		TintUtils.styleTabLayout(tabIndicator);
		return view;
	}
	
	@Override
	public void onRequestFinished(Request request, Bundle resultData) {
	}
	
}
