/*
 * Shows an ECouponPromotionItem's coupons and promotions in a BannerViewFlipper that does not
 * auto-flip and is linked to the parent ViewPager. bind stores the last rendered item in the item
 * view's tag and rebuilds the flipper's content only when a different item arrives.
 */
package app.ui;

import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

public final class FlipViewHolder extends BaseLayoutAdapter.ItemViewHolder {
    private FragmentActivity activity;
    private BannerViewFlipper pagerView;

    public FlipViewHolder(FragmentActivity act, ViewPager parentPager, BannerViewFlipper view) {
        super(view, null);
        activity = act;
        pagerView = view;
        pagerView.setIsAutoFlippable(false);
        pagerView.setBackgroundColor(0xFFF5F5F5);
        pagerView.setParentViewPager(parentPager);
    }

    @Override
    public final void bind(DisplayItem item, int position) {
        ECouponPromotionItem promotionItem = (ECouponPromotionItem) item;
        super.bind(promotionItem, position);
        ECouponPromotionItem.Details data = promotionItem.data;

        // The tag is compared by identity. Rebinding the same object skips the rebuild, and a null
        // tag marks the first bind.
        if (itemView.getTag() == null || itemView.getTag() != promotionItem) {
            new CouponPromotionBinder();
            CouponPromotionBinder.showCouponsAndPromotions(pagerView, data.coupons, data.promotions, activity);
            itemView.setTag(promotionItem);
        }
    }

}
