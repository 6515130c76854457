/*
 * Checks the member zone's member card for two signed-in members. The default member's card shows
 * an arrow and, when tapped, opens a record screen whose list is read row by row. For member
 * 0922333444 the arrow is gone and a tap starts nothing.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import standin.MemberLogin;
import standin.ShopTest;

/**
 * Consume records: in a shop with the store-member module (LocationMember, in the build's
 * config), a VIP member's card opens their consumption record
 * (MemberConsumeRecordFragment) with the totals, rules and channels from the stand-in; a member who
 * is not a VIP has no record to open.
 */
public class MemberConsumeRecordsTest extends ShopTest {

    /**
     * findViewHolderForPosition only has holders for rows that are laid out, so for a row off
     * screen the lookup yields null and this throws.
     */
    private static String text(RecyclerView rows, int position, int id) {
        return ((TextView) rows.findViewHolderForPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void vipCardOpensTheConsumptionRecord() throws Exception {
        MemberLogin.signIn(RuntimeEnvironment.getApplication());
        ContentHolderActivity zone = MemberZoneTest.openMemberZone();
        assertEquals(View.VISIBLE, zone.findViewById(R.id.img_preview_arrow).getVisibility());
        zone.findViewById(R.id.layout_member_card).performClick();

        // RewardPointsTest.next builds the activity that the tap started, so the record lives in
        // its own ContentHolderActivity.
        ContentHolderActivity record = RewardPointsTest.next(zone);
        RecyclerView rows = record.findViewById(R.id.recycler_view);
        // Four rows: a total row, then the online and store consumption rows, then a stamps row.
        assertEquals(4, rows.getAdapter().getItemCount());
        assertEquals("5,000元", text(rows, 0, R.id.item_points_delta));
        assertEquals("最後更新日期：2026/12/01", text(rows, 0, R.id.item_points_status));
        assertEquals("線上消費：3,200元", text(rows, 1, R.id.shop_consume_text));
        assertEquals("門市消費：1,800元", text(rows, 2, R.id.shop_consume_text));
        assertEquals("Stamps this year:", text(rows, 3, R.id.item_consumerecord_orderid_title));
        assertEquals("12", text(rows, 3, R.id.item_consumerecord_amount_title));
    }

    @Test
    public void nonVipCardHasNoRecord() throws Exception {
        MemberLogin.signIn(RuntimeEnvironment.getApplication(), "0922333444", "qwe98765");
        ContentHolderActivity zone = MemberZoneTest.openMemberZone();
        assertEquals(View.GONE, zone.findViewById(R.id.img_preview_arrow).getVisibility());
        // performClick returns false when no click listener is set, so this member's card has no
        // listener at all.
        assertFalse(zone.findViewById(R.id.layout_member_card).performClick());
        assertNull(shadowOf(zone).getNextStartedActivity());
    }
}
