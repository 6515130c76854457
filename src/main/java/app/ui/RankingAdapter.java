/*
 * RecyclerView adapter for a sales ranking grid. Each row shows an item's image, title, formatted
 * price and a check view keyed to its sale page id. Rows at positions below the length of the
 * ranking icon array also get that array's drawable at the same index as a badge. Clicks pass
 * through ItemClickListener2 to the fragment stored in onItemClickListener, and the item list
 * starts empty.
 */
package app.ui;

import android.content.res.TypedArray;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public final class RankingAdapter extends RecyclerView.Adapter<RankingAdapter.RankingViewHolder> {

    FavoriteStore favorites;
    /** Image loader. */
    private CouponImageLoader imageLoader;
    /** Data source. */
    ArrayList<SaleRankingGridLayout.SaleRankingItem> items;
    private TypedArray iconArray ;
    /**
     * Number of rows that get a badge. For example, with 3 icons, rows 0 to 2 show one and row 3
     * hides it.
     */
    private final int iconCount;
    /**
     * While this is null, ItemClickListener2 ignores every click.
     */
    SaleRankingFragment onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick2(SaleRankingGridLayout.SaleRankingItem i);
    }

    /**
     * Create and bind the view for data in the item.
     */
    public final class RankingViewHolder extends RecyclerView.ViewHolder {

      ImageView image;
      TextView price;
      TextView title;
      ImageView badge;
      CheckableView checkView;

      public RankingViewHolder(View rootView) {
        super(rootView);
        image = (ImageView) rootView.findViewById(R.id.grid_item_image);
        title = (TextView) rootView.findViewById(R.id.grid_item_title);
        badge = (ImageView) rootView.findViewById(R.id.grid_item_badge);
        price = (TextView) rootView.findViewById(R.id.grid_item_price);
        // The same int tints the badge layer in onBindViewHolder, so the price and the badge share
        // one color.
        price.setTextColor(-26317);

        checkView = (CheckableView) rootView.findViewById(
            R.id.checkable_view);
        // The listener holds the holder, not a position, so it can look up the current position at
        // click time.
        rootView.setOnClickListener( new ItemClickListener2(this, RankingAdapter.this));
      }
    }


    /**
     * Create a container for the view I will create
     *
     */
    @Override
    public RankingViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.fragment_rankinggrid_item, viewGroup, false);
        RankingViewHolder rvh = new RankingViewHolder(itemView);
        return rvh;
    }

    /**
     * Fill the view data from data source/model
     *
     */
    @Override
    public void onBindViewHolder(RankingViewHolder viewHolder,  int position) {
        SaleRankingGridLayout.SaleRankingItem item = items.get(position);
        imageLoader.display("http:" + item.data.HotSaleRanking_PicUrl, viewHolder.image);
        viewHolder.title.setText(item.data.HotSaleRanking_SalePageTitle);

        viewHolder.price.setText("$"+StringUtils.truncateToDigits(
                StringUtils.formatNumber(item.data.HotSaleRanking_Price)));
        viewHolder.checkView.setVisibility(View.VISIBLE);
        viewHolder.checkView.setMode(0);
        // The long id is cast to int, so an id beyond the int range loses its high bits before it
        // is used as the check key.
        viewHolder.checkView.setCheckedWithId(
               (int)item.data.HotSaleRanking_SalePageId, false);
        // Both branches set the visibility because holders are reused: a holder that showed the
        // badge at row 0 may later be bound to row 20.
        if ( position < iconCount) {
            viewHolder.badge.setVisibility(View.VISIBLE);
            viewHolder.badge.setImageDrawable(iconArray.getDrawable(position));

            TintUtils.setLayerColor(viewHolder.badge, R.id.badge_layer_1,
                    -26317);
        }else {
            viewHolder.badge.setVisibility(View.GONE);
        }
    }

    public RankingAdapter(FragmentActivity mHost) {
        imageLoader = CouponImageLoader.getInstance(mHost);
        items = new ArrayList<>();

        favorites = new FavoriteStore(mHost);
        iconArray = mHost.getResources().obtainTypedArray(R.array.ranking_list_icons);
        // Read once, so the badge count stays fixed for the life of the adapter.
        iconCount = iconArray.length();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

}
