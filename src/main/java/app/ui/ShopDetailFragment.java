/*
 * Store detail page built from a store parcel kept in the "o2oStore" argument. onCreateView looks
 * up and styles the views, onResume reloads shopInfo from the arguments, and showStore renders it:
 * phone numbers as underlined dial links, introduction and remark as HTML in WebViews with
 * JavaScript off, up to three gallery images, and amenity icons. When the detail request succeeds,
 * onRequestFinished writes the fuller store back into the arguments and shopInfo and redraws.
 * Tapping the address opens the shop list with just this store when Google Play services are
 * available.
 */
package app.ui;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.foxykeep.datadroid.requestmanager.Request;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.torlanix.data.model.newo2o.LocationDetailRoot;
import com.torlanix.data.model.newo2o.LocationListDataList;

import java.util.ArrayList;

public class ShopDetailFragment extends BaseRequestFragment2 implements View.OnClickListener
{
	private Activity hostActivity;
	private ImageView mainImageView;
	/**
	 * Fixed three slots, so loadGallery shows at most three images whatever the list length.
	 */
	private ImageView[] galleryImages = new ImageView[3];
	private ImageView creditCardIcon, wifiIcon, parkingIcon;

	private View galleryContainer;
	private LocationListDataList shopInfo;

	private View rootView;

	private View businessHoursView;
	private View introductionView;
	private View remarkView;

	/**
	 * Keeping the store in the arguments lets it survive fragment recreation; onResume reads it
	 * from there rather than from a field.
	 */
	public static final ShopDetailFragment newInstance(LocationListDataList o2oStore)
	{
		ShopDetailFragment f = new ShopDetailFragment();

		Bundle args = new Bundle();
		args.putParcelable("o2oStore", o2oStore);
		f.setArguments(args);

		return f;
	}

	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		hostActivity = activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The page shows the store it was given at once and asks for the store's details (request
		// 11003), which replace it when they come.
		LocationListDataList store = getArguments().getParcelable("o2oStore");
		// Only a fresh creation asks for details; a restored fragment reuses the arguments, which
		// already hold the detailed store if it arrived before.
		if (savedInstanceState == null && store != null)
		{
			Request request = new Request(11003);
			request.put("com.torlanix.extra.locationid", String.valueOf(store.getId()));
			onRequestReady(request);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// showStore reads every view found here, so it must not run before onCreateView;
		// onRequestFinished checks rootView for that reason.
		rootView = inflater.inflate(R.layout.shopdetail, container, false);

		mainImageView = (ImageView) rootView.findViewById(R.id.imageview_shop);

		creditCardIcon = (ImageView) rootView.findViewById(R.id.imageview_creditcard);
		wifiIcon = (ImageView) rootView.findViewById(R.id.imageview_wifi);
		parkingIcon = (ImageView) rootView.findViewById(R.id.imageview_parking);

		businessHoursView = rootView.findViewById(R.id.layout_shopdetail_businesshours);
		introductionView = rootView.findViewById(R.id.layout_shopdetial_introduction);
		remarkView = rootView.findViewById(R.id.layout_shopdetial_remark);

		// Each section reuses the same child ids, so every lookup is scoped to its own section
		// view.
		TextView title = (TextView) businessHoursView.findViewById(R.id.textview_title);
		title.setText("營業時間");
		TintUtils.applyTextBackgroundTint(title, -657931, -657931);

		title = (TextView) introductionView.findViewById(R.id.textview_title);
		title.setText("門市介紹");
		TintUtils.applyTextBackgroundTint(title, -657931, -657931);

		title = (TextView) remarkView.findViewById(R.id.textview_title);
		title.setText("備註");
		TintUtils.applyTextBackgroundTint(title, -657931, -657931);

		// The business-hours section has no WebView body, and the other two sections have no
		// switch button.
		businessHoursView.findViewById(R.id.webview_textview).setVisibility(View.GONE);
		introductionView.findViewById(R.id.button_switch).setVisibility(View.GONE);
		remarkView.findViewById(R.id.button_switch).setVisibility(View.GONE);

		// Inflating replaces the stub with the gallery layout, in which the three image views are
		// then found.
		galleryContainer = ((ViewStub) introductionView.findViewById(R.id.stub_gallery)).inflate();

		galleryImages[0] = (ImageView) galleryContainer.findViewById(R.id.imageview_gallery01);
		galleryImages[1] = (ImageView) galleryContainer.findViewById(R.id.imageview_gallery02);
		galleryImages[2] = (ImageView) galleryContainer.findViewById(R.id.imageview_gallery03);
		rootView.findViewById(R.id.textview_shopdetail_address).setOnClickListener(this);
		return rootView;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
	{
		super.onCreateOptionsMenu(menu, inflater);
		menuHelper.updateCartBadge();
	}

	@Override
	public void onStart()
	{
		super.onStart();
		AnalyticsTracker.setScreenName2("門市詳細頁");
		AnalyticsTracker.sendScreenView();
	}

	@Override
	public void onResume()
	{
		super.onResume();

		// Reloaded on every resume so a detailed store saved into the arguments by
		// onRequestFinished is picked up.
		shopInfo = getArguments().getParcelable("o2oStore");
		// The title is set only while the fragment is attached.
		if (isAdded())
		{
			ActionBarController.setTitle(activity.getString(R.string.o2o_title_store_details), activity);
		}
		showStore();
	}

	/**
	 * Fills the page from shopInfo.
	 */
	private void showStore()
	{
		((TextView) rootView.findViewById(R.id.textview_shopdetail_shopname)).setText(shopInfo.getName());
		TextView tel = (TextView) rootView.findViewById(R.id.textview_shopdetail_phone);
		// A blank number hides the whole phone line; the tints further down are applied either
		// way.
		if (StringUtils.isBlank(shopInfo.getTel()))
		{
			tel.setVisibility(View.GONE);
		}
		else
		{
			tel.setVisibility(View.VISIBLE);
			// "(prefix)number", either part left out when blank
			LocationListDataList store = shopInfo;
			// For prefix "02" and number "12345678" this builds "(02)12345678"; a blank prefix
			// leaves just "12345678".
			StringBuffer telText = new StringBuffer();
			if (store != null)
			{
				if (!StringUtils.isBlank(store.getTelPrepend()))
				{
					telText.append("(" + store.getTelPrepend() + ")");
				}
				if (!StringUtils.isBlank(store.getTel()))
				{
					telText.append(store.getTel());
				}
			}
			// LinkMovementMethod lets the TextView pass taps on to the spans set by
			// createLinkText.
			tel.setText(createLinkText(telText.length() > 0 ? telText.toString() : ""));
			tel.setMovementMethod(LinkMovementMethod.getInstance());
		}

		TextView mobile = (TextView) rootView.findViewById(R.id.textview_shopdetail_mobile);
		if (StringUtils.isBlank(shopInfo.getMobile()))
		{
			mobile.setVisibility(View.GONE);
		}
		else
		{
			mobile.setVisibility(View.VISIBLE);
			mobile.setText(createLinkText(shopInfo.getMobile()));
			mobile.setMovementMethod(LinkMovementMethod.getInstance());
		}

		TintUtils.setLinkTint(tel);
		TintUtils.setLinkTint(mobile);
		TintUtils.setTextColorTint(tel, Color.BLACK, Color.BLACK);
		TintUtils.setTextColorTint(mobile, Color.BLACK, Color.BLACK);

		// A blank address shows an empty line rather than hiding the view.
		String addressText = "";
		if (!StringUtils.isBlank(shopInfo.getAddress()))
		{
			addressText = shopInfo.getAddress();
		}
		TextView address = (TextView) rootView.findViewById(R.id.textview_shopdetail_address);
		address.setText(addressText);
		TintUtils.setTextColorTint(address, -14477291, -14477291);

		// Blank times become empty strings, so each label, such as "平日：", still shows with nothing
		// after it.
		String normalTime = "";
		if (!StringUtils.isBlank(shopInfo.getNormalTime()))
		{
			normalTime = shopInfo.getNormalTime();
		}

		String weekendTime = "";
		if (!StringUtils.isBlank(shopInfo.getWeekendTime()))
		{
			weekendTime = shopInfo.getWeekendTime();
		}

		String operationTime = "";
		if (!StringUtils.isBlank(shopInfo.getOperationTime()))
		{
			operationTime = shopInfo.getOperationTime();
		}

		((TextView) businessHoursView.findViewById(R.id.textview_normalTime)).setText("平日："
			+ normalTime);
		((TextView) businessHoursView.findViewById(R.id.textview_weekendTime)).setText("假日："
			+ weekendTime);
		((TextView) businessHoursView.findViewById(R.id.textview_operationTime)).setText("備註："
			+ operationTime);

		((WebView) introductionView.findViewById(R.id.webview_textview)).getSettings().setBuiltInZoomControls(true);
		((WebView) introductionView.findViewById(R.id.webview_textview)).getSettings().setSupportZoom(false);
		((WebView) introductionView.findViewById(R.id.webview_textview)).getSettings().setJavaScriptEnabled(false);
		((WebView) introductionView.findViewById(R.id.webview_textview)).loadDataWithBaseURL(null,
			shopInfo.getIntroduction(), "text/html", "UTF-8", null);

		// The remark section is shown only for a non-blank remark and hidden otherwise.
		if (!StringUtils.isBlank(shopInfo.getRemark()))
		{
			// Shown again when the store's details bring a remark the list's copy lacked.
			rootView.findViewById(R.id.layout_shopdetial_remark).setVisibility(View.VISIBLE);
			((WebView) remarkView.findViewById(R.id.webview_textview)).getSettings().setBuiltInZoomControls(true);
			((WebView) remarkView.findViewById(R.id.webview_textview)).getSettings().setSupportZoom(false);
			((WebView) remarkView.findViewById(R.id.webview_textview)).getSettings().setJavaScriptEnabled(false);
			((WebView) remarkView.findViewById(R.id.webview_textview)).loadDataWithBaseURL(null, shopInfo.getRemark(),
				"text/html", "UTF-8", null);

		}
		else
		{
			rootView.findViewById(R.id.layout_shopdetial_remark).setVisibility(View.GONE);
		}

		// The operation-time row is hidden when blank even though its text was set above.
		if (StringUtils.isBlank(shopInfo.getOperationTime()))
		{
			businessHoursView.findViewById(R.id.textview_operationTime).setVisibility(View.GONE);
		}
		else
		{
			businessHoursView.findViewById(R.id.textview_operationTime).setVisibility(View.VISIBLE);
		}

		CouponImageLoader.getInstance(hostActivity).display(shopInfo.getImageUrl(), mainImageView);

		loadGallery(shopInfo.getGalleryLists());

		if (shopInfo != null)
		{
			// Each amenity icon is shown only when its flag is exactly 1; any other value hides
			// it.
			if (shopInfo.getCreditCard() == 1)
			{
				creditCardIcon.setVisibility(View.VISIBLE);
			}
			else
			{
				creditCardIcon.setVisibility(View.GONE);
			}

			if (shopInfo.getWifi() == 1)
			{
				wifiIcon.setVisibility(View.VISIBLE);
			}
			else
			{
				wifiIcon.setVisibility(View.GONE);
			}

			if (shopInfo.getParking() == 1)
			{
				parkingIcon.setVisibility(View.VISIBLE);
			}
			else
			{
				parkingIcon.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * A null or empty list hides the whole gallery. Otherwise the first loop loads up to three
	 * URLs and the second hides slots past the list's end: with two URLs, slots 0 and 1 are loaded
	 * and j runs only at 2, hiding slot 2; with five URLs, three are loaded and nothing is hidden.
	 */
	private void loadGallery(ArrayList<String> list)
	{
		if (list == null || list.size() == 0)
		{
			galleryContainer.setVisibility(View.GONE);
			return;
		}
		galleryContainer.setVisibility(View.VISIBLE);

		for (int i = 0; i < list.size() && i < galleryImages.length; i++)
		{
			CouponImageLoader.getInstance(hostActivity).display(list.get(i), galleryImages[i]);
		}
		for (int j = galleryImages.length - 1; j > list.size() - 1; j--)
		{
			galleryImages[j].setVisibility(View.GONE);
		}
	}

	/**
	 * Both the underline and the dial span cover the whole text; an empty string gets zero-length
	 * spans.
	 */
	private SpannableString createLinkText(String text)
	{
		SpannableString linkText = new SpannableString(text);
		linkText.setSpan(new UnderlineSpan(), 0, linkText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		linkText.setSpan(new DialPhoneSpan(this), 0, linkText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return linkText;
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.textview_shopdetail_address:
			// No store means nothing to open.
			if (shopInfo == null)
			{
				return;
			}
			// Without usable Play services the tap does nothing.
			if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(hostActivity) == ConnectionResult.SUCCESS)
			{
				// The shop list is given a one-element list holding just this store, with the
				// detail source label and no category.
				ArrayList<LocationListDataList> list = new ArrayList<LocationListDataList>();
				list.add(shopInfo);
				CategoryTreeFragment.Router.openO2oShopList(getActivity(), // activity
					list, ShopLocationMapFragment.ShopType.SHOP_TYPE_DETAIL.label, // source
					null); // shopCategory
			}
			break;
		}
	}

	@Override
	public void onRequestFinished(Request request, Bundle resultData)
	{
		// Results for requests this fragment is not waiting on are ignored; removing the request
		// means a repeated result is ignored too.
		if (!pendingRequests.contains(request))
		{
			return;
		}
		pendingRequests.remove(request);
		LocationDetailRoot detail = resultData.getParcelable("com.torlanix.extra.location.new.detail");
		// A store the back end no longer knows keeps the page as it was given.
		if (detail != null && ApiCode.API0001.name().equals(detail.getReturnCode()) && detail.getDatum() != null)
		{
			// Written back into the arguments so later resumes and recreation show the detailed
			// store instead of the list's copy.
			getArguments().putParcelable("o2oStore", detail.getDatum());
			shopInfo = detail.getDatum();
			// Before the view exists there is nothing to draw; onResume will render the updated
			// store.
			if (rootView != null)
			{
				showStore();
			}
		}
	}
}
