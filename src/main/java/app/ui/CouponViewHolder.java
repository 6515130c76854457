/*
 * Row holders for the coupon RecyclerView, whose subclasses implement bind to fill a row from a
 * PhpCouponItem. EmptyViewHolder binds nothing. CouponItemViewHolder loads the image through the
 * supplied CouponImageLoader and sets the shop and title text, a used label, unavailable markers
 * for list type 1 and the count-limit text. It also attaches a click handler that passes the item
 * to CouponItemClickListener.
 */
package app.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlanix.data.model.php.PhpCouponItem;

public abstract class CouponViewHolder extends RecyclerView.ViewHolder {
    public CouponViewHolder(View v) {
        super(v);
    }

    public abstract void bind(PhpCouponItem item, CouponImageLoader imageLoader);

    public static final class EmptyViewHolder extends CouponViewHolder {
        public final void bind(PhpCouponItem phpCouponItem, CouponImageLoader couponImageLoader) {
        }

        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static final class CouponItemViewHolder extends CouponViewHolder {
        CouponItemClickListener clickListener;
        private View itemRoot;
        private ImageView couponImage;
        private TextView shopTitleText;
        private TitleTextView titleText;
        private TextView countLimitText;
        private ImageView unavailableIcon;
        private TextView unavailableText;
        private TextView usedLabel;
        private int listType;

        /**
         * Views are looked up once here. The used label's background tint is also applied once,
         * since bind never changes it.
         */
        public CouponItemViewHolder(View itemView, CouponItemClickListener handler, int listType) {
            super(itemView);
            this.couponImage = (ImageView) itemView.findViewById(2131689662);
            this.shopTitleText = (TextView) itemView.findViewById(2131689663);
            this.titleText = (TitleTextView) itemView.findViewById(2131689665);
            this.countLimitText = (TextView) itemView.findViewById(2131689666);
            this.unavailableIcon = (ImageView) itemView.findViewById(2131689667);
            this.unavailableText = (TextView) itemView.findViewById(2131689669);
            this.usedLabel = (TextView) itemView.findViewById(2131689668);
            this.clickListener = handler;
            this.listType = listType;
            TintUtils.setViewBackgroundColor(this.usedLabel, -26317);
            this.itemRoot = itemView;
        }

        public final void bind(final PhpCouponItem item, CouponImageLoader imageLoader) {
            imageLoader.display(StringUtils.defaultIfBlank(item.content.uuid, ""), this.couponImage);
            this.shopTitleText.setText(item.shop.title);
            this.titleText.setText(item.content.title);
            // Every branch sets visibility explicitly because a recycled holder keeps whatever the
            // previous item left.
            if (item.getCoupon().user_usage_status) {
                this.usedLabel.setVisibility(View.VISIBLE);
            } else {
                this.usedLabel.setVisibility(View.GONE);
            }
            boolean unavailable;
            // Only list type 1 marks a coupon unavailable: one that is disabled, or whose
            // count_limit does not exceed usage_limit (5 and 5, say), shows the icon and text.
            // Other list types always hide them.
            if (this.listType == 1) {
                if (!(item.coupon.isEnabled && item.coupon.count_limit > item.coupon.usage_limit)) {
                    unavailable = true;
                } else {
                    unavailable = false;
                }
                if (unavailable) {
                    this.unavailableIcon.setVisibility(View.VISIBLE);
                    this.unavailableText.setVisibility(View.VISIBLE);
                } else {
                    this.unavailableIcon.setVisibility(View.GONE);
                    this.unavailableText.setVisibility(View.GONE);
                }
            } else {
                this.unavailableIcon.setVisibility(View.GONE);
                this.unavailableText.setVisibility(View.GONE);
            }
            // The literal type hides the count with INVISIBLE, which keeps its space in the
            // layout. The text below is set in either case.
            if (item.coupon.type.equals("不限量")) {
                this.countLimitText.setVisibility(View.INVISIBLE);
            } else {
                this.countLimitText.setVisibility(View.VISIBLE);
            }
            this.countLimitText.setText(TorlanixApplication.getAppResources().getString(2131230926, new Object[]{Integer.valueOf(item.coupon.count_limit)}));
            // A new listener is attached on every bind so that a click always reports the item
            // currently shown, not an earlier one.
            this.itemRoot.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View v) {
                    CouponItemViewHolder.this.clickListener.onItemClick(item);
                }
            });
        }
    }
}
