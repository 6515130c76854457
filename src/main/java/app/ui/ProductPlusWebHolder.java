/*
 * Holds a WebView that shows a product's HTML content inside a product list; initView or bind
 * loads that content at most once per holder. A confirmed single tap opens ProductPlusWebActivity
 * with the same HTML. The constructor wires touch, focus, layout and client listeners to the
 * WebView, and setAdapter links it to the list and replaces its focus listener.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Toast;

public final class ProductPlusWebHolder extends BaseViewHolder3 {

    GestureDetector gestureDetector;
    /**
     * HTML text that was loaded into the WebView and is passed on to the next activity when
     * tapped.
     */
    String url;
    Context context2;
    /**
     * True once content has been loaded; after that, bind leaves the WebView unchanged.
     */
    private boolean dataLoaded;

    private ZoomAwareWebView webView;
    private ImageView imageView;

    public ProductPlusWebHolder(Context context, View view) {
        super(context, view);
        this.context2 = context;
        gestureDetector = new GestureDetector(context, new TapListener());

        this.webView = (ZoomAwareWebView) view.findViewById(R.id.sale_page_html_text);
        this.imageView = (ImageView) view.findViewById(R.id.transparent_image);
        this.imageView.setOnClickListener(new TransparentImageClickListener(this));

        webView.setOnTouchListener(new TouchForwardListener(this));
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setSupportZoom(false);
        settings.setDisplayZoomControls(false);
        settings.setBuiltInZoomControls(true);
        // Uses cached resources when they are present, even if expired, and goes to the network
        // only otherwise.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        webView.setWebChromeClient(new FocuslessChromeClient(this));
        webView.setOnFocusChangeListener(new FocusChangeListener(this));
        webView.setWebViewClient(new ScrollingWebViewClient(this));

        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.addOnLayoutChangeListener(new WebViewLayoutChangeListener(this));

        WebView webView = this.webView;
        if (webView != null) {
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
            webView.removeJavascriptInterface("accessibility");
            webView.removeJavascriptInterface("accessibilityTraversal");
            webView.getSettings().setSavePassword(false);
        }
    }

    @Override
    public void bind(Object data, int type) {
        super.bind(data, type);
        if (this.dataLoaded) {
            return;
        }

        // Null data leaves dataLoaded false, so a later bind can still load content.
        if (data == null) {
            return;
        }

        // String.valueOf turns the bound object into the HTML text that is loaded.
        this.url = String.valueOf(data);
        this.webView.loadDataWithBaseURL(null, this.url, "text/html", "UTF-8", null);
        this.dataLoaded = true;
    }

    @Override
    public void setAdapter(ProductRecyclerView adapter) {
        super.setAdapter(adapter);
        this.webView.setRecyclerView(adapter);
        // Replaces the FocusChangeListener set in the constructor.
        this.webView.setOnFocusChangeListener(new FocusScrollListener(this));
    }

    @Override
    public BaseViewHolder3 initView(ViewGroup parent, int viewType, Object data) {
        // Loads only when the adapter state has text; otherwise a later bind can still load it.
        if (((SalePageAdapter.AdapterState) data).text != null){
            this.url = ((SalePageAdapter.AdapterState) data).text;
            this.webView.loadDataWithBaseURL(null, this.url, "text/html", "UTF-8", null);
            this.dataLoaded = true;
        }

        return super.initView(parent, viewType, data);
    }

    final class TapListener extends GestureDetector.SimpleOnGestureListener {
        private ProductPlusWebHolder owner;
        private TapListener() {
            owner = ProductPlusWebHolder.this;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // Blank content shows a short toast and does not consume the tap.
            if (StringUtils.isBlank(owner.url)) {
                Toast.makeText(owner.context2, "mUrl is null", Toast.LENGTH_SHORT).show();
                return false;
            }

            Intent intent = new Intent(owner.context2, ProductPlusWebActivity.class);

            Bundle bundle = new Bundle();
            bundle.putString("com.torlanix.product.productplus.webviewContent", owner.url);
            intent.putExtras(bundle);

            owner.context2.startActivity(intent);
            return true;
        }
    }
}
