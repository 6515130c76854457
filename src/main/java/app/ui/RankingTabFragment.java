/*
 * Pager fragment with two ranking tabs, daily and weekly. Each tab is a SaleRankingFragment given
 * the same shop id and rank count. newInstance stores a start tab index that onResume applies once
 * and then removes. onCreateView sets the action bar title only while the fragment is attached.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.foxykeep.datadroid.requestmanager.Request;

public final class RankingTabFragment extends ViewPagerFragment {

    public static RankingTabFragment newInstance() {
        RankingTabFragment f = new RankingTabFragment();
        Bundle bdl = new Bundle();
        // Index 1 is the second page added in onActivityCreated, so the weekly list is shown
        // first.
        bdl.putInt("ecoupontabFragment.tab.key", 1 );
        bdl.putBoolean("com.torlanix.extra.loadHomeBtn", false);
        f.setArguments(bdl);
        return f;
    }

    // Enumerated values of supported period
    public enum Period {
            daily, weekly
        }

    /**
     * Every page gets its period text plus a shop id of 1021 and a rank count of 100 under fixed
     * extra keys.
     */
    private static Bundle createArgs(String p) {
        Bundle args = new Bundle();
        args.putString("com.torlanix.ranking.extra.period", p);
        args.putInt("com.torlanix.ranking.extra.shopId", 1021);
        args.putInt("com.torlanix.ranking.extra.rankCount", 100);
        return args;
    }

    @Override
    public void onPageSelected(int position) {
    }


    @Override
    public void onRequestFinished(final Request request, final Bundle resultData) {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        boolean homeButton = args.getBoolean("com.torlanix.extra.loadHomeBtn");

        // When the fragment is not attached, the title is skipped and only the parent's view is
        // built.
        if (isAdded() == false) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }

        final String title = activity.getString(R.string.saleranking_title);
        ActionBarController.setTitle(title, activity);

        return super.onCreateView(inflater, container, savedInstanceState);
      }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);

      Bundle args1;
      // Pages are added in this order, so daily is index 0 and weekly is index 1, which is the
      // index newInstance stores.
      args1 = createArgs("Daily");
      addPage(getString(R.string.saleranking_daily_title), SaleRankingFragment.class, args1);

      Bundle args2;
      args2 = createArgs("Weekly");
      addPage(getString(R.string.saleranking_weekly_title), SaleRankingFragment.class, args2);

      // The adapter is notified after both pages exist and before the tab host binds the pager, so
      // the tabs are built from the full page list.
      pagerAdapter.notifyDataSetChanged();
      tabIndicator.setViewPager(viewPager);

      // ViewPager does not fire onPageSelected for the page it shows first, so page 0 is reported
      // here by hand.
      onPageSelected( 0 );

    }

    @Override
    public void onResume() {
      super.onResume();
       // Removing the key after one use means a later resume, such as coming back from another
       // screen, keeps the tab the user picked.
       if ( getArguments().containsKey("ecoupontabFragment.tab.key") ){
        int pos = getArguments().getInt("ecoupontabFragment.tab.key");
        if (viewPager != null) {
            viewPager.setCurrentItem(pos);
        }
        getArguments().remove("ecoupontabFragment.tab.key");
       }
    }

}
