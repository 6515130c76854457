/*
 * Detail screen for an info-module entry that is an article, album or video. loadData picks a
 * request from infomoduleType and detailId. The callback that reads that type's parcel turns the
 * response into list rows: onPageLoaded for articles, onListLoaded for albums and onActionLoaded
 * for videos. On success each callback stores the data in detailModel and appends a header item
 * and a ShopInfoItem to the inherited items list. It then hands the entry's ItemList to
 * populateItems, which pushes everything into the adapter and hides the progress bar. On failure a
 * toast is shown and LowMemoryActivity is started, and detailModel feeds the share menu.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;

import com.foxykeep.datadroid.requestmanager.Request;
import com.torlanix.data.model.infomodule.InfomoduleCommonDetailDataItemListModel;
import com.torlanix.data.model.infomodule.InfomoduleCommonDetailDataModel;
import com.torlanix.data.model.infomodule.albumdetail.InfomoduleGetAlbumDetailDataModel;
import com.torlanix.data.model.infomodule.albumdetail.InfomoduleGetAlbumDetailModel;
import com.torlanix.data.model.infomodule.articledetail.InfomoduleGetArticleDetailDataModel;
import com.torlanix.data.model.infomodule.articledetail.InfomoduleGetArticleDetailModel;
import com.torlanix.data.model.infomodule.videodetail.InfomoduleGetVideoDetailDataModel;
import com.torlanix.data.model.infomodule.videodetail.InfomoduleGetVideoDetailModel;

import java.util.ArrayList;

public final class InfomoduleDetailFragment2 extends InfomoduleDetailFragment
{
    /**
     * Pager reference built from this fragment at construction and attached to the adapter each
     * time populateItems runs.
     */
    private MultiTypeAdapter.PagerRef listListener;

    /**
     * Data of the last successful detail response. It is null until one arrives, and while it is
     * null onContextItemSelected handles no menu item.
     */
    private InfomoduleCommonDetailDataModel detailModel;

    public InfomoduleDetailFragment2()
    {
        listListener = new MultiTypeAdapter.PagerRef(this);
    }

    public final void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
    }

    @SuppressLint({"DefaultLocale"})
    public final boolean onContextItemSelected(MenuItem menuitem)
    {
        // A fragment the user cannot see returns false, leaving the menu selection to another
        // handler.
        if (!getUserVisibleHint())
        {
            return false;
        } else
        if (detailModel != null)
        {
            // Share content is built from the loaded model plus infomoduleType, wrapped in
            // ShareArgs and stored as the factory's data; handleMenuItem then decides what the
            // chosen item does with it.
            app.ui.ShareFactory.ModelShareFactory modelsharefactory3 = new app.ui.ShareFactory.ModelShareFactory();
            app.ui.ShareFactory.ModelShareFactory.ShareArgs shareargs3 = new app.ui.ShareFactory.ModelShareFactory.ShareArgs(detailModel, infomoduleType);
            modelsharefactory3.setData(shareargs3);
            return handleMenuItem(modelsharefactory3, menuitem);
        } else
        {
            return false;
        }
    }

    @Override
    public final void loadData()
    {
        // infomoduleType is compared case-insensitively with the enum constant names, so
        // "article", "ARTICLE" and "Article" all take this branch. A type that matches none of the
        // three sends no request.
        if (LinkTargetType.Article.name().toLowerCase().equalsIgnoreCase(infomoduleType))
        {
            int i = detailId;
            // Request 1607 carries the id as a string under articleId. Enabling the memory cache
            // lets the request manager answer a repeated request for the same id from memory.
            Request request = new Request(1607);
            request.put("articleId", String.valueOf(i));
            request.setMemoryCacheEnabled(true);
            onRequestReady(request);

            AppSettings appsettings = AppSettings.getInstance();
            FragmentActivity fragmentactivity = getActivity();
            // Debug text is a request label followed by the id, e.g. id 42 appends "42". It is
            // built on every load, but the dialog shows only when debugEnabled is set.
            String s1 = (new StringBuilder()).append(getString(R.string.request_request)).append(detailId).toString();

            if (appsettings.debugEnabled)
            {
                AppUiUtils.showDialog(fragmentactivity, s1, "");
            }
        } else
        if (LinkTargetType.Album.name().toLowerCase().equalsIgnoreCase(infomoduleType))
        {
            int j = detailId;
            // Same pattern as the article branch, with request 1605 and the albumId key.
            Request request1 = new Request(1605);
            request1.put("albumId", String.valueOf(j));
            request1.setMemoryCacheEnabled(true);
            onRequestReady(request1);

            AppSettings appsettings1 = AppSettings.getInstance();
            FragmentActivity fragmentactivity1 = getActivity();
            String s = (new StringBuilder()).append(getString(R.string.request_photo_album)).append(detailId).toString();

            if (appsettings1.debugEnabled)
            {
                AppUiUtils.showDialog(fragmentactivity1, s, "");
            }
        } else
        if (LinkTargetType.Video.name().toLowerCase().equalsIgnoreCase(infomoduleType))
        {
            int k = detailId;
            // Same pattern again, with request 1609 and the videoId key.
            Request request2 = new Request(1609);
            request2.put("videoId", String.valueOf(k));
            request2.setMemoryCacheEnabled(true);
            onRequestReady(request2);

            AppSettings appsettings2 = AppSettings.getInstance();
            FragmentActivity fragmentactivity2 = getActivity();
            String s2 = (new StringBuilder()).append(getString(R.string.request_request_video)).append(detailId).toString();

            if (appsettings2.debugEnabled)
            {
                AppUiUtils.showDialog(fragmentactivity2, s2, "");
            }
        }
    }

    /**
     * Appends the entry's related rows and publishes the whole items list. A non-empty list first
     * gets an EmptyItem, then one DetailListItem per element, in order. A null or empty list adds
     * no rows, but the rest still runs, so the caller's header and shop rows are shown and the
     * progress bar is hidden.
     */
    private void populateItems(ArrayList<InfomoduleCommonDetailDataItemListModel> arraylist)
    {
        if (arraylist != null && arraylist.size() > 0)
        {
            items.add(new InfomoduleItem.EmptyItem());
            for (InfomoduleCommonDetailDataItemListModel item : arraylist)
            {
                InfomoduleItem.DetailListItem detailItem = new InfomoduleItem.DetailListItem();
                detailItem.detailList = item;
                items.add(detailItem);
            }
        }
        // The adapter's list is appended to with every entry of items, including the header and
        // shop rows the caller added, before the redraw.
        adapter.items.addAll(items);
        adapter.notifyDataSetChanged();
        adapter.pager = listListener;
        // The spacing decoration is tied to whatever position the adapter reports for view type
        // 10.
        spacingDecoration.position = adapter.findPositionByType(10);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    protected final void onPageLoaded(Bundle bundle)
    {
        InfomoduleGetArticleDetailModel infomodulegetarticledetailmodel = (InfomoduleGetArticleDetailModel)bundle.getParcelable("com.torlanix.extra.infomodule.articledetail");

        // Success needs ReturnCode equal to the name of ApiCode.API0001 and non-null Data;
        // anything else goes to the error branch.
        if (ApiCode.API0001.name().equals(infomodulegetarticledetailmodel.ReturnCode) && infomodulegetarticledetailmodel.Data != null)
        {
            detailModel = infomodulegetarticledetailmodel.Data;

            InfomoduleGetArticleDetailDataModel infomodulegetarticledetaildatamodel1 = infomodulegetarticledetailmodel.Data;
            // The header's fields don't follow the data's names: description holds ImageUrl and
            // type holds Introduction.
            InfomoduleItem.ShareLinkItem sharelinkitem1 = new InfomoduleItem.ShareLinkItem();
            sharelinkitem1.title = infomodulegetarticledetaildatamodel1.Title;
            sharelinkitem1.subtitle = infomodulegetarticledetaildatamodel1.PublishedDate;
            sharelinkitem1.description = infomodulegetarticledetaildatamodel1.ImageUrl;
            sharelinkitem1.type = infomodulegetarticledetaildatamodel1.Introduction;
            sharelinkitem1.shopInfo = infomodulegetarticledetaildatamodel1.Shop;
            sharelinkitem1.activity = getActivity();
            items.add(sharelinkitem1);

            // The shop row follows the header, so a successful load always begins with header and
            // then shop row before any detail rows.
            InfomoduleItem.ShopInfoItem shopinfoitem1 = new InfomoduleItem.ShopInfoItem();
            shopinfoitem1.shopInfo = infomodulegetarticledetaildatamodel1.Shop;
            items.add(shopinfoitem1);

            InfomoduleGetArticleDetailDataModel detailData = infomodulegetarticledetailmodel.Data;
            populateItems(detailData.ItemList);
        } else
        {
            // The server message is used when present; otherwise the generic request-error string
            // is used.
            String s = infomodulegetarticledetailmodel.Message;
            String s1 = getString(R.string.infomodule_request_error);

            if (s == null)
            {
                s = s1;
            }

            AppUiUtils.showShortToast(this.activity5, s);
            Context context = getActivity();
            Intent intent = new Intent(context, LowMemoryActivity.class);
            // 67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP, so activities stacked above an existing
            // LowMemoryActivity are cleared when it is shown.
            intent.setFlags(67108864);
            context.startActivity(intent);
        }
    }

    /**
     * Error path for the album and video callbacks. It toasts the message, or the generic error
     * string when the message is null, then starts LowMemoryActivity with the clear-top flag.
     */
    private void showErrorAndExit(String message) {
        String s = getString(R.string.infomodule_request_error);

        if (message == null)
        {
            message = s;
        }

        AppUiUtils.showShortToast(this.activity5, message);
        Context context = getActivity();
        Intent intent = new Intent(context, LowMemoryActivity.class);
        intent.setFlags(67108864);
        context.startActivity(intent);
    }

    @Override
    protected final void onListLoaded(Bundle bundle)
    {
        InfomoduleGetAlbumDetailModel infomodulegetalbumdetailmodel = (InfomoduleGetAlbumDetailModel)bundle.getParcelable("com.torlanix.extra.infomodule.albumdetail");

        // Same success test as for articles, applied to the album parcel.
        if (ApiCode.API0001.name().equals(infomodulegetalbumdetailmodel.ReturnCode) && infomodulegetalbumdetailmodel.Data != null)
        {
            detailModel = infomodulegetalbumdetailmodel.Data;

            InfomoduleGetAlbumDetailDataModel infomodulegetalbumdetaildatamodel = infomodulegetalbumdetailmodel.Data;
            // Album header: GalleryList supplies tags, BackgroundColor goes into level, and
            // imageRef points back at this fragment.
            InfomoduleItem.MultiImageItem multiimageitem = new InfomoduleItem.MultiImageItem();
            multiimageitem.title = infomodulegetalbumdetaildatamodel.Title;
            multiimageitem.subtitle = infomodulegetalbumdetaildatamodel.PublishedDate;
            multiimageitem.description = infomodulegetalbumdetaildatamodel.Subtitle;
            multiimageitem.tags = infomodulegetalbumdetaildatamodel.GalleryList;
            multiimageitem.level = infomodulegetalbumdetaildatamodel.BackgroundColor;
            multiimageitem.shopInfo = infomodulegetalbumdetaildatamodel.Shop;
            multiimageitem.imageRef = this;
            items.add(multiimageitem);

            InfomoduleItem.ShopInfoItem shopinfoitem = new InfomoduleItem.ShopInfoItem();
            shopinfoitem.shopInfo = infomodulegetalbumdetaildatamodel.Shop;
            // Unlike the article and video shop rows, the album's shop row also carries
            // BackgroundColor, as itemCount.
            shopinfoitem.itemCount = infomodulegetalbumdetaildatamodel.BackgroundColor;
            items.add(shopinfoitem);

            InfomoduleGetAlbumDetailDataModel detailData = infomodulegetalbumdetailmodel.Data;
            populateItems(detailData.ItemList);
        } else
        {
            showErrorAndExit(infomodulegetalbumdetailmodel.Message);
        }
    }

    @Override
    protected final void onActionLoaded(Bundle bundle)
    {
        InfomoduleGetVideoDetailModel infomodulegetvideodetailmodel = (InfomoduleGetVideoDetailModel)bundle.getParcelable("com.torlanix.extra.infomodule.videodetail");

        if (ApiCode.API0001.name().equals(infomodulegetvideodetailmodel.ReturnCode) && infomodulegetvideodetailmodel.Data != null)
        {
            detailModel = infomodulegetvideodetailmodel.Data;

            InfomoduleGetVideoDetailDataModel infomodulegetvideodetaildatamodel = infomodulegetvideodetailmodel.Data;
            // Video header: PublishedDate goes into description, Introduction into subtitle and
            // ClipLink into type. url takes this fragment's videoName rather than a response
            // field.
            InfomoduleItem.ShareItem shareitem = new InfomoduleItem.ShareItem();
            shareitem.title = infomodulegetvideodetaildatamodel.Title;
            shareitem.description = infomodulegetvideodetaildatamodel.PublishedDate;
            shareitem.subtitle = infomodulegetvideodetaildatamodel.Introduction;
            shareitem.shopInfo = infomodulegetvideodetaildatamodel.Shop;
            shareitem.type = infomodulegetvideodetaildatamodel.ClipLink;
            shareitem.url = videoName;
            shareitem.activity = getActivity();
            items.add(shareitem);

            InfomoduleItem.ShopInfoItem shopinfoitem = new InfomoduleItem.ShopInfoItem();
            shopinfoitem.shopInfo = infomodulegetvideodetaildatamodel.Shop;
            items.add(shopinfoitem);

            InfomoduleGetVideoDetailDataModel detailData = infomodulegetvideodetailmodel.Data;
            populateItems(detailData.ItemList);
        } else
        {
            showErrorAndExit(infomodulegetvideodetailmodel.Message);
        }
    }

    /**
     * Brings the banner pager to the page that a finished activity reports. Only request code 1
     * with RESULT_OK (-1) is handled, and only when the adapter holds a view of type 8.
     */
    public final void onActivityResult(int i, int j, Intent intent)
    {
        super.onActivityResult(i, j, intent);
        int k;
        if (i == 1 && j == -1 && (k = adapter.findPositionByType(8)) >= 0)
        {
            // findViewHolderForPosition gives only a holder that is currently laid out; a missing
            // one fails the instanceof test, and nothing changes.
            RecyclerView.ViewHolder viewholder = recyclerView.findViewHolderForPosition(k);
            if (viewholder instanceof BaseViewHolder.BannerViewHolder)
            {
                BaseViewHolder.BannerViewHolder bannerholder = (BaseViewHolder.BannerViewHolder) viewholder;
                // j is reused for the returned page index, which defaults to 0 when the extra is
                // absent.
                j = intent.getIntExtra("resultExtraPageIndex", 0);
                if (bannerholder.pager != null)
                {
                    bannerholder.pager.setCurrentItem(j);
                }
                // Set whenever a banner holder was found, even if its pager was null.
                pendingRefresh = true;
            }
        }
    }
}
