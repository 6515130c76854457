package app.ui;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Adapter of the info-module detail list (InfomoduleDetailFragment): each InfomoduleItem picks its
 * row by getType() (4 spacer, 7 article, 8 album banner, 9 video, 10 sale page, 11 shop).
 */
public final class MultiTypeAdapter extends RecyclerView.Adapter<BaseViewHolder> implements PositionCallback {

    /**
     * The view type of each row is the item's getType() value itself.
     */
    public ArrayList<InfomoduleItem> items = new ArrayList<>();

    /**
     * Link back to the detail screen, set once its items are published; sale-page rows open their
     * page through it.
     */
    public PagerRef pager;

    /**
     * Page last selected in the album banner.
     */
    int selectedPosition;

    /**
     * What a sale-page row (BaseViewHolder.ProductViewHolder) is handed to act on its clicks;
     * InfomoduleItemClickListener opens the page through the PagerRef behind it.
     */
    public interface ItemCallback {
    }

    /**
     * Holds the detail fragment the rows act on.
     */
    public static final class PagerRef implements ItemCallback {
        public InfomoduleDetailFragment2 pager;

        public PagerRef(InfomoduleDetailFragment2 pager) {
            this.pager = pager;
        }
    }

    /**
     * First position holding an item of the given type, or -1 when there is none.
     */
    public final int findPositionByType(int type) {
        // Linear scan. For example, types [4, 7, 8] searched for 8 give 2.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getType() == type) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public final void onPositionSelected(int index) {
        selectedPosition = index;
    }

    @Override
    public final int getItemViewType(int position) {
        return items.get(position).getType();
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case 7:
                return new BaseViewHolder.WebContentViewHolder(inflater.inflate(R.layout.listitem_infomodule_article, parent, false));
            case 8:
                // The banner row gets this adapter as its PositionCallback, so page changes land
                // in selectedPosition.
                return new BaseViewHolder.BannerViewHolder(inflater.inflate(R.layout.listitem_infomodule_album, parent, false), this);
            case 9:
                return new BaseViewHolder.VideoViewHolder(inflater.inflate(R.layout.listitem_infomodule_video, parent, false));
            case 10:
                // pager is read when the row is created, so a sale-page row created before pager
                // is set holds null.
                return new BaseViewHolder.ProductViewHolder(inflater.inflate(R.layout.listitem_infomodule_sale_page, parent, false), pager);
            case 11:
                return new BaseViewHolder.EmptyTextViewHolder(inflater.inflate(R.layout.listitem_infomodule_text, parent, false));
            // Type 4 and any number not listed fall to the empty spacer row.
            default:
                return new BaseViewHolder.EmptyViewHolder(inflater.inflate(R.layout.listitem_infomodule_empty, parent, false));
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.bind(items.get(position));
    }
}
