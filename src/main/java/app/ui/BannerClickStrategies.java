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
     * The arrows of a banner row slide the flipper to the banner before or after.
     */
    private abstract static class FlipperBannerAction implements BannerAction {
        protected BannerViewFlipper flipper;
        protected FragmentActivity activity;

        FlipperBannerAction(BannerViewFlipper flipper, FragmentActivity activity) {
            this.flipper = flipper;
            this.activity = activity;
        }

        @Override
        public void showPrevious() {
            // The animations are set before every flip so the slide matches the arrow, because the
            // flipper keeps whichever pair was set last.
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
     * An e-coupon row opens that e-coupon's detail page.
     */
    public static final class ECouponBannerAction extends FlipperBannerAction {
        private ECouponDetail coupon;

        public ECouponBannerAction(BannerViewFlipper flipper, FragmentActivity activity, ECouponDetail coupon) {
            super(flipper, activity);
            this.coupon = coupon;
        }

        @Override
        public void onItemClick() {
            // The coupon is read only at click time, so it must be non-null by then.
            CategoryTreeFragment.Router.createBundleRedirect(coupon.Id).launch(activity);
        }
    }

    /**
     * A promotion row opens that promotion's detail page.
     */
    public static final class ResourceBannerAction extends FlipperBannerAction {
        private int promotionId;

        public ResourceBannerAction(BannerViewFlipper flipper, FragmentActivity activity, int promotionId) {
            super(flipper, activity);
            this.promotionId = promotionId;
        }

        @Override
        public void onItemClick() {
            CategoryTreeFragment.Router.openRedirectById(activity, promotionId);
        }
    }
}
