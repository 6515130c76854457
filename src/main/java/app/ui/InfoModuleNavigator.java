package app.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.foxykeep.datadroid.requestmanager.Request;
import com.torlanix.event.newsidebarevent.InfoModuleDetailEvent;

import de.greenrobot.event.EventBus;

/**
 * Base of the info-module list screens (article, album or video, by moduleType): a list of
 * InfoItem rows with an empty view. Subclasses send the list requests; the results are handed to
 * the populate hook that matches the request type. A tapped row opens its detail.
 */
public abstract class InfoModuleNavigator extends BaseRequestFragment2 {

    protected InfoModuleAdapter adapter;
    protected View emptyView;
    protected View contentView;

    protected String moduleType;
    protected int listId;
    protected int startIndex = 0;
    protected int totalCount = 0;

    /**
     * The side bar opens the list through this fragment name.
     */
    public static String getNavigateName() {
        return InfomoduleListApiFragment.class.getName();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // Without arguments, moduleType stays null and listId stays 0.
            moduleType = args.getString("infomoduleType");
            listId = args.getInt("infomoduleListId", 0);
        }
        adapter = new InfoModuleAdapter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View content = inflater.inflate(R.layout.fragment_recommendation, container, false);
        RecyclerView recyclerView = (RecyclerView) content.findViewById(R.id.recyclerview);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            // dy > 0 ignores upward scrolls and the zero-offset call after a layout.
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // The next page is asked for at the end of the list, only after a full page
                // (100 items) and while no request is pending.
                if (dy > 0 && totalCount >= 100 && pendingRequests.isEmpty()
                        && layoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
                    loadPage(startIndex);
                }
            }
        });
        contentView = recyclerView;
        emptyView = content.findViewById(R.id.empty);
        return content;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Row taps (InfoModuleDetailEvent) are received only between start and stop.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the screen reloads the first page.
        loadFirstPage();
    }

    /**
     * The detail is titled as this list is.
     */
    public void onEventMainThread(InfoModuleDetailEvent event) {
        // The onEventMainThread name makes EventBus deliver on the main thread.
        RecommendationFragment.openDetail(getActivity(), event, getArguments().getString("actionBarTitle"));
    }

    public final void sendRequest(Request request) {
        onRequestReady(request);
    }

    @Override
    public void onRequestFinished(Request request, Bundle resultData) {
        // Results of requests this fragment no longer tracks are ignored.
        if (!pendingRequests.contains(request)) {
            return;
        }
        // Removed before the populate hook runs, so the scroll check no longer counts this request
        // as pending.
        pendingRequests.remove(request);
        // Other request types are dropped silently after removal.
        switch (request.getRequestType()) {
            case 1601:
                populateFromBundle(resultData);
                break;
            case 1604:
                populateAlbums(resultData);
                break;
            case 1606:
                populateArticles(resultData);
                break;
            case 1608:
                populateVideos(resultData);
                break;
        }
    }

    protected abstract void loadFirstPage();

    /**
     * No paging by default; a subclass that loads more pages overrides this.
     */
    protected void loadPage(int pageIndex) {
    }

    /**
     * The populate hooks do nothing unless a subclass overrides the one for its request type.
     */
    protected void populateFromBundle(Bundle resultData) {
    }

    protected void populateAlbums(Bundle resultData) {
    }

    protected void populateVideos(Bundle resultData) {
    }

    protected void populateArticles(Bundle resultData) {
    }
}
