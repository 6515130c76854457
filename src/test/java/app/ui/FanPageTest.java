/*
 * Checks the fan page with and without a Facebook login. fanPage opens FanPageFragment through
 * InfoModuleTest.open with "bundle.ismodifytitle" set, and posts takes the content holder's first
 * child as the post list. With an access token set, the list fills with three posts, and clicking
 * a picture starts FbPhotoActivity for that post, whose counter shows the first of two photos.
 * Without a token, the test waits for the fragment's pending requests to drain and expects no
 * posts.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookSdk;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import standin.ShopTest;

/**
 * Fan page: the shop's Facebook posts (FbPostsOperation) and a post's photos (FbPhotoActivity,
 * FacebookAttachmentsOperation) from the stand-in of the Graph API. The page is the shop's
 * "FacebookPage" module of the config (o.ᐨ). The build's hosts file points the Graph API
 * host at the stand-in.
 */
public class FanPageTest extends ShopTest {

    /**
     * The Facebook SDK's current access token is static state, so it is cleared after each test;
     * otherwise the login test's token would reach the no-login test.
     */
    @After
    public void noFanPage() throws Exception {
        AccessToken.setCurrentAccessToken(null);
    }

    private static ContentHolderActivity fanPage() {
        Bundle args = new Bundle();
        args.putBoolean("bundle.ismodifytitle", true);
        return InfoModuleTest.open(CategoryTreeFragment.Router.createClassRedirect(FanPageFragment.class, args));
    }

    private static RecyclerView posts(ContentHolderActivity screen) {
        // Assumes the fragment's root view is the RecyclerView itself, the first child of the
        // content holder.
        return (RecyclerView) ((ViewGroup) screen.findViewById(R.id.content_holder_fragment)).getChildAt(0);
    }

    @Test
    public void theShopsPostsAndAPostsPhotos() throws Exception {
        // Set before the page opens, so its first load already has a login.
        AccessToken.setCurrentAccessToken(new AccessToken("fbToken1002", FacebookSdk.getApplicationId(), "fb-user", Arrays.asList("public_profile"),
                null, AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null));
        ContentHolderActivity screen = fanPage();
        RecyclerView list = posts(screen);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("Torlanix 茶舖", ((TextView) list.findViewHolderForPosition(0).itemView.findViewById(R.id.fb_item_content_user_name)).getText().toString());
        assertEquals("2026/03/10", ((TextView) list.findViewHolderForPosition(0).itemView.findViewById(R.id.fb_item_content_create_time)).getText().toString());

        // Tapping the second post's picture starts the photo screen with the post's id in the "id"
        // extra.
        list.findViewHolderForPosition(1).itemView.findViewById(R.id.fb_item_content_picture).performClick();
        Intent photos = shadowOf(screen).getNextStartedActivity();
        assertEquals("TorlanixShop_1002", photos.getStringExtra("id"));
        FbPhotoActivity photo = Robolectric.buildActivity(FbPhotoActivity.class, photos).setup().get();
        TextView counter = photo.findViewById(R.id.pageCounter);
        // "1/2" means the first of two photos; the counter is waited for because the attachments
        // load after the screen starts.
        waitFor(() -> "1/2".equals(counter.getText().toString()));
    }

    @Test
    public void withoutAFacebookLoginThePageShowsNoPosts() throws Exception {
        ContentHolderActivity screen = fanPage();
        FanPageFragment fragment = (FanPageFragment) screen.getSupportFragmentManager().findFragmentById(R.id.content_holder_fragment);
        // Waits until the fragment has no requests left, so the empty count below is not read
        // before loading ends.
        waitFor(() -> fragment.pendingRequests.isEmpty());
        assertEquals(0, posts(screen).getAdapter().getItemCount());
    }
}
