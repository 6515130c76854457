package app.ui;

import android.view.View;

import com.torlanix.product.productplus.stickytab.StickyTab;

import java.util.List;

/**
 * Holds the sticky tab row in a product list, linking the tab view to the recycler view and its
 * section tabs.
 */
public final class StickyTabHolder extends BaseViewHolder3 implements View.OnClickListener {

    private StickyTab stickyTab;
    private List<ProductPlusActivity.SectionTab> items;

    public StickyTabHolder(ProductPlusActivity productplusactivity, View view, ProductRecyclerView productrecyclerview, List list, StickyTab.TabClickListener tabclicklistener) {

        super(productplusactivity, view);
        context = productplusactivity;
        adapter = productrecyclerview;
        items = list;
        // The row view must itself be a StickyTab; any other view fails this cast.
        stickyTab = (StickyTab)view;
        // The tab gets the recycler view and the section list once, here, and bind does not pass
        // them again.
        stickyTab.setRecyclerView(adapter, items);
        stickyTab.setOnTabClickListener(tabclicklistener);
    }

    @Override
    public final void bind(Object obj, int i) {
        // The data and position are ignored, and the tabs are only refreshed from the state they
        // already hold.
        stickyTab.updateTabs();
    }

    @Override
    public final void onClick(View view) {

    }
}
