/*
 * Web view fragment for the trade order list URL and title.
 */
package app.ui;

import android.os.Bundle;

public class TradesOrderListFragment extends WebViewFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned after super.onCreate, so the base onCreate runs with the url held before.
        this.url = ApiConfig.getTradesOrderListUrl();
        this.titleOverride = this.getString(R.string.nyi_preferential_history_text);
        if (isAdded()) {
            ActionBarController.setTitle(this.titleOverride, this.actionBar);
        }
    }

}
