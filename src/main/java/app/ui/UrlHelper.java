package app.ui;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads YouTube links: whether a link points to YouTube, and the video id it carries.
 */
public final class UrlHelper {

    // watch?v=ID, embed/ID, v/ID and youtu.be/ID; an id is 11 characters.
    private static final Pattern VIDEO_ID = Pattern.compile(
            "(?:youtube(?:-nocookie)?\\.com/(?:[^/\\s]+/.+/|(?:v|e(?:mbed)?)/|.*[?&]v=)|youtu\\.be/)([^\"&?/\\s]{11})",
            Pattern.CASE_INSENSITIVE);

    public UrlHelper() {
    }

    public static boolean isYoutubeLink(String url) {
        // A null url is not a link; find searches the whole string, so text around the URL still
        // matches.
        return url != null && VIDEO_ID.matcher(url).find();
    }

    /**
     * The video id of a YouTube link, or "" when the link is null or carries none.
     */
    public static String getVideoId(String url) {
        if (url == null) {
            return "";
        }
        Matcher matcher = VIDEO_ID.matcher(url);
        // group(1) is the 11 characters after the matched prefix, e.g. youtu.be/abcdefghijk?t=5
        // gives abcdefghijk.
        return matcher.find() ? matcher.group(1) : "";
    }
}
