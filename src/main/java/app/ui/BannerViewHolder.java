/*
 * Binds a coupon-and-promotion component item into a BannerViewFlipper. The constructor sets the
 * flipper once: auto-flipping off, a fixed background colour and the parent ViewPager attached.
 * bind passes the component's coupons and promotions to CouponPromotionBinder. It stores the bound
 * component in the item view's tag, so rebinding the same component instance skips the rebuild.
 */
package app.ui;

import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

public final class BannerViewHolder extends BaseItemAdapter.ItemViewHolder2 {
    private FragmentActivity activity;
    private BannerViewFlipper banner;

    @Override
    public final void bind(ThemeListItem listItem) {
        ThemeComponentItem1002 promotionListItem = (ThemeComponentItem1002) listItem;
        super.bind(promotionListItem);
        ECouponPromotionItem eCouponPromotionItem = promotionListItem.component;
        ECouponPromotionItem.Details coupon = eCouponPromotionItem.data;
        // The rebuild runs on the first bind, when the tag is null, or for a different component
        // object; != compares references, so an equal but distinct instance still rebuilds.
        if ((this.itemView.getTag() == null) || (this.itemView.getTag() != eCouponPromotionItem)) {
            new CouponPromotionBinder();
            CouponPromotionBinder.showCouponsAndPromotions(this.banner, coupon.coupons,
                    coupon.promotions, this.activity);
            this.itemView.setTag(eCouponPromotionItem);
        }
    }

    public BannerViewHolder(FragmentActivity activity, ViewPager pager, BannerViewFlipper banner) {
        // The banner itself is the item view, and no click handler is given.
        super(banner, null);
        this.activity = activity;
        this.banner = banner;
        this.banner.setIsAutoFlippable(false);
        this.itemView.getResources();
        this.banner.setBackgroundColor(-657931);
        this.banner.setParentViewPager(pager);
    }
}
