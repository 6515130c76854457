package app.ui;

import android.view.View;

import com.torlanix.data.model.salepage.SalePageShort;

/**
 * Opens the category list for the sale page stored in the clicked view's tag.
 */
final class SalePageClickListener3 implements View.OnClickListener {

    private SalePageViewHolder2 adapter;

    SalePageClickListener3(SalePageViewHolder2 salepageviewholder2) {

        adapter = salepageviewholder2;
    }

    @Override
    public final void onClick(View view) {
        ProductPlusActivity.ProductListItem productlistitem = (ProductPlusActivity.ProductListItem)view.getTag();
        // Views without a ProductListItem tag, or whose item has no short data, are ignored.
        if(productlistitem == null)
            return;
        SalePageShort salepageshort = productlistitem.shortData;
        if(salepageshort == null)
            return;
        // The holder's context and the item's view type are passed on, with ShopType.Shop as the
        // shop type.
        CategoryTreeFragment.Router.openCategoryList(adapter.context, salepageshort.SalePageId, productlistitem.viewType, ShopType.Shop);
    }
}
