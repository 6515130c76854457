package app.ui;

import android.view.View;

import com.torlanix.data.model.infomodule.InfomoduleCommonDetailDataItemListModel;

/**
 * Click handler that opens the shop list for the model's sale page id.
 */
final class InfomoduleItemClickListener
    implements android.view.View.OnClickListener
{

    private BaseViewHolder.SalePageViewHolder listener;
    private InfomoduleCommonDetailDataItemListModel model;

    InfomoduleItemClickListener(BaseViewHolder.SalePageViewHolder salepageviewholder, InfomoduleCommonDetailDataItemListModel infomodulecommondetaildataitemlistmodel)
    {
        listener = salepageviewholder;
        model = infomodulecommondetaildataitemlistmodel;
    }

    @Override
    public final void onClick(View view)
    {
        // Does nothing while the holder has no pager reference, since the activity comes from that
        // pager.
        if (listener.listener != null)
        {
            MultiTypeAdapter.PagerRef pagerref = listener.listener;
            InfomoduleCommonDetailDataItemListModel infomodulecommondetaildataitemlistmodel = model;
            // The -1 and CategoryType.Shop arguments are passed as they stand for every item.
            CategoryTreeFragment.builder2.openShopList(pagerref.pager.getActivity(), infomodulecommondetaildataitemlistmodel.SalePageId, -1, CategoryType.Shop);
        }
    }
}
