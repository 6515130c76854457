package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.MemberLogin;
import standin.ShopTest;

/**
 * The shop's o2o coupons: a coupon's page (as a coupon link opens it), taking it (1505), using it
 * after a confirmation (the shop's own at its store's beacon, others by serial number or barcode: 1504, 1508),
 * and the member's coupon tab (1502).
 */
public class CouponTest extends ShopTest {

    /** The coupon list of the coupon tabs' page of this type (allList or myList). */
    private static CouponListFragment page(ContentHolderActivity tabs, String type) {
        // The pages are child fragments of the hosting fragment, told apart by listType.
        Fragment host = tabs.getSupportFragmentManager().findFragmentById(R.id.content_holder_fragment);
        for (Fragment fragment : host.getChildFragmentManager().getFragments()) {
            if (fragment instanceof CouponListFragment && ((CouponListFragment) fragment).listType.equals(type)) {
                return (CouponListFragment) fragment;
            }
        }
        throw new AssertionError("no page " + type);
    }

    /**
     * Takes the coupon on its page (as a coupon link opens it), then taps its use button and
     * confirms: the screen that the confirmation starts.
     */
    static Intent takeAndConfirmUse(int couponId) throws Exception {
        ContentHolderActivity link = ECouponListTest.open(CategoryTreeFragment.Router.createCouponDetailRedirect(couponId, false, false));
        // The same button first takes the coupon and then uses it; its text shows the state.
        CouponStatusButton button = link.findViewById(R.id.coupon_detail_take_btn);
        // the button is enabled and blank until the coupon's detail arrives
        waitFor(() -> button.length() > 0);
        assertTrue(button.isEnabled());
        assertEquals(link.getString(R.string.coupon_detail_take_coupon), button.getText().toString());
        button.performClick();
        waitFor(() -> link.getString(R.string.coupon_take_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(link.getString(R.string.coupon_status_taken), button.getText().toString());

        // A tap on the taken coupon starts nothing by itself; it only raises the confirmation
        // dialog.
        button.performClick();
        assertNull(shadowOf(link).getNextStartedActivity());
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("確認使用？", shadowOf(confirm).getTitle().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The screen is started only after the positive button, so the main looper runs before the
        // intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Null if confirming started nothing.
        return shadowOf(link).getNextStartedActivity();
    }

    @Test
    public void usedCouponGivesSerialNumberAndIsListed() throws Exception {
        MemberLogin.signIn(RuntimeEnvironment.getApplication());
        // A FamiPort coupon's serial number is not the shop's own: using it opens its serial number.
        ContentHolderActivity use = ECouponListTest.show(takeAndConfirmUse(703));
        waitFor(() -> use.findViewById(R.id.nineyicoupon_fragment_serial_number) != null);
        TextView serial = use.findViewById(R.id.nineyicoupon_fragment_serial_number);
        // A serial number starts with "TX" and the coupon id.
        assertTrue(serial.getText().toString(), serial.getText().toString().startsWith("TX703-"));

        // The default redirect opens the coupon tabs.
        ContentHolderActivity tabs = ECouponListTest.open(CategoryTreeFragment.Router.createDefaultRedirect());
        RecyclerView mine = page(tabs, "com.torlanix.coupon.myList").getView().findViewById(R.id.list);
        // the used coupons come after a section row
        waitFor(() -> mine.getAdapter().getItemCount() == 2);
        // The free-trial build answers the shop's coupon list itself: empty.
        assertEquals(View.VISIBLE, page(tabs, "com.torlanix.coupon.allList").getView().findViewById(R.id.empty_info).getVisibility());

        // The used coupon's page shows its serial number again (1508).
        mine.findViewHolderForPosition(1).itemView.performClick();
        ContentHolderActivity detail = ECouponListTest.show(shadowOf(tabs).getNextStartedActivity());
        CouponStatusButton history = detail.findViewById(R.id.coupon_detail_take_btn);
        waitFor(() -> history.length() > 0 && history.isEnabled());
        history.performClick();
        ContentHolderActivity again = ECouponListTest.show(shadowOf(detail).getNextStartedActivity());
        waitFor(() -> again.findViewById(R.id.nineyicoupon_fragment_serial_number) != null);
        // The used coupon's page gives the same serial number that using it gave.
        assertEquals(serial.getText().toString(), ((TextView) again.findViewById(R.id.nineyicoupon_fragment_serial_number)).getText().toString());
    }

    @Test
    public void usedShopCouponShowsItsBarcode() throws Exception {
        // Another member than the serial-number test's, whose coupon list that test counts.
        MemberLogin.signIn(RuntimeEnvironment.getApplication(), "0922333444", "qwe98765");
        ContentHolderActivity use = ECouponListTest.show(takeAndConfirmUse(704));
        waitFor(() -> use.findViewById(R.id.nineyicoupon_fragment_barcode_serial_text_1) != null
                && use.findViewById(R.id.nineyicoupon_fragment_barcode_serial_text_1).getVisibility() == View.VISIBLE);
        // The barcode type label.
        assertEquals("兌換條碼", ((TextView) use.findViewById(R.id.nineyicoupon_fragment_barcode_type_exchange)).getText().toString());
        View barcode = use.findViewById(R.id.nineyicoupon_fragment_barcode_image_1);
        assertEquals(View.VISIBLE, barcode.getVisibility());
        // The barcode is drawn as the view's background, so a null background means none was
        // drawn.
        assertNotNull(barcode.getBackground());
        TextView serial = use.findViewById(R.id.nineyicoupon_fragment_barcode_serial_text_1);
        assertTrue(serial.getText().toString(), serial.getText().toString().startsWith("TX704-"));
    }

    @Test
    public void usedFamilyMartCouponShowsItsThreeBarcodes() throws Exception {
        // The same member as in the barcode test, who takes a different coupon here.
        MemberLogin.signIn(RuntimeEnvironment.getApplication(), "0922333444", "qwe98765");
        ContentHolderActivity use = ECouponListTest.show(takeAndConfirmUse(705));
        int[][] slots = {{R.id.nineyicoupon_fragment_barcode_image_1, R.id.nineyicoupon_fragment_barcode_serial_text_1},
                {R.id.nineyicoupon_fragment_barcode_image_2, R.id.nineyicoupon_fragment_barcode_serial_text_2},
                {R.id.nineyicoupon_fragment_barcode_image_3, R.id.nineyicoupon_fragment_barcode_serial_text_3}};
        // The three barcodes are drawn apart, in any order.
        waitFor(() -> Arrays.stream(slots).allMatch(slot -> use.findViewById(slot[1]) != null
                && use.findViewById(slot[1]).getVisibility() == View.VISIBLE));
        assertEquals("全家優惠條碼", ((TextView) use.findViewById(R.id.nineyicoupon_fragment_barcode_type_exchange)).getText().toString());
        // A Set collapses equal serials, so a size of 3 means three different barcodes.
        Set<String> serials = new HashSet<>();
        for (int[] slot : slots) {
            assertEquals(View.VISIBLE, use.findViewById(slot[0]).getVisibility());
            assertNotNull(use.findViewById(slot[0]).getBackground());
            serials.add(((TextView) use.findViewById(slot[1])).getText().toString());
        }
        assertEquals(serials.toString(), 3, serials.size());
    }

    @Test
    public void signedOutMyCouponsTabAsksForLogin() throws Exception {
        // No member is signed in.
        ContentHolderActivity tabs = ECouponListTest.open(CategoryTreeFragment.Router.createDefaultRedirect());
        CouponTabFragment host = (CouponTabFragment) tabs.getSupportFragmentManager().findFragmentById(R.id.content_holder_fragment);
        // Turning to tab 1, the member's own coupons, while signed out starts LoginActivity, and
        // the page keeps showing its empty view.
        host.viewPager.setCurrentItem(1);
        assertEquals(LoginActivity.class.getName(), shadowOf(tabs).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.VISIBLE, page(tabs, "com.torlanix.coupon.myList").getView().findViewById(R.id.empty_info).getVisibility());
    }
}
