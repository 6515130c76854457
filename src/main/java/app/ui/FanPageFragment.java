package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.foxykeep.datadroid.requestmanager.Request;
import com.torlanix.data.model.fanpage.FBContainer;

import java.util.ArrayList;
import java.util.Map;

import de.greenrobot.event.EventBus;

/**
 * The shop's Facebook fan page: its posts (request 1701, FbPostsOperation) listed by
 * FanPageAdapter. The page id is the "FacebookPage" module value of the build's config; the
 * Graph API calls carry the Facebook access token of the logged-in member. A post's picture, tapped
 * (FanPageClickListener's footer-type FanPageItem), opens its photos in FbPhotoActivity.
 */
public class FanPageFragment extends BaseRequestFragment2 {

    /** Set by the side bar: the action bar then shows the fan page's title. */
    public static final String ARG_MODIFY_TITLE = "bundle.ismodifytitle";

    /**
     * The adapter holds this same list. It is cleared and refilled in place, never replaced, so
     * the adapter always sees the current posts.
     */
    private final ArrayList items = new ArrayList();
    /** The access token the adapter puts into the picture URLs. */
    private final StringHolder2 fanPageInfo = new StringHolder2();
    private FanPageAdapter adapter;
    private boolean loaded;

    public static FanPageFragment newInstance() {
        FanPageFragment fragment = new FanPageFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The token is read once per fragment. A later login change reaches neither the adapter
        // nor the requests until the fragment is created again.
        this.fanPageInfo.value = FacebookLoginHelper.getAccessToken();
        this.adapter = new FanPageAdapter(this.items, this.fanPageInfo);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(getActivity());
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(this.adapter);
        return recyclerView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle args = getArguments();
        // getString needs an attached fragment, so the title is set only while isAdded() is true.
        if (args != null && args.getBoolean(ARG_MODIFY_TITLE, false) && isAdded()) {
            ActionBarController.setTitle(getString(R.string.sidebar_fan_page), this.activity);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        AnalyticsTracker.setScreenName2("\u7c89\u7d72\u5718");
        AnalyticsTracker.sendScreenView();
        // Registered only between onStart and onStop, so taps are handled only while the fragment
        // is started. The register and unregister calls must stay paired.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * A post's picture was tapped: its photos (the post's attachments) open in FbPhotoActivity.
     */
    public void onEventMainThread(FanPageItem item) {
        if (item.position == FanPageItem.VIEW_TYPE_FOOTER && getActivity() != null) {
            Intent intent = new Intent(getActivity(), FbPhotoActivity.class);
            intent.putExtra("id", item.data.getId());
            intent.putExtra("token", this.fanPageInfo.value);
            startActivity(intent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sent again on each resume until a response has filled the list.
        if (!this.loaded) {
            Request request = new Request(1701);
            request.put("fb.id", getFanPageId());
            request.put("fb.token", this.fanPageInfo.value);
            request.setMemoryCacheEnabled(true);
            onRequestReady(request);
        }
    }

    @Override
    public void onRequestFinished(Request request, Bundle resultData) {
        // A response to a request this fragment did not send, or has already handled, is ignored.
        if (!this.pendingRequests.contains(request)) {
            return;
        }
        this.pendingRequests.remove(request);
        if (request.getRequestType() == 1701) {
            FBContainer container = resultData.getParcelable("com.torlanix.extra.fb.data");
            // loaded is set even when the container or its data is null, so an empty response also
            // ends the resends in onResume.
            this.loaded = true;
            this.items.clear();
            if (container != null && container.getData() != null) {
                this.items.addAll(container.getData());
            }
            this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * The "FacebookPage" value of the config's module map (empty when the module is missing).
     */
    static String getFanPageId() {
        try {
            Object id = ((Map) ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02bd").get(null)).get("FacebookPage");
            // A missing key gives "", so the request always carries an id value.
            return id == null ? "" : (String) id;
        } catch (Throwable thrown) {
            // Any failure of the lookup, checked or not, passes up unchanged, without being
            // wrapped.
            throw rethrow(thrown);
        }
    }

    /**
     * The unchecked cast to T lets a checked Throwable be thrown without being declared. The
     * method never returns; the RuntimeException return type only lets callers write "throw
     * rethrow(...)".
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
