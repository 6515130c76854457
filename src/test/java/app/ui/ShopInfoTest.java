/*
 * Drives the service description screen and an article page in Robolectric and checks where each
 * tap leads. Each test opens a ContentHolderActivity through InfoModuleTest.open with a redirect
 * from CategoryTreeFragment.Router, clicks a view, then reads the next intent the shadow recorded.
 * The sign-in rows depend on the member's state when the screen opens. Signed out, both rows lead
 * to LoginActivity, and the contact row names MemberZoneFragment as the fragment to show
 * afterwards. Signed in, the login row takes no clicks and contact opens ContentHolderActivity
 * directly. Article links are fed straight to the WebView's client.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.MemberLogin;
import standin.ShopTest;

/**
 * Shop information: the service description page sends a member to sign in or to the member
 * contact; the links of the shop's pages dial, write mail or open the page.
 */
public class ShopInfoTest extends ShopTest {

    /**
     * Opens ServiceDescriptionFragment with empty arguments on a new screen each call, so any
     * member state must be set before calling it.
     */
    private static ContentHolderActivity serviceDescription() {
        return InfoModuleTest.open(CategoryTreeFragment.Router.createClassRedirect(ServiceDescriptionFragment.class, new Bundle()));
    }

    @Test
    public void aSignedOutMemberIsSentToSignInFirst() throws Exception {
        ContentHolderActivity screen = serviceDescription();
        screen.findViewById(R.id.serviceDescriptionView_login).performClick();
        // getNextStartedActivity removes the intent it returns, so the contact click below reads a
        // queue that no longer holds this login intent.
        Intent login = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The plain sign-in row names no follow-up fragment under this extra; the contact row
        // below differs in carrying MemberZoneFragment here.
        assertNull(login.getStringExtra("com.torlanix.extra.realFragmentName"));

        screen.findViewById(R.id.serviceDescriptionView_contact).performClick();
        Intent contact = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), contact.getComponent().getClassName());
        assertEquals(MemberZoneFragment.class.getName(), contact.getStringExtra("com.torlanix.extra.realFragmentName"));
    }

    @Test
    public void theLicenseRowShowsTheBundledLicenses() throws Exception {
        ContentHolderActivity screen = serviceDescription();
        screen.findViewById(R.id.serviceDescriptionView_license).performClick();
        // Robolectric records started activities but does not launch them, so the license intent
        // is replayed into a second ContentHolderActivity by hand.
        ContentHolderActivity licenses = Robolectric.buildActivity(ContentHolderActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        String text = ((TextView) licenses.findViewById(R.id.licenses_content)).getText().toString();
        // Passing the text as the failure message shows the actual content when the prefix does
        // not match.
        assertTrue(text, text.startsWith("Open source software used in this app"));
    }

    @Test
    public void aSignedInMemberGoesStraightToTheMemberContact() throws Exception {
        // Signing in happens before the screen is opened, so the screen is built already knowing
        // the member.
        MemberLogin.signIn(RuntimeEnvironment.getApplication());
        ContentHolderActivity screen = serviceDescription();
        ServiceDescriptionView login = screen.findViewById(R.id.serviceDescriptionView_login);
        assertEquals(View.GONE, login.detailView.getVisibility());
        // The row has no click listener at all, so tapping it could start nothing.
        assertFalse(login.hasOnClickListeners());

        screen.findViewById(R.id.serviceDescriptionView_contact).performClick();
        Intent contact = shadowOf(screen).getNextStartedActivity();
        assertEquals(ContentHolderActivity.class.getName(), contact.getComponent().getClassName());
        // Signed in, the fragment is named under targetName and hosted directly, while signed out
        // the same fragment went under realFragmentName in LoginActivity's intent.
        assertEquals(MemberZoneFragment.class.getName(), contact.getStringExtra("com.torlanix.extra.targetName"));
    }

    @Test
    public void anArticlesContactLinksDialWriteMailOrOpenThePage() throws Exception {
        ContentHolderActivity screen = InfoModuleTest.open(CategoryTreeFragment.Router.createInfoModuleDetailRedirect("Article", 302, "Brewing at home"));
        RecyclerView list = screen.findViewById(2131689818);
        // The article's rows fill in asynchronously, so the test polls until the adapter holds at
        // least one item.
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        WebView page = list.findViewHolderForPosition(0).itemView.findViewById(R.id.webview);
        // The article HTML is loaded with loadDataWithBaseURL, so the link is looked for in the
        // shadow's last loaded data rather than in a URL.
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("href=\"tel:0227201234\""));

        // A tap on a link in the page reaches the page's client.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "tel:0227201234"));
        // A true return means the client handled the tel: link itself, by starting an ACTION_VIEW
        // intent with the same URI.
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        assertEquals("tel:0227201234", dial.getDataString());
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "mailto:service@shop.example");
        assertEquals("mailto:service@shop.example", shadowOf(screen).getNextStartedActivity().getDataString());
        // An https link stays inside the WebView: it becomes the last loaded URL and no activity
        // is queued, unlike tel: and mailto:.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://www.shop.example/about");
        assertEquals("https://www.shop.example/about", shadowOf(page).getLastLoadedUrl());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
