package app.ui;

import android.os.Bundle;

import com.foxykeep.datadroid.requestmanager.Request;
import com.torlanix.data.model.layout.LayoutTemplateData;
import com.torlanix.data.model.salepage.SalePage;
import com.torlanix.data.model.salepage.SalePageHotList;
import com.torlanix.data.model.salepage.SalePageMoreInfo;
import com.torlanix.data.model.salepage.SalePageRealTimeDatum;

import java.util.ArrayList;

/**
 * Loads a sale page and everything shown with it: the page itself (500), then its description
 * (502), the hot list of its shop category (509), its real-time data (510) and the sale page
 * layout templates (201). Once all of them have come back, onSalePageLoaded receives them.
 * Cart count replies (901) go to the shopping cart count manager.
 */
public abstract class SalePageBaseActivity extends BaseRequestActivity {

    private static final String SALE_PAGE_AD_CODE = "SpSalePageAdMobile__";

    protected ShoppingCartCountManager shoppingCartCountManager;

    private SalePage salePage;
    private ArrayList<LayoutTemplateData> layoutTemplates;
    private SalePageMoreInfo moreInfo;
    private SalePageHotList hotList;
    private SalePageRealTimeDatum realTimeData;
    // Parts still awaited after the sale page itself has arrived.
    private int remainingParts;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.shoppingCartCountManager = new ShoppingCartCountManager(this, this);
    }

    /**
     * Starts loading the given sale page; results of an earlier load are dropped.
     */
    protected void onSalePageRequest(int salePageId) {
        // Results from an earlier load are dropped, and the count of awaited parts starts again
        // from zero.
        this.salePage = null;
        this.layoutTemplates = null;
        this.moreInfo = null;
        this.hotList = null;
        this.realTimeData = null;
        this.remainingParts = 0;

        Request request = new Request(500);
        // The page itself may be served from the memory cache.
        request.setMemoryCacheEnabled(true);
        request.put("com.torlanix.extra.productId", Integer.toString(salePageId));
        onRequestReady(request);
    }

    private void requestParts(SalePage page) {
        // The description and real-time data are keyed by the page Id from the reply, not by the
        // id that was requested.
        String productId = Integer.toString(page.data.Id);

        Request moreInfoRequest = new Request(502);
        moreInfoRequest.setMemoryCacheEnabled(true);
        moreInfoRequest.put("com.torlanix.extra.productId", productId);

        Request hotListRequest = new Request(509);
        hotListRequest.setMemoryCacheEnabled(true);
        hotListRequest.put("com.torlanix.extra.categoryId", Integer.toString(page.data.ShopCategoryId));

        // Real-time data (price, status) must not come from the memory cache.
        Request realTimeRequest = new Request(510);
        realTimeRequest.put("com.torlanix.extra.productId", productId);

        // The template request comes from the ad helper and replies as type 201 in the switch
        // below.
        Request templateRequest = AppCheckHelper.createAdRequest(SALE_PAGE_AD_CODE);
        templateRequest.put("com.torlanix.extra.shopId", String.valueOf(ApiConfig.getConfig().shopId));

        // Four parts follow: 502, 509, 510 and 201. onSalePageLoaded runs once the fourth has come
        // back, in whatever order they arrive.
        this.remainingParts = 4;
        onRequestReady(moreInfoRequest);
        onRequestReady(hotListRequest);
        onRequestReady(realTimeRequest);
        onRequestReady(templateRequest);
    }

    @Override
    public void onRequestFinished(Request request, Bundle resultData) {
        // Only replies to requests this screen still tracks are handled. Anything else, including
        // a repeated reply, is ignored.
        if (!pendingRequests.contains(request)) {
            return;
        }
        pendingRequests.remove(request);
        setSupportProgressBarIndeterminateVisibility(false);

        switch (request.getRequestType()) {
            case 500:
                SalePage page = resultData.getParcelable("com.torlanix.extra.salePage");
                // Without a page nothing else is requested; the caller may request it again.
                if (page == null || page.data == null) {
                    return;
                }
                this.salePage = page;
                requestParts(page);
                return;
            case 502:
                this.moreInfo = resultData.getParcelable("com.torlanix.extra.salePageMoreInfo");
                break;
            case 509:
                this.hotList = resultData.getParcelable("com.torlanix.extra.salePageHotList");
                break;
            case 510:
                this.realTimeData = resultData.getParcelable("com.torlanix.extra.soldqty");
                break;
            case 201:
                this.layoutTemplates = resultData.getParcelableArrayList("com.torlanix.extra.layoutTemplateData");
                break;
            case 901:
                // Cart count replies are handed to the manager and do not count down the awaited
                // parts.
                this.shoppingCartCountManager.onRequestFinished(request, resultData);
                return;
            default:
                return;
        }

        // Parts that arrive before the page is set do not count down. A reply without data still
        // counts, leaving that argument null; only the hot list is filled in.
        if (this.salePage != null && --this.remainingParts == 0) {
            // The hot list is filled in here so onSalePageLoaded never receives a null list or a
            // null data field.
            if (this.hotList == null) {
                this.hotList = new SalePageHotList();
            }
            if (this.hotList.data == null) {
                this.hotList.data = new ArrayList<>();
            }
            onSalePageLoaded(this.salePage, this.layoutTemplates, this.moreInfo, this.hotList, this.realTimeData);
        }
    }

    /**
     * Receives the loaded sale page with its templates, description, category hot list and
     * real-time data; the hot list is never null (empty when the category has none).
     */
    protected abstract void onSalePageLoaded(SalePage page, ArrayList<LayoutTemplateData> templates,
            SalePageMoreInfo moreInfo, SalePageHotList related, SalePageRealTimeDatum realTime);
}
