// Stand-in for the YouTube Android Player API's YouTubeBaseActivity (the video player is not rebuilt here): a plain activity.
package com.google.android.youtube.player;

import android.app.Activity;

/**
 * Unlike the real class, manages no players.
 */
public class YouTubeBaseActivity extends Activity {
}
