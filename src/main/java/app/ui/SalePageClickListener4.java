/*
 * Click handler that opens the category list for a sale page through CategoryTreeFragment.Router,
 * passing the page's SalePageId.
 */
package app.ui;

import android.view.View;

import com.torlanix.data.model.salepage.SalePageShort;

final class SalePageClickListener4 implements View.OnClickListener {

    private PromotionItem.SalePageItemBase holder;
    private ShopItemViewHolder presenter;

    SalePageClickListener4(PromotionItem.SalePageItemBase holder, ShopItemViewHolder presenter) {
        this.holder = holder;
        this.presenter = presenter;
    }

    @Override
    public final void onClick(View v) {
        if (this.presenter.listener != null) {
            ItemListener.FragmentHolder fragHolder = this.presenter.listener;
            SalePageShort page = this.holder.salePage;
            // Nothing opens when the presenter has no listener or when its fragment was reached
            // from the shopping cart; -1 and ShopType.Shop are passed as given.
            if (!fragHolder.fragment.fromShoppingCart) {
                CategoryTreeFragment.Router.openCategoryList(fragHolder.fragment.getActivity(), page.SalePageId, -1, ShopType.Shop);
            }
        }

    }
}
