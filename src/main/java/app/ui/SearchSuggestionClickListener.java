package app.ui;

import android.app.SearchManager;
import android.database.Cursor;
import android.support.v7.widget.SearchView;
import android.widget.CursorAdapter;

/**
 * Suggestion listener of the toolbar search menu: the picked suggestion's text is stored as
 * "suggestionClickItem", where SearchViewNavContentsActivity reads it when the suggestion opens
 * it; the SearchView then sends its suggestion intent (returning false).
 */
final class SearchSuggestionClickListener implements SearchView.OnSuggestionListener
{
    private SearchView searchView;
    private BaseActivity activity;

    SearchSuggestionClickListener(SearchView searchView, BaseActivity activity)
    {
        this.searchView = searchView;
        this.activity = activity;
    }

    @Override
    public final boolean onSuggestionSelect(int position)
    {
        // Returning false lets the SearchView handle a highlighted suggestion as usual.
        return false;
    }

    @Override
    public final boolean onSuggestionClick(int position)
    {
        CursorAdapter adapter = this.searchView.getSuggestionsAdapter();
        Cursor cursor = adapter != null ? adapter.getCursor() : null;
        // With no adapter, no cursor, or no row at that position, nothing is stored, but the
        // suggestion still opens.
        if (cursor != null && cursor.moveToPosition(position))
        {
            String item = cursor.getString(cursor.getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_1));
            // The text is stored before returning false, so it is in place before the SearchView
            // sends its intent.
            SearchHistoryHelper.putPreference(this.activity, "suggestionClickItem", item);
        }
        return false;
    }
}
