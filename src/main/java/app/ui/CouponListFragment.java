/*
 * Shows a shop's coupons in one of two modes, chosen by the ARG_TYPE argument:
 * "com.torlanix.coupon.allList" or "com.torlanix.coupon.myList". onCreate reads the mode and shop
 * id, and onCreateView wires the RecyclerView and sets the adapter mode. Each onResume sends
 * request 1501 for all coupons, or request 1502 for the user's own coupons, the latter only when
 * an auth cookie is stored. onRequestFinished reads the list for that request type, rebuilds the
 * adapter rows from two filtered copies, and toggles the progress bar and the empty image.
 */
package app.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.foxykeep.datadroid.requestmanager.Request;
import com.torlanix.data.model.php.PhpCouponItem;

import java.util.ArrayList;

import org.apache.commons.collections.CollectionUtils;

public class CouponListFragment extends BaseRequestFragment2 {
	/**
	 * Holds the full ARG_TYPE value such as "com.torlanix.coupon.myList", not the short name shown
	 * here.
	 */
	String listType; // allList, myList
	/**
	 * The argument key is this class's fully qualified name; the value stored under it is the list
	 * type.
	 */
	public static final String ARG_TYPE = CouponListFragment.class.getName();

	private CouponListAdapter adapter;

	private ProgressBar progressBar;
	private ImageView emptyView;

	private CouponItemClickListener itemListener;

	/**
	 * Read in onCreate, with 1021 used when the argument is missing, and sent as a string in both
	 * requests.
	 */
	private int shopId;

	public CouponListFragment() {
		this.itemListener = new CouponItemClickListener(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setHasOptionsMenu(true);
		// ARG_TYPE must be present, because listType is dereferenced with equals in onCreateView,
		// onResume and onRequestFinished.
		listType = this.getArguments().getString(CouponListFragment.ARG_TYPE);
		shopId = getArguments().getInt("com.torlanix.coupon.shopid", 1021);
	}

	@Override
	public View
	onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_coupon_list_layout, container, false);


		this.progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
		this.emptyView = (ImageView) view.findViewById(R.id.empty_info);

		RecyclerView list = (RecyclerView) view.findViewById(R.id.list);
		this.adapter = new CouponListAdapter(this.getActivity());

		if (listType.equals("com.torlanix.coupon.myList")) {
			// Mode 0 is used for myList only; any other type, allList included, gets mode 1.
			adapter.mode = 0;
		} else {
			adapter.mode = 1;
		}

		adapter.listener = this.itemListener;

		list.setLayoutManager(new LinearLayoutManager(this.getActivity()));
		list.setAdapter(this.adapter);
		SpacingItemDecoration decoration = new SpacingItemDecoration();

		// 10 dp is turned into whole pixels; for example, 10 times a density of 2.0 gives 20 px.
		decoration.spacing =
		Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, TorlanixApplication.getAppResources().getDisplayMetrics()));
		list.addItemDecoration(decoration);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (this.getArguments().containsKey("com.torlanix.coupon.shop.title") && this.isAdded()) {
			ActionBarController.setTitle(getArguments().getString("com.torlanix.coupon.shop.title"), activity);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (listType.equals("com.torlanix.coupon.allList")) {
			Request listRequest = new Request(1501);
			listRequest.put("com.torlanix.extra.coupon.shopId", String.valueOf(shopId));
			listRequest.setMemoryCacheEnabled(true);
			super.onRequestReady(listRequest);
			this.progressBar.setVisibility(View.VISIBLE);
		} else if (listType.equals("com.torlanix.coupon.myList")) {
			// Logged in means the auth cookie preference holds any non-null value.
			boolean isLogin =
			PreferenceHelper.getInstance(this.getActivity()).preferences.getString(
			"com.torlanix.cookie.auth", null) != null;
			if (isLogin) {
				// With no rows yet, the empty image is hidden while loading; if rows are already
				// shown, it is left as it is.
				if (this.adapter.getItemCount() == 0) {
					this.emptyView.setVisibility(View.INVISIBLE);
				}

				Request listRequest = new Request(1502);
				listRequest.put("com.torlanix.extra.mylist.shopId", String.valueOf(shopId));
				listRequest.setMemoryCacheEnabled(true);
				super.onRequestReady(listRequest);
				this.progressBar.setVisibility(View.VISIBLE);
			} else {
				this.progressBar.setVisibility(View.GONE);
				this.emptyView.setVisibility(View.VISIBLE);
				this.emptyView.setBackgroundResource(R.drawable.text_no_coupon);
			}
		}
	}

	@Override
	public final void onRequestReady(Request request) {
		super.onRequestReady(request);
		this.progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void onRequestFinished(Request request, Bundle resultData) {
		this.pendingRequests.remove(request);

		ArrayList<PhpCouponItem> list = null;
		// Any other request type leaves list null and falls into the empty branch.
		if (request.getRequestType() == 1501) {
			list = resultData.getParcelableArrayList("com.torlanix.extra.php.couponList");
		} else if (request.getRequestType() == 1502) {
			list = resultData.getParcelableArrayList("com.torlanix.extra.php.couponMyLIST");
		}

		boolean hasResult = list != null && list.size() > 0;

		this.progressBar.setVisibility(View.GONE);

		if (hasResult) {
			this.emptyView.setVisibility(View.INVISIBLE);

			// Old rows are cleared first, so the reload on each resume replaces the list instead
			// of appending to it.
			adapter.items.clear();
			adapter.notifyDataSetChanged();

			ArrayList<PhpCouponItem> userUsableCoupon = new ArrayList<>();
			userUsableCoupon.addAll(list);
			// CollectionUtils.filter removes failing items in place, so each predicate gets its
			// own copy of the result.
			CollectionUtils.filter(userUsableCoupon, new UsableCouponPredicate(this));

			ArrayList<PhpCouponItem> userUnusableCoupon = new ArrayList<>();
			userUnusableCoupon.addAll(list);
			CollectionUtils.filter(userUnusableCoupon, new UnusedCouponPredicate(this));

			// convert two list to one list with section header
			ArrayList<CouponInfo> items = new ArrayList<>();

			// Rows kept by UnusedCouponPredicate come first. A coupon kept by both predicates
			// appears twice, and one kept by neither is not shown. Example: 3 coupons, 1 usable
			// and 2 kept by the other filter, give 2 rows, then the header, then 1 row.
			for (PhpCouponItem item : userUnusableCoupon) {
				PhpCouponItemAdapter viewmodel = new PhpCouponItemAdapter(item);
				items.add(viewmodel);
			}

			// The header is added only when at least one usable coupon exists.
			if (userUsableCoupon.size() > 0) {
				items.add(new EmptyCouponInfo());

				for (PhpCouponItem item : userUsableCoupon) {
					PhpCouponItemAdapter viewmodel = new PhpCouponItemAdapter(item);
					items.add(viewmodel);
				}
			}

			this.adapter.items.addAll(items);
			this.adapter.notifyDataSetChanged();
		} else {
			this.adapter.items.clear();
			this.adapter.notifyDataSetChanged();

			this.emptyView.setVisibility(View.VISIBLE);
			if (listType.equals("com.torlanix.coupon.myList")) {
				this.emptyView.setBackgroundResource(R.drawable.text_no_coupon);
			} else if (listType.equals("com.torlanix.coupon.allList")) {
				this.emptyView.setBackgroundResource(R.drawable.text_no_coupon2);
			}
		}
	}


}
