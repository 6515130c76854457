/*
 * Web view fragment titled with the my-account string. The title is read in onCreate but applied
 * in onActivityCreated, once the activity exists and the fragment is added.
 */
package app.ui;

import android.os.Bundle;

public class TitledFragment extends WebViewFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.titleOverride = this.getString(R.string.menu_action_my_account);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (isAdded()) {
            ActionBarController.setTitle(this.titleOverride, this.actionBar);
        }
    }
}
