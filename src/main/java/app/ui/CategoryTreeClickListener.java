/*
 * On a click, it logs a ui_action analytics event and opens a category tree dialog for the owning
 * holder's shopCategoryId. The context and id are read from the holder at click time, so later
 * changes to them are picked up.
 */
package app.ui;

import android.content.Context;
import android.view.View;

final class CategoryTreeClickListener implements View.OnClickListener {

    private SalePageInfoHolder owner;

    CategoryTreeClickListener(SalePageInfoHolder salePageInfoHolder) {
        owner = salePageInfoHolder;
    }

    @Override
    public final void onClick(View v) {
        final Context context = owner.context;
        AnalyticsTracker.sendEvent("ui_action", "btn_press", "商品頁_分類樹");
        CategoryTreeDialog dialog = new CategoryTreeDialog(owner.context, owner.shopCategoryId);
        dialog.show();
    }
}
