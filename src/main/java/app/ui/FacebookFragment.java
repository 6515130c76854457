/*
 * Web view fragment whose URL is the Facebook home page, set before the base onCreate.
 */
package app.ui;

import android.os.Bundle;

public class FacebookFragment extends WebViewFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.url = "http://www.facebook.com/";
        super.onCreate(savedInstanceState);

    }

}
