package app.ui;

import android.net.Uri;

/**
 * Immutable description of one image load: the uri and when the request was built.
 */
public final class ImageRequest {

    public final Uri uri;
    /**
     * into() passes System.nanoTime(); compare it only with other nanoTime readings, not with
     * wall-clock time.
     */
    public final long startedNanos;

    public ImageRequest(Uri uri, long startedNanos) {
        if (uri == null) {
            throw new IllegalArgumentException("Uri must not be null.");
        }
        this.uri = uri;
        this.startedNanos = startedNanos;
    }

    @Override
    public String toString() {
        return "ImageRequest{" + uri + "}";
    }
}
