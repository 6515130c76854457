/*
 * Pages through an info module list using start indexes. A request carries listId, a start index
 * and a list URL chosen by moduleType. loadFirstPage uses the stored startIndex, and loadPage uses
 * an index supplied by the caller. populateFromBundle reads the returned item list, switches the
 * empty and content views, and appends the rows. On a non-empty page it also moves startIndex
 * forward and sets totalCount.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import com.torlanix.data.model.php.PhpInfomoduleItem;

import java.util.ArrayList;
import java.util.List;

public class InfomoduleListPhpFragment extends InfoModuleNavigator {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected final void loadFirstPage() {
        // load first page if we don't have any items yet
        if (adapter != null && adapter.getItemCount() == 0) {
            // moduleType is matched against the lower-cased enum names. The three branches differ
            // only in the list URL passed to buildRequest.
            boolean isArticle = StringUtils
                    .isEqual(LinkTargetType.Article.name().toLowerCase(),
                            moduleType);
            if (isArticle) {
                // Key names are passed together with listId, the current startIndex and the
                // article list URL.
                sendRequest(AppCheckHelper.buildRequest(
                        "infoModuleListId", listId,
                        "infoModuleStartIndex", startIndex,
                        "infoModuleMaxCount",
                        "infoModuleListUrl",
                        ApiConfig.getArticleListO2oUrl()));
            } else {
                boolean isAlbum = StringUtils.isEqual(
                        LinkTargetType.Album.name().toLowerCase(), moduleType);
                if (isAlbum) {
                    sendRequest(AppCheckHelper.buildRequest(
                            "infoModuleListId", listId,
                            "infoModuleStartIndex", startIndex,
                            "infoModuleMaxCount",
                            "infoModuleListUrl",
                            ApiConfig.getAlbumListO2oUrl()));
                } else {
                    boolean isVideo = StringUtils.isEqual(
                            LinkTargetType.Video.name().toLowerCase(),
                            moduleType);
                    if (isVideo) {
                        sendRequest(AppCheckHelper.buildRequest(
                                "infoModuleListId", listId,
                                "infoModuleStartIndex", startIndex,
                                "infoModuleMaxCount",
                                "infoModuleListUrl",
                                ApiConfig.getVideoListO2oUrl()));
                    }
                }
            }
        }
    }

    @Override
    protected final void populateFromBundle(Bundle resultData) {
        // parse info module list request result
        ArrayList<PhpInfomoduleItem> mTempArlArrayList = resultData
                .getParcelableArrayList("com.torlanix.extra.php.infomodule.list");

        // update ui
        emptyView.setVisibility(mTempArlArrayList.size() > 0 ? View.GONE
                : View.VISIBLE);
        contentView.setVisibility(mTempArlArrayList.size() > 0 ? View.VISIBLE
                : View.GONE);

        // populate into adapter
        if (adapter != null && mTempArlArrayList.size() > 0) {
            // Each non-empty page moves startIndex forward by a fixed 100, whatever the item
            // count. Starting from 0, a 30-item page leaves it at 100.
            startIndex += 100;
            // totalCount holds the size of the latest page, not a running total. A page of 30
            // followed by a page of 20 leaves 20.
            totalCount = mTempArlArrayList.size();
            List list = new ArrayList<>();
            if (mTempArlArrayList != null) {
                for (PhpInfomoduleItem item : mTempArlArrayList) {
                    list.add(new InfoItem.PhpInfoItem(item));
                }
            }
            adapter.items.addAll(list);
            adapter.notifyDataSetChanged();
        }else{
            // An empty page sets totalCount to 0 and leaves startIndex where it was.
            totalCount = 0;
        }

    }

    /**
     * Requests the page that starts at the given index.
     *
     * @param pageIndex start index of the page
     */
    @Override
    @SuppressLint("DefaultLocale")
    protected final void loadPage(int pageIndex) {
        // Unlike loadFirstPage, this ignores the adapter's item count and the stored startIndex,
        // and uses pageIndex as the start.
        boolean isArticle = StringUtils.isEqual(LinkTargetType.Article.name()
                .toLowerCase(), moduleType);
        if (isArticle) {
            sendRequest(AppCheckHelper.buildRequest("infoModuleListId",
                    listId, "infoModuleStartIndex", pageIndex,
                    "infoModuleMaxCount",
                    "infoModuleListUrl",
                    ApiConfig.getArticleListO2oUrl()));
        } else {
            boolean isAlbum = StringUtils.isEqual(LinkTargetType.Album.name()
                    .toLowerCase(), moduleType);
            if (isAlbum) {
                sendRequest(AppCheckHelper.buildRequest("infoModuleListId",
                        listId, "infoModuleStartIndex",
                        pageIndex, "infoModuleMaxCount",
                        "infoModuleListUrl",
                        ApiConfig.getAlbumListO2oUrl()));
            } else {
                boolean isVideo = StringUtils.isEqual(
                        LinkTargetType.Video.name().toLowerCase(), moduleType);
                if (isVideo) {
                    sendRequest(AppCheckHelper.buildRequest("infoModuleListId",
                            listId, "infoModuleStartIndex",
                            pageIndex, "infoModuleMaxCount",
                            "infoModuleListUrl",
                            ApiConfig.getVideoListO2oUrl()));
                }
            }
        }
    }
}
