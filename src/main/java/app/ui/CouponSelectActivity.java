/*
 * Shows the products, conditions and totals of one reach-quantity promotion from a cart passed in
 * by intent, and keeps that view in step with cart requests. onCreate reads the cart, promotion id
 * and position, then bindCartData finds the promotion, sets its position, and fills the adapter,
 * QA title, summary and condition rows, or shows the empty view instead. Finished requests reach
 * onRequestFinished, which acts only on requests still pending here: a refreshed cart is rebound,
 * a deleted item is removed from the cart lists and a submit follows, and a product click opens a
 * picture pager. cartData and promotionPosition are shared by the helpers and by
 * PromotionIdPredicate, so both must be set before anything renders. On back, the current cart is
 * posted as a sticky event.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.foxykeep.datadroid.requestmanager.Request;
import com.torlanix.data.model.apirequest.SalePageItemValues;
import com.torlanix.data.model.apiresponse.ReturnCode;
import com.torlanix.data.model.salepage.SalePage;
import com.torlanix.data.model.shoppingcart.ShoppingCartCalculatedCondition;
import com.torlanix.data.model.shoppingcart.ShoppingCartCondition;
import com.torlanix.data.model.shoppingcart.ShoppingCartData;
import com.torlanix.data.model.shoppingcart.ShoppingCartPromotion;
import com.torlanix.data.model.shoppingcart.ShoppingCartReachQty;
import com.torlanix.data.model.shoppingcart.ShoppingCartSalePageV3;
import com.torlanix.data.model.shoppingcart.ShoppingCartV3;
import com.torlanix.event.ShoppingCartSelectCouponEvent;
import com.torlanix.product.LargePicturePagerActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

import de.greenrobot.event.EventBus;

/**
 * 任選優惠組合明細頁
 */
public class CouponSelectActivity extends BaseRequestActivity implements AdapterView.OnItemClickListener {
	/**
	 * Its text is saved with the instance state and restored only when no matching promotion is
	 * found.
	 */
	private TextView qaTitleView;

	/**
	 * Holds one row per condition with a positive quantity; renderConditions empties it before
	 * refilling.
	 */
	private LinearLayout couponContainer;

	private ProgressBar progressBar;
	private View emptyView;
	private View contentView;
	private TextView summaryView;

	private CouponAdapter adapter;

	/**
	 * Its preferences record each sale page id after a successful trace add.
	 */
	private FavoriteStore traceStore;

	private ShoppingCartCountManager cartHelper;

	/**
	 * Read only from the launch intent and passed into the CartData wrapper in bindCartData.
	 */
	private boolean noSpace;

	/**
	 * Current cart, package-visible because PromotionIdPredicate reads it; replaced when a refresh
	 * returns API0001.
	 */
	ShoppingCartData cartData;

	/**
	 * Id of the promotion shown; findPromotionPosition maps it to an index in
	 * ReachQtyPromotionList.
	 */
	int promotionId;
	/**
	 * Index into cartData.ReachQtyPromotionList; if no promotion matches promotionId it keeps its
	 * previous value, 0 by default.
	 */
	int promotionPosition;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final Intent startIntent = getIntent();
		cartData = startIntent.getParcelableExtra("com.shoppingcart.select.coupon.data");
		promotionPosition = startIntent.getIntExtra("com.shoppingcart.select.coupon.pos", 0);
		promotionId = startIntent.getIntExtra("com.shoppingcart.select.coupon.promotionid",0);
		noSpace = startIntent.getBooleanExtra("com.shoppingcart.select.nospace", false);

		// Saved values override the intent ones, so after recreation the last cart shown wins over
		// the launch cart; noSpace stays as the intent gave it.
		if(null != savedInstanceState){
			cartData = savedInstanceState.getParcelable("com.shoppingcart.select.coupon.data");
			promotionPosition = savedInstanceState.getInt("com.shoppingcart.select.coupon.pos", 0);
			promotionId = savedInstanceState.getInt("com.shoppingcart.select.coupon.promotionid", 0);
		}

		// Views must be looked up before bindCartData, which writes to them.
		setContentView(R.layout.activity_coupon_select);

		ListView productList = (ListView)findViewById(R.id.coupon_selected_product_list);
		emptyView = findViewById(R.id.coupon_select_empty);
		progressBar = (ProgressBar)findViewById(R.id.progress_bar);
		summaryView = (TextView)findViewById(R.id.coupon_select_summary);
		contentView = findViewById(R.id.coupon_select_content_info);

		View qaDetailButton = findViewById(R.id.qa_detail);

		qaDetailButton.setOnClickListener(new ActivityLaunchClickListener(this));
		qaTitleView = (TextView)findViewById(R.id.qa_notice);
		couponContainer = (LinearLayout)findViewById(R.id.coupon_select_condition_container);

		// The same activity is passed as context and as request sender for each row's
		// ShoppingCartItemView.
		adapter = new CouponAdapter(this, this);
		productList.setAdapter(adapter);
		// A click fetches the tapped sale page, using the adapter's item id, which is the
		// SalePageId.
		productList.setOnItemClickListener(this);
		this.cartHelper = new ShoppingCartCountManager(this, this);
		traceStore = new FavoriteStore(this);

		Toolbar toolbar = (Toolbar) findViewById(R.id.torlanixToolbar);
		this.setSupportActionBar(toolbar);
		this.getSupportActionBar().setDisplayOptions(android.support.v7.app.ActionBar.DISPLAY_SHOW_CUSTOM);
		ActionBarController.setTitle(getString(R.string.cart_info_title), this);
		setupToolbar(toolbar);

		// Runs last, after adapter and views exist; the saved bundle lets the empty case restore
		// the QA title.
		bindCartData(cartData, savedInstanceState);
	}



	@Override
	protected void onStart() {
		super.onStart();
		AnalyticsTracker.setScreenName2("任選優惠組合頁");
		AnalyticsTracker.sendScreenView();
	}

	/**
	 * 硬體/系統建滅或轉換時紀錄
	 */
	@Override
	protected void onSaveInstanceState(Bundle save) {
		super.onSaveInstanceState(save);
		// Same keys as the launch intent, so onCreate reads either source the same way.
		save.putParcelable("com.shoppingcart.select.coupon.data", cartData);
		save.putInt("com.shoppingcart.select.coupon.pos", promotionPosition);
		save.putInt("com.shoppingcart.select.coupon.promotionid", promotionId);
		save.putBoolean("com.shoppingcart.select.nospace", noSpace);

		// Kept so the empty branch of bindCartData can show it again after recreation.
		if (qaTitleView != null && qaTitleView.getText() != null){
			save.putString("com.shoppingcart.select.coupon.qatitle", qaTitleView.getText().toString());
		}
	}

	/**
	 * 顯示優惠條件
	 */
	private void renderConditions() {

		LayoutInflater renderInflater = LayoutInflater.from(this);

		// Cleared first so repeated calls, such as after a cart refresh, do not stack rows.
		couponContainer.removeAllViews();

		// Reads this.cartData, not a parameter, so the field must already hold the rebound cart
		// and promotionPosition must be a valid index.
		List<ShoppingCartCalculatedCondition> conditions = cartData.ReachQtyPromotionList.get(promotionPosition).getCalculatedConditions();

		for(ShoppingCartCalculatedCondition condition : conditions){

			// Conditions with a quantity of zero or less get no row.
			if (condition.getQty() > 0) {
				View renderedView = renderInflater.inflate(R.layout.listitem_promotion_condition_summary, null, false);
				TextView renderText = (TextView)renderedView.findViewById(R.id.coupon_select_condition_content);
				TextView renderTextPromotion = (TextView)renderedView.findViewById(R.id.coupon_select_condition_promotion);
				// For a matched condition, finds the cart promotion whose Id equals the current
				// promotion's id, then the first condition ConditionIdPredicate accepts, and shows
				// its TotalQty and formatted DiscountPrice; if either lookup is empty that text
				// stays as inflated.
				if(condition.isIsMatched()){
					// 選中的優惠條件
						ArrayList<ShoppingCartPromotion> currentPromotion = (ArrayList<ShoppingCartPromotion>) CollectionUtils.select(cartData.PromotionList, new PromotionIdPredicate(this));
						if(currentPromotion != null && currentPromotion.size() > 0){
	
							final List<ShoppingCartCondition> promotionConditions = (ArrayList<ShoppingCartCondition>)CollectionUtils.select(
										currentPromotion.get(0).Conditions, new ConditionIdPredicate(this, condition));
	
							if(null != promotionConditions && promotionConditions.size() > 0){
								renderText.setText(promotionConditions.get(0).TotalQty + getString(R.string.qalandong_kind) +
											(String.format(getString(R.string.cart_fraction_meili), promotionConditions.get(0).DiscountPrice)));
							}
						}
	
						// Set for every matched condition, even when the lookups above found
						// nothing.
						renderTextPromotion.setText(String.format(getString(R.string.coupon_select_condition_format_select_count), condition.getReachQtyCount()));
				} else {
					// 未選中的優惠條件
					renderText.setText(condition.getQty() + getString(R.string.coupon_select_condition_format_sku_name));
				}
				couponContainer.addView(renderedView);
			}
		}
		
	}

	/**
	 * 顯示統計資訊
	 * 
	 * @param totalQty 商品統計
	 * @param subtotalPayment 結算總金額
	 */
	private void showSummary(final int totalQty, final String subtotalPayment){
		contentView.setVisibility(View.VISIBLE);
		// A space is appended to the format string before totalQty fills it, separating the prefix
		// from the payment text.
		String prefix = String.format(getString(R.string.reachqty_sub_total_qty) + " ", totalQty);
		
		StringBuilder text = new StringBuilder(getString(R.string.reachqty_sub_total_payment_prefix))
				.append(subtotalPayment);
		// Only the payment text sits inside the ColoredText and SizedText wrappers; the quantity
		// prefix is attached outside them by PrefixText.
		TextSource textSource = new PrefixText(prefix, new SizedText(new ColoredText(new PlainText(text.toString()), 0xFFFF9933), 19));
		summaryView.setText(textSource.getText());
	}

	/**
	 * 任選優惠選取確認，攜帶相關訊息回傳
	 */
	boolean couponSelected = false;

	/**
	 * The result the cart gets when this screen's cart data is out of date (API0003): the cart
	 * reloads itself instead of taking this screen's data.
	 */
	void defaultResult() {
		couponSelected = true;
	}

	@Override
	public void onBackPressed() {
		// Sticky: the cart behind this screen is stopped (unregistered) now; it takes the event when
		// it starts again (registerSticky) and removes it.
		EventBus.getDefault().postSticky(new ShoppingCartSelectCouponEvent(cartData, couponSelected));
		super.onBackPressed();
	}

	@Override
	public void onRequestFinished(Request request, Bundle resultData) {
		// Requests this screen did not queue are ignored; each handled one is removed, so a
		// repeated delivery is dropped.
		if (pendingRequests.contains(request)) {
			setSupportProgressBarIndeterminateVisibility(Boolean.FALSE);
			progressBar.setVisibility(View.GONE);
			pendingRequests.remove(request);

			switch (request.getRequestType()) {
			// Result of a product click: builds a picture description from the sale page and opens
			// LargePicturePagerActivity at the first image.
			case 500:
				// 商品明細
				final SalePage salePage = resultData.getParcelable("com.torlanix.extra.salePage");

         		LargePicturePagerActivity.PictureDescription pictureDescription = new LargePicturePagerActivity.PictureDescription();

                pictureDescription.title = salePage.data.Title;
                pictureDescription.originalPrice = salePage.data.SuggestPrice;
                pictureDescription.salePrice = salePage.data.Price;

				ArrayList<String> images = new ArrayList<String>();
				for(int index = 0, size = salePage.data.ImageList.size(); index < size; index++){
					// Each PicUrl gets the http: scheme in front and .png after, kept in list
					// order so index 0 is the first image.
					images.add("http:" + salePage.data.ImageList.get(index).PicUrl + ".png");
				}
				
				Bundle extra = new Bundle();
                extra.putStringArrayList("com.torlanix.product.extra.imageUrls", images);
                extra.putInt("com.torlanix.product.extra.imageIndex", 0);
                extra.putParcelable("com.torlanix.product.extra.pictureDescription", pictureDescription);

                ActivityLaunch picAL = new ActivityLaunch();
                picAL.enterAnim = R.anim.activity_alpha_in;
                picAL.exitAnim = R.anim.activity_alpha_out;
                picAL.activityClass = LargePicturePagerActivity.class;
                picAL.extras = extra;
                picAL.launch(CouponSelectActivity.this);

				break;
			case 800:
				// Only a successful trace add acts; otherwise nothing follows.
				boolean isTraceAdd = resultData.getBoolean("com.torlanix.extra.traceSalePageAdd");
				if (isTraceAdd){
					SalePageItemValues values = resultData.getParcelable("com.torlanix.extra.traceSalePageItem");

					int salePageId = Integer.valueOf(values.salePageId);
					// Stores the id under its own decimal string as key, e.g. 4521 under "4521".
					traceStore.preferences.edit().putInt(String.valueOf(salePageId), salePageId).apply();

					AppUiUtils.showShortToast(this, getString(R.string.trace_item_add_success));

					// Posted as a String, so it reaches subscribers whose event type is String.
					EventBus.getDefault().post("onTraceItemAddOrRemoveSuccess");

					// Follows with a type 906 request carrying the same item values; its result is
					// handled by the 906 branch below.
					Request cartDeleteRequest = new Request(906);
					cartDeleteRequest.put("com.torlanix.extra.salePageItem", values);
					cartDeleteRequest.setMemoryCacheEnabled(true);
					onRequestReady(cartDeleteRequest);
				}
				break;
			case 901:
				// Delegated to cartHelper, which was built with this activity.
				cartHelper.onRequestFinished(request, resultData);
				break;
			case 904:
				// 重整資訊
				ShoppingCartV3 shoppingCart = (ShoppingCartV3) resultData.getParcelable("com.torlanix.extra.shoppingCart");
				// Only API0001 rebinds; API0003 shows the server message, and any other code or a
				// null cart leaves the screen as it was.
				if (shoppingCart != null && ApiCode.API0001.toString().equals(shoppingCart.ReturnCode)) {

					// Assigned before bindCartData because its helpers read this.cartData while
					// the promotion lookup uses the argument.
					cartData = shoppingCart.Data;
					
					// Null bundle: a refresh never restores the saved QA title.
					bindCartData(shoppingCart.Data, null);

				} else if (shoppingCart != null && ApiCode.API0003.toString().equals(shoppingCart.ReturnCode)) {
					// Not cancelable, so the dialog closes only through the positive button's
					// ExitConfirmListener.
					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
					alertDialogBuilder.setMessage(shoppingCart.Message)
					.setPositiveButton(R.string.done_text, new ExitConfirmListener(this))
					.setCancelable(false)
					.show();
				}
				break;
			case 906:
				// 刪除操作
				boolean isSkuChanged = resultData.getBoolean("com.torlanix.extra.shoppingCartDel");
				if (isSkuChanged) {
					final SalePageItemValues deledSalePageItemValues = resultData.getParcelable("com.torlanix.extra.shoppingCartSalePageItem");
					final ShoppingCartSalePageV3 newSalePage = deledSalePageItemValues.theSalePage;
					// List.remove matches by equals, trying active sale pages first and sold-out
					// ones only if absent there.
					boolean isChanged = cartData.SalePageList.remove(newSalePage);
					if(!isChanged){
						isChanged = cartData.SoldoutSalePageList.remove(newSalePage);
					}
					// Only an actual removal clears row selections, refreshes the list and submits
					// the updated cart.
					if(isChanged){
						adapter.selectedItems.clear();
						adapter.notifyDataSetChanged();
						Request lastRequest = AppCheckHelper.createCartSubmitRequest(cartData, AppUiUtils.getVersionName());
						onRequestReady(lastRequest);
					}
					// Sent whenever the flag is set, even if the sale page was in neither list.
					this.cartHelper.requestSender.onRequestReady(AppCheckHelper.createCartCountRequest());
				}
				break;
			case 903:
				final ReturnCode code = resultData.getParcelable("com.torlanix.extra.returnCode");
				// Compared with the enum constant's name; a submit of the current cart follows
				// only on API0001.
				if(code.ReturnCode.equals(ApiCode.API0001.name())){
					Request lastRequest = AppCheckHelper.createCartSubmitRequest(cartData, AppUiUtils.getVersionName());
					onRequestReady(lastRequest);
				}
				break;
			}
		}
	}

	/**
	 * 綁定購物車
	 * 
	 * @param data
	 */
	private void bindCartData(ShoppingCartData data, Bundle savedInstanceState) {
		ShoppingCartReachQty target = null;

		// A null cart or promotion list leaves target null and leads to the empty view.
		if(data != null && data.ReachQtyPromotionList != null) {
			// The first element the predicate accepts becomes target; no match leaves it null.
			target = (ShoppingCartReachQty) CollectionUtils.find(data.ReachQtyPromotionList, new PromotionIdPredicate3(this));

		}
		
		if (target != null) {

			// This local shadows the field; the adapter gets the wrapper's data, built with
			// noSpace.
			CheckoutPaymentView.CartData cartData = new CheckoutPaymentView.CartData(data, noSpace);
			// Must run before the adapter and the helpers below, which all index by
			// promotionPosition.
			findPromotionPosition(data);
			this.adapter.setCartData(cartData.data, this.promotionPosition);
			updateQaTitle();
			// %.0f prints the payment with no decimals, e.g. 1234.4 shows as "1234".
			showSummary(this.cartData.ReachQtyPromotionList.get(promotionPosition).getTotalQty(), String.format("%.0f", this.cartData.ReachQtyPromotionList.get(promotionPosition).getTotalPayment()));
			renderConditions();
			emptyView.setVisibility(View.GONE);
		} else {
			//非兌換品項時,顯示為無任選優惠
			adapter.items.clear();
			adapter.notifyDataSetChanged();

			// Only on recreation with a saved title; a refresh passes null and keeps the current
			// text.
			if(null != savedInstanceState
					&& savedInstanceState.containsKey("com.shoppingcart.select.coupon.qatitle"))
			{
				final String title = savedInstanceState.getString("com.shoppingcart.select.coupon.qatitle");
				qaTitleView.setText(title);
			}

			contentView.setVisibility(View.GONE);
			couponContainer.removeAllViews();
			emptyView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 更新標題說明
	 */
	private void updateQaTitle() {
		PromotionSummaryView.PromotionFormatter percentFormatter = new PromotionSummaryView.PromotionFormatter();
		this.qaTitleView.setText(percentFormatter.format(cartData, this.cartData.ReachQtyPromotionList.get(promotionPosition).getPromotionId()));
	}

	/**
	 * Linear search where the first matching id wins; with no match promotionPosition keeps its
	 * prior value, e.g. 2 from the intent stays 2.
	 */
	private void findPromotionPosition(ShoppingCartData data) {
		final List<ShoppingCartReachQty> promotions = data.ReachQtyPromotionList;

		for (int index = 0; index < promotions.size(); index++) {
			if (promotions.get(index).getPromotionId() == promotionId) {
				promotionPosition = index;
				break;
			}
		}
	}

	@Override
	public final void onRequestReady(Request request) {
	    // Shows the progress bar for every request this screen sends, then hands the request to
	    // the base class.
	    if (progressBar != null) {
	        progressBar.setVisibility(View.VISIBLE);
	    }
		super.onRequestReady(request);
	}

	/**
	 * 列表項目點選，開啟商品資訊
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long itemId) {
		// itemId is the row's SalePageId from getItemId, narrowed to int and sent as a string,
		// e.g. 12345 becomes "12345".
		Request request = new Request(500);
		request.setMemoryCacheEnabled(true);
		request.put("com.torlanix.extra.productId", Integer.toString((int)itemId));

		if (progressBar != null) {
			progressBar.setVisibility(View.VISIBLE);
		}
		
		onRequestReady(request);
	}

	/**
	 * 商品選擇清單 Adapter
	 */
	static final class CouponAdapter extends BaseAdapter implements ShoppingCartItemView.SkuSelectedListener {
		/**
		 * Filtered copy of the cart's sale pages; refilled by filterSalePages and cleared directly
		 * for the empty view.
		 */
		ArrayList<ShoppingCartSalePageV3> items = new ArrayList<ShoppingCartSalePageV3>();
		/**
		 * Holds a one-element list with the promotion at the given position, rebuilt on each
		 * setCartData.
		 */
		ShoppingCartAdapter.ReachQtyHolder selection;

		/**
		 * Selection flags keyed by SaleProductSKUId; missing keys read as false.
		 */
		SparseBooleanArray selectedItems = new SparseBooleanArray();

		private LayoutInflater inflater;
		private int shopId;
		private CouponSelectActivity activity;

		/**
		 * 任選Adapter
		 * @param context
		 */
		public CouponAdapter(CouponSelectActivity context, CouponSelectActivity activity) {
			super();
			// The activity is kept apart from the context because each row gets it as request
			// sender.
			this.inflater = LayoutInflater.from(context);
			this.activity = activity;
		}

		@Override
		public final int getCount() {
			return items.size();
		}

		@Override
		public final Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public final long getItemId(int position) {
			// Row id is the SalePageId, which onItemClick uses to fetch the product.
			return items.get(position).SalePageId;
		}

		static final class ViewHolder {
			ShoppingCartItemView itemView;
		}

		@Override
		public final View getView(int position, View view, ViewGroup parent) {
			ViewHolder holder;

			// A new row inflates its layout and wires listener and request sender once; a recycled
			// row reuses the holder from its tag.
			if (null == view) {
				holder = new ViewHolder();

				view = this.inflater.inflate(R.layout.listitem_product_cart, parent, false);

				holder.itemView = (ShoppingCartItemView) view.findViewById(R.id.item_cart_view);
				view.setTag(holder);

				holder.itemView.listener = this;
				if (null != this.activity) {
					holder.itemView.requestSender = activity;
				}
			} else {
				holder = (ViewHolder) view.getTag();
			}

			holder.itemView.setVisibility(View.VISIBLE);
			final ShoppingCartSalePageV3 salePage = items.get(position);

			// Binds with the shop id from the last setCartData and this SKU's selection flag.
			holder.itemView.bind(this.shopId, salePage, selectedItems.get(salePage.SaleProductSKUId));

			return view;
		}

		/**
		 * 設定購物車資料
		 * @param cartData
		 */
		public void setCartData(ShoppingCartData cartData, int promotionPosition) {
			// shopId and selection are set before filtering, then the list is refreshed;
			// promotionPosition must be a valid index.
			this.shopId = cartData.ShopId;
			this.selection = new ShoppingCartAdapter.ReachQtyHolder();
			this.selection.reachQtyPromotions = new ArrayList<ShoppingCartReachQty>();
			selection.reachQtyPromotions.add(cartData.ReachQtyPromotionList.get(promotionPosition));
			filterSalePages(cartData);
			notifyDataSetChanged();
		}

		@SuppressWarnings("unchecked")
		private void filterSalePages(ShoppingCartData allData) {
			// Only SalePageList is filtered, so sold-out sale pages never appear here.
			ArrayList<ShoppingCartSalePageV3> targets = (ArrayList<ShoppingCartSalePageV3>) CollectionUtils.select(
					allData.SalePageList, new SalePageIdPredicate(this));
			items.clear();
			items.addAll(targets);
		}

		@Override
		public final void onSkuSelected(int skuId) {
			// Toggles: an unseen SKU becomes true, and a second call makes it false.
			this.selectedItems.put(skuId, !this.selectedItems.get(skuId));
		}
	}
}
