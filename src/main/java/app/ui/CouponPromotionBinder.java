/*
 * Fills a BannerViewFlipper with one row per coupon or promotion that is active right now, coupons
 * first, each row opening its item when clicked. Shop pages take two steps:
 * addCouponsAndPromotions appends type-filtered coupons and sorted promotions to caller lists,
 * then the static showCouponsAndPromotions turns those lists into RelativeTitleBar rows. Sale
 * pages go through showSalePageCoupons alone, which filters and sorts the page data into this
 * object's fields and turns them into LinearTitleBar rows. Coupon filtering runs through
 * ECouponTypePredicate.
 */
package app.ui;

import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.torlanix.data.model.ecoupon.ECouponDetail;
import com.torlanix.data.model.promotion.Promotion;
import com.torlanix.data.model.salepage.SalePageData;
import com.torlanix.data.model.shopinfo.ShopIntroduceEntity;

import java.util.ArrayList;
import java.util.Date;

import org.apache.commons.collections.CollectionUtils;

public final class CouponPromotionBinder {
    private ECouponListFilter eCouponListFilter;
    /**
     * Eligible coupons of the sale page last shown, replaced on every showSalePageCoupons call.
     */
    private ArrayList<ECouponDetail> eCouponDetails;
    private ArrayList<Promotion> promotions;

    /**
     * Appends rather than replaces, so both lists must be non-null and a second call adds the same
     * entries again; a null coupon list in the shop data adds nothing.
     */
    public final void addCouponsAndPromotions(ShopIntroduceEntity pShopIntroduceEntity, ArrayList<ECouponDetail> pECouponDetails, ArrayList<Promotion> pCobUrls) {
        this.eCouponListFilter = new ECouponListFilter();
        pECouponDetails.addAll(this.filterECoupons(pShopIntroduceEntity.ECouponList));
        pCobUrls.addAll(PromotionUtils.sortPromotions(pShopIntroduceEntity.PromotionList));
    }

    /**
     * Static and stateless: it draws only what it is given, clearing the flipper first so repeated
     * calls do not stack rows; null or empty lists are skipped.
     */
    public static void showCouponsAndPromotions(BannerViewFlipper flipper, ArrayList<ECouponDetail> pinfoECoupons, ArrayList<Promotion> promotions, FragmentActivity activity) {
        flipper.removeAllViews();
        flipper.setIndicatorGravity(BannerViewFlipper.IndicatorGravity.GRAVITY_NONE);
        if(pinfoECoupons != null && pinfoECoupons.size() > 0) {
            int size = (pinfoECoupons.size());
            for(int i = 0; i < size; i++) {
                // A coupon is shown only when now lies inside its window, both ends included: with
                // start 1000 and end 2000, now 2000 shows it and now 2001 skips it; the clock is
                // read again for every item, and both dates must be non-null.
                long startTimeLong = pinfoECoupons.get(i).StartDateTime.getTimeLong();
                long endTimeLong = pinfoECoupons.get(i).EndDateTime.getTimeLong();
                long l2 = new Date().getTime();
                if(startTimeLong <= l2 && l2 <= endTimeLong) {
                    RelativeTitleBar ti = new RelativeTitleBar(activity);
                    styleCouponItem(ti, "折價券");
                    ti.setTitle(pinfoECoupons.get(i).EcouponWording);
                    ti.setClickStrategy(new BannerClickStrategies.ECouponBannerAction(flipper, activity, pinfoECoupons.get(i)));
                    flipper.addView(ti);
                }
            }
        }
        if(promotions != null && promotions.size() > 0) {
            for(Promotion promotion : promotions) {
                long startTimeLong = promotion.StartTime.getTimeLong();
                long endTimeLong = promotion.EndTime.getTimeLong();
                long l2 = new Date().getTime();
                if((startTimeLong <= l2) && (l2 <= endTimeLong)) {
                    RelativeTitleBar ti = new RelativeTitleBar(activity);
                    styleCouponItem(ti, PromotionUtils.getPromotionTitle(promotion.PromotionConditionType, promotion.PromotionConditionDiscountType));
                    ti.setTitle(promotion.Title);
                    ti.setClickStrategy(new BannerClickStrategies.ResourceBannerAction(flipper, activity, promotion.Id));
                    flipper.addView(ti);
                }
            }
        }
        // A single item cannot be swiped, so its arrows are hidden
        if (flipper.getChildCount() == 1) {
            // The cast holds because every row added above is a RelativeTitleBar; with no rows at
            // all the flipper is simply left empty.
            RelativeTitleBar ti = (RelativeTitleBar)flipper.getChildAt(0);
            ti.setLeftArrowVisibility(View.GONE);
            ti.setRightArrowVisibility(View.GONE);
        }
    }

    /**
     * Shared look of shop-page rows: black tag with white text and a black title on the common
     * background.
     */
    private static void styleCouponItem(RelativeTitleBar ti, String pTagText) {

        ti.setTagColors(Color.BLACK, Color.WHITE);
        ti.setTagText(pTagText);
        ti.setTagTextColor(Color.WHITE);
        ti.setTitleTextColor(Color.BLACK);
        ti.setBackgroundColor(0xFFF5F5F5);
    }

    /**
     * Only the first entry of the page's ECoupons list supplies coupons; the field is reset to an
     * empty list first so coupons from a previously shown page do not carry over when the new page
     * has none.
     */
    public final void showSalePageCoupons(BannerViewFlipper flipper, SalePageData pSalePageData, ProductPlusActivity pActivity) {
        this.eCouponListFilter = new ECouponListFilter();
        flipper.removeAllViews();
        flipper.setIndicatorGravity(BannerViewFlipper.IndicatorGravity.GRAVITY_NONE);

        this.eCouponDetails = new ArrayList<ECouponDetail>();
        if(pSalePageData.ECoupons != null && pSalePageData.ECoupons.size() > 0) {
            this.eCouponDetails = this.filterECoupons(pSalePageData.ECoupons.get(0).ECouponList);
        }
        this.promotions = PromotionUtils.sortPromotions(pSalePageData.Promotions);

        if(this.eCouponDetails != null && this.eCouponDetails.size() > 0) {
            int size = (this.eCouponDetails.size());
            for(int i = 0; i < size; i++) {
                long startTimeLong = this.eCouponDetails.get(i).StartDateTime.getTimeLong();
                long endTimeLong = this.eCouponDetails.get(i).EndDateTime.getTimeLong();
                long l2 = new Date().getTime();
                if(startTimeLong <= l2 && l2 <= endTimeLong) {
                    LinearTitleBar ti = new LinearTitleBar(pActivity);
                    styleSaleItem(ti, "折價券");
                    // Coupon rows here carry an explicit right arrow image, unlike promotion rows.
                    ti.setRightArrowImage(R.drawable.arrow_right);
                    ti.setTitle(this.eCouponDetails.get(i).EcouponWording);
                    ti.setClickStrategy(new BannerClickStrategies.ECouponBannerAction(flipper, pActivity, this.eCouponDetails.get(i)));
                    flipper.addView(ti);
                }
            }
        }

        if(this.promotions != null && this.promotions.size() > 0) {
            for(Promotion promotion : this.promotions) {
                long startTimeLong = promotion.StartTime.getTimeLong();
                long endTimeLong = promotion.EndTime.getTimeLong();
                long l2 = new Date().getTime();
                if(startTimeLong <= l2 && l2 <= endTimeLong) {
                    LinearTitleBar ti = new LinearTitleBar(pActivity);
                    styleSaleItem(ti, PromotionUtils.getPromotionTitle(promotion.PromotionConditionType, promotion.PromotionConditionDiscountType));
                    ti.setTitle(promotion.Title);
                    ti.setClickStrategy(new BannerClickStrategies.ResourceBannerAction(flipper, pActivity, promotion.Id));
                    flipper.addView(ti);
                }
            }
        }
    }

    /**
     * Unlike styleCouponItem, the tag's second color equals the row background.
     */
    private static void styleSaleItem(LinearTitleBar ti, String pTagText) {
        ti.setTagColors(Color.BLACK, 0xFFF5F5F5);
        ti.setTagText(pTagText);
        ti.setTagTextColor(Color.WHITE);
        ti.setTitleTextColor(Color.BLACK);
        ti.setBackgroundColor(0xFFF5F5F5);
    }

    /**
     * Returns a new list of the coupons whose TypeDef passes isEligibleType, keeping their order;
     * CollectionUtils.select builds an ArrayList, which the cast relies on. A null input gives an
     * empty list.
     */
    private ArrayList<ECouponDetail> filterECoupons(ArrayList<ECouponDetail> pPreECouponDetails) {
        if(pPreECouponDetails != null) {
            ArrayList<ECouponDetail> eCouponDetails = new ArrayList<ECouponDetail>();
            eCouponDetails.addAll(pPreECouponDetails);
            return (ArrayList<ECouponDetail>) CollectionUtils.select(eCouponDetails, new ECouponTypePredicate(this));
        }

        return new ArrayList<ECouponDetail>();
    }
}
