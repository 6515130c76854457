/*
 * Loads one info module list through a single request, then turns the parcelable result into
 * adapter rows. loadFirstPage picks the request type from moduleType and sends listId as shopId.
 * Each populate method reads its own model from the result bundle, switches between the empty and
 * content views, and appends wrapped items to the shared adapter. The three populate methods
 * differ only in the bundle key, the item model and the InfoItem wrapper.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;

import com.foxykeep.datadroid.requestmanager.Request;
import com.torlanix.data.model.infomodule.InfomoduleCommonDataListitemModel;
import com.torlanix.data.model.infomodule.albumlist.InfomoduleGetAlbumListDataModel;
import com.torlanix.data.model.infomodule.albumlist.InfomoduleGetAlbumListModel;
import com.torlanix.data.model.infomodule.articlelist.InfomoduleGetArticleListDataModel;
import com.torlanix.data.model.infomodule.articlelist.InfomoduleGetArticleListModel;
import com.torlanix.data.model.infomodule.videolist.InfomoduleGetVideoListDataListitemModel;
import com.torlanix.data.model.infomodule.videolist.InfomoduleGetVideoListDataModel;
import com.torlanix.data.model.infomodule.videolist.InfomoduleGetVideoListModel;

import java.util.ArrayList;
import java.util.List;

public class InfomoduleListApiFragment extends InfoModuleNavigator {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected final void loadFirstPage() {
        // load first page if we don't have any items yet
        if (adapter != null && adapter.getItemCount() == 0) {
            // moduleType must equal the lower-cased enum name, for example Article gives
            // "article". A value that matches none of the three types sends no request.
            boolean isArticle = StringUtils
                    .isEqual(LinkTargetType.Article.name().toLowerCase(),
                            moduleType);
            if (isArticle) {
                Request request = new Request(1606);
                // listId is sent as its decimal string, so 42 becomes "42".
                request.put("shopId", String.valueOf(listId));
                // Turns on the request manager's memory cache for this request, the same way for
                // all three types.
                request.setMemoryCacheEnabled(true);
                sendRequest(request);
            } else {
                boolean isAlbum = StringUtils.isEqual(
                        LinkTargetType.Album.name().toLowerCase(), moduleType);
                if (isAlbum) {
                    Request request = new Request(1604);
                    request.put("shopId", String.valueOf(listId));
                    request.setMemoryCacheEnabled(true);
                    sendRequest(request);
                } else {
                    boolean isVideo = StringUtils.isEqual(
                            LinkTargetType.Video.name().toLowerCase(),
                            moduleType);
                    if (isVideo) {
                        Request request = new Request(1608);
                        request.put("shopId", String.valueOf(listId));
                        request.setMemoryCacheEnabled(true);
                        sendRequest(request);
                    }
                }
            }
        }
    }

    @Override
    protected final void populateAlbums(Bundle resultData) {
        // If the model or its Data is null, nothing changes, not even the empty or content views.
        InfomoduleGetAlbumListModel model = resultData.getParcelable("com.torlanix.extra.infomodule.albumlist");

        if (model != null && model.Data != null) {
            InfomoduleGetAlbumListDataModel data = model.Data;

            // A null or empty List shows the empty view and hides the content. Any item reverses
            // this.
            emptyView.setVisibility(data.List != null && data.List.size() > 0 ? View.GONE
                    : View.VISIBLE);
            contentView.setVisibility(data.List != null && data.List.size() > 0 ? View.VISIBLE
                    : View.GONE);

            // Rows are appended, not replaced, so a second result for the same list adds to the
            // rows already shown.
            if (adapter != null && data.List != null && data.List.size() > 0) {
                List list = new ArrayList<>();
                if (data != null && data.List != null) {
                    for (InfomoduleCommonDataListitemModel item : data.List) {
                        // Album entries use the common list item model and are wrapped as
                        // CommonListInfoItem.
                        list.add(new InfoItem.CommonListInfoItem(item));
                    }
                }
                adapter.items.addAll(list);
                // The whole list is refreshed once, after the bulk add.
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected final void populateVideos(Bundle resultData) {
        // Same flow as populateAlbums, but it reads the video list model from its own bundle key.
        InfomoduleGetVideoListModel model = resultData.getParcelable("com.torlanix.extra.infomodule.videolist");

        if (model != null && model.Data != null) {
            InfomoduleGetVideoListDataModel data = model.Data;

            emptyView.setVisibility(data.List != null && data.List.size() > 0 ? View.GONE
                    : View.VISIBLE);
            contentView.setVisibility(data.List != null && data.List.size() > 0 ? View.VISIBLE
                    : View.GONE);

            if (adapter != null && data.List != null && data.List.size() > 0) {
                List list = new ArrayList<>();
                if (data != null && data.List != null) {
                    for (InfomoduleGetVideoListDataListitemModel item : data.List) {
                        // Video entries have their own item model and are wrapped as
                        // VideoInfoItem.
                        list.add(new InfoItem.VideoInfoItem(item));
                    }
                }
                adapter.items.addAll(list);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected final void populateArticles(Bundle resultData) {
        // Same flow as populateAlbums, but it reads the article list model.
        InfomoduleGetArticleListModel model = resultData.getParcelable("com.torlanix.extra.infomodule.articlelist");

        if (model != null && model.Data != null) {
            InfomoduleGetArticleListDataModel data = model.Data;

            emptyView.setVisibility(data.List != null && data.List.size() > 0 ? View.GONE
                    : View.VISIBLE);
            contentView.setVisibility(data.List != null && data.List.size() > 0 ? View.VISIBLE
                    : View.GONE);

            if (adapter != null && data.List != null && data.List.size() > 0) {
                List list = new ArrayList<>();
                if (data != null && data.List != null) {
                    for (InfomoduleCommonDataListitemModel item : data.List) {
                        // Articles use the same common model as albums, but are wrapped as
                        // TimestampInfoItem.
                        list.add(new InfoItem.TimestampInfoItem(item));
                    }
                }
                adapter.items.addAll(list);
                adapter.notifyDataSetChanged();
            }
        }
    }
}
