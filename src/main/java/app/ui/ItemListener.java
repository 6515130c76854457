package app.ui;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torlanix.data.model.category.SalePageList;
import com.torlanix.data.model.promotion.PromotionDetail;
import com.torlanix.data.model.salepage.SalePageShort;

import java.util.ArrayList;

/**
 * The adapter of the promotion detail screen: a two-column grid of PromotionItems, each of which
 * binds its own holder. View types: 1 rule, 2 free-gift rule, 3 sale page, 4 section title,
 * 5 spacer, 6 "see more" text.
 */
public final class ItemListener extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Free-gift sale pages shown before "see more" (two grid rows).
     */
    static final int FREE_GIFT_PREVIEW_COUNT = 4;

    PromotionDetail promotionDetail;
    ArrayList<PromotionItem> items = new ArrayList<PromotionItem>();
    boolean fromShoppingCart;
    FragmentHolder listener;

    public ItemListener(PromotionDetail promotionDetail, boolean fromShoppingCart) {
        this.promotionDetail = promotionDetail;
        this.fromShoppingCart = fromShoppingCart;
    }

    /**
     * One section per category: its title, its sale pages two by two, and a "see more" row when
     * the category holds more pages than the list carries.
     */
    static ArrayList<PromotionItem> createCategoryItems(ArrayList<SalePageList> categories) {
        ArrayList<PromotionItem> result = new ArrayList<PromotionItem>();
        if (categories == null) {
            return result;
        }
        for (SalePageList category : categories) {
            // A missing listmode leaves the title and see-more rows without a list mode.
            ListMode listMode = category.listmode != null ? ListMode.fromName(category.listmode) : null;
            result.add(new PromotionItem.PromotionTitleItem(category.name, category.parentCategoryId, listMode));
            // No data counts as no pages; the title row is still added.
            ArrayList<SalePageShort> salePages = category.data != null ? category.data : new ArrayList<SalePageShort>();
            for (int i = 0; i < salePages.size(); i++) {
                // Even positions go left, odd ones right: pages 0, 1, 2 give left, right, left.
                if (i % 2 == 0) {
                    result.add(new PromotionItem.SalePageItemLeftPadBase(salePages.get(i)));
                } else {
                    result.add(new PromotionItem.SalePageItemRightPadBase(salePages.get(i)));
                }
            }
            // An odd count adds a spacer for the empty right cell: 3 pages give left, right, left,
            // spacer.
            if (salePages.size() % 2 != 0) {
                result.add(new PromotionItem.SpacerItem());
            }
            // count is the category's total; a count of 10 with 6 pages listed adds a see-more
            // row.
            if (category.count > salePages.size()) {
                result.add(new PromotionItem.MoreBrandItem(category.name, category.parentCategoryId, listMode));
            }
        }
        return result;
    }

    /**
     * The promotion's own sale pages under one title.
     */
    static ArrayList<PromotionItem> createItems(ArrayList<SalePageShort> salePages) {
        ArrayList<PromotionItem> result = new ArrayList<PromotionItem>();
        // No pages give no rows, not even the title.
        if (salePages == null || salePages.isEmpty()) {
            return result;
        }
        result.add(new PromotionItem.PromotionTitleItem(null, 0, null));
        for (int i = 0; i < salePages.size(); i++) {
            if (i % 2 == 0) {
                result.add(new PromotionItem.SalePageItemLeftPadBase(salePages.get(i)));
            } else {
                result.add(new PromotionItem.SalePageItemRightPadBase(salePages.get(i)));
            }
        }
        if (salePages.size() % 2 != 0) {
            result.add(new PromotionItem.SpacerItem());
        }
        return result;
    }

    /**
     * The sale pages a free gift requires: a title, the first few pages, and "see more" rows
     * that open the whole list when there are more.
     */
    final ArrayList<PromotionItem> createFreeGiftItems(ArrayList<SalePageShort> salePages) {
        ArrayList<PromotionItem> result = new ArrayList<PromotionItem>();
        if (salePages == null || salePages.isEmpty()) {
            return result;
        }
        // Strictly more than the preview: 4 pages show all with no see-more row, while 5 show 4
        // plus the see-more row.
        boolean showMore = salePages.size() > FREE_GIFT_PREVIEW_COUNT;
        // The head row gets the full list, not only the shown part.
        result.add(new PromotionItem.SalePageListMoreItem(salePages, showMore));
        int shown = Math.min(salePages.size(), FREE_GIFT_PREVIEW_COUNT);
        for (int i = 0; i < shown; i++) {
            if (i % 2 == 0) {
                result.add(new PromotionItem.SalePageItemLeftPad(salePages.get(i)));
            } else {
                result.add(new PromotionItem.SalePageItemRightPad(salePages.get(i)));
            }
        }
        // Fills the right cell when 1 or 3 pages are shown.
        if (shown % 2 != 0) {
            result.add(new PromotionItem.SpacerItem());
        }
        if (showMore) {
            result.add(new PromotionItem.MoreFreeGiftItem(salePages));
        }
        return result;
    }

    @Override
    public int getItemViewType(int position) {
        return this.items.get(position).getViewType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Holders get the listener at creation; one assigned later does not reach them.
        switch (viewType) {
            case 1:
                return new ItemViewHolder3(new ContentRelativeLayout(parent.getContext()));
            case 2:
                return new PromoteViewHolder(new PromotionItemView(parent.getContext()));
            case 3:
                return new ShopItemViewHolder(inflater.inflate(R.layout.listitem_promotion_sale_page, parent, false), this.listener);
            case 4:
                return new ListItemViewHolder(inflater.inflate(R.layout.listitem_promotion_section_title, parent, false), this.listener);
            case 6:
                return new TextViewHolder(inflater.inflate(R.layout.listitem_promotion_more, parent, false), this.listener);
            // Type 5 and any unknown type get an empty spacer view.
            default:
                return new SpacerViewHolder(new View(parent.getContext()));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The promote view's click listener is set on every bind, so it follows the current
        // listener.
        if (holder instanceof PromoteViewHolder) {
            ((PromoteViewHolder) holder).promoteView.setOnPromoteItemClickListener(this.listener);
        }
        // Each item binds its own holder and gets the whole promotion detail.
        this.items.get(position).bindViewHolder(holder, this.promotionDetail);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    static final class SpacerViewHolder extends RecyclerView.ViewHolder {
        SpacerViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * What the rows reach of the fragment: its activity, cart menu and origin, and the full list
     * behind a "see more" row.
     */
    static final class FragmentHolder {
        final PromotionDetailFragment fragment;

        FragmentHolder(PromotionDetailFragment fragment) {
            this.fragment = fragment;
        }

        /**
         * Opens the whole list of required sale pages in the free-gift sale page list screen.
         */
        final void onMoreClick(ArrayList<SalePageShort> salePages) {
            Bundle args = new Bundle();
            args.putInt("com.torlanix.category.freegiftsalepalgelistfragment.categoryid", -1);
            // Sent as a parcelable list, so the whole list travels in the new screen's arguments.
            args.putParcelableArrayList("com.torlanix.category.freegiftsalepalgelistfragment.data", salePages);
            TargetActivityLaunch targetLaunch = new TargetActivityLaunch();
            targetLaunch.targetClass = FreeGiftSalePageListFragment.class;
            targetLaunch.action = "com.torlanix.CONTENT_REDIRECT";
            targetLaunch.enterAnim = 2130968606;
            targetLaunch.exitAnim = 2130968605;
            targetLaunch.extras = args;
            targetLaunch.launch(this.fragment.getActivity());
        }
    }
}
