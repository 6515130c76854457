/*
 * Holds the title, description, target Uri and image URL given to the constructor; the no-argument
 * constructor leaves all four null.
 */
package app.ui;

import android.net.Uri;

/**
 * App Links 屬性。
 */
public final class AppLinkData {
    private String title;

    private String description;

    private Uri url;

    private String imageUrl;

    public AppLinkData(String objTitle, String objDescription, Uri objUrl, String objImageUrl) {
        super();
        this.title = objTitle;
        this.description = objDescription;
        this.url = objUrl;
        this.imageUrl = objImageUrl;
    }

    public AppLinkData() {
    }
}
