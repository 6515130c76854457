package app.ui;

/**
 * Web view fragment on one invoice page; the url comes in the "com.torlanix.extra.url" argument
 * (ApiConfig.getInvoiceUrl filled in by the caller).
 */
public class InvoiceFragment extends WebViewFragment {
}
