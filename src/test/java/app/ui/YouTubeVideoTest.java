/*
 * Opens a Video detail and checks its thumbnail row. videoRow waits for the list to fill and
 * returns its first row. For a YouTube link the play button shows, and a tap starts
 * YouTubeVideoActivity; its player is read by reflection to check the video id and that the
 * fullscreen button is off. For any other link the button is GONE and a tap starts nothing.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.android.youtube.player.YouTubePlayer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import standin.ShopTest;

/**
 * Video: a video detail's thumbnail opens YouTubeVideoActivity, which plays the link's video id.
 */
public class YouTubeVideoTest extends ShopTest {

    private static View videoRow(ContentHolderActivity screen) throws Exception {
        RecyclerView list = screen.findViewById(2131689818);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        return list.findViewHolderForPosition(0).itemView;
    }

    @Test
    public void tappingTheVideoPlaysItsYouTubeId() throws Exception {
        ContentHolderActivity screen = InfoModuleTest.open(CategoryTreeFragment.Router.createInfoModuleDetailRedirect("Video", 501, "Pouring oolong"));
        View row = videoRow(screen);
        assertEquals(View.VISIBLE, row.findViewById(R.id.video_play_button).getVisibility());
        row.findViewById(R.id.video_thumb).performClick();

        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(YouTubeVideoActivity.class.getName(), intent.getComponent().getClassName());
        YouTubeVideoActivity video = Robolectric.buildActivity(YouTubeVideoActivity.class, intent).setup().get();
        // player is a private field read by reflection, so renaming it breaks this test when it
        // runs, not when it compiles.
        YouTubePlayer player = ReflectionHelpers.getField(video, "player");
        assertEquals("Abc123xyz_0", player.getVideoId());
        assertFalse(player.isShowFullscreenButton());
    }

    @Test
    public void aLinkThatIsNotYouTubeOffersNoPlayer() throws Exception {
        ContentHolderActivity screen = InfoModuleTest.open(CategoryTreeFragment.Router.createInfoModuleDetailRedirect("Video", 502, "Shop tour"));
        View row = videoRow(screen);
        assertEquals(View.GONE, row.findViewById(R.id.video_play_button).getVisibility());
        row.findViewById(R.id.video_thumb).performClick();
        // A null intent means the tap opened nothing at all: no player, no browser and no other
        // screen.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
