/*
 * Takes e-coupons on their detail pages and checks that the member then holds them. openDetail
 * opens zone tab 0, waits for the status map, clicks a card and shows the screen the click starts.
 * take waits for the take button to be enabled, clicks it and returns the dialog that follows.
 * memberList opens tab 1 fresh, and holds scans its adapter by ECouponId. The first-download test
 * first has the device register for push so a GUID is stored, and the last two tests open a detail
 * directly by id.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.torlanix.data.model.ecoupon.ECouponCouponDetail;
import com.torlanix.gcm.TorlaNixInstanceIDListenerService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.MemberLogin;
import standin.ShopTest;

/**
 * Taking an e-coupon on its detail page, opened from its card in the e-coupon zone: a drawn
 * coupon (request 3002) and the first-download gift (3014); each then shows in the member's list.
 */
public class ECouponTakeTest extends ShopTest {

    /** The detail page that a card of the zone's shop list opens. */
    private static ContentHolderActivity openDetail(int position) throws Exception {
        // A new zone screen each call; cards are clicked only once statusMap is set, as in the
        // zone's own tests.
        ContentHolderActivity zone = ECouponListTest.openZone(0);
        RecyclerView shopList = zone.findViewById(R.id.coupon_list_recyclerview);
        waitFor(() -> ((ECouponAdapter2) shopList.getAdapter()).statusMap != null);
        // The position is the card's place in the shop list: in these tests 0 opens coupon 501 and
        // 2 opens 503.
        shopList.findViewHolderForPosition(position).itemView.performClick();
        // The card click starts a new screen instead of changing this one, so its intent is shown
        // as a separate activity.
        return ECouponListTest.show(shadowOf(zone).getNextStartedActivity());
    }

    private static AlertDialog take(ContentHolderActivity detail) throws Exception {
        ECouponTakeButton take = detail.findViewById(R.id.collection_take);
        // The button stays disabled until the detail has arrived, so a click before that would be
        // lost.
        waitFor(() -> take.button.isEnabled());
        take.button.performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Opens a new screen at tab 1 each time, so the list shows the member's holdings as of that
     * call, before or after a take.
     */
    private static ListView memberList() throws Exception {
        ListView myList = ECouponListTest.openZone(1).findViewById(R.id.exchange_product_list);
        waitFor(() -> myList.getAdapter() != null);
        return myList;
    }

    /**
     * A linear scan of the adapter's items; an empty list gives false.
     */
    private static boolean holds(ListView list, int couponId) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((ECouponCouponDetail) list.getAdapter().getItem(i)).ECouponId == couponId) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void takenCouponShowsInMembersList() throws Exception {
        MemberLogin.signIn(RuntimeEnvironment.getApplication());
        // The coupon must not be held beforehand, so that the later check shows the take added it.
        assertFalse(holds(memberList(), 501));

        AlertDialog dialog = take(openDetail(0));
        assertEquals("已領取「NT$100 off」，可於我的折價券查看", ((TextView) dialog.findViewById(R.id.confirm_dialog_content)).getText().toString());
        assertTrue(holds(memberList(), 501));
    }

    @Test
    public void firstDownloadGiftGoesToRegisteredDevice() throws Exception {
        // The first-download gift is for a device that registered (for push) within its period.
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("com.torlanix.shared.preference", 0);
        // Calls onTokenRefresh directly on a built service; the GUID lands in shared preferences
        // later, hence the wait.
        Robolectric.buildService(TorlaNixInstanceIDListenerService.class).create().get().onTokenRefresh();
        waitFor(() -> prefs.contains("com.torlanix.app.guid"));
        // Signs in only after the device has its GUID, so the take can send it.
        MemberLogin.signIn(RuntimeEnvironment.getApplication());

        AlertDialog dialog = take(openDetail(2));
        assertEquals("已領取「App welcome coupon」，可於我的折價券查看", ((TextView) dialog.findViewById(R.id.confirm_dialog_content)).getText().toString());
        // The last recorded request must be the first-download take, carrying coupon id 503 and
        // the GUID this device stored.
        assertTrue(server.requests().get(server.requests().size() - 1).contains("SetMemberFirstDownloadECouponByECouponId/?eCouponId=503&GUID=" + prefs.getString("com.torlanix.app.guid", "")));
        assertTrue(holds(memberList(), 503));
    }

    @Test
    public void birthdayGiftIsHeldNotTaken() throws Exception {
        MemberLogin.signIn(RuntimeEnvironment.getApplication());
        // As the member zone's birthday button opens an e-coupon gift.
        ContentHolderActivity detail = ECouponListTest.open(CategoryTreeFragment.Router.createBundleRedirect(505));
        FrameLayout status = detail.findViewById(R.id.ecoupon_detail_detail_container);
        // The container gets its one child once the detail is in; for a gift already held, the
        // take button is gone.
        waitFor(() -> status.getChildCount() == 1);
        assertEquals(View.GONE, detail.findViewById(R.id.collection_take).getVisibility());
        assertTrue(holds(memberList(), 505));
    }

    @Test
    public void couponTheShopDoesNotHaveShowsEmptyPage() throws Exception {
        MemberLogin.signIn(RuntimeEnvironment.getApplication());
        // A stale link to an e-coupon the shop no longer has.
        ContentHolderActivity detail = ECouponListTest.open(CategoryTreeFragment.Router.createBundleRedirect(999));
        // For id 999 the page shows its empty view and never adds a detail child.
        waitFor(() -> detail.findViewById(R.id.empty_no_data).getVisibility() == View.VISIBLE);
        assertEquals(0, ((FrameLayout) detail.findViewById(R.id.ecoupon_detail_detail_container)).getChildCount());
    }
}
