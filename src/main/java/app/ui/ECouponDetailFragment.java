/*
 * Shows one e-coupon's detail and lets the user take it. onResume requests the detail (type 3001)
 * once per view, and onRequestFinished handles every request this fragment queues: it fills the
 * description, the validity text, the take button and a type-specific detail view. When an auth
 * cookie is stored, a member status request follows, and its 3008 reply redraws the detail view
 * and the take button from the first status entry. The take button calls back into onTake (3002),
 * onFirstDownloadTake (3014) or onLoginRequired; the login result returns through onActivityResult
 * and triggers the same status request. Fragment arguments decide whether the take button and the
 * options menu appear.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.StringRes;
import android.text.Html;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.foxykeep.datadroid.requestmanager.Request;
import com.torlanix.data.model.apiresponse.ReturnCode;
import com.torlanix.data.model.ecoupon.ECouponDetail;
import com.torlanix.data.model.ecoupon.ECouponIncludeDetail;
import com.torlanix.data.model.ecoupon.ECouponStatusList;

public class ECouponDetailFragment extends BaseRequestFragment2 implements
		ECouponTakeButton.ECouponTakeListener {

	/**
	 * Last detail response, null until the 3001 reply arrives. onDestroyView resets it so a
	 * recreated view fetches again in onResume, and the context menu does nothing while it is
	 * null.
	 */
	private ECouponIncludeDetail eCouponDetail;
	/**
	 * 優惠券內容面板，可能是 {@link ECouponDisabledView}, {@link StatusView}, {@link CouponCodeView}
	 */
	private ECouponItemView detailView;
	private FrameLayout contentContainer;
	private TextView descriptionView;
	private TextView validityView;
	private ECouponTakeButton takeButtonView;
	/**
	 * The options menu's more item. It stays null when the menu-hide argument is set, which is why
	 * the 3001 branch checks that argument before hiding it.
	 */
	private MenuItem menuItem;
	private View emptyView;
	private ProgressBar progressBar;
	/**
	 * 分享後發送的資訊
	 */
	private ShareFactory.ValueShareFactory couponRequestData;
	private FacebookLoginHelper couponStatusHelper;
	/**
	 * Used only for its authStore preferences, whose auth cookie entry decides whether member
	 * status is requested.
	 */
	private AppComponents userSession;
	private ECouponListFilter couponTypeHelper;
	/**
	 * Shared by the success dialog of the 3002 reply and the API0001 dialog of the 3014 reply.
	 */
	private MyECouponDialogClickListener errorDialogListener = new MyECouponDialogClickListener(this);

	/**
	 * Arguments carry the coupon id, shopping-cart mode (no take button, no share factory at
	 * creation) and whether to skip inflating the options menu.
	 */
	public static ECouponDetailFragment newInstance(int id, Boolean shoppingCart, boolean MENU_HIDE) {
		ECouponDetailFragment frag = new ECouponDetailFragment();
		frag.setArguments(createArguments(id, shoppingCart, MENU_HIDE));
		return frag;
	}

	/**
	 * Returns only the argument bundle, with the menu shown, for callers that build the fragment
	 * themselves.
	 */
	public static Bundle newInstanceDefault(int id, Boolean shoppingCart) {
		return createArguments(id, shoppingCart, false);
	}

	/**
	 * These three keys are read back by onCreate, onCreateOptionsMenu, onResume, onActivityResult
	 * and onRequestFinished, so renaming one means changing every reader.
	 */
	private static Bundle createArguments(int id, Boolean shoppingCart, boolean MENU_HIDE) {
		Bundle b = new Bundle();
		b.putInt("bundle.id", id);
		b.putBoolean("bundle.isshoppingcart", shoppingCart);
		b.putBoolean("bundle.ishide.menu", MENU_HIDE);
		return b;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
		// Outside shopping-cart mode the share factory exists from the start. In cart mode it
		// stays null unless the 3001 reply is a card or firstdownload type.
		if (!getArguments().getBoolean("bundle.isshoppingcart")) {
			couponRequestData = new ShareFactory.ValueShareFactory();
		}
		couponStatusHelper = new FacebookLoginHelper();
		userSession = AppComponents.getInstance(getActivity());
		couponTypeHelper = new ECouponListFilter();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View root = inflater.inflate(R.layout.fragment_ecoupon_detail, container, false);
		progressBar = (ProgressBar) root.findViewById(R.id.collection_progress);
		contentContainer = (FrameLayout) root.findViewById(R.id.ecoupon_detail_detail_container);
		emptyView = root.findViewById(R.id.empty_no_data);

		setupRow(root, R.id.collection_description, R.string.ecoupon_item_description);
		setupRow(root, R.id.collection_valid, R.string.ecoupon_item_validity);
		// The validity row's info view is made visible and opens the how-to-use handler on click.
		View validInfo = root.findViewById(R.id.collection_valid)
				.findViewById(R.id.common_item_info);

		validInfo.setVisibility(View.VISIBLE);
		validInfo.setOnClickListener(new HowToUseClickListener(this));
		descriptionView = (TextView) root.findViewById(R.id.collection_description)
											.findViewById(R.id.common_item_content);
		validityView = (TextView) root.findViewById(R.id.collection_valid)
										  .findViewById(R.id.common_item_content);
		takeButtonView = (ECouponTakeButton) root.findViewById(R.id.collection_take);
		// This fragment receives the take, first-download take and login-required callbacks from
		// the button.
		takeButtonView.setOnECouponTakeButtonClickListener(this);
		return root;
	}

	/**
	 * Finds the shared row layout's title view, sets its text and passes one fixed value as both
	 * the text and the background tint.
	 */
	private static void setupRow(View root, @IdRes int row, @StringRes int titleSource) {
		TextView collectionTitle = (TextView) root.findViewById(row)
				.findViewById(R.id.common_item_title);
		collectionTitle.setText(titleSource);
		TintUtils.applyTextBackgroundTint(collectionTitle, -657931, -657931);
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		MenuInflater inflater = getActivity().getMenuInflater();
		inflater.inflate(R.menu.contextmenu_ecoupon_detail, menu);
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// Several fragments in a pager can receive the same context item, so only the visible one
		// handles it.
		if (!getUserVisibleHint()) {
			return false;
		}
		if (eCouponDetail == null || item == null) {
			return false;
		}
		// Reloads the factory with the current detail before any share payload is built.
		couponRequestData.setData(eCouponDetail);
		switch (item.getItemId()) {
			// Facebook share takes its title, subtitle and URL from the link content; the image is
			// set only when its URL is non-empty.
			case R.id.action_share_menu_fb:
				ShareContent data = couponRequestData.createLinkContent();
				ShareHelper linkHelper = new ShareHelper(this);
				linkHelper.builder.setContentTitle(data.getMessage());
				linkHelper.builder.setContentDescription(data.getSubtitle());
				linkHelper.builder.setContentUrl(Uri.parse(data.getUrl()));
				if (!TextUtils.isEmpty(data.getImageUrl())) {
					linkHelper.builder.setImageUrl(Uri.parse(data.getImageUrl()));
				}
				linkHelper.share();
				return true;
			// LINE gets the text payload, SMS gets the text of the image content, and email gets
			// the QR content's title, body and app chooser prompt.
			case R.id.action_share_menu_line:
				ShareMessage shareMessage = couponRequestData.createTextContent();
				ShareUtils.shareToLine(getActivity(), shareMessage.getShareText());
				return true;
			case R.id.action_share_menu_sms:
				ShareLinkMessage linkMessage = couponRequestData.createImageContent();
				ShareUtils.shareBySms(getActivity(), linkMessage.getShareText());
				return true;
			case R.id.action_share_menu_mail:
				ShareEmailContent emailData = couponRequestData.createQrContent();
				ShareUtils.shareByEmail(getActivity(), emailData.getShareTitle(), emailData
						.getShareBody(), emailData.getEmailAppPrompt());
				return true;
			default:
				return super.onContextItemSelected(item);
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		// Runs before the hide check, so the cart badge is updated even when no menu is inflated.
		menuHelper.updateCartBadge();
		// A missing key defaults to showing the menu.
		boolean isMenuShow = !getArguments().getBoolean("bundle.ishide.menu", false);
		if (!isMenuShow) {
			return;
		}

		inflater.inflate(R.menu.optionmenu_ecoupon_detail, menu);
		menuItem = menu.findItem(R.id.action_more);
		// The more item's action view owns the context menu with the share choices, and a click on
		// it is handed to ContextMenuClickListener.
		registerForContextMenu(menuItem.getActionView());
		menuItem.getActionView().setOnClickListener(new ContextMenuClickListener(this));
		ImageButton menuButton = (ImageButton) menuItem.getActionView().findViewById(R.id.menu_more);
		TintUtils.tintImageView(menuButton, -1, -1);
	}

	@Override
	public void onResume() {
		super.onResume();

		int couponId = getArguments().getInt("bundle.id");

		AppSettings settings = AppSettings.getInstance();
		// When the debug flag is set, every resume shows a dialog with the coupon id.
		if (settings.debugEnabled) {
			AppUiUtils.showDialog(getContext(), getString(R.string.debug_coupon_id) + couponId, "");
		}
		// Fetches only when nothing is held, so a resume after a fetch sends nothing until
		// onDestroyView clears the field. Memory caching lets the request layer answer a repeat
		// from memory.
		if (this.eCouponDetail == null) {
			Request request = new Request(3001);
			request.put(ECouponDetailOperation.ID_KEY, couponId);
			request.setMemoryCacheEnabled(true);
			onRequestReady(request);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		AnalyticsTracker.setScreenName2("折價券詳細頁");
		AnalyticsTracker.sendScreenView();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		this.eCouponDetail = null;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 0 is the login screen started by onLoginRequired; other codes are ignored.
		// Nothing is requested unless an auth cookie is now stored, whatever the resultCode.
		if (requestCode != 0) {
			return;
		}
		if (userSession.authStore.preferences.getString("com.torlanix.cookie.auth", null) == null) {
			return;
		}
		// The member status request is keyed by the coupon id as a string and the Facebook profile
		// id, or an empty string when no profile is loaded.
		Request request = AppCheckHelper.createMemberListRequest(String.valueOf(getArguments().getInt("bundle.id")), FacebookLoginHelper.getProfile() != null ? FacebookLoginHelper.getProfile().getId() : "");
		onRequestReady(request);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Setting the title needs an attached activity, so a detached fragment skips it.
		if (!isAdded()) {
			return;
		}
		ActionBarController.setTitle(activity.getString(R.string.action_bar_coupon_title), activity);
	}

	@Override
	public void onRequestFinished(Request request, Bundle resultData) {
		// The progress bar is hidden for every finished request, before the pending check, so even
		// an unlisted request ends the spinner.
		progressBar.setVisibility(View.GONE);
		// Results for requests this fragment did not queue, or already handled, are dropped;
		// removing the request means each result is handled once.
		if (!this.pendingRequests.contains(request)) {
			return;
		}
		this.pendingRequests.remove(request);

		switch (request.getRequestType()) {
			case 3001:
				// 3001 is the detail reply.
				this.eCouponDetail = (ECouponIncludeDetail) resultData.get("com.torlanix.extra.detail");
				if (this.eCouponDetail != null && ApiCode.API0001.toString().equals(this
																						.eCouponDetail.ReturnCode)) {
					// A success code with no detail body gets the same failure dialog, whose
					// listener finishes the screen and opens home.
					if (this.eCouponDetail.ECouponDetail_2 == null) {
						ConfirmDialogHelper.showConfirmDialog(getActivity(), getString(R.string.failed), "", null, null, new FinishAndOpenHomeClickListener
								(this), null);
						return;
					}
					// Card types and firstdownload need a share factory even in shopping-cart
					// mode, where onCreate left it null.
					if (ECouponListFilter.isCardType(this.eCouponDetail.ECouponDetail_2.TypeDef) || this.eCouponDetail.ECouponDetail_2.TypeDef.toLowerCase().equals("firstdownload")) {
						couponRequestData = new ShareFactory.ValueShareFactory();
					}
					// hide the menu for these coupon types
					String coupontypedef = this.eCouponDetail.ECouponDetail_2.TypeDef;
					// Worked through, yesItis is false, so the menu stays, only for card types and
					// firstdownload that are not opencard, birthday or code. For example TypeDef
					// "Birthday" lowercases to birthday and hides it. Every comparison lowercases
					// TypeDef first, so case does not matter.
					boolean yesItis = coupontypedef.toLowerCase().equals("opencard") || (coupontypedef.toLowerCase().equals("birthday"));
					yesItis |= this.eCouponDetail.ECouponDetail_2.TypeDef.toLowerCase().equals("code");

					yesItis |= !(ECouponListFilter.isCardType(coupontypedef) || coupontypedef.toLowerCase().equals("code") || coupontypedef.toLowerCase().equals("firstdownload"));

					boolean isMenuShow = !getArguments().getBoolean("bundle.ishide.menu", false);
					// The argument check matters because menuItem was never set when the menu is
					// hidden.
					if (yesItis && isMenuShow) {
						this.menuItem.setVisible(false);
					}
					this.descriptionView.setText(this.eCouponDetail.ECouponDetail_2.Description);
					// firstdownload coupons get their own validity text; both strings are parsed
					// as HTML.
					if (this.eCouponDetail.ECouponDetail_2.TypeDef.toLowerCase().equals("firstdownload")) {
						this.validityView.setText(Html.fromHtml(getString(R.string.ecoupon_item_validity_content_firstdownload)));
					} else {
						this.validityView.setText(Html.fromHtml(getString(R.string.ecoupon_item_validity_content)));
					}
					this.takeButtonView.setup(this.eCouponDetail.ECouponDetail_2);
					// Cart mode always hides the take button; otherwise only opencard and birthday
					// hide it.
					if (getArguments().getBoolean("bundle.isshoppingcart")) {
						this.takeButtonView.setVisibility(View.GONE);
					} else {
						coupontypedef = this.eCouponDetail.ECouponDetail_2.TypeDef;
						if (coupontypedef.toLowerCase().equals("opencard") ||
								coupontypedef.toLowerCase().equals("birthday")) {
							this.takeButtonView.setVisibility(View.GONE);
						}
					}

					// Card types are tested first and get StatusView. Otherwise code gives
					// CouponCodeView, firstdownload gives ECouponDisabledView and anything else
					// StatusView.
					detailView = ECouponListFilter.isCardType(this.eCouponDetail.ECouponDetail_2.TypeDef) ? new StatusView(getContext())
							: this.eCouponDetail.ECouponDetail_2.TypeDef.toLowerCase().equals("code") ? new CouponCodeView(getContext())
									: this.eCouponDetail.ECouponDetail_2.TypeDef.toLowerCase().equals("firstdownload") ? new ECouponDisabledView(getContext())
											: new StatusView(getContext());

					// When logged in, the view is not added here; the 3008 branch sets it up with
					// a status entry and adds it. When logged out, it is set up without status and
					// added now.
					if (this.userSession.authStore.preferences.getString("com.torlanix.cookie.auth", null) != null) {
						Request appCheckRequest = AppCheckHelper.createMemberListRequest(String.valueOf(getArguments().getInt("bundle.id")), FacebookLoginHelper.getProfile() != null ? FacebookLoginHelper.getProfile().getId() : "");
						onRequestReady(appCheckRequest);
					} else {
						detailView.setup(this.eCouponDetail.ECouponDetail_2);
						contentContainer.addView(detailView);
					}
				} else if (this.eCouponDetail != null && ApiCode.API0009.toString().equals(this.eCouponDetail.ReturnCode)) {
					if (this.menuItem != null) {
						this.menuItem.setVisible(false);
					}
					emptyView.setVisibility(View.VISIBLE);
				} else {
					// A null result or any other code shows the failure dialog that finishes the
					// screen and opens home.
					ConfirmDialogHelper.showConfirmDialog(getActivity(), getString(R.string.failed), "", null, null, new FinishAndOpenHomeClickListener
							(this), null);
				}
				return;
			case 3002:
				// 3002 is the onTake reply; a null result shows nothing.
				ReturnCode returnCode = (ReturnCode) resultData.get("com.torlanix.extra.pickby.ecouponid");
				if (returnCode != null) {
					if (ApiCode.API0001.toString().equals(returnCode.ReturnCode)) {
						ConfirmDialogHelper.showConfirmDialog(getActivity(), getString(R.string.congratulation), returnCode.Message, null, null,
						                                      errorDialogListener, null);
					} else {
						new AlertDialog.Builder(getActivity()).setTitle(R.string.msg_coupon_take_failed).setMessage(returnCode.Message)
						                                      .setPositiveButton(R.string.core_app_ok, null).show();
					}
				}
				return;
			case 3014:
				// 3014 is the first-download take reply. API0001, API2001 and API0003 all mark the
				// first-download coupon as picked in ECouponCache, while API0002 and unknown codes
				// leave the flag alone; commit writes synchronously before the dialog opens.
				ReturnCode dfReturnCode = (ReturnCode) resultData.get("com.torlanix.extra.pickby.ecouponid");
				if (dfReturnCode != null) {
					String title;
					SharedPreferences.Editor editor;
					if (ApiCode.API0001.toString().equals(dfReturnCode.ReturnCode)) {
						title = getString(R.string.congratulation);
						editor = new ECouponCache(getActivity()).preferences.edit();
						editor.putBoolean("com.ecoupon.is.firstdownload.picked", true);
						editor.commit();
						ConfirmDialogHelper.showConfirmDialog(getActivity(), title, dfReturnCode.Message, null, null,
								errorDialogListener, null);
					} else if (ApiCode.API2001.toString().equals(dfReturnCode.ReturnCode)) {
						title = getString(R.string.ecoupon_already_token);
						editor = new ECouponCache(getActivity()).preferences.edit();
						editor.putBoolean("com.ecoupon.is.firstdownload.picked", true);
						editor.commit();
						ConfirmDialogHelper.showConfirmDialog(getActivity(), title, dfReturnCode.Message, null, null, new ConfirmRequestClickListener(this), null);
					} else if (ApiCode.API0002.toString().equals(dfReturnCode.ReturnCode)) {
						title = getString(R.string.msg_coupon_take_failed);
						ConfirmDialogHelper.showConfirmDialog(getActivity(), title, dfReturnCode.Message, null, null, new ConfirmRequestClickListener(this), null);
					} else if (ApiCode.API0003.toString().equals(dfReturnCode.ReturnCode)) {
						title = getString(R.string.ecoupon_state_invalid);
						editor = new ECouponCache(getActivity()).preferences.edit();
						editor.putBoolean("com.ecoupon.is.firstdownload.picked", true);
						editor.commit();
						ConfirmDialogHelper.showConfirmDialog(getActivity(), title, dfReturnCode.Message, null, null,
								new ConfirmRequestClickListener(this), null);
					} else {
						title = getString(R.string.msg_coupon_take_failed);
						ConfirmDialogHelper.showConfirmDialog(getActivity(), title, dfReturnCode.Message, null, null,
								new ConfirmRequestClickListener(this), null);
					}
					// After the dialog, API2001 re-requests member status, and API0003 marks the
					// take button invalid.
					if (ApiCode.API2001.toString().equals(dfReturnCode.ReturnCode)) {

						Request appCheckRequest = AppCheckHelper.createMemberListRequest(String.valueOf(getArguments().getInt("bundle.id")), FacebookLoginHelper.getProfile() != null ? FacebookLoginHelper.getProfile().getId() : "");
						onRequestReady(appCheckRequest);
					} else if (ApiCode.API0003.toString().equals(dfReturnCode.ReturnCode)) {
						if (takeButtonView != null) {
							takeButtonView.setInvalidate();
						}
					}
				}
				return;
			case 3008:
				ECouponStatusList status = (ECouponStatusList) resultData
						.get("com.torlanix.extra.get.member.ecoupon.status.list");
				// Only the first status entry is used. An empty list has none, so nothing changes.
				if (status == null || status.MemberECouponStatusList == null || status.MemberECouponStatusList.isEmpty()) {
					return;
				}
				// Clears the previous detail view so that repeated status replies do not stack
				// copies.
				contentContainer.removeAllViews();
				detailView.setup(this.eCouponDetail.ECouponDetail_2, status.MemberECouponStatusList.get(0));
				contentContainer.addView(detailView);
				// The status is applied to the button only after the button has been set up with a
				// detail.
				if (this.takeButtonView.detail != null) {
					this.takeButtonView.state.applyState(this.takeButtonView.button, status.MemberECouponStatusList.get(0));
				}
				break;
		}

	}

	@Override
	public final void onTake(ECouponDetail detail) {
		// The device guid from the app's shared preferences, or empty if it was never stored, is
		// sent with the coupon id.
		SharedPreferences preferences = getActivity().getSharedPreferences("com.torlanix.shared.preference", Context.MODE_PRIVATE);
		String guid = preferences.getString("com.torlanix.app.guid", "");
		Request request = new Request(3002);
		request.put(PickByEcouponIdOperation.ID_KEY, detail.Id);
		request.put(PickByEcouponIdOperation.GUID_KEY, guid);
		request.setMemoryCacheEnabled(true);
		onRequestReady(request);
		// Progress shows after the request is queued, and onRequestFinished hides it for any
		// result.
		this.progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public final void onFirstDownloadTake(ECouponDetail detail) {
		SharedPreferences preferences = getActivity().getSharedPreferences("com.torlanix.shared.preference", Context.MODE_PRIVATE);
		String guid = preferences.getString("com.torlanix.app.guid", "");
		// Same flow as onTake, but with type 3014 and the first-download operation's keys.
		Request request = new Request(3014);
		request.put(ECouponIdQueryOperation.ID_KEY, detail.Id);
		request.put(ECouponIdQueryOperation.GUID_KEY, guid);
		request.setMemoryCacheEnabled(true);
		onRequestReady(request);
		this.progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public final void onLoginRequired() {
		Intent intent = new Intent(getActivity(), LoginActivity.class);
		Bundle loginArgument = new Bundle();
		// Asks the login screen to leave out its home button. Request code 0 is the code
		// onActivityResult listens for.
		loginArgument.putBoolean("com.torlanix.extra.loadHomeBtn",
		                         false);
		intent.putExtra("com.torlanix.extra.targetArguments", loginArgument);
		startActivityForResult(intent, 0);
	}

}
