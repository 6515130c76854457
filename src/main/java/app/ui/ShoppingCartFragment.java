/*
 * Hosts the shop cart screen. It sends requests with super.onRequestReady, and onRequestFinished
 * dispatches each finished request by type, storing any returned cart in shoppingCart and
 * redrawing the list, footers and checkout bar through refreshCartView or clearCartView. Dialog
 * listeners in this package call back into loadCart, clearCartView, goToCheckout and
 * onRequestReady, and read progressBar and shoppingCart directly, which is why those two fields
 * are package-visible. checkoutState gates the checkout button: it goes false whenever a type 904
 * request is sent, and true when a 904 result arrives or a 909 result returns API0001. EventBus
 * events arrive only between onStart and onStop.
 */
package app.ui;

import de.greenrobot.event.EventBus;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.foxykeep.datadroid.requestmanager.Request;
import com.torlanix.data.model.apirequest.SalePageItemValues;
import com.torlanix.data.model.apiresponse.ReturnCode;
import com.torlanix.data.model.salepage.SalePage;
import com.torlanix.data.model.shoppingcart.ShoppingCartData;
import com.torlanix.data.model.shoppingcart.ShoppingCartSalePageV3;
import com.torlanix.data.model.shoppingcart.ShoppingCartV3;
import com.torlanix.event.ShoppingCartSalePageOnModifyEvent;
import com.torlanix.event.ShoppingCartSelectCouponEvent;
import com.torlanix.product.LargePicturePagerActivity;

import java.util.ArrayList;

public class ShoppingCartFragment extends BaseRequestFragment2
		implements View.OnClickListener, AdapterView.OnItemClickListener,
		CheckoutPaymentView.CheckoutActionListener {
	/**
	 * Mutable holder for whether the checkout button may act; onClick ignores taps while enabled
	 * is false, and it starts false, so checkout stays blocked until a cart result enables it.
	 */
	public static final class CheckoutState {
		boolean enabled = false;
	}

	private CheckoutState checkoutState;

	private ShoppingCartAdapter cartAdapter;

	/**
	 * Preferences-backed store; saveFavoriteIds and the type 800 handler write each sale page id
	 * under its decimal string as the key.
	 */
	private FavoriteStore traceStore;

	/**
	 * Takes cart-count requests through its requestSender and receives the type 901 results that
	 * onRequestFinished forwards to it.
	 */
	private ShoppingCartCountManager cartPresenter;

	private ListView listView;

	private View emptyView;

	private ViewGroup checkoutBar;

	private TextView totalText;

	ProgressBar progressBar;

	private CheckoutPaymentView footerView;

	private PromotionSummaryView2 summaryView;

	/**
	 * The last cart returned by the server; null means no cart is loaded, which makes onResume and
	 * onClick call loadCart.
	 */
	ShoppingCartV3 shoppingCart;

	/**
	 * Set when the e-coupon screen is opened so onResume resubmits the current cart on return;
	 * cleared when a type 904 result arrives.
	 */
	private boolean needsReload;

	/**
	 * Read from the arguments and passed on to CheckoutPaymentView.CartData and to the coupon
	 * selection screen.
	 */
	private boolean noSpace = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		checkoutState = new CheckoutState();
		cartAdapter = new ShoppingCartAdapter(getActivity());
		// The adapter reports item actions back to this fragment through its listener.
		cartAdapter.listener = this;
		traceStore = new FavoriteStore(getActivity());
		this.cartPresenter = new ShoppingCartCountManager(getActivity(), this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(
				R.layout.fragment_shoppingcartv3, container, false);
		listView = (ListView) rootView.findViewById(R.id.cart_list);
		emptyView = rootView.findViewById(R.id.empty);
		checkoutBar = (ViewGroup) rootView.findViewById(R.id.checkout_bar);
		View checkoutButton = checkoutBar.findViewById(R.id.checkout_button);
		TintUtils.setBackgroundCompat(checkoutButton,
				TintUtils.tintResource(R.drawable.general_btn_textcolor_selector));
		totalText = ((TextView) rootView.findViewById(R.id.cart_totalprice));
		rootView.findViewById(R.id.checkout_button).setOnClickListener(this);
		progressBar = ((ProgressBar) rootView.findViewById(R.id.progressbar));
		noSpace = getArguments().getBoolean("com.torlanix.shoppingcartv3.nospace", false);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// 10dp spacer below the list items
		TextView tv = new TextView(getActivity());
		// 10dp converted to pixels for the current screen density, e.g. at density 2.0 this is 10
		// × 2.0 = 20.0, rounded to 20 px.
		int pixels = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10.0F,
				TorlanixApplication.getAppResources().getDisplayMetrics()));
		tv.setLayoutParams(new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT, pixels));
		// Footers are added in display order: spacer, checkout payment view, then the
		// non-selectable promotion summary. They are added before setAdapter, which older ListView
		// versions require.
		listView.addFooterView(tv);

		footerView = (CheckoutPaymentView) getLayoutInflater(null).inflate(R
				.layout.view_shoppingcart_checkoutpayment, null);
		// The payment view sends its requests through this fragment's onRequestReady, so they get
		// the same checkout gating; it reports taps through CheckoutActionListener.
		footerView.requestSender = this;
		footerView.actionListener = this;
		listView.addFooterView(footerView);
		summaryView = new PromotionSummaryView2(getActivity());
		listView.addFooterView(summaryView, null, false);
		listView.setAdapter(cartAdapter);
		((ImageView) emptyView.findViewById(R.id.empty_icon)).setImageResource(R.drawable.payment_shoppingcart_icon);
		((TextView) emptyView.findViewById(R.id.empty_title)).setText("您的購物車是空的?");
		((TextView) emptyView.findViewById(R.id.empty_description)).setText(
				"快把喜歡的商品加入購物車吧");
		listView.setOnItemClickListener(this);

		// The list stays hidden until refreshCartView chooses between the list and the empty view.
		listView.setVisibility(View.GONE);

		// The title uses the shop name argument, falling back to the default cart title when there
		// are no arguments or no name.
		String shopName;
		if (getArguments() != null) {
			shopName = getArguments().getString("com.torlanix.shoppingcartv3.shopName");
		} else {
			shopName = null;
		}

		if (shopName == null) {
			shopName = getString(R.string.shopping_cart_v3_fragment_title);
		}

		if (isAdded()) {
			ActionBarController.setTitle(shopName, activity);
		}

		// Asks for the cart count at once; the type 901 result is passed to cartPresenter.
		this.cartPresenter.requestSender.onRequestReady(
				AppCheckHelper.createCartCountRequest());
	}

	@Override
	public void onStart() {
		super.onStart();
		// registerSticky delivers a sticky coupon or modify event that was posted while this
		// fragment was stopped as soon as it starts again.
		EventBus.getDefault().registerSticky(this);
		AnalyticsTracker.setScreenName2("商店購物車");
		AnalyticsTracker.sendScreenView();
	}

	@Override
	public void onResume() {
		super.onResume();
		// A first show, or a return from checkout (goToCheckout clears the cart), loads from
		// scratch; a return from the coupon screen only resubmits the existing cart data.
		if (this.shoppingCart == null) {
			loadCart();
		} else if (needsReload) {
			Request request = AppCheckHelper.createCartSubmitRequest(shoppingCart.Data, AppUiUtils.getVersionName());
            if (request.getRequestType() == 904) {
                checkoutState.enabled = false;
            }
			super.onRequestReady(request);
			progressBar.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Discards the current cart and requests a fresh one for the shop id from the arguments, which
	 * is 1021 when absent. progressBar is checked because this can run from a dialog or an event
	 * after onDestroyView has cleared it.
	 */
	final void loadCart() {
		shoppingCart = null;
		int shopId = getArguments() != null ?
				getArguments().getInt("com.torlanix.shoppingcartv3.shopId", 1021) :
				1021;
		Request request = AppCheckHelper.createAppVersionRequest(shopId, AppUiUtils.getVersionName());
        if (request.getRequestType() == 904) {
            checkoutState.enabled = false;
        }
        super.onRequestReady(request);
		if (progressBar != null) {
			progressBar.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// View references are dropped because the fragment instance can outlive its view;
		// onCreateView and onActivityCreated set them again.
		this.footerView = null;
		this.summaryView = null;
		this.checkoutBar = null;
		this.emptyView = null;
		this.listView = null;
		this.progressBar = null;
	}

	@Override
	public void onRequestCustomError(Request request, Bundle bundle) {
		super.onRequestCustomError(request, bundle);

		switch (request.getRequestType()) {

		// A failed move-to-favorites still stores any ids the error bundle carries, and then
		// reloads the cart rather than keeping the local copy.
		case 910: {
			saveFavoriteIds(bundle);
			loadCart();
			break;
		}
		}
	}

	@Override
	public void onRequestFinished(Request request, Bundle resultData) {
		// Only requests this fragment sent and is still waiting on are handled; others, and
		// results that arrive after the fragment is detached, are dropped.
		if (!this.pendingRequests.contains(request)) {
			return;
		}

		if (!this.isAdded()) {
			return;
		}

		progressBar.setVisibility(View.GONE);
		this.pendingRequests.remove(request);
        Request newRequest;

		switch (request.getRequestType()) {

		case 500: {
			SalePage salePage = resultData.getParcelable("com.torlanix.extra.salePage");
			LargePicturePagerActivity.PictureDescription p = new LargePicturePagerActivity.PictureDescription();
			p.title = salePage.data.Title;
			p.originalPrice = salePage.data.SuggestPrice;
			p.salePrice = salePage.data.Price;
			ArrayList<String> pictureUrls = new ArrayList<>();
			// Each image path gets the "http:" scheme prefixed and ".png" appended, and the viewer
			// opens at the first picture.
			for (int i = 0, il = salePage.data.ImageList.size(); i < il; ++i) {
				pictureUrls.add("http:" + salePage.data.ImageList.get(i)
						.PicUrl + ".png");
			}
			CategoryTreeFragment.Router.openPictureViewer(this, 0, pictureUrls, 0, p);
			break;
		}
		case 901:
			cartPresenter.onRequestFinished(request, resultData);
			break;

		// When the check returns API0001 the current cart data is submitted; any other code leaves
		// the screen unchanged.
		case 903: {
			ReturnCode code = resultData.getParcelable("com.torlanix.extra.returnCode");
			if (ApiCode.API0001.name().equals(code.ReturnCode)) {
				Request req = AppCheckHelper.createCartSubmitRequest(shoppingCart.Data, AppUiUtils.getVersionName());
				if (req.getRequestType() == 904) {
					checkoutState.enabled = false;
				}
				super.onRequestReady(req);
			}
			break;
		}

		// Whatever the return code, the result replaces shoppingCart and checkout is re-enabled
		// afterwards. API0003 offers a reload through RetryCartClickListener, and any other
		// failure empties the view through ClearCartClickListener.
		case 904: {
			shoppingCart = resultData.getParcelable
					("com.torlanix.extra.shoppingCart");
			String returnCode = shoppingCart.ReturnCode;
			String message = shoppingCart.Message;
			if (ApiCode.API0001.toString().equals(returnCode)) {
				refreshCartView();
			} else if (ApiCode.API0003.toString().equals(returnCode)) {
				new AlertDialog.Builder(getActivity()).setMessage(message)
						.setPositiveButton(R.string.shopping_cart_v3_confirm,
								new RetryCartClickListener(this))
						.setCancelable(false).show();
			} else {
				new AlertDialog.Builder(getActivity()).setMessage(message)
						.setPositiveButton(R.string.shopping_cart_v3_confirm,
								new ClearCartClickListener(this))
						.setCancelable(false).show();
			}
			checkoutState.enabled = true;
			needsReload = false;
			break;
		}

		// A trace add stores the sale page id locally and posts a string event on the EventBus. It
		// then sends a type 906 request carrying the same item, whose result is handled below.
		case 800: {
			boolean isTraceSaleAddFlag = resultData
					.getBoolean("com.torlanix.extra.traceSalePageAdd");
			if (isTraceSaleAddFlag) {
				SalePageItemValues salePageItem = resultData.getParcelable
						("com.torlanix.extra.traceSalePageItem");
				int salePageId = Integer.valueOf(salePageItem.salePageId);
				traceStore.preferences.edit().putInt(String.valueOf(salePageId), salePageId).apply();
				AppUiUtils.showShortToast(getActivity(),
						getString(R.string.product_trace_completed_popup_body));
				EventBus.getDefault().post("onTraceItemAddOrRemoveSuccess");

				newRequest = new Request(906);
				newRequest.put("com.torlanix.extra.salePageItem", salePageItem);
				newRequest.setMemoryCacheEnabled(true);
                if (newRequest.getRequestType() == 904) {
                    checkoutState.enabled = false;
                }
                super.onRequestReady(newRequest);
			}
			break;
		}

		case 906: {
			/* 刪除 */
			boolean isDelSalePage = resultData
					.getBoolean("com.torlanix.extra.shoppingCartDel");

			if (isDelSalePage) {
				SalePageItemValues salePageItem = resultData.getParcelable
						("com.torlanix.extra.shoppingCartSalePageItem");

				if (salePageItem != null) {
					if (salePageItem.theSalePage != null) {
						ShoppingCartSalePageV3 theSalePage = salePageItem.theSalePage;
						// The item is removed from the sale list, or, only if it is absent there,
						// from the sold-out list, since || stops at the first successful remove.
						boolean removed = shoppingCart.Data
								.SalePageList.remove(theSalePage)
								|| shoppingCart.Data.SoldoutSalePageList
										.remove(theSalePage);

						// A successful removal resets the adapter's checked states, redraws the
						// list and resubmits the reduced cart.
						if (removed) {
							cartAdapter.checkedStates.clear();
							cartAdapter.notifyDataSetChanged();
						}

						if (removed) {
							String versionName = AppUiUtils.getVersionName();
							Request req = AppCheckHelper.createCartSubmitRequest(shoppingCart.Data, versionName);
                            if (req.getRequestType() == 904) {
                                checkoutState.enabled = false;
                            }
                            super.onRequestReady(req);
                        }
					}
				}

				// The cart count is refreshed on every delete result, even when nothing was
				// removed locally.
				cartPresenter.requestSender.onRequestReady(
						AppCheckHelper.createCartCountRequest());
			}
			break;
		}

		case 909: {
			shoppingCart = resultData.getParcelable("com.torlanix.extra.shoppingCart");
			String returnCode = shoppingCart.ReturnCode;
			String message = shoppingCart.Message;
			// Checkout is re-enabled only on API0001. API0003 refreshes the count and shows a
			// dialog wired to ClearTopClickListener, and other codes show the server message with
			// no listener.
			if (ApiCode.API0001.name().equals(returnCode)) {
				checkoutState.enabled = true;
				refreshCartView();
			} else if (shoppingCart.ReturnCode.equals(ApiCode.API0003.name())) {
			    cartPresenter.requestSender.onRequestReady(AppCheckHelper
                        .createCartCountRequest());
				AlertDialogFragment.AlertDialogBuilder builder =
						new AlertDialogFragment.AlertDialogBuilder(getActivity());
				builder.message = builder.activity.getString(R.string.shopping_cart_v3_salechanged);
				ClearTopClickListener listener = new ClearTopClickListener(this);
				builder.negativeText = builder.activity.getString(R.string.shopping_cart_error_dialog_btn_confirm);
				builder.positiveListener = listener;
				builder.show2();
			} else {
				AlertDialogFragment.AlertDialogBuilder builder =
						new AlertDialogFragment.AlertDialogBuilder(getActivity());
				builder.message = message;
				builder.negativeText = builder.activity.getString(R.string.shopping_cart_error_dialog_btn_confirm);
				builder.positiveListener = null;
				builder.show2();
			}

			break;
		}

		case 910: {
			boolean isMoveToFav = resultData.getBoolean("com.torlanix.extra.shoppingCartMoveToFav");

			// Favorite ids are stored before the flag is checked, so returned ids are kept even
			// when the move is reported as not done.
			saveFavoriteIds(resultData);
			if (isMoveToFav) {
				// The sold-out items are dropped locally, and the remaining cart, serialized to
				// JSON with ApiConfig.gson, is sent as type 911 with the app version.
				shoppingCart.Data.SoldoutSalePageList.clear();
				ShoppingCartData cartData = shoppingCart.Data;
                String versionName = AppUiUtils.getVersionName();

				// save the cart without the sold-out items
				Request newReq = new Request(911);
				newReq.put("com.torlanix.extra.shoppingCart", ApiConfig.gson.toJson(cartData));
				newReq.put("com.torlanix.extra.appVersionName", versionName);
				newReq.setMemoryCacheEnabled(true);
                if (newReq.getRequestType() == 904) {
                    checkoutState.enabled = false;
                }
                super.onRequestReady(newReq);
            }
			break;
		}

		case 911:
			shoppingCart = resultData.getParcelable("com.torlanix.extra.shoppingCart");
			// The saved cart goes straight on to checkout when it still has sale pages; a null or
			// empty cart is reloaded instead.
			if (shoppingCart != null && shoppingCart.Data != null
					&& shoppingCart.Data.SalePageList != null
					&& shoppingCart.Data.SalePageList.size() > 0) {
				Request req = AppCheckHelper.createCartRequest(shoppingCart);
                if (req.getRequestType() == 904) {
                    checkoutState.enabled = false;
                }
                super.onRequestReady(req);
                progressBar.setVisibility(View.VISIBLE);
				AnalyticsTracker.logCheckout(getActivity(), shoppingCart);
			} else {
				loadCart();
			}

			break;

		case 907:
			ReturnCode returnCode = resultData.getParcelable("com.torlanix.extra.returnCode");
			// API0006 offers a retry that reuses the same return code, and API0007 offers a cart
			// reload. Any other code shows the server message under an error title, with a button
			// that has no listener.
			if (ApiCode.API0001.name().equals(returnCode.ReturnCode)) {
				goToCheckout(returnCode);
			} else if (ApiCode.API0006.name().equals(returnCode.ReturnCode)) {
				new AlertDialog.Builder(getActivity()).setMessage(returnCode.Message).setPositiveButton(R.string
						.shopping_cart_v3_retry, new GoToCheckoutClickListener(this, returnCode)).setCancelable
						(false).show();
			} else if (ApiCode.API0007.name().equals(returnCode.ReturnCode)) {
				new AlertDialog.Builder(getActivity()).setMessage(returnCode.Message).setPositiveButton(R.string
						.shopping_cart_v3_confirm, new ReloadCartClickListener(this)).setCancelable(false).show();
			} else {
				new AlertDialog.Builder(getActivity()).setTitle(R.string
						.shopping_cart_error_dialog_title).setMessage(returnCode.Message).setPositiveButton(R.string
						.shopping_cart_error_dialog_btn_confirm, null).setCancelable(false).show();
			}

			break;
		}
	}

	/**
	 * Opens CheckoutActivity with the checkout URL from returnCode.Data, the selected checkout
	 * type (null when none is selected) and the cart. shoppingCart is cleared after it is put in
	 * the bundle, so onResume reloads the cart when the user comes back.
	 */
	void goToCheckout(ReturnCode returnCode) {
		String type = shoppingCart.Data.SelectedCheckoutType != null ?
				shoppingCart.Data.SelectedCheckoutType.Type :
				null;
        String checkoutUrl = returnCode.Data;
		Bundle bundle = new Bundle();
		bundle.putString("com.torlanix.extra.url", checkoutUrl);
		bundle.putString("shoppingCartCheckoutType", type);
		bundle.putParcelable("shopping.cart", shoppingCart);
		shoppingCart = null;
		CategoryTreeFragment.Router.openClassWithBundle(getActivity(), CheckoutActivity.class, bundle);
	}

	/**
	 * Stores each id from the move-to-favorites list under its string form, e.g. 345 is saved as
	 * key "345" with value 345; a bundle without the list stores nothing.
	 */
	private void saveFavoriteIds(Bundle bundle) {
		ArrayList<Integer> salePageIds = bundle.getIntegerArrayList
				("com.torlanix.extra.shoppingCartMoveToFavIds");
		if (salePageIds != null) {
			for (Integer id : salePageIds) {
				int salePageId = id;
				traceStore.preferences.edit().putInt(String.valueOf(salePageId), salePageId).apply();
			}
		}
	}

	/**
	 * Requires shoppingCart to be non-null, and treats a cart without Data as empty. Either the
	 * empty view or the list is shown, never both, and the checkout bar appears only when the
	 * adapter holds cart rows.
	 */
	private void refreshCartView() {
		if (shoppingCart.Data != null) {
			final CheckoutPaymentView.CartData cartData =
					new CheckoutPaymentView.CartData(shoppingCart.Data, noSpace);

			emptyView
					.setVisibility(cartData.hasSalePages() ? View.GONE : View.VISIBLE);
			listView
					.setVisibility(emptyView.getVisibility() == View.VISIBLE ? View
							.GONE
							: View.VISIBLE);
			cartAdapter.setCartData(cartData.data);

			footerView.bindCartData(cartData);
			summaryView.setContent(cartData);

			// The label before the total depends on whether TotalDiscount is negative; the total
			// is prefixed with the currency symbol and shown colored.
			String text = shoppingCart.Data.TotalDiscount < 0 ?
					getString(R.string.shopping_cart_v3_promotion_discount) : getString(R.string
					.shopping_cart_v3_promotion_undiscount);
			PlainText totalPayment = new PlainText(StringUtils.CURRENCY_SYMBOL + StringUtils.formatNumber
					(shoppingCart.Data.TotalPayment));
			totalText.setText(TextUtils.concat(text, " ", new ColoredText
					(totalPayment, -26317).getText()));

			if (cartAdapter.getCount() > 0) {
				checkoutBar.setVisibility(View.VISIBLE);
			} else {
				checkoutBar.setVisibility(View.GONE);
			}
		} else {
			clearCartView();
		}
	}

	/**
	 * Shows the empty state and removes the cart rows and the payment footer's child views;
	 * shoppingCart itself is left as it is.
	 */
	final void clearCartView() {
		listView.setVisibility(View.GONE);
		emptyView.setVisibility(View.VISIBLE);
		cartAdapter.salePages.clear();
		cartAdapter.notifyDataSetChanged();
		footerView.removeAllViews();
		checkoutBar.setVisibility(View.GONE);
	}

	/**
	 * Checkout button handler, ignored while checkoutState is disabled. Sold-out items must be
	 * moved to favorites first: the dialog's listener sends type 910, whose result leads through
	 * 911 to checkout. With no sold-out items and a non-empty list the cart goes to checkout
	 * directly, and with no cart loaded it is loaded instead.
	 */
	@Override
	public void onClick(View v) {
		if (checkoutState.enabled) {
			AnalyticsTracker.sendEvent("ui_action", "checkout", "下一步");

			if (shoppingCart != null && shoppingCart.Data != null) {
				if (shoppingCart.Data.SoldoutSalePageList.size() > 0) {
					int soldOutCount = shoppingCart.Data.SoldoutSalePageList.size();
					AlertDialog.Builder builder = new AlertDialog.Builder
							(getActivity());
					builder.setMessage(getString(R.string
							.shopping_cart_v3_move_soldout_to_fav_alert_dialog_alert_message, soldOutCount));
					builder.setPositiveButton(R.string
							.shopping_cart_v3_move_soldout_to_fav_alert_dialog_btn_confirm, new MoveSoldOutToFavClickListener(this));
					builder.setCancelable(false).show();
				} else if (shoppingCart.Data.SalePageList.size() > 0) {
					Request req = AppCheckHelper.createCartRequest(shoppingCart);
                    if (req.getRequestType() == 904) {
                        checkoutState.enabled = false;
                    }
                    super.onRequestReady(req);
                    progressBar.setVisibility(View.VISIBLE);
					AnalyticsTracker.logCheckout(getActivity(), shoppingCart);
				}
			} else {
				loadCart();
			}
		}
	}

	/**
	 * Entry point for requests from the dialog listeners and the payment footer; sending a type
	 * 904 request blocks checkout until its result arrives.
	 */
	@Override
	public final void onRequestReady(Request request) {
        if (request.getRequestType() == 904) {
            checkoutState.enabled = false;
        }
        super.onRequestReady(request);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		AnalyticsTracker.sendEvent("ui_action", "cart_peek", "看商店購物車內商品");

		// Header and footer rows of a ListView report id -1, so only cart rows fetch the sale
		// page. The row id serves as the product id, and the type 500 result opens the picture
		// viewer.
		if (id >= 0) {
			Request request = new Request(500);
			request.setMemoryCacheEnabled(true);
			request.put("com.torlanix.extra.productId", Integer.toString((int) id));
            if (request.getRequestType() == 904) {
                checkoutState.enabled = false;
            }
            super.onRequestReady(request);
        }
	}

	/**
	 * Requires a loaded cart. Opens the e-coupon screen with the current cart data and sets
	 * needsReload so onResume resubmits the cart when this fragment is shown again.
	 */
	@Override
	public final void onECouponClicked() {
		needsReload = true;
		ShoppingCartData cart = shoppingCart.Data;
		Bundle b = new Bundle();
		b.putParcelable("com.torlanix.ecoupon.shoppingCart", cart);
		ShoppingCartECouponFragment f = new ShoppingCartECouponFragment();
		f.setArguments(b);
		FragmentActivity activity = getActivity();
		VipItemEditor editor = new VipItemEditor(getActivity());
		editor.pickerValue = f;
		editor.modified = true;
		AppUiUtils.replaceFragment(activity, editor);
	}

	/**
	 * Opens the promotion detail with request code 1001; onActivityResult reloads the cart when
	 * that screen returns result 2001.
	 */
	@Override
	public final void onPromotionClicked(int id) {
		AnalyticsTracker.sendEvent("ui_action", "btn_press", "從購物車進入活動頁");

		FragmentActivity activity = getActivity();
		Bundle extras = PromotionDetailFragment.newInstance(id, true);
		FragmentResultLaunch launch = new FragmentResultLaunch();
		launch.targetClass = PromotionDetailFragment.class;
		launch.action = "com.torlanix.CONTENT_REDIRECT";
		launch.enterAnim = R.anim.zoom_enter;
		launch.exitAnim = R.anim.hold;
		launch.extras = extras;
		launch.requestCode = 1001;
		launch.targetFragment = this;
		launch.launch(activity);
	}

	/**
	 * The sticky event is removed so it is handled only once. isReload asks for a full reload;
	 * otherwise the event's cart data is submitted.
	 */
	public void onEventMainThread(ShoppingCartSelectCouponEvent event) {
		EventBus.getDefault().removeStickyEvent(event);

		if (event.isReload()) {
			loadCart();
		} else {
			Request request = AppCheckHelper.createCartSubmitRequest(event.getData(), AppUiUtils.getVersionName());
            if (request.getRequestType() == 904) {
                checkoutState.enabled = false;
            }
            super.onRequestReady(request);
            progressBar.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1001 && resultCode == 2001) {
			loadCart();
		}
	}

	/**
	 * Opens coupon selection for the promotion at the event's position, which must be a valid
	 * index into ReachQtyPromotionList, and passes along the cart data and the noSpace flag.
	 */
	public void onEventMainThread(ShoppingCartSalePageOnModifyEvent event) {
		FragmentActivity activity = getActivity();
		ShoppingCartData data = event.getData();
		int position = event.getPosition();
		Bundle b = new Bundle();
		b.putParcelable("com.shoppingcart.select.coupon.data", data);
		b.putInt("com.shoppingcart.select.coupon.pos", position);
		b.putInt("com.shoppingcart.select.coupon.promotionid",
				data.ReachQtyPromotionList.get(position).getPromotionId());
		b.putBoolean("com.shoppingcart.select.nospace", noSpace);
		ActivityLaunch launcher = new ActivityLaunch();
		launcher.enterAnim = R.anim.zoom_enter;
		launcher.exitAnim = R.anim.hold;
		launcher.activityClass = CouponSelectActivity.class;
		launcher.extras = b;
		launcher.launch(activity);
	}

	/**
	 * Each time the menu is built, the cart badge is refreshed.
	 */
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);

		menuHelper.updateCartBadge();
	}

}
