/*
 * Lists reward-point campaigns for shop id 1021. onCreateView sends a cached request of type
 * 10000, and onActivityCreated attaches a RewardPointAdapter over an initially empty list. The
 * reply either swaps in the received list or shows the empty view; a non-success code also adds a
 * dialog that only dismisses. Tapping a row opens the reward home tab when an auth cookie exists.
 * Otherwise it redirects to RewardPointDetailFragment with the campaign id.
 */
package app.ui;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import com.foxykeep.datadroid.requestmanager.Request;
import com.torlanix.data.model.reward.RewardPointList;
import com.torlanix.data.model.reward.RewardPointRoot;

import java.util.ArrayList;

public class RewardPointListFragment extends BaseRequestFragment2 implements RewardPointAdapter.RewardPointClickCallback {
	private RecyclerView recyclerView;
	private RewardPointAdapter adapter;
	private ArrayList<RewardPointList> rewardPointLists = new ArrayList<RewardPointList>();
	private RewardPointRoot rewardPointRoot;
	private View emptyView;

	@Override
	public final CartMenuActions createMenuHelper(Menu menu) {
		return new CartMenuItems(menu);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(2130903269, container, false);
		recyclerView = (RecyclerView) root.findViewById(R.id.recycler_view);
		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		emptyView = root.findViewById(R.id.empty_container);
		// The reply handler uses adapter, which is set only in onActivityCreated.
		Request request = new Request(10000);
		request.setMemoryCacheEnabled(true);
		request.put("com.torlanix.extra.shopId", "1021");
		onRequestReady(request);
		return root;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (isAdded()) {
			ActionBarController.setTitle(activity.getString(2131231254), activity);
		}

		adapter = new RewardPointAdapter(rewardPointLists, this);
		recyclerView.setAdapter(adapter);
	}

	@Override
	public void onStart() {
		super.onStart();
		// A screen view is reported under a fixed screen name each time the fragment starts.
		AnalyticsTracker.setScreenName2("\u6d3b\u52d5\u5217\u8868\u9801");
		AnalyticsTracker.sendScreenView();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		menuHelper.hideCartItems();
	}

	@Override
	public final void onRewardPointClick(RewardPointList rewardPoint) {
		if (isLogin()) {
			FragmentActivity fragmentActivity = getActivity();
			CategoryTreeFragment.Router.openRewardHomeTab(rewardPoint.getId()).launch(fragmentActivity);
		} else {
			Bundle bundle = new Bundle();
			bundle.putInt("rewardpointFragment.tab.key", 0);
			// RewardPointDetailFragment reads this id from its arguments.
			bundle.putInt("rewardpoint.activity.id", rewardPoint.getId());
			CategoryTreeFragment.Router.createRedirect(RewardPointDetailFragment.class.getName(), bundle, false).launch(getActivity());
		}
	}

	private boolean isLogin() {
		AppComponents appComponents = AppComponents.getInstance(getActivity());
		// Any non-null value stored under the auth cookie key counts as logged in.
		return appComponents.cookieStore.preferences.getString("com.torlanix.cookie.auth", null) != null;
	}

	@Override
	public void onRequestFinished(Request request, Bundle resultData) {
		switch (request.getRequestType()) {
			case 10000: {
				rewardPointRoot = (RewardPointRoot) resultData.getParcelable("com.torlanix.extra.getrewardpoint.list");
				if (ApiCode.API0001.toString().equals(rewardPointRoot.getReturnCode())) {
					// Both a null list and an empty list show the empty view.
					if (rewardPointRoot.getRewardPointListDatum().getRewardPointLists() != null && rewardPointRoot.getRewardPointListDatum().getRewardPointLists().size() > 0) {
						rewardPointLists = rewardPointRoot.getRewardPointListDatum().getRewardPointLists();
						// Replacing the adapter's field is how it sees the new list;
						// notifyDataSetChanged then rebinds the rows.
						adapter.rewardPoints = rewardPointLists;
						adapter.notifyDataSetChanged();
						emptyView.setVisibility(View.GONE);
					} else {
						emptyView.setVisibility(View.VISIBLE);
					}
				} else {
					emptyView.setVisibility(View.VISIBLE);
					AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
					builder.setMessage(rewardPointRoot.getMessage());
					builder.setPositiveButton(2131231286, new DismissDialogListener5(this));
					builder.setCancelable(false);
					builder.show();
				}
				break;
			}
		}
	}
}
