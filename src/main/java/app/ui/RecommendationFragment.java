/*
 * Loads the info-module recommendation list with request type 1603 and shows it in a RecyclerView
 * inside a swipe-to-refresh layout. When no items come back, it shows an empty view instead. The
 * first load goes through onRequestReady when the view is built, and a refresh goes through
 * sendRequest. Both finish callbacks drop the request from their list and pass the bundle to
 * handleResponse. While started, the fragment is registered on the default EventBus, so a detail
 * event opens the tapped content under the tab title.
 */
package app.ui;

import de.greenrobot.event.EventBus;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.foxykeep.datadroid.requestmanager.Request;
import com.torlanix.data.model.infomodule.InfoModuleData;
import com.torlanix.data.model.infomodule.InfoModuleRecommandation;
import com.torlanix.event.newsidebarevent.InfoModuleDetailEvent;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RecommendationFragment extends BaseFragment2 {

    private View emptyView;
    private RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        refreshLayout = (SwipeRefreshLayout)
                inflater.inflate(R.layout.swipe_refresh_layout, container, false);
        // With attachToRoot true, inflate returns the root, so content is refreshLayout itself and
        // the lookups below search its children.
        final View content = inflater.inflate(R.layout.fragment_recommendation, refreshLayout, true);
        initRefreshLayout();
        recyclerView = (RecyclerView) content.findViewById(R.id.recyclerview);
		((SwipeRefreshWithChild) this.refreshLayout).setScrollableChild(recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // 1603: info module recommendation request
        Request request = new Request(1603);
        request.put("com.torlanix.extra.shopId", "1021");
        request.setMemoryCacheEnabled(true);
        onRequestReady(request);

        // Looked up here so that onActivityCreated can set its icon and text, and handleResponse
        // can toggle it.
        emptyView = content.findViewById(R.id.empty);
        return content;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Only a fragment with no parent hides the cart items; inside a parent fragment they stay
        // as the helper set them.
        if (this.getParentFragment() == null)
            this.menuHelper.hideCartItems();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Any Throwable, including the checked reflection exceptions, is rethrown through
        // sneakyThrow, so this override needs no throws clause.
        try {
            super.onActivityCreated(savedInstanceState);
            if (getParentFragment() == null) {
                final String title;
                if (getParentFragment() == null) {
                    title = "主題推薦";
                } else {
                    // the tab titles map is read through reflection
                    String tabName = TabHolder.HomeTab.InfoModule.name();
                    String tabTitle = (String) ((Map) ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02bc").get(null)).get(tabName);
                    // A null title counts as empty, so a missing map entry falls back to the fixed
                    // default title. Otherwise the map is read a second time for the value used.
                    if ((tabTitle == null ? "" : tabTitle).isEmpty()) {
                        title = "主題推薦";
                    } else {
                        String tabName2 = TabHolder.HomeTab.InfoModule.name();
                        String tabTitle2 = (String) ((Map) ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02bc").get(null)).get(tabName2);
                        title = tabTitle2 == null ? "" : tabTitle2;
                    }
                }
                // The title is skipped when the fragment is no longer attached.
                if (isAdded()) {
                    ActionBarController.setTitle(title, activity);
                }
            }
            recyclerView.setOnScrollListener(new ForwardingScrollListener(null));
            final ImageView emptyIcon = (ImageView) emptyView.findViewById(R.id.empty_icon);
            emptyIcon.setImageResource(R.drawable.no_message);
            final TextView emptyText = (TextView) emptyView.findViewById(R.id.empty_text);
            emptyText.setText("目前暫時沒有內容");
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    protected final void onPendingRequestFinished(Request request, Bundle data) {
        // Removing the request before handling means a result delivered twice is drawn only once.
        if( requests.contains(request) ){
        	requests.remove(request);
        	handleResponse(request, data);
        }
    }

    @Override
    protected final void onOtherRequestFinished(
    		Request request, Bundle data) {
    	if ( pendingRequests.contains(request) ){
    		pendingRequests.remove(request);
    		handleResponse(request, data);
    	}
    }
    
    private void handleResponse(Request request, Bundle data){
    	// Only type 1603 is handled; results of any other type are dropped after removal without
    	// changing the views.
    	switch (request.getRequestType()) {
            case 1603: {
                final InfoModuleRecommandation newsCenter = data
                		.getParcelable("com.torlanix.extra.infomodule.recommandation");
                final List<InfoItem> items = toItems(newsCenter.getData());
                // If the response has no data list, the views stay as they were. An empty list
                // shows the empty view and hides the RecyclerView.
                if (items != null) {

                    emptyView.setVisibility(items.size() > 0 ? View.GONE : View.VISIBLE);
                    recyclerView.setVisibility(items.size() > 0 ? View.VISIBLE : View.GONE);

                    // Each response builds a new adapter, which replaces the old one and its
                    // items.
                    InfoModuleAdapter adapter = new InfoModuleAdapter();
                    adapter.items.addAll(items);
                    adapter.notifyDataSetChanged();
                    recyclerView.setAdapter(adapter);
                }
                break;
            }
        }
    }

    private static ArrayList<InfoItem> toItems(List<InfoModuleData> newsData) {
        // A null input gives a null result, which handleResponse treats as no update. An empty
        // input gives an empty list.
        if (newsData == null) {
            return null;
        }
        final ArrayList<InfoItem> items = new ArrayList<InfoItem>();
        for (InfoModuleData infomoduleContent : newsData) {
            items.add(new InfoItem.InfoModuleDataItem(infomoduleContent));
        }
        return items;
    }

    @Override
    public void onStart() {
        super.onStart();
        AnalyticsTracker.setScreenName2("主題推薦");
        AnalyticsTracker.sendScreenView();
        // Registration lasts from onStart to onStop, so detail events arrive only while the
        // fragment is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this on the main thread for each InfoModuleDetailEvent. The title lookup is
     * the same as the branches in onActivityCreated, and its reflection exceptions pass to the
     * caller.
     */
    public void onEventMainThread(InfoModuleDetailEvent event) throws
            IllegalAccessException,
            NoSuchFieldException,
            NoSuchMethodException,
            InvocationTargetException,
            ClassNotFoundException {
        FragmentActivity activity = getActivity();

        final String tabId;
        if (getParentFragment() == null) {
            tabId = "主題推薦";
        } else {
            String tabName = TabHolder.HomeTab.InfoModule.name();
            String tabTitle = (String) ((Map) ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02bc").get(null)).get(tabName);
            if ((tabTitle == null ? "" : tabTitle).isEmpty()) {
                tabId = "主題推薦";
            } else {
                String tabName2 = TabHolder.HomeTab.InfoModule.name();
                String tabTitle2 = (String) ((Map) ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02bc").get(null)).get(tabName2);
                tabId = tabTitle2 == null ? "" : tabTitle2;
            }
        }
        openDetail(activity, event, tabId);
    }

    /**
     * Opens the detail of the tapped row's type and id under the given title; the info-module
     * lists (InfoModuleNavigator) open theirs through it too.
     */
    static void openDetail(FragmentActivity activity, InfoModuleDetailEvent event, String title) {
        CategoryTreeFragment.Router.createInfoModuleDetailRedirect
                (event.getInfoModuleDataType(), event.getContentId(), title)
                .launch(activity);
    }

    @Override
    public void onRefresh() {
        // Builds the same request as onCreateView, but hands it to sendRequest instead of
        // onRequestReady.
        Request request = new Request(1603);
        request.put("com.torlanix.extra.shopId", "1021");
        request.setMemoryCacheEnabled(true);
        sendRequest(request);
    }

    // rethrows the reflection's checked exceptions unchanged
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At the call site T is inferred as RuntimeException, and the erased cast does no check at
        // run time, so the caught Throwable itself is thrown. The RuntimeException return type
        // only lets callers write throw.
        throw (T) thrown;
    }
}
