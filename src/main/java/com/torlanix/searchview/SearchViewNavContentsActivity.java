/*
 * Search result screen that reads its launching intent and, for a typed search or a picked
 * suggestion, shows a sale page list for that text with a back button. A reflectively read flag
 * chooses how the menu is set up, and the resulting item is collapsed on stop.
 */
package com.torlanix.searchview;

import android.app.SearchManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.torlanix.R;

import app.ui.AnalyticsTracker;
import app.ui.ShopType;
import app.ui.FragmentLaunch;
import app.ui.SalePageListMainFragment;
import app.ui.SearchHistoryHelper;
import app.ui.SearchMenuHelper;
import app.ui.ToolbarActivity;
import app.ui.ReflectiveBootstrap;

public class SearchViewNavContentsActivity extends ToolbarActivity {

    private MenuItem searchMenuItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.ac_searchview_navcontents);

        this.setSupportActionBar((Toolbar) this.findViewById(R.id.toolbar));

        Intent intent = this.getIntent();

        // user search a query
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            // The typed query is saved to search history before its results are shown.
            String query = intent.getStringExtra(SearchManager.QUERY);
            SearchHistoryHelper.addSearchItem(SearchViewNavContentsActivity.this, query, "historyItem");
            FragmentLaunch fl = new FragmentLaunch();
            fl.fragment = SalePageListMainFragment.newInstance(query, ShopType.Shop);
            fl.containerId = R.id.ll_activity_container;
            fl.withBackButton().launch(this);

        // user pick a suggestion
        } else if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            // If the suggestion key was never written, the list is built with null. Intents with
            // any other action launch no list fragment.
            SharedPreferences sp = this.getSharedPreferences("com.torlanix.searchview.searchResult", MODE_PRIVATE);
            String searchItem = sp.getString("suggestionClickItem", null);
            FragmentLaunch fl = new FragmentLaunch();
            fl.fragment = SalePageListMainFragment.newInstance(searchItem, ShopType.Shop);
            fl.containerId = R.id.ll_activity_container;
            fl.withBackButton().launch(this);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // A false flag gets setupSearchMenu and a true flag gets setupMenuItemClick; the returned
        // item is kept for onStop.
        try {
            // the flag is read reflectively; any failure is rethrown unchanged
            this.searchMenuItem = !ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02cf").getBoolean(null)
                    ? SearchMenuHelper.setupSearchMenu(this, menu)
                    : SearchMenuHelper.setupMenuItemClick(this, menu);
            return super.onCreateOptionsMenu(menu);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // expandActionView returns true when the item ends up expanded, and only then is it
        // collapsed, so the search view is closed once the activity stops.
        if (this.searchMenuItem != null) {
            if (this.searchMenuItem.expandActionView()) {
                this.searchMenuItem.collapseActionView();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        AnalyticsTracker.setScreenName2("搜尋頁");
        AnalyticsTracker.sendScreenView();
    }

    /**
     * The unchecked cast lets any Throwable, checked ones included, leave without a throws clause.
     * The method never returns; its RuntimeException return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
