/*
 * Shows a product's SKU picker as a sliding panel. onCreate builds SKU picture and key indexes in
 * SkuSelectionStore from the parcelled SalePageData. It also fills the title and prices, sets the
 * add-to-cart button by intent action and builds rows of property buttons. onResume requests fresh
 * prices and stock. onRequestFinished handles those replies and the cart-add replies. onSelected
 * turns the current selections, joined by getLabel, into a SKU id to cap the quantity and show its
 * picture. Closing always goes through the slide-out animation in onBackPressed.
 */
package app.ui;

import android.text.TextUtils;
import de.greenrobot.event.EventBus;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.foxykeep.datadroid.requestmanager.Request;
import com.torlanix.data.model.apiresponse.ReturnCode;
import com.torlanix.data.model.salepage.SKUData;
import com.torlanix.data.model.salepage.SKUPropertySet;
import com.torlanix.data.model.salepage.SKUPropertySetWithPic;
import com.torlanix.data.model.salepage.SalePageData;
import com.torlanix.data.model.salepage.SalePageImage;
import com.torlanix.data.model.salepage.SalePagePrice;
import com.torlanix.event.ShoppingCartRefreshEvent;

import java.util.ArrayList;

public class SalePageActivity extends BaseRequestActivity implements
		SkuSelectionStore.SelectableItem {

	/**
	 * Read from the launching intent in onCreate; every later method reads it.
	 */
	SalePageData salePageData;
	private LinearLayout skuContainer;
	RelativeLayout slidePanel;
	View maskView;
	/**
	 * Only read in onBackPressed; this class never assigns it.
	 */
	boolean exiting = false;
	private ShoppingCartCountManager shoppingCartCountManager;

	ProgressBar progressBar;
	QuantityView qtySelector;

	private LayoutInflater inflater;

	private ImageView productImage;
	private TextView priceView;
	private TextView suggestPriceView;

	SkuSelectionStore skuHelper;

	/**
	 * Holds each panel's SkuLayout in display order. setupSkuViews links neighbours into a notify
	 * chain, and updateSkuEnabledState starts at index 0.
	 */
	private ArrayList skuSelectors = new ArrayList();

	private CouponImageLoader imageLoader;
	/**
	 * Key built by getLabel from the current selections and looked up in skuKeyToId.
	 */
	String selectedSkuKey;

	private final String tag = getClass().getSimpleName();

	/**
	 * Chosen in onCreate according to the intent action.
	 */
	String gaLabel;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		imageLoader = CouponImageLoader.getInstance(this);

		setContentView(R.layout.product_sale_page);

		this.shoppingCartCountManager = new ShoppingCartCountManager(this, this);
		inflater = LayoutInflater.from(this);

		Intent intent = getIntent();

		salePageData = intent
				.getParcelableExtra("com.torlanix.product.extra.salePageData");
		skuHelper = new SkuSelectionStore();

		// Resolve a picture for every SKU property set
		SkuSelectionStore store = skuHelper;
		SalePageData data = salePageData;
		if (data.MajorList != null && data.MajorList.size() > 0) {
			// imageUrls maps image id to picture. propertyImageUrls maps the part of an image's
			// SKUPropertyNameSet before the first "/" to its picture, only for images whose Type
			// is not "SalePage".
			SparseArray<String> imageUrls = new SparseArray<String>();
			ArrayMap<String, String> propertyImageUrls = new ArrayMap<String, String>();
			for (SalePageImage image : data.ImageList) {
				if (TextUtils.isEmpty(propertyImageUrls.get(Integer.valueOf(image.Id)))) {
					if (!"SalePage".equals(image.Type)) {
						propertyImageUrls.put(image.SKUPropertyNameSet.split("/")[0], image.PicUrl);
					}
					imageUrls.put(image.Id, image.PicUrl);
				}
			}
			for (SKUPropertySet propertySet : data.SKUPropertySetList) {
				SKUPropertySetWithPic withPic = new SKUPropertySetWithPic();
				withPic.GoodsSKUId = propertySet.GoodsSKUId;
				withPic.OnceQty = propertySet.OnceQty;
				withPic.PropertyNameSet = propertySet.PropertyNameSet;
				withPic.PropertySet = propertySet.PropertySet;
				withPic.SaleProductSKUId = propertySet.SaleProductSKUId;
				// Lookup order is the image whose id equals the SKU id, then the first
				// propertyImageUrls key contained in PropertyNameSet, then the image whose id
				// equals the sale page id. For example, "Red;L" with no image of its own takes the
				// picture stored under "Red".
				if (imageUrls.get(propertySet.SaleProductSKUId) == null) {
					boolean found = false;
					for (String propertyName : propertyImageUrls.keySet()) {
						if (withPic.PropertyNameSet.contains(propertyName)) {
							withPic.PicUrl = propertyImageUrls.get(propertyName);
							found = true;
							break;
						}
					}
					if (!found) {
						withPic.PicUrl = imageUrls.get(data.Id);
					}
				} else {
					withPic.PicUrl = imageUrls.get(propertySet.SaleProductSKUId);
				}
				// One index is keyed by SKU id, for stock and pictures. The other is keyed by
				// PropertyNameSet, so that onSelected can turn the joined label into an id. Both
				// stay empty when MajorList is null or empty.
				store.skuPropertySets.put(propertySet.SaleProductSKUId, withPic);
				store.skuKeyToId.put(withPic.PropertyNameSet, withPic.SaleProductSKUId);
			}
		}

		progressBar = (ProgressBar) this.findViewById(R.id.progressBar);
		productImage = (ImageView) this.findViewById(R.id.product_image);

		TextView saleProductText = (TextView) this.findViewById(R.id.product_title);
		saleProductText.setText(salePageData.Title);

		suggestPriceView = (TextView) this.findViewById(R.id.product_suggest_price);
		// Both prices come from the parcelled data here; a 503 reply later overwrites them.
		suggestPriceView.setText("\u539f\u50f9$" + StringUtils.formatNumber(salePageData.SuggestPrice));

		priceView = (TextView) this.findViewById(R.id.product_price);
		priceView.setText("\u539f\u50f9$" + StringUtils.formatNumber(salePageData.Price));

		skuContainer = (LinearLayout) this.findViewById(R.id.sku_container);
		slidePanel = (RelativeLayout) this.findViewById(R.id.sku_slide_panel);
		maskView = this.findViewById(R.id.mask_view);
		// The mask starts fully transparent, and onBackPressed animates its alpha from 1 to 0.
		maskView.setAlpha(0f);

		this.findViewById(R.id.sku_done_button).setOnClickListener(
				new BackClickListener(this));

		progressBar = (ProgressBar) this.findViewById(2131690229);
		qtySelector = (QuantityView) this.findViewById(R.id.select_qty);
		qtySelector
				.setPlusListener(new QtyIncreaseClickListener(this));
		qtySelector
				.setMinusListener(new QtyDecreaseClickListener(this));

		Button addToCart = (Button) this.findViewById(R.id.select_add_to_cart);
		// addToCartOnly is false exactly when the action equals the add-to-cart action, and that
		// case gets the add-to-cart text, tint and label. Any other action gets the checkout
		// variant, and getAction must be non-null.
		boolean addToCartOnly = !getIntent().getAction().equals("com.torlanix.product.ADD_TO_CART");
		if (!addToCartOnly) {
			addToCart.setText("\u78ba\u8a8d\u52a0\u5165\u8cfc\u7269\u8eca");

			Drawable tmp = getResources().getDrawable(
					R.drawable.add_to_cart_bg);
			addToCart.setBackgroundDrawable(TintUtils
					.tintDrawable(tmp, -26317, -26317));

			gaLabel = "商品頁_加入購物車";

		} else {
			addToCart.setText("\u78ba\u8a8d\u7acb\u5373\u7d50\u5e33");

			Drawable tmp = getResources().getDrawable(2130837743);
			addToCart.setBackgroundDrawable(TintUtils
					.tintDrawable(tmp, -55472, -55472));

			gaLabel = "商品頁_立即結帳";
		}

		addToCart.setOnClickListener(new AddToCartClickListener(this));

		// Runs after the store is filled, because each SkuLayout is handed skuHelper and this
		// activity as its callback.
		setupSkuViews();

		slidePanel.getViewTreeObserver().addOnPreDrawListener(
				new PreDrawListener(this));
	}

	private void setupSkuViews() {

		// Only the first MajorList entry's SKUList becomes panels, one per entry, each with one
		// button per property.
		if (salePageData.HasSKU && salePageData.MajorList.size() > 0) {
			ArrayList<SKUData> list = salePageData.MajorList.get(0).SKUList;

			LinearLayout.LayoutParams viewLayout = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			viewLayout.setMargins(0, 10, 0, 10);
			viewLayout.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;

			for (int i = 0; i < list.size(); i++) {
				View skuPanel = inflater.inflate(
						R.layout.product_sale_page_sku_panel, null);
				((TextView) skuPanel.findViewById(R.id.sku_title))
						.setText(list.get(i).Title);

				SkuLayout skuLayout = (SkuLayout) skuPanel
						.findViewById(R.id.sku_layout);
				skuLayout.setAdapter(new SkuPropertyButtonAdapter(this,
						list.get(i).PropertyList));
				skuLayout.setSalePageSKUHelper(skuHelper);
				skuLayout.setCallback(this);

				for (int j = 0; j < list.get(i).PropertyList.size(); j++) {

					PropertyClickListener listener = new PropertyClickListener(
							this, skuLayout);

					// The adapter's "count" is the button width in pixels; 15 is its right margin.
					int estimatedWidth = skuLayout.adapter.getCount()
							+ 15;
					Button btn = skuLayout.adapter.createButton(inflater, j);
					btn.setOnClickListener(listener);

					// Start a new row when the button no longer fits
					if (skuLayout.itemWidth + estimatedWidth > skuLayout.screenWidth) {
						skuLayout.itemWidth = 0;
						LinearLayout layoutGroup = new LinearLayout(
								skuLayout.context);
						layoutGroup.setLayoutParams(new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.MATCH_PARENT,
								LinearLayout.LayoutParams.MATCH_PARENT));
						layoutGroup.setOrientation(LinearLayout.HORIZONTAL);
						skuLayout.container = layoutGroup;
						skuLayout.addView(skuLayout.container);
					}

					// Buttons go left to right until the next one would overflow. For example,
					// with screenWidth 720, itemWidth 650 and an estimate of 100 + 15 = 115, the
					// sum 765 exceeds 720. So a new horizontal row is added, itemWidth resets to 0
					// and then becomes 115.
					skuLayout.itemWidth += estimatedWidth;
					// skuLayout.container must already exist for the first button, since a row is
					// created here only on overflow.
					skuLayout.container.addView(btn);
					skuLayout.adapter.bindButton(btn);
				}

				skuSelectors.add(skuLayout);
				skuContainer.addView(skuPanel);
			}

			// Each selector is linked to the one after it and the last gets none;
			// updateSkuEnabledState starts notifying from the first.
			for (int i = 0; i < skuSelectors.size(); i++) {
				SkuSelectionStore.ChainNotifier notifier = (SkuSelectionStore.ChainNotifier) skuSelectors
						.get(i);
				if (i + 1 < skuSelectors.size()) {
					notifier.setNextNotifier((SkuSelectionStore.ChainNotifier) skuSelectors
							.get(i + 1));
				}
			}

		}
	}

	@Override
	public final String getLabel() {
		// Joins each panel's propName in order with ";", so "Red" and "L" give "Red;L", the same
		// form as the PropertyNameSet keys. A panel without a selection adds nothing, and ";"
		// follows a name only when another panel comes after it.
		StringBuffer sb = new StringBuffer();
		final int childCount = skuContainer.getChildCount();
		for (int i = 0; i < childCount; i++) {
			ViewGroup skuPanel = (ViewGroup) skuContainer.getChildAt(i);
			SkuLayout layout = (SkuLayout) skuPanel
					.findViewById(R.id.sku_layout);
			if (layout.propName != null) {
				sb.append(layout.propName);
				if (i + 1 < childCount) {
					sb.append(";");
				}
			}
		}
		return sb.toString();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Both requests are memory cached and passed to onRequestReady; replies come back to
		// onRequestFinished by request type.
		Request getItemDataRequest = new Request(503);
		getItemDataRequest.setMemoryCacheEnabled(true);
		getItemDataRequest.put("com.torlanix.extra.productId", Integer.toString(salePageData.Id));
		onRequestReady(getItemDataRequest);

		SkuSelectionStore helper = skuHelper;
		ArrayList<Integer> skuIdList = new ArrayList<Integer>(helper.skuPropertySets.keySet());
		Request request = new Request(505);
		request.setMemoryCacheEnabled(true);
		// The list's text form loses brackets and whitespace, so [101, 102, 103] becomes
		// "101,102,103". An empty store gives an empty string.
		request.put("com.torlanix.extra.productIds", skuIdList.toString().replaceAll("[\\s\\[\\]]", ""));
		onRequestReady(request);

		// Resets the quantity cap and picture for the current selection on every resume.
		onSelected();
	}

	@Override
	protected void onStart() {
		super.onStart();

		AnalyticsTracker.setScreenName2("\u5546\u54c1\u4e2d\u7e7c\u9801");
		AnalyticsTracker.sendScreenView();
	}

	@Override
	public void onRequestFinished(Request request, Bundle resultData) {

		// Replies for requests not in pendingRequests are dropped before any UI change.
		if (pendingRequests.contains(request) == false)
			return;

		setSupportProgressBarIndeterminateVisibility(Boolean.FALSE);
		pendingRequests.remove(request);

		switch (request.getRequestType()) {
		case 503:
			SalePagePrice salePagePrice = resultData.getParcelable(
					"com.torlanix.extra.salePagePrice");

			suggestPriceView.setText("\u539f\u50f9$" + StringUtils.formatNumber(salePagePrice.SuggestPrice));

			// Both spans cover the whole string: 20 dip size and bold.
			SpannableString spannableString = new SpannableString("$" + StringUtils.formatNumber(salePagePrice.Price));
			spannableString.setSpan(new AbsoluteSizeSpan(20, true), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			priceView.setText(spannableString);
			return;
		case 505:
			ArrayList sellingQtyList = resultData
					.getParcelableArrayList("com.torlanix.extra.sellingQtyList");
			// Selling quantities are stored before the enabled state below reads them.
			skuHelper.updateSellingQty(sellingQtyList);
			updateSkuEnabledState();
			return;
		case 900:

			// hide progrssbar
			if (null != this.progressBar
					&& View.GONE != this.progressBar.getVisibility()) {
				this.progressBar.setVisibility(View.GONE);
			}

			ReturnCode returnCode = resultData
					.getParcelable("com.torlanix.extra.returnCode");
			// API0001 refreshes the cart count and stays. API0002 shows the server message, then
			// goes back for the add-to-cart action and otherwise falls through to open the cart.
			// Any other or missing code shows a generic message and stays.
			if (returnCode != null && returnCode.ReturnCode.equals(ApiCode.API0001.toString())) {
				shoppingCartCountManager.requestSender.onRequestReady(AppCheckHelper.createCartCountRequest());
				return;
			} else if (returnCode != null && returnCode.ReturnCode.equals(ApiCode.API0002.toString())) {
				AppUiUtils.showLongToast(this, returnCode.Message);
				boolean addToCartOnly = !getIntent()
						.getAction()
						.equals("com.torlanix.product.ADD_TO_CART");
				if (!addToCartOnly) {
					onBackPressed();
					return;
				}
			} else {
				AppUiUtils.showLongToast(this,
						this.getString(R.string.account_checkout_api_0000));
				return;
			}

			break;
		case 901:
			this.shoppingCartCountManager.onRequestFinished(request, resultData);
			AppUiUtils.showLongToast(this,
					this.getString(R.string.product_sent_shopping_cart));

			// With the add-to-cart action, a cart refresh event is posted and the panel closes.
			// Otherwise the break leads to opening the cart.
			boolean addToCartOnly = !getIntent()
					.getAction()
					.equals("com.torlanix.product.ADD_TO_CART");
			if (!addToCartOnly) {
				// Broadcast refresh shopping cart request.
				EventBus.getDefault().post(new ShoppingCartRefreshEvent());
				onBackPressed();
				return;
			}

			break;
		default:
			return;
		}

		// Reached only through break from 900 or 901: opens the cart, then slides the panel out.
		CategoryTreeFragment.Router.openShoppingCart((Context) this, false);
		onBackPressed();
	}

	@Override
	public void onBackPressed() {
		// While exiting is true, a press does nothing. Otherwise the panel slides down by its own
		// height while the mask fades over 500 ms. super.onBackPressed is not called here.
		if (!exiting) {

			AnimatorSet set = new AnimatorSet();
			set.setDuration(500);
			set.setInterpolator(new DecelerateInterpolator());
			set.addListener(new FinishOnAnimationEndListener(this));
			set.addListener(new SetAnimatingTrueListener(this));
			set.playTogether(
					ObjectAnimator.ofFloat(slidePanel, "translationY", 0,
							slidePanel.getHeight()),
					ObjectAnimator.ofFloat(maskView, "alpha", 1, 0));
			set.start();
		}
	}

	private void updateSkuEnabledState() {
		// Without panels there are no buttons to judge and no chain to notify.
		if (skuSelectors.isEmpty()) {
			return;
		}
		ViewGroup skuPanel = (ViewGroup) skuContainer.getChildAt(0);
		SkuLayout layout = (SkuLayout) skuPanel
				.findViewById(R.id.sku_layout);
		ArrayList<View> items = layout.adapter.getItems();
		// Each first-panel button is judged by SKUs whose PropertyNameSet equals its tag or starts
		// with the tag plus ";". An exact match with zero stock sets both counts to 0 and stops
		// the scan. Otherwise totalCount counts the prefix matches and validCount the sold-out
		// ones. For example, "Red" with "Red;S" at 0 and "Red;M" at 3 gives 2 and 1, so the button
		// stays enabled. Equal counts, including no matches, disable it.
		for (View item : items) {
			String skuName = item.getTag().toString();
			SkuSelectionStore helper = skuHelper;
			int totalCount = 0;
			int validCount = 0;
			for (SKUPropertySet data : helper.skuPropertySets.values()) {
				if (data.PropertyNameSet.equals(skuName)) {
					totalCount++;
					int skuId = data.SaleProductSKUId;
					int availableQty = helper.getAvailableQty(skuId);
					if (availableQty == 0) {
						validCount = availableQty;
						totalCount = availableQty;
						break;
					}
				} else if (data.PropertyNameSet.startsWith(skuName + ";")) {
					totalCount++;
					int skuId = data.SaleProductSKUId;
					int availableQty = helper.getAvailableQty(skuId);
					if (availableQty == 0) {
						validCount++;
					}
				}
			}

			item.setEnabled(validCount != totalCount);
		}

		// The first selector then passes the update along the chain built in setupSkuViews.
		SkuSelectionStore.ChainNotifier notifier = (SkuSelectionStore.ChainNotifier) skuSelectors
				.get(0);
		notifier.notifyNext();
	}

	@Override
	public final void onSelected() {

		// A key missing from skuKeyToId, such as one from an incomplete selection, becomes id -1.
		selectedSkuKey = getLabel();

		SkuSelectionStore helper = skuHelper;
		int qty = helper.getAvailableQty(helper.skuKeyToId.get(selectedSkuKey) != null
				? helper.skuKeyToId.get(selectedSkuKey).intValue() : -1);
		// Quantity resets to 1 on every selection change, capped by that SKU's available stock.
		qtySelector.setMaxQty(qty);
		qtySelector.setQty(1);

		int skuId = helper.skuKeyToId.get(selectedSkuKey) != null
				? helper.skuKeyToId.get(selectedSkuKey).intValue() : -1;
		SKUPropertySet property = helper.skuPropertySets.get(skuId);
		if (property != null) {
			SkuSelectionStore helper2 = skuHelper;
			int picSkuId = helper2.skuKeyToId.get(selectedSkuKey) != null
					? helper2.skuKeyToId.get(selectedSkuKey).intValue() : -1;
			SKUPropertySetWithPic pro = helper2.skuPropertySets
					.get(picSkuId);

			// The URL is the stored PicUrl with "http:" before it and ".png" after it. It is built
			// only when the selected key maps to a known SKU.
			StringBuilder url = new StringBuilder("http:");
			url.append(pro != null ? pro.PicUrl : "");
			url.append(".png");

			imageLoader.display(
					url.toString(), productImage);
		}
	}
}
