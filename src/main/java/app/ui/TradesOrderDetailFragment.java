package app.ui;

/**
 * Web view fragment on one trades order's detail page; the url comes in the
 * "com.torlanix.extra.url" argument (ApiConfig.getTradesOrderDetailUrl filled in by the caller).
 */
public class TradesOrderDetailFragment extends WebViewFragment {
}
