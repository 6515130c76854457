/*
 * Handles a click on an info-module product item by opening a category list screen for the item's
 * sale page id. It uses the activity of the pager reached through the view holder's callback.
 */
package app.ui;

import android.view.View;

import com.torlanix.data.model.infomodule.InfomoduleCommonDetailDataItemListModel;

final class InfomoduleItemClickListener
    implements android.view.View.OnClickListener
{

    private BaseViewHolder.ProductViewHolder listener;
    private InfomoduleCommonDetailDataItemListModel model;

    InfomoduleItemClickListener(BaseViewHolder.ProductViewHolder salepageviewholder, InfomoduleCommonDetailDataItemListModel infomodulecommondetaildataitemlistmodel)
    {
        listener = salepageviewholder;
        model = infomodulecommondetaildataitemlistmodel;
    }

    @Override
    public final void onClick(View view)
    {
        if (listener.callback != null)
        {
            // The callback is cast to MultiTypeAdapter.PagerRef, so a callback of any other type
            // fails here with a ClassCastException. Its pager supplies the activity that starts
            // the screen.
            MultiTypeAdapter.PagerRef pagerref = (MultiTypeAdapter.PagerRef) listener.callback;
            InfomoduleCommonDetailDataItemListModel infomodulecommondetaildataitemlistmodel = model;
            // The -1 and ShopType.Shop arguments are passed as they stand for every item.
            CategoryTreeFragment.Router.openCategoryList(pagerref.pager.getActivity(), infomodulecommondetaildataitemlistmodel.SalePageId, -1, ShopType.Shop);
        }
    }
}
