/*
 * Base for activities with tabs over a ViewPager, where subclasses give the two view ids. The
 * adapter is made in onCreate, but the views are looked up and wired in onPostCreate, after
 * onCreate has run, including any layout a subclass sets there. The selected page is saved under
 * one bundle key and read back when the pager is set up. Each page fragment is built on demand
 * from a PageInfo holding its class, arguments and title.
 */
package app.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import java.util.ArrayList;

/**
 * An Activity that contains a {@link ViewPager}, which has child fragment pages. 
 *
 */
public abstract class ViewPagerActivity extends BaseRequestActivity implements ViewPager.OnPageChangeListener {
	
	private TabPagerAdapter pagerAdapter;
    private TabLayoutHost tabStrip;
    private ViewPager viewPager;
    
    protected abstract int getTabStripId();
    
    protected abstract int getViewPagerId();
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pagerAdapter = new TabPagerAdapter(this);
    }
    
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
            
        tabStrip = (TabLayoutHost) findViewById(getTabStripId());
        viewPager = (ViewPager) findViewById(getViewPagerId());
        
        viewPager.setAdapter(pagerAdapter);
        
        // ViewPager clamps -1 to page 0, so the pager starts on the first page unless a saved
        // index is found.
        viewPager.setCurrentItem(-1);
        // The count check skips restoring while no pages exist; a saved index of 2 with three
        // pages selects the third tab.
        if (savedInstanceState != null && savedInstanceState.containsKey("savedStateSelectedNavigationItem") && pagerAdapter.getCount() > 0) {
            viewPager.setCurrentItem(savedInstanceState.getInt("savedStateSelectedNavigationItem"));
        }
        // Attached after the pager has its adapter and page, so the strip shows the chosen tab;
        // the strip gets this activity as its page listener.
        tabStrip.setViewPager(viewPager);
        tabStrip.setOnPageChangeListener(this);
    }
    
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        
        // Android calls this before onPostCreate, so viewPager may not be set yet; the null check
        // covers that case.
        if (viewPager != null && savedInstanceState.containsKey("savedStateSelectedNavigationItem") && pagerAdapter.getCount() > 0) {
            viewPager.setCurrentItem(savedInstanceState.getInt("savedStateSelectedNavigationItem"));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Needs onPostCreate to have run, since viewPager is only set there.
        outState.putInt("savedStateSelectedNavigationItem", viewPager.getCurrentItem());
        super.onSaveInstanceState(outState);
    }
    
    /**
     * Adapter that creates a fragment for each of its pages. 
     *
     */
    public static final class TabPagerAdapter extends FragmentPagerAdapter {
    	
    	private final FragmentActivity activity;
        /**
         * getCount, getItem and getPageTitle read this list directly, so its order is the tab
         * order.
         */
        public final ArrayList<PageInfo> pages = new ArrayList<PageInfo>();

        public TabPagerAdapter(ViewPagerActivity activity) {
			super(activity.getSupportFragmentManager());
			this.activity = activity;
        }
        
        /**
         * Used for nested pagers: pages go into the fragment's child fragment manager, and the
         * fragment must be attached here, since getActivity supplies the context.
         */
        public TabPagerAdapter(TabbedPagerFragment tabbedPagerFragment) {
			super(tabbedPagerFragment.getChildFragmentManager());
			this.activity = tabbedPagerFragment.getActivity();
		}

        @Override
        public final Fragment getItem(int position) {
            final PageInfo pageInfo = pages.get(position);
            // FragmentPagerAdapter calls this only when no fragment exists yet for the position;
            // each call makes a new instance from the stored class name and args.
            return Fragment.instantiate(activity, pageInfo.fragmentClass.getName(), pageInfo.args);
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            return pages.get(position).title;
        }
		
        @Override
        public final int getCount() {
            return pages.size();
        }

        public static final class PageInfo {
        	Class<?> fragmentClass;
        	Bundle args;
        	String title;
        	
			public PageInfo(Class<?> pageClass, Bundle pageArgs, String title) {
				super();
				this.fragmentClass = pageClass;
				this.args = pageArgs;
				// A null title becomes empty, so getPageTitle returns no null for pages built with
				// this constructor; the no-argument constructor leaves all three fields null.
				this.title = title != null? title : "";
			}

			public PageInfo() {
				super();
			}
        }
    }
}
