package app.ui;

import android.support.v4.app.FragmentActivity;

import com.torlanix.data.model.ecoupon.ECouponDetail;

/**
 * What a tap on a coupon/promotion banner row (LinearTitleBar, RelativeTitleBar) opens.
 */
public final class BannerClickStrategies {

    private BannerClickStrategies() {
    }

    /**
     * An e-coupon row opens that e-coupon's detail page.
     */
    public static final class ECouponBannerAction implements BannerAction {
        private BannerViewFlipper flipper;
        private FragmentActivity activity;
        private ECouponDetail coupon;

        public ECouponBannerAction(BannerViewFlipper flipper, FragmentActivity activity, ECouponDetail coupon) {
            this.flipper = flipper;
            this.activity = activity;
            this.coupon = coupon;
        }

        @Override
        public void onItemClick() {
            CategoryTreeFragment.Router.createBundleRedirect(coupon.Id).launch(activity);
        }

        @Override
        public void showPrevious() {
            flipper.setInAnimation(flipper.slideInPrevious);
            flipper.setOutAnimation(flipper.slideOutPrevious);
            flipper.showPrevious();
        }

        @Override
        public void showNext() {
            flipper.setInAnimation(flipper.slideInNext);
            flipper.setOutAnimation(flipper.slideOutNext);
            flipper.showNext();
        }
    }

    /**
     * A promotion row opens that promotion's detail page.
     */
    public static final class ResourceBannerAction implements BannerAction {
        private BannerViewFlipper flipper;
        private FragmentActivity activity;
        private int promotionId;

        public ResourceBannerAction(BannerViewFlipper flipper, FragmentActivity activity, int promotionId) {
            this.flipper = flipper;
            this.activity = activity;
            this.promotionId = promotionId;
        }

        @Override
        public void onItemClick() {
            CategoryTreeFragment.Router.openRedirectById(activity, promotionId);
        }

        @Override
        public void showPrevious() {
            flipper.setInAnimation(flipper.slideInPrevious);
            flipper.setOutAnimation(flipper.slideOutPrevious);
            flipper.showPrevious();
        }

        @Override
        public void showNext() {
            flipper.setInAnimation(flipper.slideInNext);
            flipper.setOutAnimation(flipper.slideOutNext);
            flipper.showNext();
        }
    }
}
