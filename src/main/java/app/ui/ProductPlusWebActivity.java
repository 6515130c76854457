/*
 * Shows HTML from an intent extra in a zoomable WebView, with JavaScript, image loading and pinch
 * zoom turned on, plus its own zoom in and zoom out buttons. The web view is given the
 * FadeHandler, whose messages fade that button row out and back in. The activity passes resume,
 * pause and destroy on to the web view. Requests sent through the base class are only dropped from
 * pendingRequests when they finish.
 */
package app.ui;

import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.foxykeep.datadroid.requestmanager.Request;

public class ProductPlusWebActivity extends BaseRequestActivity {
	ZoomableWebView webView;

	/**
	 * Created with the activity. onCreate gives it the button row before the web view is handed
	 * the handler.
	 */
	private FadeHandler fadeHandler = new FadeHandler();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_productplus_web);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            final String title = getString(R.string.productplus_products);
            getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            ActionBarController.setTitle(title, this);

            setupToolbar(toolbar);

            // navigation background and foreground colors
            toolbar.setBackgroundColor(Color.BLACK);
            toolbar.setTitleTextColor(Color.BLACK);
        }

        // The launching intent must carry extras. The HTML string is loaded further down with no
        // base URL.
        String productplusWebviewContent = getIntent().getExtras().getString("com.torlanix.product.productplus.webviewContent");
        LinearLayout controlsLayout = (LinearLayout) findViewById(R.id.zoom_control_buttons_layout);
        fadeHandler.controlsLayout = controlsLayout;

        ImageButton zoomInButton = (ImageButton) findViewById(R.id.zoom_in_button);
		TintUtils.setLayerColor(zoomInButton, R.id.info_module_zoom_btn_icon, -16777216);
		zoomInButton.setOnClickListener(new ZoomInClickListener(this));

		ImageButton zoomOutButton = (ImageButton) findViewById(R.id.zoom_out_button);
		TintUtils.setLayerColor(zoomOutButton, R.id.info_module_zoom_btn_icon_minus, -16777216);
		zoomOutButton.setOnClickListener(new ZoomOutClickListener(this));

		webView = (ZoomableWebView) findViewById(R.id.productplus_web_view);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setLoadsImagesAutomatically(true);
		webView.getSettings().setSupportZoom(true);
		// Pinch zoom stays on while the framework's own zoom buttons are hidden, so the layout's
		// two buttons are the only zoom controls on screen.
		webView.getSettings().setDisplayZoomControls(false);
		final WebChromeClient webChromeClient = new WebChromeClient();
		webView.getSettings().setBuiltInZoomControls(true);
		webView.setWebChromeClient(webChromeClient);
		webView.setOnFocusChangeListener(new EditFocusListener(this));
		webView.setWebViewClient(new UrlOverrideWebViewClient2(this));
		webView.getSettings().setUseWideViewPort(true);
		webView.loadDataWithBaseURL(null,productplusWebviewContent, "text/html", "UTF-8", null);
		webView.setMyHandler(fadeHandler);
		WebView view = webView;
		if (view != null) {
			// drop the built-in javascript bridges and password saving
			view.removeJavascriptInterface("searchBoxJavaBridge_");
			view.removeJavascriptInterface("accessibility");
			view.removeJavascriptInterface("accessibilityTraversal");
			view.getSettings().setSavePassword(false);
		}
	}

	@Override
	public void onRequestFinished(Request request, Bundle resultData) {
		// Only requests this activity recorded are removed; the result data is not read.
		if (this.pendingRequests.contains(request)) {
			this.pendingRequests.remove(request);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		webView.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		webView.onPause();
	}

	@Override
    public void onDestroy() {
    	// The null check and the reset below make sure the WebView is destroyed once, and nothing
    	// later reaches a destroyed view.
    	if (webView != null) {
    		webView.getSettings().setBuiltInZoomControls(true);
    		webView.removeAllViews();
    		webView.destroy();
    		webView = null;
    	}

    	super.onDestroy();
    }

	@Override
	protected void onStart() {
		super.onStart();
		// Records a screen view on every start, so coming back to the activity counts again.
		AnalyticsTracker.setScreenName2(getString(R.string.ga_screen_singleProduct_2));
		AnalyticsTracker.sendScreenView();
	}

	/**
	 * event handler of webview hiding the "zoom control buttons"
	 * 
	 * when touches the WebView, and shows the "zoom control buttons"
	 * 
	 */
	public static final class FadeHandler extends Handler {
		/**
		 * The "zoom control buttons" layout view
		 */
		LinearLayout controlsLayout;
		/**
		 * The running fade. Each message cancels it before starting a new one, so two animations
		 * never drive alpha at the same time.
		 */
		private ObjectAnimator animator;

		@Override
		public final void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 0 : 
					/* The "zoom control buttons" are currently visible, so fade them out */
					if (animator != null) {
						animator.cancel();
					}
					// Example: the buttons stay fully visible for the 3000 ms start delay, then go
					// from alpha 1 to 0 over 300 ms. VisibilityAnimatorListener receives this
					// animation's events along with this handler.
					animator = ObjectAnimator.ofFloat(controlsLayout, "alpha", 1f, 0f);
					animator.addListener(new VisibilityAnimatorListener(this));
					animator.setStartDelay(3000l);
					animator.setDuration(300l);
					animator.start();
					break;
				case 1 : 

					/* The "zoom control buttons" are currently hidden, so fade them in */
					if (animator != null) {
						animator.cancel();
					}
					// Setting alpha to 0 first makes the fade in start from hidden, even if a fade
					// out was cancelled part way through.
					controlsLayout.setAlpha(0f);
					animator = ObjectAnimator.ofFloat(controlsLayout, "alpha", 0f, 1f);
					animator.addListener(new FadeInListener(this));
					animator.setDuration(300l);
					animator.start();
					break;
				// Messages with any other what value are ignored.
				default :
			}
		}
	}
}
