/*
 * Base fragment that records every request it starts through sendRequest and keeps that list
 * across recreation in the saved-state bundle. When a request finishes, it checks this list first:
 * a request found there stops the swipe-refresh spinner and goes to onPendingRequestFinished,
 * while one found only in the inherited pendingRequests goes to onOtherRequestFinished. Data and
 * connection errors on a recorded request also stop the spinner. Subclasses assign refreshLayout
 * and then call initRefreshLayout.
 */
package app.ui;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;

import com.foxykeep.datadroid.requestmanager.Request;

import java.util.ArrayList;

public abstract class BaseFragment2 extends BaseRequestFragment2
  implements SwipeRefreshLayout.OnRefreshListener {
  public ArrayList<Request> requests;

  protected abstract void onPendingRequestFinished(Request request, Bundle result);

  protected abstract void onOtherRequestFinished(Request request, Bundle result);

  public SwipeRefreshLayout refreshLayout;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    if (savedInstanceState != null) {
      // Reads the list written under the same key in onSaveInstanceState, so each Request must
      // survive parceling for the list to come back.
      requests = savedInstanceState.getParcelableArrayList("savedStatePullRequestList");
    } else {
      requests = new ArrayList<>();
    }
  }

  @Override public void onDestroyView() {
    // Cleared here so that callbacks arriving after the view is gone skip the spinner; every later
    // use of refreshLayout in this class checks for null.
    refreshLayout = null;
    super.onDestroyView();
  }

  @Override public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);

    outState.putParcelableArrayList("savedStatePullRequestList", requests);
  }

  @Override public void onRequestFinished(Request request, Bundle response) {
    // The recorded list is checked before pendingRequests, so a request found in both takes only
    // the pending path.
    if (requests.contains(request)) {
      if (refreshLayout != null) {
        refreshLayout.setRefreshing(false);
      }
      onPendingRequestFinished(request, response);
    } else if (pendingRequests.contains(request)) {
      // We are not doing a pull request
      onOtherRequestFinished(request, response);
    }
  }

  public final void sendRequest(Request request) {
    // The request is executed first and recorded right after, with this fragment as its listener.
    requestManager.execute(request, this);
    requests.add(request);
  }

  public void initRefreshLayout() {
    // refreshLayout must already be set, or this throws; 0xff666666 is an opaque gray in ARGB.
    refreshLayout.setColorSchemeColors(0xff666666);
    refreshLayout.setOnRefreshListener(this);
  }

  @Override public void onRequestDataError(Request request) {
    super.onRequestDataError(request);
    if (requests.contains(request) && refreshLayout != null) refreshLayout.setRefreshing(false);
  }

  @Override public void onRequestConnectionError(Request request, int statusCode) {
    super.onRequestConnectionError(request, statusCode);
    if (requests.contains(request) && refreshLayout != null) refreshLayout.setRefreshing(false);
  }
}
