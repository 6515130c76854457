// Stand-in for the YouTube Android Player API's YouTubePlayerView (the video player is not rebuilt here): an empty frame that hands out a local player.
package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {

    private YouTubePlayer player;

    public YouTubePlayerView(Context context) {
        super(context);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Creates the view's player and reports success at once. While that player is live, further
     * calls are ignored, so a listener that initialises again from its success callback does not
     * loop.
     */
    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        if (player != null && !player.isReleased()) {
            return;
        }
        // The developer key is ignored; the real view checks it.
        player = new YouTubePlayer();
        listener.onInitializationSuccess(this, player, false);
    }
}
