/*
 * Opens each activity screen from the launch that the category tree's router creates, using its
 * class and extras. Ids 51 and 99 drive the shown case and the ended case. The campaign test signs
 * in, opens campaign 301 through RewardPointsTest.open, finds the RewardGiftFragment child tab,
 * and follows its first gift to the detail screen. The trial-build test starts the home screen,
 * pumps the main looper for about two seconds, and checks that no recorded request asked for
 * GetActivityList.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.MemberLogin;
import standin.ShopTest;

/**
 * Activities: the activity page that the side bar, the category tree and deep links open
 * (ActivityDetailActivity on the "activityId" extra), its detail from the stand-in, and an activity
 * the shop no longer has; a store-points campaign's own detail page (RewardActivityDetailFragment);
 * the free-trial build's activity list, which the app answers itself.
 */
public class RewardActivitiesTest extends ShopTest {

    private static ActivityDetailActivity open(int activityId) {
        ActivityLaunch launch = CategoryTreeFragment.Router.createActivityRedirect(activityId);
        // The intent names launch.activityClass, but it is built as ActivityDetailActivity, so the
        // test relies on the router naming that class.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), launch.activityClass).putExtras(launch.extras);
        return Robolectric.buildActivity(ActivityDetailActivity.class, intent).setup().get();
    }

    @Test
    public void activityPageShowsTheActivity() throws Exception {
        ActivityDetailActivity screen = open(51);
        // The WebView is taken to be the first child of main_content; the cast fails otherwise.
        WebView page = (WebView) ((ViewGroup) screen.findViewById(R.id.main_content)).getChildAt(0);
        // The URL is loaded after setup(), so the test waits for the shadow to record one.
        waitFor(() -> shadowOf(page).getLastLoadedUrl() != null);
        assertEquals("https://www.shop.example/activity/51", shadowOf(page).getLastLoadedUrl());
        assertEquals("Summer sale week", screen.getTitle().toString());
    }

    @Test
    public void endedActivityIsReportedAndClosed() throws Exception {
        ActivityDetailActivity screen = open(99);
        // The ended id shows an alert instead of a page.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("The activity has ended.", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs whatever the button posted before isFinishing is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void campaignDetailListsItsStores() throws Exception {
        MemberLogin.signIn(RuntimeEnvironment.getApplication());
        // Campaign 301 opens with the extras of the router's reward home tab redirect.
        ContentHolderActivity campaign = RewardPointsTest.open(RewardPointDetailFragment.class,
                CategoryTreeFragment.Router.openRewardHomeTab(301).extras);
        RewardPointDetailFragment tabs = (RewardPointDetailFragment) campaign.getSupportFragmentManager().findFragmentById(R.id.content_holder_fragment);
        // The three conditions hold in order: the tab fragment exists, its view is created, and
        // its list holds three items. giftTab is called again on each check because the child
        // fragments appear later.
        waitFor(() -> giftTab(tabs) != null && giftTab(tabs).getView() != null
                && ((RecyclerView) giftTab(tabs).getView().findViewById(R.id.fragment_reward_gift_list)).getAdapter().getItemCount() == 3);
        RecyclerView gifts = giftTab(tabs).getView().findViewById(R.id.fragment_reward_gift_list);
        // findViewHolderForPosition(0) needs the first row laid out, which the wait above ensures.
        gifts.findViewHolderForPosition(0).itemView.performClick();

        ContentHolderActivity detail = RewardPointsTest.next(campaign);
        assertEquals("Autumn stamp card", ((TextView) detail.findViewById(R.id.fragment_reward_activity_detail_name)).getText().toString());
        // The stores must be listed one per line, each with a bullet.
        assertEquals("\u2022 Xinyi store\n\u2022 Taichung store", ((TextView) detail.findViewById(R.id.fragment_reward_activity_detail_store)).getText().toString());
        assertEquals("Gifts while stocks last.", ((TextView) detail.findViewById(R.id.fragment_reward_activity_detail_text_4)).getText().toString());
    }

    /**
     * Returns the first RewardGiftFragment among the tabs' child fragments, or null before the
     * tabs have created it.
     */
    private static Fragment giftTab(RewardPointDetailFragment tabs) {
        for (Fragment page : tabs.getChildFragmentManager().getFragments()) {
            if (page instanceof RewardGiftFragment) {
                return page;
            }
        }
        return null;
    }

    @Test
    public void trialBuildAnswersTheActivityListItself() throws Exception {
        // The home screen's side bar asks for the activity list (request 2100) as it starts.
        Robolectric.buildActivity(LowMemoryActivity.class).setup().get();
        // A request that never comes cannot be waited for, so forty rounds of idling and 50 ms
        // sleeps, about two seconds, give the home screen time to send one before the log is
        // checked.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // Passing the request as the message names the offending request if one matches.
        for (String request : server.requests()) {
            assertTrue(request, !request.contains("GetActivityList"));
        }
    }
}
