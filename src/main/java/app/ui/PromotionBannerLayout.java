/*
 * Promotion carousel: each constructor builds a BannerViewFlipper and adds it as the only child,
 * and setPromotions refills it with one page for each promotion active right now. Each page is
 * inflated from a layout resource and gets an icon chosen by condition and discount type, a rule
 * summary, a date range and a click listener that opens that promotion by id. The flipper is given
 * a ViewPager from a separately inflated layout, and flipping starts only when more than one page
 * was added.
 */
package app.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torlanix.data.model.promotion.Promotion;

import java.util.ArrayList;
import java.util.Date;

public class PromotionBannerLayout extends RelativeLayout {
    private BannerViewFlipper bannerView;

    public PromotionBannerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    public PromotionBannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public PromotionBannerLayout(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        // Inflated without a parent, so this tree is never added to the screen; it only supplies
        // the ViewPager handed to the flipper.
        View wrapper = LayoutInflater.from(getContext()).inflate(2130903285, null);
        this.bannerView = new BannerViewFlipper(getContext());
        BannerViewFlipper bannerViewFlipper = this.bannerView;
        bannerViewFlipper.setBackgroundColor(-657931);
        this.bannerView.setParentViewPager((ViewPager) wrapper.findViewById(2131690230));
        this.bannerView.setBackgroundResource(2130837659);
        BannerViewFlipper tintedFlipper = this.bannerView;
        TintUtils.setViewLayerColor(tintedFlipper, 2131690417, -16777216);
        FrameLayout.LayoutParams bannerParam = new FrameLayout.LayoutParams(-1, -2);
        this.bannerView.setLayoutParams(bannerParam);
        this.bannerView.setIndicatorPaddingBottom(15.0f);
        addView(this.bannerView);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    public void setPromotions(ArrayList<Promotion> promotions) {
        // A null or empty list returns at once and leaves the current pages in place.
        if (promotions != null && !promotions.isEmpty()) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            // Old pages are removed before the list is scanned, so if no promotion is currently
            // active the flipper ends up empty.
            this.bannerView.removeAllViews();
            // One params object is shared by every page; the margins are converted from dp with
            // the display metrics, so 5 dp top and 8 dp bottom become 15 px and 24 px at density
            // 3.
            FrameLayout.LayoutParams bannerParam = new FrameLayout.LayoutParams(-1, -1);
            int indicatorMarginBottom = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8.0f, TorlanixApplication.getAppResources().getDisplayMetrics()));
            bannerParam.setMargins(0, Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5.0f, TorlanixApplication.getAppResources().getDisplayMetrics())), 0, indicatorMarginBottom);
            for (Promotion promotion : promotions) {
                long startTime = promotion.StartTime.getTimeLong();
                long endTime = promotion.EndTime.getTimeLong();
                // The clock is read for each promotion and both bounds are inclusive, so a
                // promotion whose end time equals now is still shown.
                long currentTime = new Date().getTime();
                if (startTime <= currentTime && currentTime <= endTime) {
                    View convertView = inflater.inflate(2130903286, null);
                    convertView.setLayoutParams(bannerParam);
                    ImageView icon = (ImageView) convertView.findViewById(2131690231);
                    TextView desc = (TextView) convertView.findViewById(2131690232);
                    TextView count = (TextView) convertView.findViewById(2131690233);
                    TintUtils.setTextColorTint(desc, -1, -1);
                    TintUtils.setTextColorTint(count, -1710619, -1710619);
                    // Price or quantity discounts share one icon; free gifts and other types have their own
                    if ("TotalPrice".equals(promotion.PromotionConditionType) && ("DiscountPrice".equals(promotion.PromotionConditionDiscountType) || "DiscountRate".equals(promotion.PromotionConditionDiscountType))) {
                        icon.setImageResource(2130837863);
                        TintUtils.tintImageView(icon, -1, -1);
                    } else if ("TotalQty".equals(promotion.PromotionConditionType) && ("DiscountPrice".equals(promotion.PromotionConditionDiscountType) || "DiscountRate".equals(promotion.PromotionConditionDiscountType))) {
                        icon.setImageResource(2130837863);
                        TintUtils.tintImageView(icon, -1, -1);
                    } else if ("TotalPrice".equals(promotion.PromotionConditionType) && "FreeGift".equals(promotion.PromotionConditionDiscountType)) {
                        icon.setImageResource(2130837861);
                        TintUtils.tintImageView(icon, -1, -1);
                    } else {
                        icon.setImageResource(2130837862);
                        TintUtils.tintImageView(icon, -1, -1);
                    }
                    // Produces the fixed prefix followed by the rules joined with slashes: rules A
                    // and B give the prefix then "A/B", and no rules leave only the prefix.
                    StringBuilder stringBuilder = new StringBuilder("");
                    stringBuilder.append("本區商品");
                    for (int i = 0; i < promotion.Rules.length; i++) {
                        stringBuilder.append(promotion.Rules[i]);
                        if (i < promotion.Rules.length - 1) {
                            stringBuilder.append("/");
                        }
                    }
                    desc.setText(stringBuilder);
                    // The range is the two preformatted time texts joined by a tilde.
                    count.setText(promotion.StartTimeText + "~" + promotion.EndTimeText);
                    // Each page gets its own listener holding its promotion, so a click opens the
                    // matching one.
                    convertView.setOnClickListener(new PromotionClickListener(this, promotion));
                    this.bannerView.addView(convertView);
                }
            }
            // A single active page is shown still, without flipping.
            if (this.bannerView.getChildCount() > 1) {
                this.bannerView.startFlipping();
            }
        }
    }
}
