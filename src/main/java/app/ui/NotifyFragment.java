/*
 * Shows the shop's notification messages in a list, with a shop note header. Each resume sends
 * request 1101 for the shop introduction and request 707 for a message count. The 707 reply in
 * onRequestFinished then sends 706 for up to maxMessageCount messages, which fill
 * NotifyMessageAdapter. The introLoaded and messagesLoaded flags hold back updateHeaderVisibility
 * until both replies arrive, and it then places the header inside or beside the list. A long press
 * on the device-info icon sets showDeviceInfo, so onOptionsItemSelected builds a diagnostic
 * dialog; tapping a message routes it through DeepLinkRouter.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.foxykeep.datadroid.requestmanager.Request;
import com.torlanix.data.model.NotifyMessage;
import com.torlanix.data.model.shopinfo.ShopIntroduction;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

public class NotifyFragment extends BaseListFragment implements AdapterView.OnItemClickListener {
	private ProgressBar progressBar;
	private NotifyMessageAdapter notifyAdapter;
	/**
	 * Upper limit on messages fetched. A lower count returned by request 707 asks for fewer.
	 */
	private int maxMessageCount = 30;
	/**
	 * Holds the shop note text in the header; whether this text is empty decides where the header
	 * goes.
	 */
	private TextView shopNoteView;
	/**
	 * Inflated without a parent in onCreateView and attached only by updateHeaderVisibility,
	 * either as a list header or as a child of the root view.
	 */
	private View headerView;
	/**
	 * Set when the 706 reply arrives and cleared on each resume; together with introLoaded it
	 * holds back header layout until both replies are in.
	 */
	private boolean messagesLoaded = false;
	private boolean introLoaded = false;
	/**
	 * Made visible by updateHeaderVisibility only when the adapter holds no messages.
	 */
	private ImageView emptyImage;
	private AdTrackingPreferences adTrackingHelper;
	/**
	 * Package-private so MenuLongClickListener can set it; it is cleared after each device-info
	 * selection.
	 */
	boolean showDeviceInfo;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Created once per fragment instance, so the same adapter and message list survive view
		// recreation and are refilled on each 706 reply.
		notifyAdapter = new NotifyMessageAdapter(getActivity());
		adTrackingHelper = new AdTrackingPreferences(getActivity());

		// Fragment menu enable
		setHasOptionsMenu(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.notify_list_layout, container, false);

		progressBar = (ProgressBar)view.findViewById(R.id.progress_bar);

		// Inflated with a null parent so it starts detached; updateHeaderVisibility decides where
		// to attach it.
		headerView = inflater.inflate(R.layout.notfiy_list_header, null);
		shopNoteView = (TextView)headerView.findViewById(R.id.notify_content);
		emptyImage = (ImageView)headerView.findViewById(R.id.notify_empty);

		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		setListAdapter(notifyAdapter);
		getListView().setOnItemClickListener(this);
		if (isAdded()) {
			ActionBarController.setTitle(activity.getString(R.string.journal_title), activity);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The intro request uses a fixed shop id of 1021, while the message requests use
		// ApiConfig.getConfig().shopId.
		Request request = new Request(1101);
		request.put("com.torlanix.extra.shopId", Integer.toString(1021));
		request.setMemoryCacheEnabled(true);
		onRequestReady(request);
		// Both flags are reset so that the header is laid out again only after fresh replies to
		// 1101 and to the chained 706 have both arrived.
		introLoaded = false;
		messagesLoaded = false;

		Request request2 = new Request(707);
		request2.setMemoryCacheEnabled(true);
		request2.put("com.torlanix.extra.shopId", Integer.toString(ApiConfig.getConfig().shopId));
		onRequestReady(request2);

		// Stays visible until a 706 reply hides it; if 707 or 706 never returns, the bar stays up.
		progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onStart() {
		super.onStart();
		// The screen view is reported on every start, so returning to this screen counts again.
		AnalyticsTracker.setScreenName2("\u8a0a\u606f\u901a\u77e5\u8207\u516c\u544a");
		AnalyticsTracker.sendScreenView();
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		// The cart and order items from the shared menu helper are hidden on this screen before
		// the notify menu is added.
		menuHelper.cartMenuItem.setVisible(false);
		menuHelper.orderMenuItem.setVisible(false);
		//Inflate the menu; this adds items to the action bar if it is present.
		inflater.inflate(R.menu.notify, menu);

		MenuItem item = menu.findItem(R.id.notify_deviceinfo);
		// Without the device-info item there is no icon to attach the long-press listener to, so
		// setup stops here.
		if (item == null) return;

		// The listener sits on the action view's icon, so a long press sets showDeviceInfo and
		// then calls onOptionsItemSelected with this item.
		item.getActionView().findViewById(R.id.menuIcon).setOnLongClickListener(new MenuLongClickListener(this, item));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Everything runs inside one try, including the reflective field reads below, so any
		// checked exception from reflection is passed on unwrapped through rethrow.
		try {
			// Handle item selection
			switch (item.getItemId()) {
			case R.id.notify_deviceinfo:
				// A selection that did not come through the long-press listener returns here and
				// shows nothing.
				if (!showDeviceInfo) {
					showDeviceInfo = false;
					return true;
				}

				AppConfig AppConfig = TorlanixApplication.getConfig();

				// Setting versionName, versionCode.
				int shopId = AppConfig.shopId;
				String versionName = "";
				// These defaults of empty strings and -1 stay in place if the package lookup
				// throws NameNotFoundException.
				int versionCode = -1;
				String packageName = "";
				try {
					PackageManager manager = getActivity().getPackageManager();
					PackageInfo info = manager.getPackageInfo(getActivity().getPackageName(), 0);
					versionName = info.versionName;
					versionCode = info.versionCode;
					packageName = info.packageName;
				} catch (PackageManager.NameNotFoundException e) {
				}

				String versionGit = this.getString(R.string.build_git_version);
				String token = "";
				String udid = new UdidHelper(getActivity()).getUdid();
				String guid = "";
				boolean gcms = false;
				StringBuffer info;
				String fcText;
				String fctimeText;
				String uAuth;
				String auth;
				{
					SharedPreferences p = getActivity().getSharedPreferences("com.torlanix.shared.preference", Context.MODE_PRIVATE);

					guid = p.getString("com.torlanix.app.guid", "");

					// The GCM flag reports only whether a token key exists; the token text itself
					// defaults to empty.
					if (p.contains("com.torlanix.gcm.token")) {
						gcms = true;
						token = p.getString("com.torlanix.gcm.token", "");
					}

					PreferenceHelper h = PreferenceHelper.getInstance(getActivity());
					// Both cookies are null when absent, and StringBuffer then appends them as the
					// text null.
					uAuth = h.preferences.getString("com.torlanix.cookie.uauth", null);
					auth = h.preferences.getString("com.torlanix.cookie.auth", null);

					fcText = adTrackingHelper.preferences.getString("AdTrackingHelper.adtrackid", "");
					long fctime = adTrackingHelper.preferences.getLong("AdTrackingHelper.timekey", -1);

					// A stored time of -1, which is the default when no key exists, gives an empty
					// timestamp; any other value is read as milliseconds and formatted as
					// year/month/day hour:minute in the default locale.
					if (fctime != -1) {
						Date fcdate = new Date();
						fcdate.setTime(fctime);
						fctimeText = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault()).format(fcdate);
					} else {
						fctimeText = "";
					}

				}

				// Module availability is read through reflection.
				Object officialShopUrl = ((Map) ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02bd").get(null))
						.get("OfficialShopUrl");

				// Each entry is a label, its value where one is appended, and a blank line. Module
				// entries print true or false depending on whether the reflectively read map
				// contains the key, and BrandIdentity reads a static boolean field the same way.
				info = new StringBuffer()
						.append("Shop Id: ").append(shopId).append("\n\n")
						.append("Version Name: ").append(versionName).append("\n\n")
						.append("Version Code: ").append(versionCode).append("\n\n")
						.append("Version Git: ").append(versionGit).append("\n\n")
						.append("GUID: ").append(guid).append("\n\n")
						.append("GCM Token: ").append(token).append("\n\n")
						.append("GCM update to server: ").append(gcms).append("\n\n")
						.append("FR Cookie: ").append(fcText).append("\n\n")
						.append("FR Cookie TimeStamp: ").append(fctimeText).append("\n\n")
						.append("Package Name: ").append(packageName).append("\n\n")
						.append("GA ID: ").append(getString(R.string.google_analytics_id)).append("\n\n")
						.append("GA ID Global: ").append(getString(R.string.global_google_analytics_id)).append("\n\n")
						.append("API server: api.mall.example").append("\n\n")
						.append("Web Server: web.mall.example").append("\n\n")
						.append("APP Server: app.mall.example").append("\n\n")
						.append("PHP Server: php.mall.example").append("\n\n")
						.append("CDN Server: ").append(AppConfig.cdnServerHostName).append("\n\n")
						.append("Device Id: ").append(udid).append("\n\n")
						.append("uAuth: ").append(uAuth).append("\n\n")
						.append("Auth: ").append(auth).append("\n\n")
						.append("ECoupon: ").append(((Map) ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02bd").get(null)).containsKey("ECoupon")).append("\n\n")
						.append("LBS: ").append(((Map) ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02bd").get(null)).containsKey("LBS")).append("\n\n")
						.append("BrandIdentity: ").append(ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02cb").getBoolean(null)).append("\n\n")
						.append("Left Link: ").append("\n\n")
						.append("Right Link: ").append("\n\n")
						.append("Article: ").append(((Map) ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02bd").get(null)).containsKey("Article")).append("\n\n")
						.append("Album: ").append(((Map) ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02bd").get(null)).containsKey("Album")).append("\n\n")
						.append("Video: ").append(((Map) ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02bd").get(null)).containsKey("Video")).append("\n\n")
						.append("FanPage: ").append(((Map) ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02bd").get(null)).containsKey("FacebookPage")).append("\n\n")
						.append("LocationWizard: ").append(((Map) ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02bd").get(null)).containsKey("LocationWizard")).append("\n\n")
						.append("LocationMember: ").append(((Map) ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02bd").get(null)).containsKey("LocationMember")).append("\n\n")
						.append("Referee: ").append(((Map) ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02bd").get(null)).containsKey("Referee")).append("\n\n")
						.append("Member: ").append(((Map) ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02bd").get(null)).containsKey("MemberModule")).append("\n\n")
						.append("OfficialShopUrl: ").append(((Map) ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02bd").get(null)).containsKey("OfficialShopUrl")).append("\n\n")
						.append("OfficialShopUrl Host: ").append(officialShopUrl == null ? "" : (String) officialShopUrl).append("\n\n")
						.append("Smart WiFi: ").append(((Map) ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02bd").get(null)).containsKey("SmartWifi")).append("\n\n")
						.append("Facebook Ref Scheme:").append(getString(R.string.application_facebook_deep_link_ref_scheme)).append("\n\n")
						.append("FacebookAppID:").append(getString(R.string.facebook_app_id)).append("\n\n")
						.append("\n\n");

				// The dialog shows the whole text as built, with the fixed title Device Info.
				AppUiUtils.showDialog(getActivity(), "Device Info", info.toString());
				// Cleared so that a following plain tap on the item again shows nothing.
				showDeviceInfo = false;

				return true;

			default:
				// Other items go to the base class's handling.
				return super.onOptionsItemSelected(item);
			}
		} catch (Throwable thrown) {
			// rethrow's declared return type lets this be written as a throw, so the compiler
			// treats the branch as ending; the original throwable propagates unchanged.
			throw rethrow(thrown);
		}
	}

	@Override
	public void onRequestFinished(Request request, Bundle responseData) {
		// Ignores replies to requests this fragment did not send or has already handled; removing
		// the request means a repeated reply for it is dropped too.
		if (!pendingRequests.contains(request)) {
			// Discards the request if it is not managed
			return;
		}
		pendingRequests.remove(request);

		switch (request.getRequestType()) {
		case 707:
			// This local shadows the field, and only the local is capped and sent as maxCount. A
			// reply without the key reads as 0, so 0 messages are asked for.
			int maxMessageCount = responseData.getInt("com.torlanix.extra.notifyMessageCount");
			// Takes the smaller of the server count and the limit. With a limit of 30 and a server
			// count of 12, 12 messages are asked for; the limit itself stays 30.
			if (maxMessageCount > this.maxMessageCount) maxMessageCount = this.maxMessageCount;
			// The 707 reply chains straight into the list request, starting at index 0.
			request = new Request(706);
			request.setMemoryCacheEnabled(true);
			request.put("com.torlanix.extra.shopId", Integer.toString(ApiConfig.getConfig().shopId));
			request.put("com.torlanix.extra.startIndex", Integer.toString(0));
			request.put("com.torlanix.extra.maxCount", Integer.toString(maxMessageCount));
			onRequestReady(request);
			break;
		case 1101:
			ShopIntroduction intro = responseData.getParcelable("com.torlanix.extra.shopIntroduction");

			// Throws if the parcelable is missing; a missing entity leaves the note empty.
			shopNoteView.setText(intro.ShopIntroduceEntity_2 != null ? intro.ShopIntroduceEntity_2.ShopNote : null);

			// Marked as loaded even when the note is empty, because an empty note is a valid input
			// for header placement.
			introLoaded = true;
			updateHeaderVisibility();

			break;
		case 706:
			// Hidden on every 706 reply, even when the list key is absent.
			progressBar.setVisibility(View.GONE);

			ArrayList<NotifyMessage> messageList = responseData.getParcelableArrayList("com.torlanix.extra.notifyMessageList");
			// A missing list keeps the previous messages; otherwise the adapter's contents are
			// replaced wholesale rather than appended.
			if (messageList != null) {
				NotifyMessageAdapter adapter = notifyAdapter;
				adapter.messages.clear();
				adapter.messages.addAll(messageList);
				adapter.notifyDataSetChanged();
			}

			messagesLoaded = true;
			updateHeaderVisibility();
			break;
		default:
			break;
		}
	}

	// ============================ utility method for layout controlling ==================

	/**
	 * Ensure the layout a new header (by adding/removing from parent view).
	 */
	private void updateHeaderVisibility() {
		// Runs only once both replies are in, so whichever reply arrives second does the layout.
		if (!introLoaded || !messagesLoaded) return;
		// With no messages or an empty note, the header goes beside the list in the fragment's
		// root view. For example, three messages with an empty note hide the empty image but still
		// place the header outside the list.
		if (notifyAdapter.getCount() == 0 || shopNoteView.getText().toString().isEmpty()) {
			if (notifyAdapter.getCount() == 0) {
				emptyImage.setVisibility(View.VISIBLE);
			} else {
				emptyImage.setVisibility(View.GONE);
			}

			// Layout header
			((ViewGroup)getView()).removeView(headerView);
			// The header is detached from both possible parents first, because a view that already
			// has a parent cannot be added again.
			getListView().removeHeaderView(headerView);
			ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			// Plain ViewGroup parameters suit the root view, while a list header needs AbsListView
			// parameters.
			headerView.setLayoutParams(layoutParams);
			((ViewGroup)getView()).addView(headerView);
		} else { // Add header
			// Reached only when both messages and a note are present.
			emptyImage.setVisibility(View.GONE);

			// Remove from parent useless control.
			((ViewGroup)getView()).removeView(headerView);
			getListView().removeHeaderView(headerView);

			AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
					AbsListView.LayoutParams.MATCH_PARENT,
					AbsListView.LayoutParams.WRAP_CONTENT);
			headerView.setLayoutParams(layoutParams);
			// The adapter is detached while the header is added and then reattached, because
			// ListView on older platform releases rejects addHeaderView once an adapter is set.
			setListAdapter(null);

			// Passing false for isSelectable keeps the header from being selected or clicked as a
			// row.
			getListView().addHeaderView(headerView, null, false);
			setListAdapter(notifyAdapter);
		}
	}

	// =========================== interface implements of AdapterView.OnItemClickListener ====

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// getItemAtPosition goes through the list's wrapping adapter, which accounts for an added
		// header, so the position maps to the right message.
		NotifyMessage m = (NotifyMessage)parent.getItemAtPosition(position);
		AnalyticsTracker.sendEvent("訊息推播", "push_click", m.Content);

		AppCheckHelper.getAppComponent(getActivity());

		// A message with no route yields null, and the tap then does nothing beyond the analytics
		// event.
		LaunchTarget t = DeepLinkRouter.fromNotifyMessage(m);
		if (t != null) {
			// Fragment targets are pushed onto the back stack so that Back returns to this list.
			if (t instanceof FragmentLaunch) {
				((FragmentLaunch)t).addToBackStack = true;
				t.launch(getActivity());
			} else {
				t.launch(getActivity());
			}
		}
	}

	/**
	 * Rethrows any throwable, checked or not, without wrapping it.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast to T is unchecked and erased at runtime, so the same throwable is thrown
		// without wrapping and the method never returns normally.
		throw (T) thrown;
	}
}
