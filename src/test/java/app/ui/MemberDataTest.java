/*
 * Edits the member form reached from the member zone and checks what the server gives back.
 * openForm taps the member data row, builds the activity that tap started and waits for the save
 * button to become clickable, and field then finds an input by the title on its row. One test
 * changes the e-mail, gender and birthday, saves, and reopens the form to read the saved values.
 * The other clears a required field and checks that a notice appears and that no save request
 * reaches the server.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.MemberLogin;
import standin.ShopTest;

/**
 * Member data: the member zone's member data row opens the member's form (MemberInfoFragment,
 * filled from the stand-in); a new e-mail, a gender from the choice dialog and a birthday from the
 * date picker are saved and come back from the stand-in; a required field left empty is refused.
 */
public class MemberDataTest extends ShopTest {

    /**
     * Static and package-visible so other tests can open the form too; a member has to be signed
     * in first.
     */
    static ContentHolderActivity openForm() throws Exception {
        ContentHolderActivity zone = MemberZoneTest.openMemberZone();
        zone.findViewById(R.id.member_zone_member_data).performClick();
        ContentHolderActivity form = RewardPointsTest.next(zone);
        // The test takes a clickable save button to mean the form is ready for field lookups.
        waitFor(() -> form.findViewById(R.id.action_button).isClickable());
        return form;
    }

    /** The form field titled so. */
    private static MaskedEditText field(ContentHolderActivity form, String title) {
        // Each child of the container is one row with a title and an input, and rows are matched
        // on the displayed title text.
        ViewGroup rows = form.findViewById(R.id.member_page_container);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (title.equals(((TextView) row.findViewById(R.id.textview_title)).getText().toString())) {
                return (MaskedEditText) row.findViewById(R.id.edittext_content);
            }
        }
        // Failing as an assertion puts the missing title in the test report instead of handing
        // back null.
        throw new AssertionError("no field " + title);
    }

    @Test
    public void memberSavesTheirData() throws Exception {
        MemberLogin.signIn(RuntimeEnvironment.getApplication());
        ContentHolderActivity form = openForm();
        assertEquals("ming@example.com", field(form, "Email").getText().toString());

        field(form, "Email").setText("hsiao-ming@example.com");
        field(form, "Gender").performClick();
        // The gender choice dialog holds a radio group; its third button is picked, which reads
        // back as Female after saving.
        RadioGroup genders = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.vipitemdropdown_show_radiogroup);
        ((RadioButton) genders.getChildAt(2)).performClick();
        field(form, "Birthday").performClick();
        // Idling lets the date picker raised by the Birthday tap show before it is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month is zero-based, so 5 is June: the field shows 1991-6-1 at once and 1991-06-01
        // once it comes back from the server.
        picker.updateDate(1991, 5, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1991-6-1", field(form, "Birthday").getText().toString());

        form.findViewById(R.id.action_button).performClick();
        // Saving finishes the form and shows the user_profile_save toast.
        waitFor(() -> form.isFinishing());
        assertEquals(form.getString(R.string.user_profile_save), ShadowToast.getTextOfLatestToast());

        // A second form is opened so the values come back from the server rather than from the
        // edited screen.
        ContentHolderActivity again = openForm();
        assertEquals("hsiao-ming@example.com", field(again, "Email").getText().toString());
        assertEquals("Female", field(again, "Gender").getText().toString());
        assertEquals("1991-06-01", field(again, "Birthday").getText().toString());
    }

    @Test
    public void emptyRequiredFieldIsRefused() throws Exception {
        MemberLogin.signIn(RuntimeEnvironment.getApplication(), "0922333444", "qwe98765");
        ContentHolderActivity form = openForm();
        field(form, "Name").setText("");
        form.findViewById(R.id.action_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The notice is the vip_member_notice_message format with the empty field's title in
        // brackets, here [Name].
        assertEquals(String.format(form.getString(R.string.vip_member_notice_message), "[Name]"),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertFalse(form.isFinishing());
        // Every logged request is scanned for InsertOrUpdateVIPMember, and any request that
        // matches becomes the failure message.
        for (String request : server.requests()) {
            assertFalse(request, request.contains("InsertOrUpdateVIPMember"));
        }
        // The notice is still open after the refusal.
        assertTrue(dialog.isShowing());
    }
}
