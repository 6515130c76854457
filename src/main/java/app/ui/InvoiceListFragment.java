/*
 * Web view fragment for the invoice list URL, titled with the invoice list string once attached.
 */
package app.ui;

import android.os.Bundle;

public class InvoiceListFragment extends WebViewFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so the base onCreate sees it.
        this.url = ApiConfig.getInvoiceListUrl();
        super.onCreate(savedInstanceState);

        this.titleOverride = this.getString(R.string.nyi_invoice_list_title);
        if (isAdded()) {
            ActionBarController.setTitle(this.titleOverride, this.actionBar);
        }
    }

}
