/*
 * A lazily created shared manager that loads a shop's category tree and keeps its top-level
 * entries. loadCategories sends request type 100 and tracks it in pendingRequests. When a tracked
 * request finishes, onRequestFinished rebuilds categories from the returned ShopCategoryList and
 * posts ShowCategoryTreeEvent on the default EventBus if any arrived. The error callbacks show
 * toasts for tracked requests only. findCategoryPosition maps a category id to its place in the
 * loaded tree.
 */
package app.ui;

import de.greenrobot.event.EventBus;
import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.requestmanager.RequestManager;
import com.torlanix.data.model.category.ShopCategory;
import com.torlanix.data.model.category.ShopCategoryList;
import com.torlanix.event.ShowCategoryTreeEvent;

import java.util.ArrayList;
import java.util.Iterator;

public final class ShopCategoryManager implements RequestManager.RequestListener
{
    /**
     * The top-level categories, refilled in place by onRequestFinished; child entries are reached
     * through getNextList.
     */
    public ArrayList<CategoryItem> categories;
    private InfoModuleRequestManager requestManager;
    /**
     * Requests this manager has sent and not yet seen a result for; callbacks for any other
     * request are ignored.
     */
    private ArrayList<Request> pendingRequests;

    public static ShopCategoryManager instance;

    public ShopCategoryManager()
    {
        this.categories = new ArrayList<CategoryItem>();
        this.requestManager = InfoModuleRequestManager.getInstance(TorlanixApplication.getInstance());
        this.pendingRequests = new ArrayList<Request>();
    }

    /**
     * Creates the shared manager on the first call and returns that same one afterwards.
     */
    public static ShopCategoryManager getInstance()
    {
        if (ShopCategoryManager.instance == null)
            ShopCategoryManager.instance = new ShopCategoryManager();
        return ShopCategoryManager.instance;
    }

    // Returns {top-level index, child index or -1}; {0, -1} when not found.
    public final int[] findCategoryPosition(int shopCategoryId)
    {
        // Each top-level id is checked before that entry's children, and only one level of
        // children is searched. For example, with categories [A id 3 with children [X, B id 7]],
        // id 7 gives {0, 1} and id 3 gives {0, -1}.
        int[] result = new int[2];
        int i = 0;
        Iterator<CategoryItem> iterator = this.categories.iterator();
        while (iterator.hasNext())
        {
            CategoryItem category = iterator.next();
            if (category.category.ShopCategory_Id == shopCategoryId)
            {
                result[0] = i;
                result[1] = -1;
                return result;
            }
            if (category.getNextList() != null)
            {
                int j = 0;
                Iterator<? extends SideBarItem> iterator2 = category.getNextList().iterator();
                while (iterator2.hasNext())
                {
                    SideBarItem item = iterator2.next();
                    if (item instanceof CategoryItem &&
                            ((CategoryItem)item).category.ShopCategory_Id == shopCategoryId)
                    {
                        result[0] = i;
                        result[1] = j;
                        return result;
                    }
                    // j counts every child, including entries that are not CategoryItem, so the
                    // index is a position in getNextList.
                    ++j;
                }
            }
            ++i;
        }
        result[0] = 0;
        result[1] = -1;
        return result;
    }

    public final void loadCategories()
    {
        // Type 100 is the one onRequestFinished handles. The shop id is sent as the string "1021",
        // and memory caching is on.
        Request request = new Request(100);
        request.setMemoryCacheEnabled(true);
        request.put("com.torlanix.extra.shopId", Integer.toString(1021));
        this.requestManager.execute(request, this);
        // Only tracked requests produce results or error toasts.
        this.pendingRequests.add(request);
    }

    @Override
    public final void onRequestFinished(Request request, Bundle resultData)
    {
        if (this.pendingRequests.contains(request))
        {
            this.pendingRequests.remove(request);
            switch (request.getRequestType())
            {
                case 100:
                    ShopCategoryList shopCategories =
                            (ShopCategoryList)resultData.getParcelable("com.torlanix.extra.shopCategoryList");

                    // Old entries are cleared before the rebuild so repeated loads do not
                    // duplicate categories. Each ShopCategory is wrapped in a CategoryItem in the
                    // order received.
                    this.categories.clear();
                    Iterator<ShopCategory> iterator = shopCategories.List.iterator();
                    while (iterator.hasNext()) {
                        ShopCategory category = iterator.next();
                        CategoryItem categoryItem = new CategoryItem(category);
                        this.categories.add(categoryItem);
                    }

                    // The event is posted only when at least one category arrived; an empty reply
                    // leaves the list empty and posts nothing.
                    if (this.categories.size() > 0)
                        EventBus.getDefault().post(new ShowCategoryTreeEvent());
                    break;
            }
        }
    }

    @Override
    public final void onRequestConnectionError(Request request, int statusCode)
    {
        // Connection and custom errors both show the network error toast, and data errors show the
        // general error toast. In all three cases the categories are left as they were.
        if (this.pendingRequests.contains(request))
        {
            this.pendingRequests.remove(request);
            AppUiUtils.showNetworkErrorToast((Context) TorlanixApplication.getInstance());
        }
    }

    @Override
    public final void onRequestDataError(Request request)
    {
        if (this.pendingRequests.contains(request))
        {
            this.pendingRequests.remove(request);
            AppUiUtils.showErrorToast(TorlanixApplication.getInstance());
        }
    }

    @Override
    public final void onRequestCustomError(Request request, Bundle resultData)
    {
        if (this.pendingRequests.contains(request))
        {
            this.pendingRequests.remove(request);
            AppUiUtils.showNetworkErrorToast((Context) TorlanixApplication.getInstance());
        }
    }
}
