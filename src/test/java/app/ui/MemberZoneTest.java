/*
 * Checks the member zone screen for signed-in and signed-out members. openMemberZone opens
 * MemberZoneFragment and waits until its amount field has text. One test reads the member card's
 * amount and update lines. Another follows the member form's consent link to the shop's benefits
 * page. The last calls the member-content router without signing in and expects LoginActivity to
 * start. openMemberZone is static and package-visible, so MemberOrdersTest opens the zone through
 * it too.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.MemberLogin;
import standin.ShopTest;

/**
 * Member zone: the member zone screen (MemberZoneFragment, as the router's member-content target)
 * with the signed-in member's card from the stand-in, and the shop's member benefits behind the
 * member form's consent link; a signed-out member is sent to log in first.
 */
public class MemberZoneTest extends ShopTest {

    /**
     * Returns only after tv_amount has text, so callers read the card or tap rows on bound data.
     * Both callers shown sign in before calling it.
     */
    static ContentHolderActivity openMemberZone() throws Exception {
        ContentHolderActivity zone = RewardPointsTest.open(MemberZoneFragment.class, new Bundle());
        waitFor(() -> ((TextView) zone.findViewById(R.id.tv_amount)).length() > 0);
        return zone;
    }

    @Test
    public void memberZoneShowsTheMembersCard() throws Exception {
        MemberLogin.signIn(RuntimeEnvironment.getApplication());
        ContentHolderActivity zone = openMemberZone();
        // 3,200 spent online and 1,800 in the stores
        assertEquals("5,000元", ((TextView) zone.findViewById(R.id.tv_amount)).getText().toString());
        assertEquals("更新:2026/12/01", ((TextView) zone.findViewById(R.id.tv_update)).getText().toString());
    }

    @Test
    public void memberBenefitsComeFromTheShop() throws Exception {
        MemberLogin.signIn(RuntimeEnvironment.getApplication());
        ContentHolderActivity form = MemberDataTest.openForm();
        ViewGroup rows = form.findViewById(R.id.member_page_container);
        // The consent text is taken as the container's last child, so a row added after it would
        // break this lookup.
        TextView consent = (TextView) rows.getChildAt(rows.getChildCount() - 1);
        Spanned text = (Spanned) consent.getText();
        // The first ClickableSpan in the consent text is the benefits link. Calling its onClick
        // directly avoids working out a touch position.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(consent);

        // RewardPointsTest.next builds the screen that the span click started, here a content
        // holder showing HtmlContentFragment.
        ContentHolderActivity benefits = RewardPointsTest.next(form);
        HtmlContentFragment page = (HtmlContentFragment) benefits.getSupportFragmentManager().findFragmentById(R.id.content_holder_fragment);
        // The HTML is compared exactly as it was passed to loadDataWithBaseURL, so any change in
        // the shop's markup fails this check.
        assertEquals("<h1>Member benefits</h1><p>Gold members earn double stamps.</p>",
                shadowOf(page.webView).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void signedOutMemberIsSentToLogIn() throws Exception {
        ContentHolderActivity home = Robolectric.buildActivity(ContentHolderActivity.class).setup().get();
        // No sign-in happens first, so the router starts LoginActivity. It puts
        // MemberZoneFragment's class name in the realFragmentName extra.
        CategoryTreeFragment.Router.openContentOrLogin(home);
        Intent login = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(MemberZoneFragment.class.getName(), login.getStringExtra("com.torlanix.extra.realFragmentName"));
    }
}
