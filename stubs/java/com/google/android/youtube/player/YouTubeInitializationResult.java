// Stand-in for the YouTube Android Player API's YouTubeInitializationResult (the video player is not rebuilt here).
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    /**
     * Only SUCCESS here; the real enum also has failure values.
     */
    SUCCESS
}
