/*
 * Loads a home tab's content through a chain of requests and turns the results into list blocks.
 * onRefresh sends a type 205 layout request and a template request. A 205 result collects the
 * recommended category ids and sends either an info module request or an app info request. Results
 * and errors of type 206 lead to the app info request, and those of type 5000 lead to the
 * recommend request. Blocks are built only once both the recommend result (207) and the theme
 * (13000) have arrived, and each load-more result (208) adds one further page.
 */
package app.ui;

import android.os.Bundle;

import com.foxykeep.datadroid.requestmanager.Request;
import com.torlanix.data.model.apirequest.InfoModuleOfficialValues;
import com.torlanix.data.model.apirequest.RecommendSalePageListValue;
import com.torlanix.data.model.infomodule.InfoModuleClientOfficial;
import com.torlanix.data.model.layout.LayoutTemplateCodeAndData;
import com.torlanix.data.model.layout.LayoutTemplateData;
import com.torlanix.data.model.layout.RecommendSalePageListReturnCode;
import com.torlanix.data.model.ranking.SaleRanking;
import com.torlanix.data.model.shopinfo.ShopIntroduceEntity;
import com.torlanix.data.model.shopinfo.ShopIntroduction;
import com.torlanix.data.model.theme.ShopTheme;
import com.torlanix.data.model.theme.ShopThemeBlock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public abstract class BaseHomeTabFragment extends BaseFragment2 implements
        EndlessScrollListener.OnLoadMoreListener {
	/**
	 * Set by a 205 result; buildLayoutMap iterates it directly, so it must be set before blocks
	 * are built.
	 */
	private ArrayList<LayoutTemplateCodeAndData> layoutList;
	private ArrayList infoModuleList;
	private SaleRanking saleRanking;
    protected abstract void refreshViews();
    protected abstract void resetViews();
    protected abstract void showBlocks(ArrayList<ThemeListItem> items);

    /**
     * Passed by reference as cidList in every recommend request, so its current contents are what
     * each request sends.
     */
    private ArrayList categoryIds = new ArrayList();
    /**
     * Paging offset for recommend requests; grows by 50 for each non-empty page, matching
     * maxCount, and is reset to 0 by onRefresh and onDestroyView.
     */
    private int startIndex;
    private RecommendSalePageListReturnCode recommendReturn;

    private BlockBuilder blockBuilder;
    private ShopIntroduceEntity shopIntroduce;
    
    private ShopTheme shopTheme;

    /**
     * Both flags must be true before blocks are shown; whichever response arrives second triggers
     * showBlocks, and onRefresh clears both.
     */
    boolean recommendLoaded;

    /**
     * Index in the builder's item list where the recommend block starts.
     */
    private int rcmdCatPosition;

    boolean themeLoaded;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        blockBuilder = new BlockBuilder();
        // The arguments must carry a ShopIntroduction under this key; its entity later feeds the
        // promotion block.
        ShopIntroduction shopIntro = getArguments().getParcelable(
                "com.torlanix.extra.shopIntroduction");
        this.shopIntroduce = shopIntro.ShopIntroduceEntity_2;

    }

    @Override
    public void onDestroyView() {
        // A recreated view then pages recommendations from the first page again.
        startIndex = 0;

        super.onDestroyView();
    }

    @Override
    protected final void onPendingRequestFinished(Request request, Bundle result) {
        requests.remove(request);
        handleResponse(request, result);
    }
    @Override
    protected final void onOtherRequestFinished(Request request, Bundle result) {
        // Results that arrive after the fragment has left its activity are dropped without
        // handling.
        pendingRequests.remove(request);
        if (getActivity() == null) {
            return;
        }
        handleResponse(request, result);
    }

    /**
     * Dispatches on request type; each branch stores its result and, for the chain steps, sends
     * the next request.
     */
    private void handleResponse(Request request, Bundle result){
        if (request.getRequestType() == 205) {
                layoutList = result.getParcelableArrayList("com.torlanix.extra.allHomeLayoutList");
                if (layoutList != null) {
                    // find returns the first matching entry or null; with null the id list is only
                    // cleared.
                    collectCategoryIds((LayoutTemplateCodeAndData) CollectionUtils.find(layoutList, new RcmdCatCodeFilter(this)));
                    LayoutTemplateCodeAndData blog = (LayoutTemplateCodeAndData) CollectionUtils.find(layoutList, new BlogCodeFilter(this));
                    // A blog entry with data needs an info module request first; otherwise the
                    // chain jumps straight to the app info request that a 206 result would send.
                    if (blog != null && blog.Data != null && !blog.Data.isEmpty()) {
                        onRequestReady(AppCheckHelper
                                .createInfoModuleRequest(toInfoModuleValues(blog)));
                    } else {
                        onRequestReady(AppCheckHelper.createAppInfoRequest(1021,
                                "Weekly", 4));
                    }
                }
                // With no layout list the chain stops here and nothing further is requested.
                return;
            } else if (request.getRequestType() == 206) {
                infoModuleList = result.getParcelableArrayList("com.torlanix.extra.infoModuleOfficial");
                onRequestReady(AppCheckHelper.createAppInfoRequest(1021,
                        "Weekly", 4));
                return;
            } else if (request.getRequestType() == 5000) {
                saleRanking = result.getParcelable("com.torlanix.extra.hot.salepage.ranking");
                onRequestReady(AppCheckHelper.createRecommendSalePageListRequest(buildRecommendValue()));
                return;
            } else if (request.getRequestType() == 207) {
                recommendReturn = result.getParcelable("com.torlanix.extra.returnCode");
                recommendLoaded = true;
                // If the theme came first, themeLoaded is already true and this result completes
                // the pair.
                if (themeLoaded && recommendLoaded) {
                    showBlocks(buildBlocks());
                }
                // The offset only moves when the page had data, so the first load-more asks for
                // offset 50.
                if (recommendReturn != null && recommendReturn.Data != null && !recommendReturn.Data.isEmpty()) {
                    startIndex += 50;
                }
            } else if (request.getRequestType() == 208) {
                RecommendSalePageListReturnCode code = result.getParcelable("com.torlanix.extra.returnCode");
                // An empty load-more page leaves startIndex unchanged, so the next load-more asks
                // for the same offset.
                if (code != null && code.Data != null && !code.Data.isEmpty()) {
                    blockBuilder.addRecommendPages(code);
                    refreshViews();
                    startIndex += 50;
                }
            } else if (request.getRequestType() == 13000) {
                shopTheme = result.getParcelable("com.torlanix.extra.shop.theme");
                themeLoaded = true;
                if (themeLoaded && recommendLoaded) {
                    showBlocks(buildBlocks());
                }
            }
    }

    /**
     * Walks the block list of the first template's content area in order and adds one section for
     * each enabled block, chosen by its component file name; names that fit no branch add nothing.
     */
    private ArrayList<ThemeListItem> buildBlocks() {
        HashMap<String, ArrayList<LayoutTemplateData>> layoutMap = buildLayoutMap();
        if (shopTheme != null) {
            List<ShopThemeBlock> blocks = shopTheme.Data.TemplateList.get(0).Areas.Content.BlockList;
            for (ShopThemeBlock block : blocks) {
                if (block.Enable) {
                    String name = block.Component.FileName;

                    if (name.equals("PromotionFlipper")) {
                        blockBuilder.addPromotionBlock(block, shopIntroduce);
                    } else if (name.equals("SpBlogOfficial")) {
                        blockBuilder.addBlogBlock(block, infoModuleList);
                    } else if (name.equals("HotSaleRanking")) {
                        blockBuilder.addSaleRankingBlock(block, saleRanking);
                    } else if (name.equals("SpRcmdCatOfficial")) {
                        // Read before adding, so the stored position is the index of the recommend
                        // block's first item.
                        rcmdCatPosition = blockBuilder.items.size();
                        blockBuilder.addRecommendBlock(block, recommendReturn);
                    } else if (name.equals("SpCarousel")) {
                        blockBuilder.addCarouselBlock(block, layoutMap);
                    } else if (name.matches("SpTheme\\wAd")) {
                        blockBuilder.addThemeBlock(new ThemeItemFactory.ButtonItemFactory(), block, layoutMap);
                    } else if (name.matches("SpTheme\\wPd")) {
                        blockBuilder.addThemeBlock(new ThemeItemFactory.ShopInfoItemFactory(), block, layoutMap);
                    } else if (name.matches("SpHotSpot\\wAd")) {
                        blockBuilder.addThemeBlock(new ThemeItemFactory.SalePageItemFactory(), block, layoutMap);
                    } else if (name.matches("SpHotSpot\\wText")) {
                        blockBuilder.addThemeBlock(new ThemeItemFactory.TextItemFactory(), block, layoutMap);
                    } else if (name.equals("SpBanner")) {
                        blockBuilder.addThemeBlock(new ThemeItemFactory.ImageItemFactory(), block, layoutMap);
                    } else if (name.equals("SpImage")) {
                        blockBuilder.addThemeBlock(new ThemeItemFactory.CollectionItemFactory(), block, layoutMap);
                    }
                }
            }
        }

        return blockBuilder.items;
    }

    /**
     * Maps each layout code to its data list; if a code repeats, the later entry wins.
     */
    private HashMap<String, ArrayList<LayoutTemplateData>> buildLayoutMap() {
        HashMap<String, ArrayList<LayoutTemplateData>> layoutDataList = new HashMap<String, ArrayList<LayoutTemplateData>>();
        for (LayoutTemplateCodeAndData dataTemplate : layoutList) {
            layoutDataList.put(dataTemplate.Code, dataTemplate.Data);
        }

        return layoutDataList;
    }

    /**
     * Builds one info module client per blog layout entry, in list order, with the entry's target
     * id, target type and order.
     */
    private static InfoModuleOfficialValues toInfoModuleValues(
            LayoutTemplateCodeAndData blog) {
        InfoModuleOfficialValues modules = new InfoModuleOfficialValues();
        modules.shopId = 1021;
        int size = blog.Data.size();
        for (int i = 0; i < size; ++i) {
            LayoutTemplateData data = blog.Data.get(i);
            InfoModuleClientOfficial module = new InfoModuleClientOfficial();
            module.InfoModuleId = data.TargetInfo.TargetId;
            module.InfoModuleType = data.TargetInfo.TargetType;
            module.Order = data.Order;
            modules.infoModuleClients.add(module);
        }
        return modules;

    }

    private void collectCategoryIds(LayoutTemplateCodeAndData rcmdCatCode) {
        // Cleared first so that a refresh does not keep ids from an earlier layout, because
        // collect appends.
        categoryIds.clear();
        if (rcmdCatCode != null) {
            CollectionUtils.collect(rcmdCatCode.Data, new TargetIdExtractor(this), categoryIds);
        }
    }

    @Override
    public void onRequestConnectionError(Request request, int statusCode) {
        super.onRequestConnectionError(request, statusCode);
        if (request.getRequestType() == 206) {
            onRequestReady(AppCheckHelper.createAppInfoRequest(1021,
                    "Weekly", 4));
        } else if (request.getRequestType() == 5000) {
            onRequestReady(AppCheckHelper
                    .createRecommendSalePageListRequest(buildRecommendValue()));
        }
    }

    @Override
    public void onRequestDataError(Request request) {
        super.onRequestDataError(request);
        if (request.getRequestType() == 206) {
            onRequestReady(AppCheckHelper.createAppInfoRequest(1021,
                    "Weekly", 4));
        } else if (request.getRequestType() == 5000) {
            onRequestReady(AppCheckHelper
                    .createRecommendSalePageListRequest(buildRecommendValue()));
        }
    }

    @Override
    public void onRefresh() {
        resetViews();

        startIndex = 0;
        themeLoaded = false;
        recommendLoaded = false;
        
        // The layout request is memory-cached and keyed by shop id 1021; the template request goes
        // out at the same time.
        Request request = new Request(205);

        request.setMemoryCacheEnabled(true);
        request.put("com.torlanix.extra.shopId", Integer.toString(1021));
        sendRequest(request);

        sendRequest(AppCheckHelper.createTemplateRequest("index"));
    }

    @Override
    public final void onLoadMore() {
        onRequestReady(AppCheckHelper
                .createRecommendSalePageListV2Request(buildRecommendValue()));
    }

    /**
     * Always 50 newest items from shop 1021, starting at startIndex, filtered by the collected
     * category ids.
     */
    private RecommendSalePageListValue buildRecommendValue() {
        RecommendSalePageListValue value = new RecommendSalePageListValue();
        value.shopId = 1021;
        value.orderby = "Newest";
        value.startIndex = startIndex;
        value.maxCount = 50;
        value.cidList = categoryIds;

        return value;
    }
}
