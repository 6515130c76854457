/*
 * Web view fragment that sets no URL of its own and titles the action bar with the preferential
 * string once attached.
 */
package app.ui;

import android.os.Bundle;

public class PreferentialFragment extends WebViewFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.titleOverride = this.getString(R.string.nyi_preferential_text);
        if (isAdded()) {
            ActionBarController.setTitle(this.titleOverride, this.actionBar);
        }
    }

}
