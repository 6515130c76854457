package app.ui;

import android.support.v7.widget.SearchView;

/**
 * Query listener of the toolbar search menu (SearchMenuHelper): a submitted query is logged, then
 * left to the SearchView, which starts the searchable activity with it (returning false).
 */
final class SearchQueryListener2 implements SearchView.OnQueryTextListener
{
    private BaseActivity activity;

    SearchQueryListener2(BaseActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final boolean onQueryTextSubmit(String query)
    {
        // Every submitted query is logged. Returning false then lets the SearchView's own search
        // go ahead.
        AnalyticsTracker.sendEvent("search", "submit", query);
        return false;
    }

    @Override
    public final boolean onQueryTextChange(String newText)
    {
        // The suggestions follow the text through the suggestion provider; nothing to do here.
        return false;
    }
}
