/*
 * Drives the search screen under Robolectric against the test server that ShopTest starts, and
 * checks what it lists, requests and remembers. search starts SearchViewNavContentsActivity with
 * the intent a SearchView sends, results reads the adapter of that screen's item_recycler list,
 * and suggestions reads the rows of the suggestion provider through the content resolver. Server
 * answers arrive on background threads, so each test that checks the list or a toast first calls
 * waitFor, which runs the main looper until the condition holds. Some tests fill the search
 * history under the "historyItem" key first and then read it back through SearchHistoryHelper.
 */
package com.torlanix.searchview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.SearchManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torlanix.R;
import com.torlanix.category.newcategory.SalePageCategoryAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.ui.ProductPlusActivity;
import app.ui.SearchHistoryHelper;
import standin.ShopTest;

/**
 * Search: SearchViewNavContentsActivity lists the sale pages a query matches (SalePageListMainFragment)
 * and keeps the query in the history (SearchHistoryHelper); SearchSuggestProvider suggests from the
 * history and the server's terms.
 */
public class CatalogSearchTest extends ShopTest {

    /** Starts the search screen with the intent the toolbar's SearchView sends for a query. */
    static SearchViewNavContentsActivity search(String query) {
        Intent intent = new Intent(Intent.ACTION_SEARCH);
        // The explicit component makes Robolectric build this activity directly. setup() runs
        // create, start and resume, so the returned screen already has the intent, although the
        // server's answer still comes later.
        intent.setComponent(new ComponentName(RuntimeEnvironment.getApplication(), SearchViewNavContentsActivity.class));
        intent.putExtra(SearchManager.QUERY, query);
        return Robolectric.buildActivity(SearchViewNavContentsActivity.class, intent).setup().get();
    }

    static SalePageCategoryAdapter results(Activity screen) {
        // Both casts expect item_recycler to be a RecyclerView holding a SalePageCategoryAdapter;
        // any other view or adapter makes this throw ClassCastException.
        return (SalePageCategoryAdapter) ((RecyclerView) screen.findViewById(R.id.item_recycler)).getAdapter();
    }

    /** What the SearchView's suggestion list shows for the typed text: the rows' texts. */
    static List<String> suggestions(String typed) {
        // The typed text is percent-encoded into the last path segment: "green tea" becomes
        // green%20tea, and "" leaves the path ending in a slash.
        Uri uri = Uri.parse("content://com.torlanix.search/" + SearchManager.SUGGEST_URI_PATH_QUERY + "/" + Uri.encode(typed));
        List<String> rows = new ArrayList<String>();
        // The text goes both in the path and as the only selection argument. A null cursor would
        // fail at moveToNext, and try-with-resources closes the cursor even if reading a row
        // throws.
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(uri, null, " ?", new String[] {typed}, null)) {
            while (cursor.moveToNext()) {
                // getColumnIndex gives -1 when the provider has no such column, and reading that
                // column then fails.
                rows.add(cursor.getString(cursor.getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_1)));
            }
        }
        return rows;
    }

    @Test
    public void aQueryListsTheMatchingSalePagesAndIsKeptInTheHistory() throws Exception {
        SearchViewNavContentsActivity screen = search("green tea");
        waitFor(() -> results(screen).getItemCount() > 0);

        assertEquals(2, results(screen).getItemCount());
        assertEquals("Sencha green tea", results(screen).items.get(0).Title);
        // The expected request is compared as an exact string: the space is encoded as '+', and it
        // asks for the first 40 results from index 0. Any change in parameter order or encoding
        // fails this check.
        assertTrue(server.requests().contains("GET webapi.shop.example/webapi/Search/GetShopSalePageBySearch?keyword=green+tea&shopId=1021&orderby=DEFAULT&startIndex=0&maxCount=40"));
        assertEquals(Arrays.asList("green tea"), SearchHistoryHelper.loadSearchList(screen, "historyItem"));

        ((RecyclerView) screen.findViewById(R.id.item_recycler)).getChildAt(1).performClick();
        // Clicking the second row (index 1) has to start the product screen with that row's page
        // id, 102, and with the query text.
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(ProductPlusActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(102, opened.getExtras().getInt("com.torlanix.product.extra.salePageId"));
        assertEquals("green tea", opened.getExtras().getString("com.torlanix.product.extra.searchText"));
    }

    @Test
    public void aPickedSuggestionListsItsSalePages() throws Exception {
        // The suggestion listener keeps the picked text; the SearchView then sends the searchable's
        // suggestion action (ACTION_VIEW).
        SearchHistoryHelper.putPreference(RuntimeEnvironment.getApplication(), "suggestionClickItem", "teapot");
        // This intent carries no query extra, so the screen can only get "teapot" from the
        // "suggestionClickItem" preference stored above.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setComponent(new ComponentName(RuntimeEnvironment.getApplication(), SearchViewNavContentsActivity.class));
        SearchViewNavContentsActivity screen = Robolectric.buildActivity(SearchViewNavContentsActivity.class, intent).setup().get();

        waitFor(() -> results(screen).getItemCount() > 0);
        assertEquals("Clay teapot", results(screen).items.get(0).Title);
    }

    @Test
    public void aQueryAgainMovesToTheEndOfTheHistoryOnce() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SearchHistoryHelper.addSearchItem(context, "teapot", "historyItem");
        SearchHistoryHelper.addSearchItem(context, "green tea", "historyItem");
        // The history starts as [teapot, green tea]. Searching "teapot" again has to drop the
        // earlier entry and append the new one, giving [green tea, teapot] rather than three
        // entries.
        search("teapot");
        assertEquals(Arrays.asList("green tea", "teapot"), SearchHistoryHelper.loadSearchList(context, "historyItem"));
    }

    @Test
    public void typingSuggestsTheHistoryFirstThenTheServersOtherTerms() throws Exception {
        SearchHistoryHelper.addSearchItem(RuntimeEnvironment.getApplication(), "green tea", "historyItem");

        // The matching history entry comes first, and the server's other terms follow in the order
        // the server gives them.
        assertEquals(Arrays.asList("green tea", "black tea", "teapot", "Torlanix Tea House"), suggestions("tea"));
        assertTrue(server.requests().contains("GET webapi.shop.example/webapi/Search/GetShopSalePageTermListByKeyword?keyword=tea&shopId=1021"));
    }

    @Test
    public void anEmptyQueryShowsOnlyTheHistoryAndAsksTheServerNothing() throws Exception {
        SearchHistoryHelper.addSearchItem(RuntimeEnvironment.getApplication(), "teapot", "historyItem");
        SearchHistoryHelper.addSearchItem(RuntimeEnvironment.getApplication(), "green tea", "historyItem");

        // With no text, the whole history is listed newest first: teapot and then green tea were
        // added, so green tea comes first.
        assertEquals(Arrays.asList("green tea", "teapot"), suggestions(""));
        // The search runs over the text of all recorded requests, so a term request with an empty
        // keyword fails this check whatever its position.
        assertFalse(server.requests().toString().contains("GetShopSalePageTermListByKeyword?keyword=&"));
    }

    @Test
    public void aQueryThatMatchesNothingSaysSo() throws Exception {
        SearchViewNavContentsActivity screen = search("coffee");
        // The test waits for the toast, not for the list, because a query that matches nothing
        // never adds items.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(screen.getString(R.string.no_saleproductlist_for_search_message), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.no_product_image).getVisibility());
        assertEquals(0, results(screen).getItemCount());
    }
}
