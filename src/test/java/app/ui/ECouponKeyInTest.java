/*
 * Drives the e-coupon zone's code field with a signed-in member. A right code typed in lower case
 * reads back upper case, is taken with a success dialog, and then shows in the member's list. A
 * wrong code shows the back end's error as a toast, and a blank code is refused before any by-code
 * request is sent. Each test signs in, opens the zone at tab 0, keys in through keyIn, then waits
 * for the dialog or toast.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.ListView;
import android.widget.TextView;

import com.torlanix.data.model.ecoupon.ECouponCouponDetail;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.MemberLogin;
import standin.ShopTest;

/**
 * Keying in an e-coupon code in the e-coupon zone's code field (ECouponKeyInView, request 3004).
 */
public class ECouponKeyInTest extends ShopTest {

    /**
     * Sets the text straight on the view's codeInput and clicks its submit button. It returns the
     * view so a test can read the field afterwards, and it needs the zone's tab 0 layout, which
     * holds R.id.coupon_key_in.
     */
    private static ECouponKeyInView keyIn(ContentHolderActivity zone, String code) {
        ECouponKeyInView view = zone.findViewById(R.id.coupon_key_in);
        view.codeInput.setText(code);
        view.findViewById(R.id.ecoupon_key_in_submit).performClick();
        return view;
    }

    @Test
    public void rightCodeTakesItsCoupon() throws Exception {
        MemberLogin.signIn(RuntimeEnvironment.getApplication());
        ContentHolderActivity zone = ECouponListTest.openZone(0);
        ECouponKeyInView view = keyIn(zone, "spring200");
        // "spring200" was typed, but the field holds it upper case by the time submit has been
        // clicked.
        assertEquals("SPRING200", view.codeInput.getText().toString());

        // The take answers after a request, so the dialog is waited for, not read at once.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("折價券領取成功", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        assertEquals("已領取「Spring code coupon」，可於我的折價券查看", ((TextView) dialog.findViewById(R.id.confirm_dialog_content)).getText().toString());
        // After a successful take the field is emptied for the next code.
        assertEquals("", view.codeInput.getText().toString());

        // Tab 1 is the member's own e-coupons; any row with id 504 sets held through |=.
        ListView myList = ECouponListTest.openZone(1).findViewById(R.id.exchange_product_list);
        waitFor(() -> myList.getAdapter() != null);
        boolean held = false;
        for (int i = 0; i < myList.getAdapter().getCount(); i++) {
            held |= ((ECouponCouponDetail) myList.getAdapter().getItem(i)).ECouponId == 504;
        }
        assertTrue(held);
    }

    @Test
    public void wrongCodeShowsTheBackEndsError() throws Exception {
        MemberLogin.signIn(RuntimeEnvironment.getApplication());
        keyIn(ECouponListTest.openZone(0), "AUTUMN999");
        waitFor(() -> "查無此券號，請確認後再輸入".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void emptyCodeIsRefused() throws Exception {
        MemberLogin.signIn(RuntimeEnvironment.getApplication());
        ContentHolderActivity zone = ECouponListTest.openZone(0);
        // Counts requests before submitting, so that only what the submit sends is checked below.
        int sent = server.requests().size();
        keyIn(zone, "   ");
        // Read without waiting, so the blank code, spaces only, is refused on the spot.
        assertEquals("請輸入券號", ShadowToast.getTextOfLatestToast());
        waitFor(() -> true);
        // Only the requests after the submit are scanned; none may be a by-code take.
        for (String request : server.requests().subList(sent, server.requests().size())) {
            assertTrue(request, !request.contains("SetMemberECouponByCode"));
        }
    }
}
