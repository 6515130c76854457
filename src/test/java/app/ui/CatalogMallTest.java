package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.requestmanager.RequestManager;
import com.torlanix.data.model.category.MallCategoryList;
import com.torlanix.data.model.mallapp.PromoteAppHomeList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.ShopTest;

/**
 * The mall: the side bar's go-to-mall entry (SideBarGoToMallItem) opens the shop's official site
 * (MallActivity); the mall's categories and promoted apps (MallCategoryOperation,
 * PromoteAppListOperation) come from the back end.
 */
public class CatalogMallTest extends ShopTest {

    /**
     * get() throws NoSuchElementException when the home holds no SideBarFragment, which fails the
     * test.
     */
    static SideBarFragment sideBar(LowMemoryActivity home) {
        return (SideBarFragment) home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SideBarFragment).findFirst().get();
    }

    @Test
    public void theSideBarsMallEntryOpensTheOfficialSite() throws Exception {
        LowMemoryActivity home = HomeScreenTest.startHome();
        SideBarFragment sideBar = sideBar(home);
        // The side bar settles once the shop's categories have come in.
        waitFor(() -> sideBar.items.stream().anyMatch(item -> item instanceof CategoryItem));
        // Stays -1 when no go-to-mall entry exists; if there are several, the loop keeps the last
        // one.
        int mall = -1;
        for (int i = 0; i < sideBar.items.size(); i++) {
            if (sideBar.items.get(i) instanceof SideBarGoToMallItem) {
                mall = i;
            }
        }
        RecyclerView list = sideBar.recyclerView;
        // Guards the click below: getChildAt(-1) would not reach the entry.
        assertTrue(mall >= 0);
        // A child index equals the item's position only while the list shows from its first item,
        // and an item that is not laid out has no child view.
        list.getChildAt(mall).performClick();

        // The mall is not an activity of its own: the intent names MallActivity in its target-name
        // extra for ContentHolderActivity to host.
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(MallActivity.class.getName(), opened.getStringExtra("com.torlanix.extra.targetName"));
        // Robolectric records the intent but does not start it, so the host is built from it here.
        ContentHolderActivity site = Robolectric.buildActivity(ContentHolderActivity.class, opened).setup().get();
        MallActivity page = (MallActivity) site.getSupportFragmentManager().findFragmentById(R.id.content_holder_fragment);
        // The build names the site by its host: the page opens it over http, as the share links do.
        assertEquals("http://www.shop.example", shadowOf(page.webView).getLastLoadedUrl());
    }

    @Test
    public void theMallsCategoriesAndPromotedAppsComeFromTheBackEnd() throws Exception {
        // No screen of this shop app sends requests 101 and 1000 (the mall app's screens do): they
        // go through the program's request service as such a screen would send them.
        Bundle[] results = new Bundle[2];
        InfoModuleRequestManager requests = InfoModuleRequestManager.getInstance(RuntimeEnvironment.getApplication());
        // Both requests go out before the wait, so they can run side by side.
        requests.execute(new Request(101), keep(results, 0));
        requests.execute(new Request(1000), keep(results, 1));
        waitFor(() -> results[0] != null && results[1] != null);

        MallCategoryList categories = results[0].getParcelable("com.torlanix.extra.mallCategoryList");
        assertEquals("Food & drink", categories.data.get(0).Name);
        assertEquals("Coffee", categories.data.get(0).Data.get(1).Name);
        // The promoted apps are fetched by POST.
        assertTrue(server.requests().contains("POST webapi.shop.example/webapi/Shop/GetAppPromoteData/"));
        PromoteAppHomeList apps = results[1].getParcelable("com.torlanix.extra.promoteAppHomeList");
        // Only the Android apps: the most downloaded first, and the newest first.
        assertEquals(3, apps.APPHotList.size());
        assertEquals("Bean Corner", apps.APPHotList.get(0).AppName);
        assertEquals("com.torlanix.shop.s001022", apps.APPHotList.get(0).PackageName);
        assertEquals("Linen Home", apps.APPNewestList.get(0).AppName);
    }

    /** A listener that keeps the request's result in results[index]. */
    static RequestManager.RequestListener keep(Bundle[] results, int index) {
        return new RequestManager.RequestListener() {
            @Override
            public void onRequestFinished(Request request, Bundle resultData) {
                // Every other outcome throws an AssertionError that carries the status code or the
                // kind of error.
                results[index] = resultData;
            }

            @Override
            public void onRequestConnectionError(Request request, int statusCode) {
                throw new AssertionError("connection error " + statusCode);
            }

            @Override
            public void onRequestDataError(Request request) {
                throw new AssertionError("data error");
            }

            @Override
            public void onRequestCustomError(Request request, Bundle resultData) {
                throw new AssertionError("custom error");
            }
        };
    }
}
