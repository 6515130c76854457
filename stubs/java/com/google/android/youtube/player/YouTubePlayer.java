// Stand-in for the YouTube Android Player API's YouTubePlayer (the video player is not rebuilt here): records what it is asked to play; nothing is played.
package com.google.android.youtube.player;

public class YouTubePlayer {

    /**
     * Only DEFAULT exists here; the YouTube enum also has MINIMAL and CHROMELESS.
     */
    public enum PlayerStyle {
        DEFAULT
    }

    public interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    public interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }

    public interface PlaybackEventListener {
        void onPlaying();

        void onPaused();

        void onStopped();

        void onBuffering(boolean isBuffering);

        void onSeekTo(int newPositionMillis);
    }

    private String videoId;
    private PlayerStyle playerStyle = PlayerStyle.DEFAULT;
    private boolean showFullscreenButton = true;
    private PlaybackEventListener playbackEventListener;
    private boolean released;

    YouTubePlayer() {
    }

    public void loadVideo(String videoId) {
        this.videoId = videoId;
    }

    public void setPlayerStyle(PlayerStyle style) {
        this.playerStyle = style;
    }

    public void setShowFullscreenButton(boolean show) {
        this.showFullscreenButton = show;
    }

    public void setPlaybackEventListener(PlaybackEventListener listener) {
        this.playbackEventListener = listener;
    }

    /**
     * Calls made after release still work here, while the YouTube player throws
     * IllegalStateException once it has been released.
     */
    public void release() {
        released = true;
    }

    public String getVideoId() {
        return videoId;
    }

    public PlayerStyle getPlayerStyle() {
        return playerStyle;
    }

    public boolean isShowFullscreenButton() {
        return showFullscreenButton;
    }

    public PlaybackEventListener getPlaybackEventListener() {
        return playbackEventListener;
    }

    public boolean isReleased() {
        return released;
    }
}
