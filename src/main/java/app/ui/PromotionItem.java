/*
 * Row models for a promotion detail list. Each subclass reports a view type id and a span size,
 * and binds a view holder from a PromotionDetail. Every bind casts the holder to one concrete
 * class: type 3 to ShopItemViewHolder, 4 to ListItemViewHolder, 6 to TextViewHolder, 2 to
 * PromoteViewHolder and 1 to ItemViewHolder3, so a mismatched holder throws ClassCastException.
 * Sale page cards and the spacer take span 1, and every other row takes span 2. Sale page cards
 * come in left and right variants with mirrored padding.
 */
package app.ui;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlanix.data.model.promotion.Promotion;
import com.torlanix.data.model.promotion.PromotionDetail;
import com.torlanix.data.model.salepage.SalePageShort;

import java.util.ArrayList;

public abstract class PromotionItem {
    /**
     * Horizontal paddings of 8dp and 5dp are converted to pixels and rounded once, when the class
     * first loads; at a density of 2.0 they become 16px and 10px. The application resources must
     * already be reachable at that point.
     */
    static int paddingLeft = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, TorlanixApplication.getAppResources().getDisplayMetrics()));
    static int paddingRight = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, TorlanixApplication.getAppResources().getDisplayMetrics()));

    public abstract int getViewType();

    abstract void bindViewHolder(RecyclerView.ViewHolder viewHolder, PromotionDetail promotionDetail);

    public abstract int getSpanSize();

    /**
     * A full-width card for a free-gift promotion, showing the title, the date range with detail
     * text, a fixed rule text and a grid of gifts.
     */
    public static final class FreeGiftItem extends PromotionItem {
        @Override
        public int getViewType() {
            return 2;
        }

        @Override
        public int getSpanSize() {
            return 2;
        }

        @Override
        void bindViewHolder(RecyclerView.ViewHolder viewHolder, PromotionDetail promotion) {
            // Expects a PromoteViewHolder. The image inside the content view is hidden on every
            // bind, so only text shows.
            PromotionItemView itemView = ((PromoteViewHolder) viewHolder).promoteView;
            Promotion detail = promotion.PromotionDetail;
            // setup title
            itemView.contentView.findViewById(R.id.promotion_image).setVisibility(View.GONE);
            TextView titleView = (TextView) itemView.contentView.findViewById(R.id.title);
            titleView.setText(detail.Title);
            titleView.setTextColor(Color.BLACK);
            // setup date
            if (detail.StartTime != null && detail.EndTime != null) {
                // Reached only when both start and end times exist; otherwise the date view keeps
                // whatever text it already held.
                TextView dateView = (TextView) itemView.contentView.findViewById(R.id.date);
                // The range text and the promotion's Detail are joined by a newline, so they
                // appear on two lines.
                String formatDate = AppUiUtils.formatDateRange(detail.StartTime.getTime(), detail.EndTime.getTime()) + "\n" + detail.Detail;
                dateView.setText(formatDate);
            }
            // setup rule
            if (!promotion.TargetSalePageList.isEmpty()) {
                // The rule text depends on whether the promotion names target sale pages; the
                // non-empty variant has one more bullet line than the other.
                TextView ruleView = (TextView) itemView.contentView.findViewById(R.id.rule_text);
                String [] rule = new String[]{
                        "\u2022 \u6d88\u8cbb\u6eff\u984d\u9001\u8d08\u54c1\n\u2022 \u9700\u8cfc\u8cb7\u5fc5\u8cfc\u5546\u54c1\n\u2022 \u8a73\u7d30\u6d3b\u52d5\u898f\u5247\u8acb\u53c3\u7167\u6d3b\u52d5\u8fa6\u6cd5\n\u2022 \u5546\u5e97\u4fdd\u6709\u4fee\u6539\u6d3b\u52d5\u5167\u5bb9\u4e4b\u6b0a\u5229\n\u2022 \u6578\u91cf\u6709\u9650 , \u9001\u5b8c\u70ba\u6b62"
                };
                ruleView.setText(rule[0]);
            } else {
                TextView ruleView = (TextView) itemView.contentView.findViewById(R.id.rule_text);
                String [] rule = new String[]{
                        "\u2022 \u6d88\u8cbb\u6eff\u984d\u9001\u8d08\u54c1\n\u2022 \u8a73\u7d30\u6d3b\u52d5\u898f\u5247\u8acb\u53c3\u7167\u6d3b\u52d5\u8fa6\u6cd5\n\u2022 \u5546\u5e97\u4fdd\u6709\u4fee\u6539\u6d3b\u52d5\u5167\u5bb9\u4e4b\u6b0a\u5229\n\u2022 \u6578\u91cf\u6709\u9650 , \u9001\u5b8c\u70ba\u6b62"
                };
                ruleView.setText(rule[0]);
            }
            // The grid lists the promotion's free gifts, and its item clicks go to a listener that
            // receives the card view and the whole promotion.
            GridView giftList = (GridView)itemView.findViewById(R.id.free_gift_grid);
            giftList.setAdapter(new FreeGiftAdapter(itemView.getContext(), promotion.PromotionDetail.FreeGifts));
            giftList.setOnItemClickListener(new PromotionGiftClickListener(itemView, promotion));
        }
    }

    /**
     * A full-width card that lists the promotion's rules, one TextView per rule.
     */
    public static final class PromotionRuleItem extends PromotionItem {
        @Override
        public int getViewType() {
            return 1;
        }

        @Override
        public int getSpanSize() {
            return 2;
        }

        @Override
        void bindViewHolder(RecyclerView.ViewHolder viewHolder, PromotionDetail promotion) {
            // Expects an ItemViewHolder3; the title and date are filled the same way as in the
            // free-gift card.
            ContentRelativeLayout itemView = ((ItemViewHolder3) viewHolder).promoteView;
            final Promotion detail = promotion.PromotionDetail;
            // setup title
            itemView.contentView.findViewById(R.id.promotion_image).setVisibility(View.GONE);
            TextView titleView = (TextView) itemView.contentView.findViewById(R.id.title);
            titleView.setText(detail.Title);
            titleView.setTextColor(Color.BLACK);
            // setup date
            if (detail.StartTime != null && detail.EndTime != null) {
                TextView dateView = (TextView) itemView.contentView.findViewById(R.id.date);
                String formatDate = AppUiUtils.formatDateRange(detail.StartTime.getTime(), detail.EndTime.getTime()) + "\n" + detail.Detail;
                dateView.setText(formatDate);
            }
            // setup rule
            PromotionUtils promotionUtils=new PromotionUtils();
            LinearLayout ruleView = (LinearLayout) itemView.contentView.findViewById(R.id.rule);
            // Clearing the container first keeps a reused holder from stacking rule lines left
            // over from an earlier bind.
            ruleView.removeAllViews();
            // Each rule becomes one bullet-prefixed TextView, in array order; an empty Rules array
            // leaves the container empty.
            for(int i =0;i<detail.Rules.length;i++) {
                TextView singleRule = new TextView(itemView.getContext());
                String preFix = "● ";
                singleRule.setText(preFix+detail.Rules[i]);
                singleRule.setTextAppearance(itemView.getContext(), R.style.TextPromotionRuleStyle);
                ruleView.addView(singleRule);
            }
            String type = promotion.PromotionDetail.PromotionConditionType;
            String discountType = promotion.PromotionDetail.PromotionConditionDiscountType;
            // When the condition type is "ReachQty" and the discount type is "FixedPrice", one
            // more bullet line is appended after the listed rules.
            if ("ReachQty".equals(type) && "FixedPrice".equals(discountType)){
                TextView singleRule = new TextView(itemView.getContext());
                String preFix = "● ";
                itemView.getContext();
                singleRule.setText(preFix+"\u53ef\u5faa\u74b0\u7d2f\u8a08");
                singleRule.setTextAppearance(itemView.getContext(), R.style.TextPromotionRuleStyle);
                ruleView.addView(singleRule);

            }

        }
    }

    /**
     * A full-width header row for a list of sale pages; showMore decides whether it offers a more
     * link.
     */
    public static final class SalePageListMoreItem extends PromotionItem {
        ArrayList<SalePageShort> salePages;
        private int position = 0;
        private boolean showMore;

        SalePageListMoreItem(ArrayList<SalePageShort> salePages, boolean showMore) {
            this.salePages = salePages;
            this.showMore = showMore;
        }

        @Override
        public int getViewType() {
            return 4;
        }

        @Override
        public int getSpanSize() {
            return 2;
        }

        @Override
        void bindViewHolder(RecyclerView.ViewHolder viewHolder, PromotionDetail promotionDetail) {
            ListItemViewHolder listViewHolder = (ListItemViewHolder) viewHolder;
            listViewHolder.titleView.setTitle("\u6eff\u984d\u8d08\u5fc5\u8cfc\u5546\u54c1");
            listViewHolder.titleView.setBackgroundColor(-528);
            // With showMore set, the whole title view becomes clickable and hands salePages to the
            // holder's listener. Otherwise the more text is hidden and the click listener is
            // cleared, so a reused holder does not keep an earlier item's handler.
            if (showMore) {
                listViewHolder.titleView.setMore("\u770b\u66f4\u591a");
                listViewHolder.titleView.moreText.setVisibility(View.VISIBLE);
                listViewHolder.titleView.setMoreTintColor(-26317);
                listViewHolder.titleView.setOnClickListener(new MoreSalePageClickListener(this, listViewHolder));
            } else {
                listViewHolder.titleView.moreText.setVisibility(View.GONE);
                listViewHolder.titleView.setOnClickListener(null);
            }
        }
    }
    /**
     * Promotion title item.
     */
    public static final class PromotionTitleItem extends PromotionItem {
        private String title;
        int index;
        ListMode listener;
        PromotionTitleItem(String title, int index, ListMode listener) {
            this.title = title;
            this.index = index;
            this.listener = listener;
        }

        @Override
        public int getViewType() {
            return 4;
        }

        @Override
        public int getSpanSize() {
            return 2;
        }

        @Override
        void bindViewHolder(RecyclerView.ViewHolder viewHolder, PromotionDetail promotionDetail) {
            // Shares view type 4 and ListItemViewHolder with the sale page list header.
            ListItemViewHolder listViewHolder = (ListItemViewHolder) viewHolder;

            listViewHolder.titleView.setBackgroundColor(Color.WHITE);
            String type = promotionDetail.PromotionDetail.PromotionConditionType;
            String discountType = promotionDetail.PromotionDetail.PromotionConditionDiscountType;
            // Uses the same "ReachQty" plus "FixedPrice" test as the rule card. Such promotions
            // get a fixed title with no more link and no click handler; all others show the stored
            // title with a more link that opens the detail handler.
            boolean isPromotionSalePage = "ReachQty".equals(type) && "FixedPrice".equals(discountType);
            if (!isPromotionSalePage) {
                listViewHolder.titleView.setTitle(title);
                listViewHolder.titleView.setMore("\u770b\u66f4\u591a");
                listViewHolder.titleView.moreText.setVisibility(View.VISIBLE);
                listViewHolder.titleView.setMoreTintColor(-26317);
                listViewHolder.titleView.setOnClickListener(new DetailClickListener(this, listViewHolder));
            } else {
                listViewHolder.titleView.setTitle("\u6d3b\u52d5\u5546\u54c1");
                // Removing the compound drawables and hiding the more text undoes anything a
                // previous bind of this holder may have set.
                listViewHolder.titleView.setMoreDrawable(0, 0, 0, 0);
                listViewHolder.titleView.moreText.setVisibility(View.GONE);
                listViewHolder.titleView.setOnClickListener(null);
            }
        }
    }

    /**
     * More brand sale pages item.
     */
    public static final class MoreBrandItem extends PromotionItem {
        private String title;
        int index;
        ListMode listener;

        /**
         * index and listener are read by MoreBrandClickListener to open the matching category
         * list.
         */
        public MoreBrandItem(String title, int index, ListMode listener) {
            this.title = title;
            this.index = index;
            this.listener = listener;
        }

        @Override
        public int getViewType() {
            return 6;
        }

        @Override
        public int getSpanSize() {
            return 2;
        }

        @Override
        void bindViewHolder(RecyclerView.ViewHolder viewHolder, PromotionDetail promotionDetail) {
            TextViewHolder listViewHolder = (TextViewHolder) viewHolder;
            // The row text places the brand title between two fixed literals, and a click goes to
            // MoreBrandClickListener.
            listViewHolder.titleView.setText("看更多" + title + "商品");
            listViewHolder.titleView.setBackgroundColor(Color.WHITE);
            listViewHolder.titleView.setOnClickListener(new MoreBrandClickListener(this, listViewHolder));
        }
    }

    /**
     * More free gift sale pages item.
     */
    public static final class MoreFreeGiftItem extends PromotionItem {
        ArrayList<SalePageShort> salePages;
        private int position = 0;

        public MoreFreeGiftItem(ArrayList<SalePageShort> salePages) {
            this.salePages = salePages;
        }

        @Override
        public int getViewType() {
            return 6;
        }

        @Override
        public int getSpanSize() {
            return 2;
        }

        @Override
        void bindViewHolder(RecyclerView.ViewHolder viewHolder, PromotionDetail promotionDetail) {
            // Shares view type 6 and TextViewHolder with the brand more row, but uses a fixed text
            // and a background resource instead of white.
            TextViewHolder listViewHolder = (TextViewHolder) viewHolder;
            listViewHolder.titleView.setText("\u770b\u66f4\u591a\u6eff\u984d\u8d08\u5fc5\u8cfc\u5546\u54c1");
            listViewHolder.titleView.setBackgroundResource(2131624213);
            listViewHolder.titleView.setOnClickListener(new FreeGiftMoreClickListener(this, listViewHolder));
        }
    }

    /**
    * Space item.
    */
    public static final class SpacerItem extends PromotionItem {
        @Override
        public int getViewType() {
            return 5;
        }

        @Override
        public int getSpanSize() {
            return 1;
        }

        /**
         * Binding does nothing, so the holder shows only what its layout defines.
         */
        @Override
        void bindViewHolder(RecyclerView.ViewHolder viewHolder, PromotionDetail promotionDetail) {
        }
    }

    /**
     * Sale page item.
     */
    public static final class SalePageItemLeftPad extends SalePageItemLeftPadBase {
        SalePageItemLeftPad(SalePageShort shortInfo) {
            super(shortInfo);
        }

        @Override
        public int getViewType() {
            return 3;
        }

        @Override
        final void bindViewHolder(RecyclerView.ViewHolder viewHolder, PromotionDetail promotionDetail) {
            // The padded base sets a white background during this call, so the colour set on the
            // next line is the one that remains.
            super.bindViewHolder(viewHolder, promotionDetail);
            viewHolder.itemView.setBackgroundColor(-528);
        }
    }

    /**
     * Sale page item.
     */
    static public final class SalePageItemRightPad extends SalePageItemRightPadBase {
        SalePageItemRightPad(SalePageShort shortInfo) {
            super(shortInfo);
        }

        @Override
        public int getViewType() {
            return 3;
        }

        @Override
        final void bindViewHolder(RecyclerView.ViewHolder viewHolder, PromotionDetail promotionDetail) {
            // Same ordering as the left variant: the colour set after super replaces the white one
            // from the padded base.
            super.bindViewHolder(viewHolder, promotionDetail);
            viewHolder.itemView.setBackgroundColor(-528);
        }
    }

    public static class SalePageItemLeftPadBase extends SalePageItemBase {

        SalePageItemLeftPadBase(SalePageShort shortInfo) {
            super(shortInfo);
        }

        @Override
        void bindViewHolder(RecyclerView.ViewHolder viewHolder, PromotionDetail promotionDetail) {
            super.bindViewHolder(viewHolder, promotionDetail);
            viewHolder.itemView.setBackgroundColor(Color.WHITE);
            // Padding is wider on the left (8dp) than on the right (5dp); the right-pad base
            // mirrors this.
            viewHolder.itemView.setPadding(paddingLeft, 0, paddingRight, 0);

        }

    }

    public static class SalePageItemRightPadBase extends SalePageItemBase {
        SalePageItemRightPadBase(SalePageShort shortInfo) {
            super(shortInfo);
        }

        @Override
        void bindViewHolder(RecyclerView.ViewHolder viewHolder, PromotionDetail promotionDetail) {
            super.bindViewHolder(viewHolder, promotionDetail);
            viewHolder.itemView.setBackgroundColor(Color.WHITE);
            // The mirror of the left variant: 5dp on the left and 8dp on the right.
            viewHolder.itemView.setPadding(paddingRight, 0, paddingLeft, 0);
        }

    }

    /**
     * A half-width card for one sale page; getSpanSize is final, so every subclass keeps span 1.
     */
    public static abstract class SalePageItemBase extends PromotionItem {

        SalePageShort salePage;

        SalePageItemBase(SalePageShort shortInfo) {
            salePage = shortInfo;
        }

        @Override
        public int getViewType() {
            return 3;
        }

        @Override
        public final int getSpanSize() {
            return 1;
        }

        @Override
        void bindViewHolder(RecyclerView.ViewHolder viewHolder, PromotionDetail promotionDetail) {
            // Expects a ShopItemViewHolder. On every bind the badge is reset to mode 0 and
            // unchecked for this sale page id.
            ShopItemViewHolder shopItemHolder = (ShopItemViewHolder) viewHolder;
            shopItemHolder.badgeView.setFocusable(false);
            shopItemHolder.badgeView.setMode(0);
            shopItemHolder.badgeView.setCheckedWithId(salePage.SalePageId, false);
            // PicUrl is prefixed with "http:", so a scheme-relative value beginning with "//"
            // becomes an http URL.
            CouponImageLoader.getInstance(viewHolder.itemView.getContext()).display("http:" + salePage.PicUrl, shopItemHolder.iconView);

            shopItemHolder.titleView.setText(salePage.Title);
            // The price is formatted, then passed through truncateToDigits, and shown after a "$"
            // sign.
            shopItemHolder.priceView.setText("$" + StringUtils.truncateToDigits(StringUtils.formatNumber(salePage.Price)));

            // The sale page is attached as a tag to both the badge and the add-to-cart view, and
            // the cart and card click handlers receive this item and its holder.
            shopItemHolder.badgeView.setTag(salePage);
            shopItemHolder.actionView.setFocusable(false);
            shopItemHolder.actionView.setTag(salePage);
            shopItemHolder.actionView.setSalePageId(salePage.SalePageId);
            shopItemHolder.actionView.setMode(new AddToCartButton.AddToCartMode.DiscountInfoAddToCartMode());
            shopItemHolder.actionView.setonAddShoppingCartListener(new ItemActionCallback(this, shopItemHolder));
            shopItemHolder.itemView.setOnClickListener(new SalePageClickListener4(this, shopItemHolder));


        }
    }

}
