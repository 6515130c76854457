/*
 * Web view fragment for the location bookings URL, titled with the my-booking string once
 * attached.
 */
package app.ui;

import android.os.Bundle;

public class LocationBooksFragment extends WebViewFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so the base onCreate sees it.
        this.url = ApiConfig.getLocationBooksUrl();
        super.onCreate(savedInstanceState);

        this.titleOverride = this.getString(R.string.menu_action_my_booking);
        if (isAdded()) {
            ActionBarController.setTitle(this.titleOverride, this.actionBar);
        }
    }

}
