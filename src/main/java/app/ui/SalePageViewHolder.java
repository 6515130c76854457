/*
 * Holders for category sale page lists, one subclass per row layout: a head image row, plus
 * simple, compact and full product rows. Binding goes through onItemClick, which stores the
 * SalePageShort and loads its picture with "http:" prepended. For the product rows it also sets
 * the title, the price and the like button keyed by SalePageId. The product rows attach a new
 * click listener carrying the current position on every bind, while the head row attaches one
 * listener in its constructor.
 */
package app.ui;

import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlanix.category.newcategory.SalePageCategoryAdapter;
import com.torlanix.data.model.salepage.SalePageShort;
import com.torlanix.data.model.salepage.SalePageTag;

/**
 * Base for the four row holders; each subclass binds its row through onItemClick.
 */
public abstract class SalePageViewHolder extends RecyclerView.ViewHolder implements OnItemClickListener {
    public SalePageViewHolder(final View itemView) {
        super(itemView);
    }

    public static final class HeadSalePageHolder extends SalePageViewHolder {

        private ImageView imageView;
        SalePageCategoryAdapter.HeadSalePageShort headSalePage;

        public HeadSalePageHolder(View itemView) {
            super(itemView);
            this.imageView = (ImageView) itemView.findViewById(R.id.head_sale_page_image);
            itemView.setOnClickListener(new SalePageHeadClickListener(this));
        }

        @Override public final void onItemClick(final SalePageShort sps, final int position) {
            // Only a HeadSalePageShort is bound; any other SalePageShort leaves the stored page
            // and the image as they were.
            if (sps instanceof SalePageCategoryAdapter.HeadSalePageShort) {
                this.headSalePage = (SalePageCategoryAdapter.HeadSalePageShort) sps;
                // Made visible on every successful bind.
                this.imageView.setVisibility(View.VISIBLE);
                CouponImageLoader.getInstance(itemView.getContext()).display("http:"+sps.PicUrl, this.imageView);
            }
        }
    }

    public static final class SimpleSalePageHolder extends SalePageViewHolder {

        SalePageShort salePage;
        private TextView titleView;
        ImageView imageView;
        private TextView priceView;
        private CheckableView likeButton;

        public SimpleSalePageHolder(View itemView) {
            super(itemView);
            this.titleView = (TextView) itemView.findViewById(R.id.sp_title);
            this.imageView = (ImageView) itemView.findViewById(R.id.image);
            this.titleView = (TextView) itemView.findViewById(R.id.title);
            this.priceView = (TextView) itemView.findViewById(R.id.price);
            this.priceView.setTextColor(0xFFFF9933);
            this.likeButton = (CheckableView) itemView.findViewById(R.id.checkable_view);
            // The like button is forced visible once, here in the constructor.
            this.likeButton.setVisibility(View.VISIBLE);
        }

        @Override public final void onItemClick(final SalePageShort sps, final int position) {
            this.salePage = sps;
            CouponImageLoader.getInstance(itemView.getContext()).display("http:"+sps.PicUrl, this.imageView);
            this.titleView.setText(sps.Title);
            // The price is formatted, passed through truncateToDigits, then prefixed with '$'; the
            // compact and full rows use the same chain.
            this.priceView.setText('$' + StringUtils.truncateToDigits(StringUtils.formatNumber(sps.Price)));
            // Mode 0 is set on every bind, before the checked state keyed by SalePageId is
            // applied.
            this.likeButton.setMode(0);
            this.likeButton.setCheckedWithId(sps.SalePageId, false);
            // A fresh listener is created on each bind and captures this position, so a recycled
            // row reports the position of its latest bind.
            this.itemView.setOnClickListener(new SalePageListClickListener(this, position));
        }
    }

    public static final class CompactSalePageHolder extends SalePageViewHolder {

        SalePageShort salePage;
        ImageView imageView;
        private CheckableView likeButton;
        private TextView titleView;
        private TextView priceView;

        public CompactSalePageHolder(View itemView) {
            super(itemView);
            // The compact layout uses its own view ids; unlike the simple row, the like button's
            // visibility is left as the layout sets it.
            this.imageView = (ImageView) itemView.findViewById(R.id.compact_image);
            this.likeButton = (CheckableView) itemView.findViewById(R.id.like);
            this.titleView = (TextView) itemView.findViewById(R.id.compact_title);
            this.titleView.setSingleLine();
            this.priceView = (TextView) itemView.findViewById(R.id.compact_price);
        }

        @Override public final void onItemClick(final SalePageShort sps, final int position) {
            this.salePage = sps;
            CouponImageLoader.getInstance(itemView.getContext()).display("http:"+sps.PicUrl, this.imageView);
            this.likeButton.setMode(0);
            this.likeButton.setCheckedWithId(sps.SalePageId, false);
            this.titleView.setText(sps.Title);
            this.priceView.setText('$' + StringUtils.truncateToDigits(StringUtils.formatNumber(sps.Price)));
            // Uses SalePageListClickListener2 rather than the simple row's
            // SalePageListClickListener.
            this.itemView.setOnClickListener(new SalePageListClickListener2(this, position));
        }
    }


    /**
     * Full row with a struck-through suggested price and up to five tag icons.
     */
    public static final class FullSalePageHolder extends SalePageViewHolder {

        SalePageShort salePage;

        ImageView imageView;
        private TextView titleView;

        private TextView priceView;
        private TextView suggestPriceView;

        private ImageView promotionIcon;
        private ImageView freeFeeIcon;
        private ImageView storeDeliveryIcon;
        private ImageView lowTemperatureIcon;
        private ImageView zeroInstallmentIcon;

        private CheckableView likeButton;

        public FullSalePageHolder(final View itemView) {
            super(itemView);

            this.imageView = (ImageView) itemView.findViewById(R.id.sp_image);
            this.titleView = (TextView) itemView.findViewById(R.id.sp_title);

            this.priceView = (TextView) itemView.findViewById(R.id.sp_price);
            this.suggestPriceView = (TextView) itemView.findViewById(R.id.suggest_price);
            // The strike-through flag is ORed into the existing paint flags, so the other flags
            // are kept.
            this.suggestPriceView.setPaintFlags(this.suggestPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            this.promotionIcon = (ImageView) itemView.findViewById(R.id.sp_promotion);
            this.freeFeeIcon = (ImageView) itemView.findViewById(R.id.sp_free_fee);
            this.storeDeliveryIcon = (ImageView) itemView.findViewById(R.id.sp_store_delivery);
            this.lowTemperatureIcon = (ImageView) itemView.findViewById(R.id.sp_low_temperature);
            this.zeroInstallmentIcon = (ImageView) itemView.findViewById(R.id.sp_zero_installment);
            this.likeButton = (CheckableView) itemView.findViewById(R.id.sp_like);
        }

        @Override public final void onItemClick(final SalePageShort sps, final int position) {
            this.salePage = sps;
            CouponImageLoader.getInstance(itemView.getContext()).display("http:"+sps.PicUrl, this.imageView);
            this.titleView.setText(sps.Title);
            this.priceView.setText('$' + StringUtils.truncateToDigits(StringUtils.formatNumber(sps.Price)));
            this.suggestPriceView.setText('$' + StringUtils.truncateToDigits(StringUtils.formatNumber(sps.SuggestPrice)));

            // All icons are reset to GONE first because the holder is recycled; otherwise a tag
            // from an earlier page would stay visible.
            promotionIcon.setVisibility(View.GONE);
            freeFeeIcon.setVisibility(View.GONE);
            storeDeliveryIcon.setVisibility(View.GONE);
            lowTemperatureIcon.setVisibility(View.GONE);
            zeroInstallmentIcon.setVisibility(View.GONE);

            // Each tag's TypeDef is compared with all five enum names. For example, tags [FreeFee,
            // LowTemperature] show those two icons and leave the other three GONE. Unknown names
            // show nothing, and a duplicate just sets VISIBLE again.
            int size = sps.Tags.size();
            for (int i = 0; i < size; i++) {
                SalePageTag tag = sps.Tags.get(i);
                if (tag.TypeDef.equals(SalePageTagType.Promotion.name())) {
                    promotionIcon.setVisibility(View.VISIBLE);
                }
                if (tag.TypeDef.equals(SalePageTagType.FreeFee.name())) {
                    freeFeeIcon.setVisibility(View.VISIBLE);
                }
                if (tag.TypeDef.equals(SalePageTagType.StoreDelivery.name())) {
                    storeDeliveryIcon.setVisibility(View.VISIBLE);
                }
                if (tag.TypeDef.equals(SalePageTagType.LowTemperature.name())) {
                    lowTemperatureIcon.setVisibility(View.VISIBLE);
                }
                if (tag.TypeDef.equals(SalePageTagType.ZeroInstallmentRate.name())) {
                    zeroInstallmentIcon.setVisibility(View.VISIBLE);
                }
            }

            likeButton.setMode(0);
            likeButton.setCheckedWithId(sps.SalePageId, false);
            itemView.setOnClickListener(new SalePageClickListener(this, position));
        }
    }
}
