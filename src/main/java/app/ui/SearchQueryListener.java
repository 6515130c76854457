/*
 * Forwards SearchView text to its SearchHost. A submit runs host.search at once. Each text change
 * stores the text in host.queryText and also searches, but only when submitOnChange is set.
 */
package app.ui;

import android.support.v7.widget.SearchView;

final class SearchQueryListener implements SearchView.OnQueryTextListener
{
    private SearchHost host;

    SearchQueryListener(SearchHost host)
    {
        this.host = host;
    }

    @Override
    public final boolean onQueryTextSubmit(String s)
    {
        this.host.search(this.host, s);
        // Returning false leaves the SearchView's default submit handling in place.
        return false;
    }

    @Override
    public final boolean onQueryTextChange(String s)
    {
        this.host.queryText = s;
        if (this.host.submitOnChange)
        {
            this.host.search(this.host, this.host.queryText);
        }

        return false;
    }
}
