package app.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A fragment built around a tabbed ViewPager. Subclasses must set viewPager and tabIndicator in
 * createPageView, because onActivityCreated uses both without checking them for null.
 */
public abstract class TabbedPagerFragment extends BaseRequestFragment2 implements
        ViewPager.OnPageChangeListener {

    public ViewPagerActivity.TabPagerAdapter pagerAdapter;
    public ViewPager viewPager;
    public TabLayoutHost tabIndicator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setup pager
        pagerAdapter = new ViewPagerActivity.TabPagerAdapter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // the subclass inflates the layout holding the pager and tab indicator
        return createPageView(inflater, container);
    }

    public abstract View createPageView(LayoutInflater inflater, ViewGroup container);

    @Override
    public void onActivityCreated(Bundle savedInstanceState ){
        super.onActivityCreated(savedInstanceState);

        // connect pager to tab indicator
        viewPager.setAdapter(pagerAdapter);
        // The indicator gets the pager only after the adapter is attached, so it sees the pages
        // that were added in onCreate.
        tabIndicator.setViewPager(viewPager);

        // register page change listener
        tabIndicator.setOnPageChangeListener(this);

        // The page is restored only after the adapter is set; before that, setCurrentItem would
        // have no pages to select.
        if(savedInstanceState!=null){
            // make sure the selected page is restored at the same time the views are created
            if (savedInstanceState.containsKey("savedStateSelectedNavigationItem")) {
                int item = savedInstanceState.getInt("savedStateSelectedNavigationItem");
                viewPager.setCurrentItem(item);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // store the current page for later retrieval (for example on orientation change)
        if (viewPager != null) {
            outState.putInt("savedStateSelectedNavigationItem", viewPager.getCurrentItem());
        }
        super.onSaveInstanceState(outState);
    }


    /**
     * Pages are cleared here, so addPage calls have to be made again each time the view is
     * recreated, or the restored pager stays empty.
     */
    @Override
    public void onDestroyView() {
        // clear pages and release viewPager reference
        pagerAdapter.pages.clear();
        pagerAdapter.notifyDataSetChanged();
        // viewPager is nulled, so onSaveInstanceState skips saving the page after the view has
        // been destroyed.
        viewPager = null;

        super.onDestroyView();
    }

    /**
     * Add a page to the view pager
     * 
     * @param title page title
     * @param fragmentClass fragment shown on the page
     * @param args arguments for the fragment
     */
    public final void addPage(String title, Class<?> fragmentClass, Bundle args) {
        // Pages are added in display order, and the adapter is notified after each one so the
        // pager and indicator stay in step.
        ViewPagerActivity.TabPagerAdapter adapter = pagerAdapter;
        ViewPagerActivity.TabPagerAdapter.PageInfo page = new ViewPagerActivity.TabPagerAdapter.PageInfo(fragmentClass, args, title);
        adapter.pages.add(page);
        adapter.notifyDataSetChanged();
    }

    // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - //
    // Pager Event
    // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - //

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
