/*
 * Checks the store detail screen, reached either from a tapped row of the store list or opened
 * directly with a store in its arguments. A tapped row queues an intent, which is replayed into a
 * new ContentHolderActivity. ShopDetailFragment then asks GetLocationDetail for the store's id and
 * shows the name, introduction, hours and gallery. The phone and mobile lines are ClickableSpans,
 * fired through tapSpan, and whichever number is visible is the one dialed.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.torlanix.data.model.newo2o.LocationListDataList;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import standin.ShopTest;

/**
 * Store detail: a store tapped in the store list opens ShopDetailFragment, which asks the back end
 * for the store's details (LocationDetailOperation) and dials its number.
 */
public class StoreDetailTest extends ShopTest {

    @Before
    public void newLocationHelper() {
        // LocationHelper keeps a static instance; clearing it before each test stops an earlier
        // test's application or location state leaking into this one.
        ReflectionHelpers.setStaticField(LocationHelper.class, "instance", null);
    }

    /**
     * Fires the first ClickableSpan in the text directly; it throws ClassCastException if the text
     * is not Spanned, and ArrayIndexOutOfBoundsException if it holds no span.
     */
    static void tapSpan(TextView view) {
        Spanned text = (Spanned) view.getText();
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(view);
    }

    @Test
    public void aTappedStoreShowsItsDetailsAndDialsIt() throws Exception {
        // With location off the list keeps the back end's order, so row 0, tapped below, is the
        // store whose name is checked on the detail screen.
        StoreListTest.locationServices(false);
        ContentHolderActivity listScreen = InfoModuleTest.open(CategoryTreeFragment.Router.createShopListRedirect(1021));
        RecyclerView list = listScreen.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        list.findViewHolderForPosition(0).itemView.performClick();

        Intent intent = shadowOf(listScreen).getNextStartedActivity();
        ContentHolderActivity screen = Robolectric.buildActivity(ContentHolderActivity.class, intent).setup().get();
        assertEquals("信義門市", ((TextView) screen.findViewById(R.id.textview_shopdetail_shopname)).getText().toString());
        WebView introduction = screen.findViewById(R.id.layout_shopdetial_introduction).findViewById(R.id.webview_textview);
        // The wait checks the exact HTML, not just that some data was loaded, so it ends only once
        // this introduction is shown.
        waitFor(() -> shadowOf(introduction).getLastLoadDataWithBaseURL() != null
                && "<p>Our first store.</p>".equals(shadowOf(introduction).getLastLoadDataWithBaseURL().data));
        // The recorded request carries the id of the store from the tapped list entry as
        // locationId.
        assertTrue(server.requests().contains("GET webapi.shop.example/webapi/LocationV2/GetLocationDetail?locationId=7001"));
        assertEquals("平日：10:00-21:00", ((TextView) screen.findViewById(R.id.textview_normalTime)).getText().toString());
        // the gallery comes with the details: two pictures
        assertEquals(View.VISIBLE, ((View) screen.findViewById(R.id.imageview_gallery01).getParent()).getVisibility());
        // With two pictures the first slot's parent row is visible and the third slot is hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.imageview_gallery03).getVisibility());

        TextView phone = screen.findViewById(R.id.textview_shopdetail_phone);
        tapSpan(phone);
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // ACTION_DIAL opens the dialer with the number as displayed, parentheses included, without
        // placing the call.
        assertEquals("tel:(02)27201234", dial.getDataString());
        assertEquals(View.GONE, screen.findViewById(R.id.textview_shopdetail_mobile).getVisibility());
    }

    @Test
    public void aStoreTheBackEndNoLongerKnowsKeepsWhatTheListGave() throws Exception {
        // Only Id, Name, Mobile and Address are set, so the store has no phone number to show.
        LocationListDataList gone = ApiConfig.gson.fromJson("{\"Id\":7999,\"Name\":\"舊門市\",\"Mobile\":\"0911222333\",\"Address\":\"台北市\"}", LocationListDataList.class);
        Bundle args = new Bundle();
        // ShopDetailFragment reads the store from the o2oStore argument, the same key the map
        // screen uses when it opens a store.
        args.putParcelable("o2oStore", gone);
        ContentHolderActivity screen = InfoModuleTest.open(CategoryTreeFragment.Router.createClassRedirect(ShopDetailFragment.class, args));
        ShopDetailFragment fragment = (ShopDetailFragment) screen.getSupportFragmentManager().findFragmentById(R.id.content_holder_fragment);
        // pendingRequests empties once the detail request has finished, so the checks below see
        // the screen as it stands after the reply.
        waitFor(() -> fragment.pendingRequests.isEmpty());
        assertTrue(server.requests().contains("GET webapi.shop.example/webapi/LocationV2/GetLocationDetail?locationId=7999"));
        assertEquals("舊門市", ((TextView) screen.findViewById(R.id.textview_shopdetail_shopname)).getText().toString());
        TextView mobile = screen.findViewById(R.id.textview_shopdetail_mobile);
        // With no phone the phone line is hidden, and the mobile line holds the only span to tap.
        assertEquals(View.GONE, screen.findViewById(R.id.textview_shopdetail_phone).getVisibility());
        tapSpan(mobile);
        assertEquals("tel:0911222333", shadowOf(screen).getNextStartedActivity().getDataString());
    }

    @Test
    public void aStoreWithMoreThanThreePicturesShowsTheFirstThree() throws Exception {
        // Four gallery URLs are given, one more than the three picture slots on the screen.
        LocationListDataList store = ApiConfig.gson.fromJson("{\"Id\":7999,\"Name\":\"舊門市\",\"GalleryList\":[\"https://www.shop.example/img/store7001-1.jpg\","
                + "\"https://www.shop.example/img/store7001-2.jpg\",\"https://www.shop.example/img/store7003-1.jpg\",\"https://www.shop.example/img/store7001.jpg\"]}", LocationListDataList.class);
        Bundle args = new Bundle();
        args.putParcelable("o2oStore", store);
        ContentHolderActivity screen = InfoModuleTest.open(CategoryTreeFragment.Router.createClassRedirect(ShopDetailFragment.class, args));
        assertEquals("舊門市", ((TextView) screen.findViewById(R.id.textview_shopdetail_shopname)).getText().toString());
        // The third slot is visible, so the first three of the four pictures fill every slot.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.imageview_gallery03).getVisibility());
    }
}
