package app.ui;

import android.os.Bundle;
import android.view.View;

import com.torlanix.data.model.salepage.SalePageData;

/**
 * The sale page header's "購買名單" (buyer list) row, set only when the page shows its trades
 * order list: opens that list, a page of the shop's web site, in the app's web view screen.
 */
final class TradeInfoClickListener implements View.OnClickListener {
    private SideTextLayout layout;
    private SalePageData data;

    TradeInfoClickListener(SideTextLayout layout, SalePageData data) {
        this.layout = layout;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        AnalyticsTracker.sendEvent("ui_action", "btn_press", "商品頁_購買名單");
        // Laid out like the other shop web pages (ApiConfig): the page, the shop id, then the UTM
        // parameters.
        String url = "https://" + ApiConfig.getConfig().appDomainName + "/SalePage/TradesOrderList/" + this.data.Id
                + "?&shopId=" + this.data.ShopId + "&" + ApiConfig.getUtmParams();
        Bundle bundle = new Bundle();
        bundle.putString("com.torlanix.extra.url", url);
        CategoryTreeFragment.Router.createClassRedirect(WebViewFragment.class, bundle).launch(this.layout.getContext());
    }
}
