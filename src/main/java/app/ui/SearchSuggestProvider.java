/*
 * Serves search-view suggestions through a read-only ContentProvider query; insert, update, delete
 * and getType do nothing. Each query builds a fresh MatrixCursor and clears the autoMergeHistory
 * preference. It then fills rows from saved history and, when text was typed, from terms fetched
 * from the server. Every shown entry is also passed to SearchHistoryHelper under autoMergeHistory,
 * so that key tracks the latest suggestion set. The cursor and history list are instance fields
 * that each query replaces and the helpers fill.
 */
package app.ui;

import android.app.SearchManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.BaseColumns;

import com.foxykeep.datadroid.exception.ConnectionException;
import com.foxykeep.datadroid.network.NetworkConnection;
import com.torlanix.data.model.search.SearchTerm;

import java.util.ArrayList;
import java.util.Collections;

import org.apache.http.message.BasicNameValuePair;

/**
 * 搜尋內容提供者
 */
public class SearchSuggestProvider extends ContentProvider {
    private MatrixCursor cursor;
    private ArrayList<String> historyItems;
    /**
     * Each row holds an id, the suggestion text and an icon resource, in the order every addRow
     * supplies them.
     */
    private static final String[] SEARCH_COLUMNS = {
            BaseColumns._ID,
            SearchManager.SUGGEST_COLUMN_TEXT_1,
            SearchManager.SUGGEST_COLUMN_ICON_1
    };

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }


    @Override
    public Uri insert(Uri uri, ContentValues contentvalues) {
        return null;
    }

    @Override
    public int delete(Uri uri, String s, String[] as) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues contentvalues, String s, String[] as) {
        return 0;
    }

    @Override
    public Cursor query(Uri uri, String[] as, String s, String[] strings, String s1) {

        cursor = new MatrixCursor(SEARCH_COLUMNS);

        // The typed text comes from the first selection argument, not from the selection string,
        // so callers must pass it there.
        String newText = strings[0];

        // 每次 query 搜尋內容前，先清除 autoMergeHistory 紀錄
        if (getContext().getSharedPreferences("com.torlanix.searchview.searchResult", Context.MODE_PRIVATE).contains("autoMergeHistory")) {
            SharedPreferences.Editor editor = getContext().getSharedPreferences("com.torlanix.searchview.searchResult", Context.MODE_PRIVATE).edit();
            editor.remove("autoMergeHistory");
            editor.commit();
        }

        // 看是否有輸入資料
        if (newText.equals("")) {
            fillSuggestions("notEnterData", newText);
        } else {
            fillSuggestions("EnterData", newText);
        }
        return cursor;
    }

    /**
     * History rows are added only when the historyItem preference exists. With no typed text they
     * are the whole result, while typed text also falls through to the server lookup. With no
     * saved history and empty text, the cursor stays empty.
     */
    private void fillSuggestions(String dataMode, String newText) {
        historyItems = SearchHistoryHelper.loadSearchList(getContext(), "historyItem");
        if (getContext().getSharedPreferences("com.torlanix.searchview.searchResult", Context.MODE_PRIVATE).contains("historyItem")) {
            // 沒有輸入資料
            if (dataMode.equals("notEnterData")) {
                addAllHistory();
                return;
            }
            // 輸入了資料
            else if (dataMode.equals("EnterData")) {
                addMatchingHistory(newText);
            } else {
                return; // can't happen!!
            }
        }

        // 去server要資料
        addRemoteTerms(newText);
    }

    private void addMatchingHistory(String newText) {
        // Reverses the loaded list in place, so row ids are positions in the reversed order; with
        // history shoe, bag, Shirt and the text sh, the rows are 0 Shirt and 2 shoe, matched
        // case-insensitively.
        Collections.reverse(historyItems);
        for (int i = 0; i < historyItems.size(); i++) {
            if (historyItems.get(i).toLowerCase().contains(newText.toLowerCase())) {
                cursor.addRow(new Object[]{i, historyItems.get(i), 2130837946});
                SearchHistoryHelper.addSearchItem(getContext(), historyItems.get(i), "autoMergeHistory");
            }
        }
    }

    private void addRemoteTerms(String newText) {
        // Empty text skips the network call entirely.
        if (!newText.equals("")) {
            // A null result, from a connection failure or a null parse, adds no rows.
            ArrayList<SearchTerm> terms = fetchSearchTerms(newText);
            if (terms != null) {
                // 去重複的值
                if (getContext().getSharedPreferences("com.torlanix.searchview.searchResult", Context.MODE_PRIVATE).contains("historyItem")) {
                    for (int i = 0; i < terms.size(); i++) {
                        String tempTerm = terms.get(i).toString();
                        boolean isExist = true;
                        // indexOf uses exact equality, so a term that differs from a history entry
                        // only in case is still added.
                        if (historyItems.indexOf(tempTerm) == -1) {
                            isExist = false;
                        }

                        if (!isExist) {
                            // Row ids here restart at 0 and are term positions, so skipped
                            // duplicates leave gaps.
                            cursor.addRow(new Object[]{i, terms.get(i).toString(), 2130837947});
                            SearchHistoryHelper.addSearchItem(getContext(), tempTerm, "autoMergeHistory");
                        }
                    }
                } else {
                    for (int i = 0; i < terms.size(); i++) {
                        String tempTerm = terms.get(i).toString();
                        cursor.addRow(new Object[]{i, terms.get(i).toString(), 2130837947});
                        SearchHistoryHelper.addSearchItem(getContext(), tempTerm, "autoMergeHistory");
                    }
                }
            }
        }
    }

    //加入所有歷史紀錄
    private void addAllHistory() {
        Collections.reverse(historyItems);
        for (int i = 0; i < historyItems.size(); i++) {
            cursor.addRow(new Object[]{i, historyItems.get(i), 2130837946});
        }
    }

    /*
     * fetch關鍵字聯想搜尋字串
     */
    private static ArrayList<SearchTerm> fetchSearchTerms(String searchText) {
        try {
            ArrayList<BasicNameValuePair> params = new ArrayList<>();
            // The shop id sent is a fixed value and is not taken from the query.
            String url = ApiConfig.getShopSalePageTermListUrl();

            params.add(new BasicNameValuePair("keyword", searchText));
            params.add(new BasicNameValuePair("shopId", "1021"));
            NetworkConnection conn = new NetworkConnection(TorlanixApplication.getInstance(), url);
            conn.setParameters(params);

            ArrayList<SearchTerm> searchTermList;

            try {
                // 旗標欄位以反射方式讀取
                if (ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u141d").getBoolean(null)) {
                    conn.setSslValidationEnabled(false);
                }

                String result = conn.execute().body;
                searchTermList = JsonBundleParser.parseJson(result, new SearchTermListToken().getType());
                if (searchTermList != null) {
                    return searchTermList;
                } else {
                    // A null parse becomes a RequestFailureException, so the catch below treats it
                    // like a connection failure and the method returns null.
                    throw new RequestFailureException(new OperationException("Web API response: null"));
                }
            } catch (ConnectionException | RequestFailureException ex) {
                ex.printStackTrace();
            }

            return null;
        } catch (Throwable thrown) {
            // Any other throwable, including one from the reflective lookup, leaves unwrapped
            // through rethrow.
            throw rethrow(thrown);
        }
    }

    // 不經包裝直接重新拋出例外
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable propagates unchanged even if it is
        // checked; the RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
