/*
 * Checks member 1001's favourites, both through the screens and through the operations behind
 * them. openFavourites starts the home, presses the side-bar favourites entry and waits for a
 * loaded, non-empty FavoriteFragment. shown lists the row ids in order, and remove presses a row's
 * remove button and confirms. The first test moves the Jasmine green tea cart line into the
 * favourites and then removes it again, ending at 103, 101. The second deletes 101 on the server
 * first, removes it on screen and expects the list to stay unchanged. It then adds 101 and 103
 * back through TraceSalePageOperation.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.foxykeep.datadroid.requestmanager.Request;
import com.torlanix.data.model.apirequest.SalePageItemValues;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.MemberLogin;

/**
 * Favourites of member 1001 (103 and 101 at the start): a cart item moved to the favourites
 * (TraceSalePageOperation), the side bar's favourites entry (FavClickListener) showing them, and one
 * removed there (SalePageDeleteOperation).
 */
public class ProductFavouriteTest extends CartTestBase {

    /** The home's side bar favourites entry, pressed: the favourites screen, loaded. */
    private static FavoriteFragment openFavourites() throws Exception {
        // homeList is called only for its loading of the home list; its return value is ignored.
        LowMemoryActivity home = HomeScreenTest.startHome();
        HomeScreenTest.homeList(home);
        waitFor(() -> home.findViewById(R.id.sidebar_header_favorite) != null);
        home.findViewById(R.id.sidebar_header_favorite).performClick();
        // The side-bar click replaces the fragment in base_activity_container. Waiting on the
        // fragment's type avoids reading the fragment that was there before.
        waitFor(() -> home.getSupportFragmentManager().findFragmentById(R.id.base_activity_container) instanceof FavoriteFragment);
        FavoriteFragment favourites = (FavoriteFragment) home.getSupportFragmentManager().findFragmentById(R.id.base_activity_container);
        // Returns only when no request is pending and at least one row shows, so it would wait
        // forever on an empty favourites list.
        waitFor(() -> favourites.pendingRequests.isEmpty() && favourites.getListView().getAdapter().getCount() > 0);
        return favourites;
    }

    private static List<Integer> shown(FavoriteFragment favourites) {
        ListView list = favourites.getListView();
        List<Integer> ids = new ArrayList<Integer>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row's item id is its sale page id. It is cast from long to int so the list
            // compares with Arrays.asList of ints.
            ids.add((int) list.getAdapter().getItemId(i));
        }
        return ids;
    }

    /** Presses the remove button of the favourite at that row and confirms. */
    private static void remove(FavoriteFragment favourites, int row) {
        ListView list = favourites.getListView();
        // The row view is newly built from the adapter rather than taken from the screen. Its
        // remove button still carries the listener that the click fires.
        list.getAdapter().getView(row, null, list).findViewById(R.id.remove_item).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work posted by the confirm click before the caller goes
        // on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        // Depth-first search that returns the view itself or the first ListView below it. A view
        // that is not a group ends the loop at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = findList(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Builds each row's view fresh and looks for a TextView whose text is exactly the title.
     */
    private static boolean showsTitle(ListView list, String title) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (withText(list.getAdapter().getView(i, null, list), title) != null) {
                return true;
            }
        }
        return false;
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void cartItemMovedToFavouritesShowsThereAndIsRemovedAgain() throws Exception {
        ShoppingCartFragment cart = openCart();
        ListView lines = findList(cart.getView());
        View item = null;
        // Stops at the first row that contains the title. If no row does, item stays null and the
        // click below throws.
        for (int i = 0; item == null && i < lines.getAdapter().getCount(); i++) {
            View row = lines.getAdapter().getView(i, null, lines);
            item = withText(row, "Jasmine green tea") != null ? row : null;
        }
        item.findViewById(R.id.cart_item_favorite).performClick();
        // Done once requests are finished, the cart has reloaded and the title has left the cart
        // lines.
        waitFor(() -> cart.pendingRequests.isEmpty() && cart.shoppingCart != null && !showsTitle(lines, "Jasmine green tea"));

        FavoriteFragment favourites = openFavourites();
        // The moved item, 102, is listed first, ahead of the starting 103 and 101.
        assertEquals(Arrays.asList(102, 103, 101), shown(favourites));
        remove(favourites, 0);
        // Removing row 0, which is 102, brings the count from 3 to 2.
        waitFor(() -> favourites.pendingRequests.isEmpty() && shown(favourites).size() == 2);
        assertEquals(Arrays.asList(103, 101), shown(favourites));
    }

    @Test
    public void removingAFavouriteAlreadyRemovedElsewhereLeavesTheList() throws Exception {
        MemberLogin.signIn(RuntimeEnvironment.getApplication());
        FavoriteFragment favourites = openFavourites();
        // Removed meanwhile on another device: the list on screen still shows it.
        assertTrue(new SalePageDeleteOperation().execute(RuntimeEnvironment.getApplication(), AppCheckHelper.createSalePageRequest(101, 1021))
                .getBoolean("com.torlanix.extra.traceSalePageDel"));

        // Row 1 is 101, already deleted on the server. The list still reads 103, 101 afterwards,
        // and the progress bar is hidden again.
        remove(favourites, 1);
        waitFor(() -> favourites.pendingRequests.isEmpty());
        assertEquals(Arrays.asList(103, 101), shown(favourites));
        assertEquals(View.GONE, favourites.getView().findViewById(R.id.favorite_progressbar).getVisibility());

        // Member 1001's favourites back as the data file has them (newest first), for later tests.
        favourite(101);
        // 103 is added after 101.
        favourite(103);
    }

    private static void favourite(int salePageId) {
        SalePageItemValues values = new SalePageItemValues();
        values.salePageId = String.valueOf(salePageId);
        values.shopId = "1021";
        // The request is built by hand around a SalePageItemValues under the salePageItem extra.
        // The operation runs directly and must return traceSalePageAdd as true.
        Request request = new Request(800);
        request.put("com.torlanix.extra.salePageItem", values);
        assertTrue(new TraceSalePageOperation().execute(RuntimeEnvironment.getApplication(), request).getBoolean("com.torlanix.extra.traceSalePageAdd"));
    }
}
