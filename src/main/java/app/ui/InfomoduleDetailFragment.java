/*
 * An abstract base fragment for an article, album or video detail screen; subclasses supply
 * loadData and the response hooks. onCreate reads the module type, detail id and video name from
 * the arguments. onCreateView builds a two-column grid RecyclerView over a MultiTypeAdapter, and
 * InfomoduleSpanSizeLookup sizes its cells from the shared items list. onResume calls loadData
 * while the adapter is empty, and onRequestFinished routes each tracked response by request type
 * to onListLoaded, onPageLoaded or onActionLoaded. The more button in the options menu opens a
 * context menu, and handleMenuItem sends its share choices using content from a factory supplied
 * by the caller.
 */
package app.ui;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import com.foxykeep.datadroid.requestmanager.Request;

import java.util.ArrayList;

public abstract class InfomoduleDetailFragment extends BaseRequestFragment2 {

    protected String infomoduleType;
    protected int detailId;

    /**
     * When this is true, the next onResume skips notifyDataSetChanged once and resets the flag to
     * false.
     */
    protected boolean pendingRefresh = false;

    protected RecyclerView recyclerView;
    protected ProgressBar progressBar;

    protected MultiTypeAdapter adapter;
    protected ItemSpacingDecoration2 spacingDecoration;
    /**
     * The backing list that InfomoduleSpanSizeLookup reads by adapter position; every onCreateView
     * recreates it empty.
     */
    protected ArrayList<InfomoduleItem> items;

    protected String videoName;

    protected Activity activity5;

    /**
     * Builds the concrete InfomoduleDetailFragment2 with type, id and title arguments. No
     * "videoName" entry is added, so videoName stays null for fragments created here.
     */
    public static InfomoduleDetailFragment2 newInstance(String infomoduleType, int detailId, String title) {
        InfomoduleDetailFragment2 fragment2 = new InfomoduleDetailFragment2();
        Bundle bundle = new Bundle();
        bundle.putString("infomoduleType", infomoduleType);
        bundle.putInt("infomoduleDetailId", detailId);
        bundle.putString("com.torlanix.infomodule.detail.title", title);
        fragment2.setArguments(bundle);
        return fragment2;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity5 = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing id falls back to 0. A missing type leaves infomoduleType null, which matches
        // no branch in onStart.
        this.infomoduleType = this.getArguments().getString("infomoduleType");
        this.detailId = this.getArguments().getInt("infomoduleDetailId", 0);
        this.videoName = this.getArguments().getString("videoName");
        // The retained instance keeps its fields across configuration changes, yet onCreateView
        // still runs again and replaces the adapter and items. setHasOptionsMenu is what makes
        // onCreateOptionsMenu run.
        this.setRetainInstance(true);
        this.setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(2130903154, container, false);
        this.progressBar = (ProgressBar) v.findViewById(2131689819);
        this.progressBar.setVisibility(View.VISIBLE);
        this.recyclerView = (RecyclerView) v.findViewById(2131689818);
        this.adapter = new MultiTypeAdapter();
        // items must exist before the span lookup queries it; the lookup also treats a null list
        // as full width.
        this.items = new ArrayList<>();

        // Each row has two spans; the lookup gives item types 5 and 10 one span each and every
        // other type both.
        GridLayoutManager layoutManager = new GridLayoutManager(this.getActivity(), 2);
        layoutManager.setSpanSizeLookup(new InfomoduleSpanSizeLookup(this));

        this.spacingDecoration = new ItemSpacingDecoration2();
        // 8 dp is converted to pixels and rounded: a density of 2.0 gives 16 px and a density of
        // 1.5 gives 12 px.
        this.spacingDecoration.spacing = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8.0f, TorlanixApplication.getAppResources().getDisplayMetrics()));

        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.addItemDecoration(this.spacingDecoration);
        return v;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        this.getActivity().getMenuInflater().inflate(2131755019, menu);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The cart badge refresh is requested before this menu resource is inflated.
        this.menuHelper.updateCartBadge();
        inflater.inflate(2131755008, menu);
        MenuItem moreMenuItem = menu.findItem(2131690434);
        // The more item's action view is registered for a context menu, so the entries inflated in
        // onCreateContextMenu appear from it.
        this.registerForContextMenu(moreMenuItem.getActionView());
        ImageButton moreImageView = (ImageButton) moreMenuItem.getActionView().findViewById(2131689610);
        TintUtils.tintImageView(moreImageView, -1, -1);
        moreMenuItem.getActionView().setOnClickListener(new ContextMenuClickListener3(this));
    }

    /**
     * Returns true when the id matches one of the four share entries and the matching factory
     * content has been sent. Any other id is left to the inherited onContextItemSelected.
     */
    protected final boolean handleMenuItem(ShareFactory.ModelShareFactory factory, MenuItem item) {
        switch (item.getItemId()) {
            case 2131690435:
                ShareContent webContent = factory.createLinkContent();
                ShareHelper shareHelper = new ShareHelper(this);
                shareHelper.builder.setContentTitle(webContent.getMessage());
                shareHelper.builder.setContentDescription(webContent.getSubtitle());
                shareHelper.builder.setContentUrl(Uri.parse(webContent.getUrl()));
                // The image is optional; a blank image URL leaves it unset on the share builder.
                if (!StringUtils.isBlank(webContent.getImageUrl())) {
                    shareHelper.builder.setImageUrl(Uri.parse(webContent.getImageUrl()));
                }
                shareHelper.share();
                return true;
            case 2131690436:
                ShareMessage textContent = factory.createTextContent();
                ShareUtils.shareToLine(getActivity(), textContent.getShareText());
                return true;
            case 2131690447:
                ShareLinkMessage smsContent = factory.createImageContent();
                ShareUtils.shareBySms(getActivity(), smsContent.getShareText());
                return true;
            case 2131690448:
                ShareEmailContent emailContent = factory.createQrContent();
                ShareUtils.shareByEmail(getActivity(), emailContent.getShareTitle(), emailContent.getShareBody(), emailContent.getEmailAppPrompt());
                return true;
            default:
                return super.onContextItemSelected(item);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 1 is ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, so every resume locks the host activity
        // to portrait.
        getActivity().setRequestedOrientation(1);
        // An empty adapter means no data is shown yet, as on first display or after the view is
        // rebuilt, so loading starts again.
        if (this.adapter.getItemCount() == 0) {
            this.loadData();
        }
        if (this.pendingRefresh) {
            this.pendingRefresh = false;
        } else {
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRequestFinished(Request request, Bundle response) {
        // Only requests still in pendingRequests are handled. Removing the request first means a
        // repeated callback for it is ignored, and types other than 1605, 1607 and 1609 are
        // dropped after removal.
        if (this.pendingRequests.contains(request)) {
            this.pendingRequests.remove(request);
            switch (request.getRequestType()) {
                case 1605:
                    this.onListLoaded(response);
                    break;
                case 1607:
                    this.onPageLoaded(response);
                    break;
                case 1609:
                    this.onActionLoaded(response);
                    break;
            }
        }
    }

    /**
     * Subclasses start their requests here; onResume calls it whenever the adapter has no items.
     */
    public abstract void loadData();

    /**
     * These hooks are empty here; subclasses override the ones for the request types they send.
     */
    protected void onPageLoaded(Bundle response) {
    }

    protected void onListLoaded(Bundle response) {
    }

    protected void onActionLoaded(Bundle response) {
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each enum name is lowercased and then compared with infomoduleType ignoring case. A
        // matching type sets its own screen name before a screen view is sent; any other type
        // sends none.
        if (LinkTargetType.Article.name().toLowerCase().equalsIgnoreCase(infomoduleType)) {
            AnalyticsTracker.setScreenName2("\u6587\u7ae0\u6a21\u7d44\u5167\u5bb9\u9801");
            AnalyticsTracker.sendScreenView();
        } else if (LinkTargetType.Album.name().toLowerCase().equalsIgnoreCase(infomoduleType)) {
            AnalyticsTracker.setScreenName2("\u76f8\u7c3f\u6a21\u7d44\u5167\u5bb9\u9801");
            AnalyticsTracker.sendScreenView();
        } else if (LinkTargetType.Video.name().toLowerCase().equalsIgnoreCase(infomoduleType)) {
            AnalyticsTracker.setScreenName2("\u5f71\u7247\u6a21\u7d44\u5167\u5bb9\u9801");
            AnalyticsTracker.sendScreenView();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savInstanceState) {
        super.onActivityCreated(savInstanceState);
        String detailTitle = this.getArguments().getString("com.torlanix.infomodule.detail.title");
        // isAdded guards the title update on the attached activity.
        if (this.isAdded()) {
            ActionBarController.setTitle(detailTitle, this.activity);
        }
    }
}
