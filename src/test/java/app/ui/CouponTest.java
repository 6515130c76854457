package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.MemberLogin;
import standin.ShopTest;

/**
 * The shop's o2o coupons: a coupon's page (as a coupon link opens it), taking it (1505), its serial
 * number for the counter (1508), and the member's coupon tab (1502).
 */
public class CouponTest extends ShopTest {

    /** The coupon list of the coupon tabs' page of this type (allList or myList). */
    private static CouponListFragment page(ContentHolderActivity tabs, String type) {
        Fragment host = tabs.getSupportFragmentManager().findFragmentById(R.id.content_holder_fragment);
        for (Fragment fragment : host.getChildFragmentManager().getFragments()) {
            if (fragment instanceof CouponListFragment && ((CouponListFragment) fragment).listType.equals(type)) {
                return (CouponListFragment) fragment;
            }
        }
        throw new AssertionError("no page " + type);
    }

    @Test
    public void takenCouponIsListedAndGivesSerialNumber() throws Exception {
        MemberLogin.signIn(RuntimeEnvironment.getApplication());
        // A coupon link (DeepLinkRouter's Coupon target) opens its page.
        ContentHolderActivity link = ECouponListTest.open(CategoryTreeFragment.Router.createCouponDetailRedirect(701, false, false));
        CouponStatusButton take = link.findViewById(R.id.coupon_detail_take_btn);
        waitFor(() -> take.isEnabled());
        assertEquals(link.getString(R.string.coupon_detail_take_coupon), take.getText().toString());
        take.performClick();
        waitFor(() -> link.getString(R.string.coupon_take_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(link.getString(R.string.coupon_status_taken), take.getText().toString());

        ContentHolderActivity tabs = ECouponListTest.open(CategoryTreeFragment.Router.createDefaultRedirect());
        RecyclerView mine = page(tabs, "com.torlanix.coupon.myList").getView().findViewById(R.id.list);
        waitFor(() -> mine.getAdapter().getItemCount() == 1);
        // The free-trial build answers the shop's coupon list itself: empty.
        assertEquals(View.VISIBLE, page(tabs, "com.torlanix.coupon.allList").getView().findViewById(R.id.empty_info).getVisibility());

        mine.findViewHolderForPosition(0).itemView.performClick();
        ContentHolderActivity detail = ECouponListTest.show(shadowOf(tabs).getNextStartedActivity());
        CouponStatusButton use = detail.findViewById(R.id.coupon_detail_take_btn);
        waitFor(() -> use.isEnabled());
        use.performClick();
        ContentHolderActivity counter = ECouponListTest.show(shadowOf(detail).getNextStartedActivity());
        waitFor(() -> counter.findViewById(R.id.nineyicoupon_fragment_serial_number) != null);
        TextView serial = counter.findViewById(R.id.nineyicoupon_fragment_serial_number);
        assertTrue(serial.getText().toString(), serial.getText().toString().startsWith("TX701-"));
    }

    @Test
    public void signedOutMyCouponsTabAsksForLogin() throws Exception {
        ContentHolderActivity tabs = ECouponListTest.open(CategoryTreeFragment.Router.createDefaultRedirect());
        CouponTabFragment host = (CouponTabFragment) tabs.getSupportFragmentManager().findFragmentById(R.id.content_holder_fragment);
        host.viewPager.setCurrentItem(1);
        assertEquals(LoginActivity.class.getName(), shadowOf(tabs).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.VISIBLE, page(tabs, "com.torlanix.coupon.myList").getView().findViewById(R.id.empty_info).getVisibility());
    }
}
