package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.torlanix.data.model.NotifyMessage;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.ShopTest;

/**
 * The message center (NotifyFragment), as a "NotificationCenter" push or link opens it: the shop's
 * note from the stand-in above the member's messages. The free-trial build answers the message
 * count and list itself (706, 707): no messages.
 */
public class NotifyMessagesTest extends ShopTest {

    static ContentHolderActivity openMessageCenter() {
        // Only TargetType is set. That alone routes the message to the message center.
        NotifyMessage target = new NotifyMessage();
        target.TargetType = "NotificationCenter";
        return ECouponListTest.open((TargetActivityLaunch) DeepLinkRouter.fromNotifyMessage(target));
    }

    @Test
    public void messageCenterShowsShopNoteAndNoMessages() throws Exception {
        ContentHolderActivity center = openMessageCenter();
        // The note and the empty picture are laid out once both answers are in.
        waitFor(() -> center.findViewById(R.id.notify_content) != null);
        TextView note = center.findViewById(R.id.notify_content);
        assertEquals("Free shipping over 1000.", note.getText().toString());
        // Zero rows and a shown empty picture together mean "no messages".
        assertEquals(0, ((ListView) center.findViewById(android.R.id.list)).getAdapter().getCount());
        assertEquals(View.VISIBLE, center.findViewById(R.id.notify_empty).getVisibility());
    }

    @Test
    public void deviceInfoOpensOnlyOnLongPress() throws Exception {
        ContentHolderActivity center = openMessageCenter();
        waitFor(() -> center.findViewById(R.id.notify_content) != null);
        MenuItem info = ((Toolbar) center.findViewById(R.id.toolbar)).getMenu().findItem(R.id.notify_deviceinfo);

        // A plain tap on the device-info icon shows nothing.
        center.onOptionsItemSelected(info);
        shadowOf(Looper.getMainLooper()).idle();
        // No dialog at all is expected, so getLatestAlertDialog must still be null.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // The long press goes to the icon inside the item's action view, not to the menu item.
        info.getActionView().findViewById(R.id.menuIcon).performLongClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Device Info", shadowOf(dialog).getTitle().toString());
        // The device info begins with the shop id.
        assertTrue(((TextView) dialog.findViewById(R.id.message)).getText().toString().startsWith("Shop Id: 1021"));
    }
}
