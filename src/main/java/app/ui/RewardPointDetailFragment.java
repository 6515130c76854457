/*
 * Tabbed screen for one reward campaign, keyed by the int argument rewardpoint.activity.id. It
 * sends two cached requests: type 10001 for the campaign detail and type 10002 for member points.
 * Only after both return code API0001 with data does it push the pair to the child fragments that
 * implement PointDetailListener. The detail reply also sets the title, or shows a blocking dialog
 * on failure. The member-point request is sent again on each resume and each onComplete.
 */
package app.ui;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import com.foxykeep.datadroid.requestmanager.Request;
import com.torlanix.data.model.reward.MemberRewardPointDatum;
import com.torlanix.data.model.reward.MemberRewardPointRoot;
import com.torlanix.data.model.reward.RewardPointDetailDatum;
import com.torlanix.data.model.reward.RewardPointDetailRoot;

public class RewardPointDetailFragment extends ViewPagerFragment implements Callback {
	private int rewardPointId;
	private RewardPointDetailRoot rewardPointDetailRoot;
	private MemberRewardPointRoot memberRewardPointRoot;
	/**
	 * Each flag marks one successful reply, and refreshChildFragments needs both to be true.
	 */
	private boolean pointDetailLoaded, memberPointLoaded;

	public interface PointDetailListener {

		void onPointDataLoaded(MemberRewardPointDatum memberDatum, RewardPointDetailDatum pointDatum);
	}

	@Override
	public final void onComplete() {
		// Clearing the flag first holds back child updates until the new member-point reply
		// arrives.
		memberPointLoaded = false;
		int pointId = rewardPointId;
		Request memberRewardRequest = new Request(10002);
		memberRewardRequest.setMemoryCacheEnabled(true);
		memberRewardRequest.put("com.torlanix.extra.reward.pointId", String.valueOf(pointId));
		onRequestReady(memberRewardRequest);
	}

	@Override
	public void onPageSelected(int position) {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// A missing key reads as 0, which is then sent as the point id.
		rewardPointId = getArguments().getInt("rewardpoint.activity.id");
		pointDetailLoaded = false;
		memberPointLoaded = false;
		int pointId = rewardPointId;
		Request detailRequest = new Request(10001);
		detailRequest.put("com.torlanix.extra.reward.pointId", String.valueOf(pointId));
		detailRequest.setMemoryCacheEnabled(true);
		onRequestReady(detailRequest);
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Tabs are added in a fixed order: points first, then gifts.
		addPage(getString(2131231384), RewardPointFragment.class, null);
		addPage(getString(2131231382), RewardGiftFragment.class, null);
		pagerAdapter.notifyDataSetChanged();
		tabIndicator.setViewPager(viewPager);
		onPageSelected(0);
	}

	private void refreshChildFragments() {
		// Children are notified only from reply handling, so a child added after both loads waits
		// for the next member-point reply, such as the one sent on resume.
		if (pointDetailLoaded && memberPointLoaded) {
			for (Fragment f : getChildFragmentManager().getFragments()) {
				if (f instanceof PointDetailListener) {
					((PointDetailListener) f).onPointDataLoaded(memberRewardPointRoot.getDatum(), rewardPointDetailRoot.getDatum());
				}
			}
		}
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onResume() {
		super.onResume();
		memberPointLoaded = false;
		int pointId = rewardPointId;
		Request memberRewardRequest = new Request(10002);
		memberRewardRequest.setMemoryCacheEnabled(true);
		memberRewardRequest.put("com.torlanix.extra.reward.pointId", String.valueOf(pointId));
		onRequestReady(memberRewardRequest);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		menuHelper.hideCartItems();
	}

	@Override
	public void onRequestFinished(Request request, Bundle resultData) {

		// Replies for requests not in pendingRequests are ignored. Removing the match means each
		// sent request is handled once.
		if (pendingRequests.contains(request)) {

			pendingRequests.remove(request);

			switch (request.getRequestType()) {

				case 10002: {
					memberRewardPointRoot = (MemberRewardPointRoot) resultData.get("com.torlanix.extra.getrewardpoint.member.totalpoint");
					// A failing code or missing datum leaves the flag false, with no dialog shown.
					if (ApiCode.API0001.toString().equals(memberRewardPointRoot.getReturnCode()) && memberRewardPointRoot.getDatum() != null) {
						memberPointLoaded = true;
						refreshChildFragments();
					}
					break;
				}

				case 10001: {
					rewardPointDetailRoot = (RewardPointDetailRoot) resultData.get("com.torlanix.extra.getrewardpoint.detail");
					if (ApiCode.API0001.toString().equals(rewardPointDetailRoot.getReturnCode()) && rewardPointDetailRoot.getDatum() != null) {
						pointDetailLoaded = true;
						String activityName = rewardPointDetailRoot.getDatum().getName();

						// When the fragment is detached, the title is skipped but the children
						// still refresh.
						if (isAdded()) {
							ActionBarController.setTitle(activityName, activity);
						}
						refreshChildFragments();

					} else {
						AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
						builder.setMessage(rewardPointDetailRoot.getMessage());
						// The single button uses HomeNavigationClickListener, and
						// setCancelable(false) stops back-press from closing the dialog.
						builder.setPositiveButton(2131231286, new HomeNavigationClickListener(this));
						builder.setCancelable(false);
						builder.show();
					}
					break;
				}
			}
		}
	}

	@Override
	public void onRequestConnectionError(Request request, int statusCode) {
		super.onRequestConnectionError(request, statusCode);
	}
}
