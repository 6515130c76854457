/*
 * RecyclerView adapter that shows a list of InfoItem entries. Each row has a title, a subtitle, an
 * optional date badge, a type icon and a thumbnail. onCreateViewHolder inflates one row layout and
 * caches its child views in ViewHolder. onBindViewHolder fills them from items by position and
 * attaches a click listener that posts a detail event. The adapter never adds to items itself;
 * callers fill the package-private list.
 */
package app.ui;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public final class InfoModuleAdapter extends RecyclerView.Adapter
{
    /**
     * Raw list whose elements are cast to InfoItem on bind, so any other element type fails with
     * ClassCastException.
     */
    ArrayList items;

    public InfoModuleAdapter() {
        this.items = new ArrayList();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final ViewHolder holder = (ViewHolder)viewHolder;
        // getItemCount returns items.size(), so position always indexes an existing element.
        InfoItem infoItem = (InfoItem)items.get(position);
        holder.titleView.setText(infoItem.getTitle());
        holder.subtitleView.setText(infoItem.getSubtitle());
        // The badge is shown with the date when the item has one and hidden otherwise.
        if (!infoItem.getPublishedDate().isEmpty()) {
            holder.badgeView.setVisibility(View.VISIBLE);
            holder.badgeView.setText(infoItem.getPublishedDate());
        } else {
            holder.badgeView.setVisibility(View.GONE);
        }
        // The type is lower-cased before matching, so "Video" and "VIDEO" both count as video. A
        // type matching none of the three sets neither the icon nor the thumbnail.
        if ("video".equals(infoItem.getType().toLowerCase())) {
            CouponImageLoader.getInstance(holder.itemView.getContext()).display(String.format("http://img.youtube.com/vi/%s/0.jpg", UrlHelper.getVideoId(infoItem.getLinkUrl())), holder.thumbnailView);
            holder.typeIconView.setImageResource(2130837897);
        } else if ("album".equals(infoItem.getType().toLowerCase())) {
            holder.typeIconView.setImageResource(2130837864);
            CouponImageLoader.getInstance(holder.itemView.getContext()).display(infoItem.getCoverImageUrl(), holder.thumbnailView);
        } else if ("article".equals(infoItem.getType().toLowerCase())) {
            holder.typeIconView.setImageResource(2130837869);
            CouponImageLoader.getInstance(holder.itemView.getContext()).display(infoItem.getCoverImageUrl(), holder.thumbnailView);
        }
        // A fresh listener is made on each bind so a click always reports the item currently bound
        // to this recycled row.
        holder.rootView.setOnClickListener(new InfoModuleClickListener(holder, infoItem));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext())
            .inflate(2130903156, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    /**
     * Caches the row's child views, looked up once per inflated row, so binding avoids repeated
     * findViewById calls.
     */
    public static final class ViewHolder extends RecyclerView.ViewHolder
    {
        View rootView;
        ImageView thumbnailView;
        ImageView typeIconView;
        TextView titleView;
        TextView subtitleView;
        TextView badgeView;
		private UrlHelper helper = new UrlHelper();

        public ViewHolder(View view) {
            super(view);
            this.rootView = view;
            this.thumbnailView = (ImageView)view.findViewById(2131689821);
            this.typeIconView = (ImageView)view.findViewById(2131689822);
            this.titleView = (TextView)view.findViewById(2131689823);
            this.subtitleView = (TextView)view.findViewById(2131689824);
            this.badgeView = (TextView)view.findViewById(2131689825);
        }
    }
}
