/*
 * Shows one sale page whose id arrives as an int intent extra. While no page is loaded, onResume
 * sends a type 500 request with that id and shows the progress bar. onRequestFinished hides the
 * bar and fills in the image, title, and original and selling prices. It then has
 * PaymentTypeViewBuilder add payment and shipping rows to the list layout. Once salePage is set,
 * later resumes send nothing.
 */
package app.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.foxykeep.datadroid.requestmanager.Request;
import com.torlanix.data.model.salepage.SalePage;
import com.torlanix.data.model.salepage.SalePageData;

public class SalePageActivity2 extends BaseRequestActivity {
	private final String tag = getClass().getSimpleName();

	private SalePage salePage;
	/**
	 * Read once in onCreate and sent as a string, so 42 becomes "42" under the productId key.
	 */
	private int salePageId;

	private RelativeLayout infoLayout;
	private LinearLayout listLayout;
	private ProgressBar progressBar;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sale_page_2);

		infoLayout = (RelativeLayout) findViewById(R.id.info_layout);
		listLayout = (LinearLayout) findViewById(R.id.list_layout);
		progressBar = (ProgressBar) findViewById(R.id.main_loading);

		Bundle extras = getIntent().getExtras();
		this.salePageId = extras.getInt("com.torlanix.product.extra.salePageId");

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            final String title = getString(R.string.smashparty_buy);
            getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            ActionBarController.setTitle(title, this);

            setupToolbar(toolbar);

            // navigation background and foreground colors
            // Both colors are the same opaque black, so a toolbar title set through this call
            // would not stand out from the background.
            toolbar.setBackgroundColor(Color.BLACK);
            toolbar.setTitleTextColor(Color.BLACK);
        }
    }

	@Override
	protected void onStart() {
		super.onStart();
		AnalyticsTracker.setScreenName2(getString(2131231305));
		AnalyticsTracker.sendScreenView();
	}

	@Override
	public void onResume() {
		super.onResume();
		// salePage stays null until a result arrives, so resuming while the first request is still
		// running sends it again.
		if (salePage == null) {
			// 500: sale page request
			final Request request = new Request(500);
			request.setMemoryCacheEnabled(true);
			request.put("com.torlanix.extra.productId", 
					Integer.toString(this.salePageId));
			onRequestReady(request);	
			progressBar.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onRequestFinished(Request request,
			Bundle resultData) {
		// Results for requests this activity did not record are ignored, and the progress bar is
		// left as it is.
		if (pendingRequests.contains(request)) {
			this.setSupportProgressBarIndeterminateVisibility(false);
			progressBar.setVisibility(View.GONE);
			pendingRequests.remove(request);
			switch (request.getRequestType()) {
			case 500: {
				// Kept in a field so onResume can see that a page is loaded and skip the request.
				salePage = resultData.getParcelable("com.torlanix.extra.salePage");
				SalePageData data = salePage.data;

				ImageView image = (ImageView) infoLayout.findViewById(R.id.sale_page_image);
				// Only the first image is shown; its URL is PicUrl with "http:" in front and
				// ".png" after it. With no images, the ImageView is left unchanged.
				if (data.ImageList.size() > 0) {
					String imgUrl = "http:" + data.ImageList.get(0).PicUrl + ".png";
					CouponImageLoader
					.getInstance(this)
					.display(imgUrl, image);
				}
				
				TextView title = (TextView) infoLayout.findViewById(R.id.sale_page_title);
				title.setText(data.Title);
				AppUiUtils.setBold(title);
				LinearLayout saleTagLayout = (LinearLayout) infoLayout.findViewById(R.id.sale_tag_view);
				// Cleared so that a second result does not stack tags; this method adds none back.
				saleTagLayout.removeAllViews();
				infoLayout.findViewById(R.id.divider).setVisibility(View.VISIBLE);
				TextView price = (TextView) infoLayout.findViewById(R.id.sale_page_price_original);
				String originalText = "原價" + getString(R.string.dollar) + StringUtils.formatNumber(data.SuggestPrice);
				price.setText(originalText);
				price = (TextView) infoLayout.findViewById(R.id.sale_page_price_small);
				String shellPrice = getString(R.string.dollar) + StringUtils.formatNumber(data.Price);
				price.setText(shellPrice);
				// Rows go into listLayout: payment types first, then shipping types, following the
				// call order below.
				PaymentTypeViewBuilder payTypeViewBuilder = new PaymentTypeViewBuilder(listLayout, 
						this, new SalePageDataHolder(data));
				payTypeViewBuilder.addPaymentTypes();
				payTypeViewBuilder.addShippingTypes();
				break;
			}
			}
		}
	}
}
