/*
 * Checks the info module screens opened through the program's own launch targets: the article,
 * album and video lists, an album's detail, a missing article, the editor picks, and a list row
 * opening its detail. open lets a target start from a bare activity, captures the intent it fires
 * and starts ContentHolderActivity with it, so each screen is reached the way a route reaches it.
 * text reads one view's text inside a laid-out row.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import standin.ShopTest;

/**
 * Info modules: the article, album and video lists and details, and the editor picks, as the
 * program's routes open them in ContentHolderActivity.
 */
public class InfoModuleTest extends ShopTest {

    /** Starts ContentHolderActivity with the intent the program's launcher builds. */
    static ContentHolderActivity open(LaunchTarget target) {
        // A bare activity is enough to give the target a context whose started intent the shadow
        // records.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        target.launch(from);
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(ContentHolderActivity.class, intent).setup().get();
    }

    /**
     * findViewHolderForPosition only finds rows that are laid out, so only positions on screen can
     * be read this way.
     */
    static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void listsShowTheShopsArticlesAlbumsAndVideos() throws Exception {
        // The three arrays line up by index: for i = 1 the Album list must hold 1 row whose first
        // title is "Tea garden visit".
        LinkTargetType[] types = {LinkTargetType.Article, LinkTargetType.Album, LinkTargetType.Video};
        String[] firstTitles = {"Spring tea guide", "Tea garden visit", "Pouring oolong"};
        int[] counts = {2, 1, 2};
        for (int i = 0; i < types.length; i++) {
            // The type's enum name is passed as the redirect's second argument.
            ContentHolderActivity screen = open(CategoryTreeFragment.Router.createInfoModuleRedirect(types[i], types[i].name()));
            RecyclerView list = screen.findViewById(R.id.recyclerview);
            // Lists fill after their request returns, so the count is only checked once it is
            // above zero.
            waitFor(() -> list.getAdapter().getItemCount() > 0);
            assertEquals(counts[i], list.getAdapter().getItemCount());
            assertEquals(firstTitles[i], text(list, 0, 2131689823));
        }
    }

    @Test
    public void albumDetailShowsItsTextPicturesAndSalePages() throws Exception {
        ContentHolderActivity screen = open(CategoryTreeFragment.Router.createInfoModuleDetailRedirect("Album", 401, "Tea garden visit"));
        RecyclerView list = screen.findViewById(2131689818);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        // album banner, shop, spacer, one sale page
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("Tea garden visit", text(list, 0, R.id.title));
        assertEquals("Photos from Alishan", text(list, 0, R.id.description));
        // The indicator reads "1/2": the banner starts on the first of two pictures.
        assertEquals("1/2", text(list, 0, R.id.page_indicator));
        assertEquals("Alishan green 100g", text(list, 3, R.id.sale_page_title));
    }

    @Test
    public void unknownDetailShowsTheMessageAndGoesHome() throws Exception {
        // Id 399 is one the back end has no content for.
        ContentHolderActivity screen = open(CategoryTreeFragment.Router.createInfoModuleDetailRedirect("Article", 399, "Gone"));
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("查無此內容", ShadowToast.getTextOfLatestToast());
        // After the message toast, the screen starts the home.
        assertEquals(LowMemoryActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void recommendationsListTheEditorPicksNewestFirst() throws Exception {
        ContentHolderActivity screen = open(CategoryTreeFragment.Router.createClassRedirect(RecommendationFragment.class, new Bundle()));
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // Five picks, newest first: position 0 is "Pouring oolong" and position 4 "Shop tour".
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals("Pouring oolong", text(list, 0, 2131689823));
        assertEquals("Shop tour", text(list, 4, 2131689823));
    }

    @Test
    public void aTappedListRowOpensItsDetail() throws Exception {
        ContentHolderActivity screen = open(CategoryTreeFragment.Router.createInfoModuleRedirect(LinkTargetType.Album, "Album"));
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        // Tapping the first row only records an intent; the detail holder is started from it by
        // hand.
        list.findViewHolderForPosition(0).itemView.performClick();

        ContentHolderActivity detail = Robolectric.buildActivity(ContentHolderActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        RecyclerView album = detail.findViewById(2131689818);
        waitFor(() -> album.getAdapter().getItemCount() > 0);
        assertEquals("Tea garden visit", text(album, 0, R.id.title));
    }
}
