package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.MemberLogin;
import standin.ShopTest;

/**
 * Reward points: the campaign list (RewardPointListFragment in the content holder, as
 * MemberPromotionClickListener's launch puts it), a campaign's page with the signed-in member's
 * points from the stand-in, and a campaign that does not exist.
 */
public class RewardPointsTest extends ShopTest {

    /**
     * Builds the intent that a content redirect carries: the target fragment's class name and its
     * argument bundle. setup() runs create through resume.
     */
    static ContentHolderActivity open(Class<?> fragment, Bundle args) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContentHolderActivity.class)
                .setAction("com.torlanix.CONTENT_REDIRECT")
                .putExtra("com.torlanix.extra.targetName", fragment.getName())
                .putExtra("com.torlanix.extra.targetArguments", args);
        return Robolectric.buildActivity(ContentHolderActivity.class, intent).setup().get();
    }

    /** The screen an activity started last: ContentHolderActivity on the launcher's intent. */
    static ContentHolderActivity next(android.app.Activity from) {
        // Takes the most recent started intent off the queue. A second call gets an older one, or
        // null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(ContentHolderActivity.class, intent).setup().get();
    }

    @Test
    public void campaignShowsMembersPoints() throws Exception {
        MemberLogin.signIn(RuntimeEnvironment.getApplication());
        ContentHolderActivity list = open(RewardPointListFragment.class, new Bundle());
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // The list comes from an asynchronous load. The only campaign row is the one tapped below.
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        rows.findViewHolderForPosition(0).itemView.performClick();

        ContentHolderActivity campaign = next(list);
        // The status view may not be inflated yet, so null is checked before reading it.
        waitFor(() -> campaign.findViewById(R.id.reward_gift_status) != null
                && ((TextView) campaign.findViewById(R.id.reward_gift_status)).length() > 0);
        // 8 points against a first gift at 5: the store exchange is open.
        assertEquals("門市兌換贈品", ((TextView) campaign.findViewById(R.id.reward_gift_status)).getText().toString());
        RecyclerView cells = campaign.findViewById(R.id.product_list);
        // header, points 1..20 (the last gift), the divider with the member's points
        assertEquals(22, cells.getAdapter().getItemCount());
    }

    @Test
    public void unknownCampaignIsRefused() throws Exception {
        MemberLogin.signIn(RuntimeEnvironment.getApplication());
        // No campaign has id 999, so the page shows an error dialog and no points.
        ContentHolderActivity list = RewardPointsTest.open(RewardPointDetailFragment.class, CategoryTreeFragment.Router.openRewardHomeTab(999).extras);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("The campaign does not exist.", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertTrue(dialog.isShowing());
    }
}
