/*
 * Theme list row for one hot-sale ranking entry, with a rank badge, image, title, price and like
 * button. bind casts the item to ThemeComponentItem1010 and reads its SaleRankingItem. The badge
 * drawable comes from that item, and the picture, title, price and page id come from its ranking
 * data. onClick logs an analytics event with a fixed label and hands the bound item to the click
 * handler.
 */
package app.ui;

import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlanix.data.model.ranking.SaleRankingData;

public final class SaleRankingViewHolder extends BaseItemAdapter.ItemViewHolder2<ThemeListItem> implements View.OnClickListener {

    private ImageView imageView;
    private ImageView rankBadge;
    private TextView titleView;
    private TextView priceView;
    private CheckableView likeButton;

    public SaleRankingViewHolder(View itemView, ClickHandler clickHandler) {
        super(itemView, clickHandler);

        itemView.setOnClickListener(this);
        this.imageView = (ImageView) itemView.findViewById(R.id.image);
        this.rankBadge = (ImageView) itemView.findViewById(R.id.rank_icon);

        View headHolder = itemView.findViewById(R.id.head_holder);
        // Same 10dp-to-pixels padding as ProductViewHolder; at density 3.0 it gives 30 px on each
        // side.
        int magic = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                TorlanixApplication.getAppResources().getDisplayMetrics()));
        headHolder.setPadding(magic, 0, magic, 0);

        this.titleView = (TextView) itemView.findViewById(R.id.title);
        this.priceView = (TextView) itemView.findViewById(R.id.price);
        this.likeButton = (CheckableView) itemView.findViewById(R.id.checkable_view);

        // The like button's mode and visibility are set once here, whereas the sale page holders
        // set the mode on every bind.
        this.likeButton.setMode(0);
        this.likeButton.setVisibility(View.VISIBLE);
    }

    @Override public final void bind(final ThemeListItem item) {
        ThemeComponentItem1010 component = (ThemeComponentItem1010) item;
        super.bind(component);
        SaleRankingItem holder = component.component;
        SaleRankingData data = holder.ranking;

        String url = "http:" + data.HotSaleRanking_PicUrl;
        CouponImageLoader.getInstance(itemView.getContext()).display(url, this.imageView);
        this.rankBadge.setImageDrawable(holder.image);
        this.titleView.setText(holder.ranking.HotSaleRanking_SalePageTitle);
        this.priceView.setText('$' + StringUtils.formatNumber(data.HotSaleRanking_Price));
        // The cast narrows the page id to int before it keys the like state.
        this.likeButton.setCheckedWithId((int) data.HotSaleRanking_SalePageId, false);
    }

    @Override public final void onClick(final View v) {
        AnalyticsTracker.sendEvent("首頁版位", "ad_click", "熱銷排行榜商品");

        // Unlike the home ad holders, this passes the whole bound item rather than a position and
        // data pair.
        if (this.handler != null) {
            this.handler.handleClick(this.item);
        }
    }
}
