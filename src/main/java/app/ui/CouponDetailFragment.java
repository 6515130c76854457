/*
 * Shows one coupon's details, fetched by id, and decides what the take button offers. onCreate
 * reads the id, onCreateView binds the rows, and every onResume sends request 1503.
 * onRequestFinished fills the views from that result and picks a button state from the login
 * cookie, the take and usage flags, dates, origin type and counts. If takeAfterLogin is set and
 * the user is logged in, a loaded coupon that is not yet taken is taken at once with request 1505.
 * A successful 1505 marks the coupon taken and, for first-download coupons, records the pick in
 * ECouponCache.
 */
package app.ui;

import android.text.TextUtils;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.foxykeep.datadroid.requestmanager.Request;
import com.torlanix.data.model.php.PhpCouponItem;
import com.torlanix.data.model.php.PhpCouponTakeStatus;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class CouponDetailFragment extends BaseRequestFragment2
{

	/**
	 * Stays null until a 1503 result carries a detail. The share menu reads it, but that menu
	 * stays hidden until a detail has loaded.
	 */
	PhpCouponItem couponItem;
	private ImageView couponImage;
	private TextView titleText;
	private TextView giftLabel;
	private TextView limitText;
	private TextView remarkText;
	private TextView descriptionText;
	private TextView dateText;
	private TextView storeText;
	private TextView shopText;
	private View remarkContainer;
	private TextView familyLabel;
	private CouponStatusButton takeButton;
	private ProgressBar progressBar;
	private MenuItem couponMenuItem;

	private TakeCouponClickListener takeClickListener = new TakeCouponClickListener(this);
	private RemainStatusCallback remainStatusCallback = new RemainStatusCallback(this);
	CouponUseClickListener2 dialogListener = new CouponUseClickListener2(this);
	private CouponUtils couponHelper;
	/**
	 * Read from the arguments in onCreate and sent as a string with both the detail request and
	 * the take request.
	 */
	int couponId;
	/**
	 * Set from the shopTaking argument or by access$6600. It is cleared the first time a detail
	 * result arrives while the user is logged in.
	 */
	boolean takeAfterLogin;
	/** Activity used to show dialogs and toasts. */
	Activity activity2;

	// Whether the user is logged in (an auth cookie is stored).
	static boolean access$5000(CouponDetailFragment fragment)
	{
		// The same cookie test is repeated inline in onRequestFinished, so a change to the login
		// rule must be made there too.
		return PreferenceHelper.getInstance(fragment.getActivity()).preferences
				.getString("com.torlanix.cookie.auth", null) != null;
	}

	/**
	 * Always returns true, after marking that a later detail result seen while logged in should
	 * take the coupon at once.
	 */
	static boolean access$6600(CouponDetailFragment fragment)
	{
		fragment.takeAfterLogin = true;
		return true;
	}

	// Asks the user to confirm using the coupon at the store checkout.
	static void access$6700(CouponDetailFragment fragment)
	{
		CouponUseClickListener2 listener = fragment.dialogListener;
		AlertDialog.Builder builder = new AlertDialog.Builder(fragment.activity2);
		builder.setTitle("確認使用？");
		builder.setMessage("本優惠券僅限使用一次\n請在門市結帳時再按下確認");
		// Not cancelable, so only one of its buttons closes the dialog. With no listener only the
		// cancel button exists, and the use cannot be confirmed.
		builder.setCancelable(false);
		builder.setNegativeButton("取消", null);
		if (listener != null)
		{
			builder.setPositiveButton("確定", listener);
		}
		builder.create().show();
	}

	/**
	 * Only the coupon id goes into the arguments, so the shopTaking flag read in onCreate is false
	 * for fragments built here.
	 */
	public static CouponDetailFragment newInstance(int couponId)
	{
		CouponDetailFragment frag = new CouponDetailFragment();

		Bundle args = new Bundle();

		args.putInt("com.torlanix.coupon.couponId",couponId);

		frag.setArguments(args);

		return frag;
	}

	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		activity2 = activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);

		Bundle bundle = this.getArguments();
		// Arguments are required. A fragment created without setArguments would throw here.
		this.couponId=bundle.getInt("com.torlanix.coupon.couponId");

		AppSettings appSettings = AppSettings.getInstance();
		// In debug mode a dialog shows the detail API name followed by the coupon id.
		if(appSettings.debugEnabled)
		{
			AppUiUtils.showDialog(this.getActivity(), this.getString(
					R.string.debug_apiname_coupon_detail)+couponId, "");
		}

        takeAfterLogin = bundle.getBoolean("com.torlanix.coupon.shopTaking", false);

		couponHelper = new CouponUtils();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{

		View v = inflater.inflate(R.layout.coupon_detail, container, false);

		progressBar = (ProgressBar)v.findViewById(R.id.coupon_detail_progress_bar);
		couponImage = (ImageView) v.findViewById(R.id.coupon_detail_image);
		titleText = (TextView) v.findViewById(R.id.coupon_detail_title);
		shopText = (TextView) v.findViewById(R.id.coupon_detail_shop);
		giftLabel = (TextView) v.findViewById(R.id.coupon_gift);
		limitText = (TextView)v.findViewById(R.id.coupon_detail_limit);


		// Each holder is an included row with its own attribute_name and attribute_value views, so
		// every lookup is scoped to its holder.
		View descriptionHolder = v.findViewById(R.id.coupon_detail_description_holder);
		TextView des_title_text = (TextView)descriptionHolder.findViewById(R.id.attribute_name);
    	TintUtils.applyTextBackgroundTint(des_title_text, -657931, -657931);
		descriptionText = (TextView)descriptionHolder.findViewById(R.id.attribute_value);
		// familyLabel sits inside the description row. The detail handling only ever shows it, for
		// the two family origin types.
		familyLabel = (TextView) descriptionHolder.findViewById(R.id.coupon_familymart);

		View dateHolder = v.findViewById(R.id.coupon_detail_date_holder);
		TextView date_title_text = (TextView)dateHolder.findViewById(R.id.attribute_name);
    	TintUtils.applyTextBackgroundTint(date_title_text, -657931, -657931);
		dateText = (TextView)dateHolder.findViewById(R.id.attribute_value);

		View storeHolder = v.findViewById(R.id.coupon_detail_store_holder);
		TextView store_title_text = (TextView)storeHolder.findViewById(R.id.attribute_name);
    	TintUtils.applyTextBackgroundTint(store_title_text, -657931, -657931);
		storeText = (TextView)storeHolder.findViewById(R.id.attribute_value);

		remarkContainer = v.findViewById(R.id.coupon_detail_remark_holder);
		TextView remark_title_text = (TextView)remarkContainer.findViewById(R.id.attribute_name);
    	TintUtils.applyTextBackgroundTint(remark_title_text, -657931, -657931);
		remarkText = (TextView)remarkContainer.findViewById(R.id.attribute_value);

		// The warning row gets fixed title and message strings and is never changed after this.
		View warning = v.findViewById(R.id.coupon_detail_warning);
		TextView warning_title_text = (TextView)warning.findViewById(R.id.attribute_name);
    	TintUtils.applyTextBackgroundTint(warning_title_text, -657931, -657931);
		TextView warning_message_text = (TextView)warning.findViewById(R.id.attribute_value);

		takeButton = (CouponStatusButton)v.findViewById(R.id.coupon_detail_take_btn);

		TintUtils.setLevelListBackground(takeButton);


		/*
		 * 限制優惠券的描述頂多100個字數
		 */
		descriptionText.setFilters(new InputFilter[] {
			     new InputFilter.LengthFilter(100)
			});
		// TextView applies these filters in setText as well, so a remark longer than 300
		// characters is cut when shown.
		remarkText.setFilters(new InputFilter[] {
			     new InputFilter.LengthFilter(300)
			});

		des_title_text.setText(this.getString(R.string.coupon_detail_description));
		date_title_text.setText(this.getString(R.string.coupon_detail_date));
		store_title_text.setText(this.getString(R.string.coupon_detail_store));
		remark_title_text.setText(this.getString(R.string.coupon_detail_message));
		warning_title_text.setText(
				this.getString(R.string.coupon_warning));
		warning_message_text.setText(
				this.getString(R.string.coupon_warning_detail));

		return v;
	}


	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);

        // The title is set only while the fragment is still attached to an activity.
        if(isAdded())
		{
			ActionBarController.setTitle(activity.getString(R.string.coupon_list_main_title), activity);
		}
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo)
	{
		super.onCreateContextMenu(menu, v, menuInfo);
		MenuInflater inflater = this.getActivity().getMenuInflater();
		inflater.inflate(R.menu.coupon_detail_context_menu, menu);
	}


	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// Context item selections can reach every fragment that is present, so only the visible
		// one handles them.
		if(!this.getUserVisibleHint())
			return false;
		if(item == null)
			return false;
		switch (item.getItemId())
		{

			case R.id.context_menu_webview_email:
				// Every share target builds its content from couponItem. The menu that leads here
				// is shown only after a detail has loaded.
				ShareEmailContent shareEmailContent = new ShareEmailContent.CouponEmailContent(this.couponItem);
				ShareUtils.shareByEmail(this.getActivity(), shareEmailContent.getShareTitle(), shareEmailContent.getShareBody(), shareEmailContent.getEmailAppPrompt());
				break;
			case R.id.context_menu_webview_sms:
				ShareLinkMessage shareLinkMessage = new ShareLinkMessage.CouponLinkMessage(this.couponItem);
				ShareUtils.shareBySms(this.getActivity(), shareLinkMessage.getShareText());
				break;
			case R.id.context_menu_share_facebook:
				ShareContent shareContent = new ShareContent.CouponShareContent(this.couponItem);
				ShareHelper shareHelper = new ShareHelper(this);
				shareHelper.builder.setContentTitle(shareContent.getMessage());
				shareHelper.builder.setContentUrl(Uri.parse(shareContent.getUrl()));
				shareHelper.builder.setContentDescription(shareContent.getSubtitle());
				// An image is attached only when the share content has a non-empty image URL.
				if(!TextUtils.isEmpty(shareContent.getImageUrl()))
				{
					shareHelper.builder.setImageUrl(Uri.parse(shareContent.getImageUrl()));
				}
				shareHelper.share();
				break;
			case R.id.context_menu_share_line:
				ShareMessage shareMessage = new ShareMessage.CouponShareMessage(this.couponItem);
				ShareUtils.shareToLine(this.getActivity(), shareMessage.getShareText());
				break;
			default:
				return super.onContextItemSelected(item);
		}
		return true;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
	{
		super.onCreateOptionsMenu(menu, inflater);
		this.menuHelper.updateCartBadge();
		inflater.inflate(R.menu.coupon_detail_menu, menu);
		couponMenuItem = menu.findItem(R.id.webview_context_menu_item);
		// The menu item's action view opens the context menu, so it is registered for one here and
		// gets the click listener below.
		registerForContextMenu(couponMenuItem.getActionView());

		ImageButton couponMenuIcon = (ImageButton) couponMenuItem
				.getActionView().findViewById(R.id.menu_right_item_icon);
    	TintUtils.tintImageView(couponMenuIcon, -1, -1);

		// Hidden until a detail result arrives. onRequestFinished then shows it for ordinary
		// coupons and keeps it hidden for special ones.
		couponMenuItem.setVisible(false);
		couponMenuItem.getActionView().setOnClickListener(new ContextMenuClickListener2(this));
	}


	@Override
	public void onStart() {
		super.onStart();
		// A fixed screen name is reported on every start, before the view is sent.
		AnalyticsTracker.setScreenName2("優惠券內容頁");
		AnalyticsTracker.sendScreenView();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Sent on every resume, so coming back to the screen reloads the detail and runs the
		// button logic again.
		Request request = new Request(1503);
		request.put("com.torlanix.extra.coupon.couponId", String.valueOf(this.couponId));
		request.setMemoryCacheEnabled(true);
		// Calls the base method directly, so this class's onRequestReady override is skipped and
		// the progress bar is shown just below instead.
		super.onRequestReady(request);
        if(progressBar != null)
		{
			progressBar.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onRequestFinished(Request request, Bundle resultData)
	{

		// Results for requests this fragment did not send, or has already handled, are ignored.
		// Removing the request makes each result count only once.
		if(!pendingRequests.contains(request))
		{
			return;
		}
		pendingRequests.remove(request);
        if(progressBar != null)
		{
			progressBar.setVisibility(View.GONE);
		}

		int operationType = request.getRequestType();

		switch(operationType)
		{
		case 1503:
			PhpCouponItem phpCouponDetail = resultData
					.getParcelable("com.torlanix.extra.php.coupon.detail");
			if (phpCouponDetail != null)
			{
				couponItem = phpCouponDetail;
				// Title, shop and description go through nullToEmpty, so a missing field shows as
				// blank rather than as text reading null.
				titleText.setText(StringUtils.nullToEmpty(couponItem.content.title));

				CouponImageLoader.getInstance(getActivity()).display(
						StringUtils.defaultIfBlank(couponItem.content.uuid, ""),
						couponImage);


                shopText.setText(StringUtils.nullToEmpty(couponItem.shop.title));

                // Special coupons get an orange-tinted Gift label and keep the share menu hidden.
                if(CouponUtils.isSpecialCoupon(couponItem))
                {
                	giftLabel.setVisibility(View.VISIBLE);
                	giftLabel.setText("Gift");
                	TintUtils.applyTextBackgroundTint(giftLabel, -26317, -26317);
                	TintUtils.setTextColorValue(giftLabel, -1);
                	couponMenuItem.setVisible(false);
                }
                else
                {
                	couponMenuItem.setVisible(true);
                }


                boolean isWebType = couponItem.getCoupon().type_id == 0;

				// hide the count limit for web type coupons
                if (isWebType)
                    limitText.setVisibility(View.GONE);

                // Both sides are compared in lower case, so the match ignores case.
                String origin_type = couponItem.coupon.serial_number_origin_type;
                if(origin_type.toLowerCase().equals("familyfamiport") || origin_type.toLowerCase().equals("familycoupon")){
                    familyLabel.setVisibility(View.VISIBLE);
                }

				limitText.setText(
						StringUtils.emptyIfZero(couponItem.coupon.count_limit,
						activity2.getString(R.string.coupon_count_limit, couponItem.coupon.count_limit))
				);

				descriptionText.setText(StringUtils
						.nullToEmpty(couponItem.coupon.description));


				// formatDate reduces both timestamps to their day part before they are joined with
				// a tilde.
				String startDate = formatDate(couponItem.coupon.use_start_date);
				String endDate = formatDate(couponItem.coupon.use_end_date);

				dateText.setText(String.format("%s ~ %s", startDate, endDate));

				storeText
						.setText(StringUtils.nullToEmpty(couponItem.coupon.store));

                // A null or empty remark hides the whole remark row instead of showing an empty
                // value.
                if(couponItem.coupon.remark == null || couponItem.coupon.remark.equals(""))
                    remarkContainer.setVisibility(View.GONE);
                else
				remarkText.setText(StringUtils.nullToEmpty(couponItem.coupon.remark));

                // The branches are tried in order. First comes special and usage flag false. Next,
                // logged in with take and usage flags true. Then logged in and taken. Then type 1
                // with no count left. Last come the first-download and validity checks, which lead
                // to the plain take button.
                if(CouponUtils.isSpecialCoupon(couponItem)
                        && (couponItem == null || couponItem.coupon == null ? true : !couponItem.coupon.user_usage_status))
                {
                    takeButton.setCouponRemainStatus(couponItem, remainStatusCallback);

					/*
					 * 查看優惠券已領取 但是未使用
					 */
                }else if(PreferenceHelper.getInstance(getActivity()).preferences.getString("com.torlanix.cookie.auth", null) != null
                        && (couponItem == null || couponItem.coupon == null ? false : couponItem.coupon.user_take_status)
                        && (couponItem == null || couponItem.coupon == null ? false : couponItem.coupon.user_usage_status))
					{
						CouponUseClickListener useClickListener = new CouponUseClickListener(this);
						try
						{
							// Compares the current time, cut to whole seconds, as the take button
							// does.
							long now = InfoItem.TimestampInfoItem.truncateToSeconds(System.currentTimeMillis());
							// A start date not in yyyy-MM-dd HH:mm:ss form throws ParseException,
							// which is only logged, and the button keeps its previous state.
							String useStartDate = couponItem.coupon.use_start_date;
							// usable only once the start date has passed
							if(now >= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(useStartDate).getTime())
							{
								new CouponUtils();
								// Only coupons whose serial number comes from an external origin
								// get the enabled use button; the "torlanix" origin stays disabled.
								if(!couponItem.coupon.serial_number_origin_type.toLowerCase().equals("torlanix"))
								{
									// Level 1 with the enabled text is the usable state. Level 3
									// with the disabled text is shared by the torlanix origin and
									// a start date that is still ahead.
									takeButton.getBackground().setLevel(1);
									takeButton.setText(2131230859);
									takeButton.setEnabled(true);
									takeButton.setOnClickListener(useClickListener);
								}else{
									takeButton.getBackground().setLevel(3);
									takeButton.setText(2131230864);
									takeButton.setEnabled(false);
								}
							}else{
								takeButton.getBackground().setLevel(3);
								takeButton.setText(2131230864);
								takeButton.setEnabled(false);
							}
						}catch(ParseException e)
						{
							e.printStackTrace();
						}

					/*
					 * 查看優惠券已領取 但是已經使用完了
					 */
					}
                else if(PreferenceHelper.getInstance(getActivity()).preferences.getString("com.torlanix.cookie.auth", null) != null
                        && (couponItem == null || couponItem.coupon == null ? false : couponItem.coupon.user_take_status))
					{
						takeButton.setCouponRemainStatus(couponItem, remainStatusCallback);
					/*
					 * 查看優惠券剩餘可領取數量
					 */
					}else if((couponItem.getCoupon().type_id == 1) && (couponItem.coupon.count_limit <= couponItem.coupon.usage_limit))
					{
		       			takeButton.getBackground().setLevel(3);
		    			takeButton.setText(R.string.coupon_take_no_count);
		    			takeButton.setEnabled(false);
					}else{
				        new CouponUtils();
				        // The cache holds the flag that the 1505 handler stores once a
				        // first-download coupon has been picked.
				        ECouponCache esCache = new ECouponCache(getActivity());
						/*
						 * 限AppFirstDownload類別優惠券是否已領，和確認優惠券是否在有效時間內
						 */
				        if(couponItem.getCoupon().kind.toLowerCase().equals("appfirstdownload") && (esCache.preferences.getBoolean("com.coupon.is.firstdownload.picked", false) || !CouponUtils.isWithinValidPeriod(couponItem)))
							{
				       			takeButton.getBackground().setLevel(3);
				    			takeButton.setText(R.string.coupon_check_expire);
				    			takeButton.setEnabled(false);
							}else{
					        /*
							 * 所有條件不符 開放領取按鈕
							 */
				       			takeButton.getBackground().setLevel(0);
				                takeButton.setText(R.string.coupon_detail_take_coupon);
				                takeButton.setOnClickListener(takeClickListener);
				                takeButton.setEnabled(true);
							}
					}

			} else
			{
				// Any 1503 result without a detail shows this error dialog, whatever the cause.
				CategoryTreeFragment.Router router = new CategoryTreeFragment.Router(getActivity());
	    		router.title = router.activity.getString(R.string.coupon_fail);
	    		// The coupon has run out.
	            router.message = "因反應熱烈，此優惠券已被領取一空";
	            router.listener = new BackPressDialogListener(this);
	            router.showErrorDialog();
			}

			// This also runs when the detail was null, so couponItem may still hold an earlier
			// result. The flag is cleared before the take, so one setting of the flag leads to at
			// most one automatic take.
			if(PreferenceHelper.getInstance(getActivity()).preferences.getString("com.torlanix.cookie.auth", null) != null && takeAfterLogin)
			{
				takeAfterLogin = false;
				
				// The take request is sent only for a coupon whose take flag is still false.
				if(couponItem != null && !couponItem.coupon.user_take_status)
				{
					Request takeRequest = new Request(1505);
					takeRequest.put("com.torlanix.data.operation.coupon.take.couponId", String.valueOf(this.couponId));
					takeRequest.setMemoryCacheEnabled(true);
					super.onRequestReady(takeRequest);
			        if(progressBar != null)
					{
						progressBar.setVisibility(View.VISIBLE);
					}
				}
			}

			break;

		case 1505:
			PhpCouponTakeStatus phpCouponTakeStatus = resultData.getParcelable("com.torlanix.extra.php.coupon.take");
			if(phpCouponTakeStatus != null)
			{
                // Request success
				if(StringUtils.isEqual(phpCouponTakeStatus.status, "success"))
				{
					// The local take flag is updated so the button shows the taken state without
					// reloading the detail.
					if(couponItem != null && couponItem.coupon != null)
					{
						couponItem.coupon.user_take_status = true;
					}
					takeButton.setCouponRemainStatus(couponItem, remainStatusCallback);
					AppUiUtils.showShortToast(activity2,
							this.getString(R.string.coupon_take_success));

					// Storing this flag makes later detail loads disable the first-download take
					// button.
					if(couponItem.getCoupon().kind.toLowerCase().equals("appfirstdownload"))
					{
						SharedPreferences.Editor editor = new ECouponCache(getActivity()).preferences.edit();
						editor.putBoolean("com.coupon.is.firstdownload.picked", true);
						editor.commit();
					}
				}else{

					// Return code APIC2001 on a first-download coupon is treated like a pick: the
					// flag is stored and the button is disabled. The error dialog with the server
					// message is still shown afterwards.
					if(couponItem.getCoupon().kind.toLowerCase().equals("appfirstdownload")  && "APIC2001".equalsIgnoreCase(phpCouponTakeStatus.ReturnCode))
					{
						SharedPreferences.Editor editor = new ECouponCache(getActivity()).preferences.edit();
						editor.putBoolean("com.coupon.is.firstdownload.picked", true);
						editor.commit();
			       			takeButton.getBackground().setLevel(3);
			    			takeButton.setText(R.string.coupon_check_expire);
			    			takeButton.setEnabled(false);

					}
					// A failed take always shows the server's message, using a
					// BackPressClickListener rather than the dialog listener used for a missing
					// detail.
					CategoryTreeFragment.Router router = new CategoryTreeFragment.Router(getActivity());
		    		router.title = router.activity.getString(R.string.coupon_fail);
		            router.message = phpCouponTakeStatus.msg;
		            router.listener = new BackPressClickListener(this);
		            router.showErrorDialog();
				}
			}

			break;

		}

	}
	/**
	 * Turns yyyy-MM-dd HH:mm:ss text into yyyy-MM-dd. Text that does not parse is returned
	 * unchanged.
	 */
	private static String formatDate(String dateString)
	{
		try {
			SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
			return sdf2.format(sdf1.parse(dateString));
		}catch(ParseException e)
		{
			return dateString;
		}

	}

	@Override
    public void onRequestConnectionError(Request request,
            int statusCode) {
        // Both error callbacks hide the progress bar after the base handling, so it does not keep
        // spinning after a failure.
        super.onRequestConnectionError(request, statusCode);
		if(progressBar != null)
		{
			progressBar.setVisibility(View.GONE);
		}
    }

	@Override
    public void onRequestDataError(Request request)
	{
        super.onRequestDataError(request);
		if(progressBar != null)
		{
			progressBar.setVisibility(View.GONE);
		}
    }

	/**
	 * Final, so subclasses cannot drop the progress bar step. Requests sent through
	 * super.onRequestReady bypass it.
	 */
	@Override
	public final void onRequestReady(Request request)
	{
        super.onRequestReady(request);
		if(progressBar != null)
		{
			progressBar.setVisibility(View.VISIBLE);
		}
	}
}
