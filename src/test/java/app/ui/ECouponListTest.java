package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.torlanix.data.model.ecoupon.ECouponCouponDetail;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.MemberLogin;
import standin.ShopTest;

/**
 * The e-coupon zone, opened as the side bar and deep links open it (createECouponTabRedirect): the
 * shop's e-coupons with the signed-in member's status of each, and the member's own e-coupons.
 */
public class ECouponListTest extends ShopTest {

    /** The e-coupon zone on the intent its launcher (a TargetActivityLaunch) starts. */
    static ContentHolderActivity openZone(int tab) {
        // Tab 0 opens on the shop's e-coupons; the member-list helpers open tab 1, which the app's
        // own MyECoupon link also asks for.
        return open(CategoryTreeFragment.Router.createECouponTabRedirect(tab));
    }

    static ContentHolderActivity open(TargetActivityLaunch launch) {
        // ContentHolderActivity reads the target fragment's class name and its arguments from
        // these extras, so the keys must match what a TargetActivityLaunch carries.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContentHolderActivity.class)
                .setAction(launch.action)
                .putExtra("com.torlanix.extra.targetName", launch.targetClass.getName())
                .putExtra("com.torlanix.extra.targetArguments", launch.extras);
        return show(intent);
    }

    /**
     * Starts the screen as a device does: its options menu is built at the first frame, before
     * the stand-in's answers to what the screen asks on resume arrive.
     */
    static ContentHolderActivity show(Intent intent) {
        // visible() comes before resume() so the options menu exists before any answer to a resume
        // request can reach it.
        ActivityController<ContentHolderActivity> screen = Robolectric.buildActivity(ContentHolderActivity.class, intent)
                .create().start().postCreate(null).visible();
        // Runs the main looper for 100 ms of simulated time, so the first frame's posted work
        // finishes before the screen resumes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return screen.resume().get();
    }

    @Test
    public void shopAndMemberCouponsShowWithStatus() throws Exception {
        MemberLogin.signIn(RuntimeEnvironment.getApplication());
        ContentHolderActivity zone = openZone(0);

        RecyclerView shopList = zone.findViewById(R.id.coupon_list_recyclerview);
        ECouponAdapter2 shopCoupons = (ECouponAdapter2) shopList.getAdapter();
        // statusMap stays null until the member-status answer arrives; reading it earlier would
        // fail or race.
        waitFor(() -> shopCoupons.statusMap != null);
        // The code coupon is not listed; the member already holds the birthday coupon (505).
        assertEquals(4, shopCoupons.getItemCount());
        // The status map is keyed by the coupon id as a string, not as an int.
        assertTrue(shopCoupons.statusMap.get("505").HasNormalCoupon);
        assertFalse(shopCoupons.statusMap.get("501").HasNormalCoupon);

        ListView myList = zone.findViewById(R.id.exchange_product_list);
        waitFor(() -> myList.getAdapter() != null);
        assertEquals(1, myList.getAdapter().getCount());
        assertEquals(505, ((ECouponCouponDetail) myList.getAdapter().getItem(0)).ECouponId);
        View card = myList.getAdapter().getView(0, null, myList);
        assertEquals("面額150元", ((TextView) card.findViewById(R.id.ecoupon_detail_price)).getText().toString());
    }

    @Test
    public void signedOutTakeFromListAsksForLogin() throws Exception {
        ContentHolderActivity zone = openZone(0);
        RecyclerView shopList = zone.findViewById(R.id.coupon_list_recyclerview);
        ECouponAdapter2 shopCoupons = (ECouponAdapter2) shopList.getAdapter();
        waitFor(() -> shopCoupons.statusMap != null);
        assertFalse(shopCoupons.statusMap.get("505").HasNormalCoupon);

        // "我要領取" on the first card (501) while no member is signed in.
        int sent = server.requests().size();
        // findViewHolderForPosition finds only laid-out rows, so position 0 must be on screen.
        shopList.findViewHolderForPosition(0).itemView.findViewById(R.id.centerTextView).performClick();
        Intent next = shadowOf(zone).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Asking for a login is not enough: no take request may go out for a signed-out member.
        for (String request : server.requests().subList(sent, server.requests().size())) {
            assertFalse(request, request.contains("SetMemberECoupon"));
        }
    }
}
