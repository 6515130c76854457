package app.ui;

/**
 * A screen that searches its own content as the user types in a SearchView (through
 * SearchQueryListener): it keeps the latest query text and, when submitOnChange is set, searches
 * on every change instead of only on submit.
 */
abstract class SearchHost {
    String queryText;
    /**
     * When this is false, only a submitted query is searched.
     */
    boolean submitOnChange;

    /**
     * Runs the search for the given query on the given host.
     */
    abstract void search(SearchHost host, String query);
}
