/*
 * Callbacks for playback events: play, pause, stop, seek and release.
 */
package app.ui;

public interface PlaybackListener {
    void onPlay();

    void onPause();

    void onStop();

    void onSeek();

    void onRelease();
}
