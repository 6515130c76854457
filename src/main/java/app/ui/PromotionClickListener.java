/*
 * Click handler for one banner page: it logs an analytics event, then opens the promotion's
 * redirect by its Id using the banner's context.
 */
package app.ui;

import android.view.View;

import com.torlanix.data.model.promotion.Promotion;

final class PromotionClickListener implements View.OnClickListener {
    private PromotionBannerLayout banner;
    private Promotion promotion;

    PromotionClickListener(PromotionBannerLayout banner, Promotion promotion) {
        this.banner = banner;
        this.promotion = promotion;
    }

    @Override
    public final void onClick(View v) {
        AnalyticsTracker.sendEvent("ui_action", "ad_click", "分類頁活動輪播");
        CategoryTreeFragment.Router.openRedirectById(this.banner.getContext(), this.promotion.Id);
    }
}
