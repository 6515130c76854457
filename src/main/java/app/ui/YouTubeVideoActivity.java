/*
 * Full-screen activity that plays the video named by the videoName intent extra. onCreate
 * initializes the YouTubePlayerView with the API key from resources and this activity as listener;
 * onInitializationSuccess keeps the player, configures it and registers for playback events, and
 * onDestroy releases it.
 */
package app.ui;

import android.os.Bundle;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

public class YouTubeVideoActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener,
        YouTubePlayer.PlaybackEventListener {
    private static final String TAG = YouTubeVideoActivity.class.getName();

    private String videoName;
    private YouTubePlayer player;
    private String apiKey;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.you_tube_fullscreen_video);
        apiKey = getString(R.string.youtube_api_key);

        videoName = getIntent().getStringExtra("videoName");
        YouTubePlayerView youTubePlayerView = (YouTubePlayerView) findViewById(R.id.you_tube_fullscreen);
        youTubePlayerView.initialize(apiKey, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player stays null if initialization never succeeded.
        if (player != null) {
            player.release();
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean b) {
        player = youTubePlayer;
        // The flag marks a restored player; the video is loaded only on a fresh start, not after a
        // restore.
        if (!b) {
            youTubePlayer.loadVideo(this.videoName);
        }
        youTubePlayer.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);
        // The default style is kept, but its full-screen button is hidden.
        youTubePlayer.setShowFullscreenButton(false);
        youTubePlayer.setPlaybackEventListener(this);
    }

    @Override
    public void onBuffering(boolean isBuffering) {
    }

    @Override
    public void onPaused() {
    }

    @Override
    public void onPlaying() {
    }

    @Override
    public void onSeekTo(int i) {
    }

    @Override
    public void onStopped() {
    }
}
