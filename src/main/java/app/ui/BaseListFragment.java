/*
 * Tracks DataDroid requests started by a list fragment and handles their errors. onRequestReady
 * runs a request through the shared InfoModuleRequestManager and records it in pendingRequests.
 * Each error callback removes a recorded request and shows a toast. The list is kept across
 * recreation through the saved state bundle. The listener is detached on pause while requests
 * remain, and onResume attaches it again.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;

import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.requestmanager.RequestManager;

import java.util.ArrayList;

public abstract class BaseListFragment extends ListMenuFragment implements
		RequestLauncher, RequestManager.RequestListener {
	private InfoModuleRequestManager requestManager;
	/**
	 * Requests that have been executed and not yet answered. A callback acts only for a request
	 * still in this list, and removes it when handled.
	 */
	public ArrayList<Request> pendingRequests;
	/**
	 * Found by R.id.empty in onViewCreated, hidden in onStop and cleared in onDestroyView.
	 */
	public View emptyView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestManager = InfoModuleRequestManager.getInstance(getActivity());

		// Restores the list that onSaveInstanceState wrote under the same key, so callbacks for
		// requests started before recreation still match.
		if (savedInstanceState != null) {
			//Retrieve the pending requests list from the saved instance state
			this.pendingRequests = savedInstanceState.getParcelableArrayList("savedStateRequestList");
		} else {
			this.pendingRequests = new ArrayList<Request>();
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		emptyView = view.findViewById(R.id.empty);
	}
	
	@Override
	public void onPause() {
		super.onPause();

		if (! this.pendingRequests.isEmpty()) {
			// With nothing pending there is no result to miss, so the listener stays registered.
			requestManager.removeRequestListener(this);
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		// Listen again for requests still running, and deliver results of those finished while paused.
		requestManager.resumeRequests(this, pendingRequests);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelableArrayList("savedStateRequestList", this.pendingRequests);
	}

	@Override
	public void onStop() {
		if (emptyView != null) {
			emptyView.setVisibility(View.GONE);
		}
		super.onStop();
	}

	@Override
	public void onDestroyView() {
		if (emptyView != null) {
			emptyView = null;
		}
		super.onDestroyView();
	}

	@Override
	public void onRequestConnectionError(Request request, int statusCode) {
		// Removing the request first means a second callback for it finds nothing and shows no
		// second toast.
		if (pendingRequests.contains(request)) {
			pendingRequests.remove(request);
			AppUiUtils.showNetworkErrorToast(getActivity());
		}
	}

	@Override
	public void onRequestDataError(Request request) {
		if (pendingRequests.contains(request)) {
			pendingRequests.remove(request);
			AppUiUtils.showErrorToast(getActivity());
		}
	}

	@Override
	public void onRequestCustomError(Request request, Bundle resultData) {
		if (pendingRequests.contains(request)) {
			pendingRequests.remove(request);
			AppUiUtils.showErrorToast(getActivity());
		}
	}

	@Override
	public final void onRequestReady(Request request) {
		// Marked final so a subclass cannot start a request without recording it in
		// pendingRequests.
		requestManager.execute(request, this);
		pendingRequests.add(request);
	}
}
