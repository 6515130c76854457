/*
 * Fetches the whole byte content of an image from a Uri. load chooses the path by scheme: http or
 * https (in any case) goes to loadHttp over HttpURLConnection, with fixed timeouts and redirects
 * followed. Any other scheme opens a stream through the ContentResolver. Both paths read to the
 * end with ImageUtils.readFully and close what they opened in finally blocks, so a failed read
 * still releases the stream or connection.
 */
package app.ui;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches the raw bytes of an image: http and https over HttpURLConnection, anything else
 * (file, content, android.resource) through the ContentResolver.
 */
public class ImageDownloader {

    static final int CONNECT_TIMEOUT_MILLIS = 15000;
    static final int READ_TIMEOUT_MILLIS = 20000;

    private final Context context;

    public ImageDownloader(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Context must not be null.");
        }
        // Keeping the application context, when there is one, means a long-lived downloader does
        // not hold on to a short-lived Activity context.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** Reads the whole image at the uri; throws IOException on any failure or a non-2xx reply. */
    public byte[] load(Uri uri) throws IOException {
        String scheme = uri.getScheme();
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            return loadHttp(uri);
        }
        ContentResolver resolver = context.getContentResolver();
        InputStream in = resolver.openInputStream(uri);
        // openInputStream may return null; it is turned into FileNotFoundException so callers only
        // ever handle IOException.
        if (in == null) {
            throw new FileNotFoundException("No content for " + uri);
        }
        try {
            return ImageUtils.readFully(in);
        } finally {
            in.close();
        }
    }

    private byte[] loadHttp(Uri uri) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
        connection.setConnectTimeout(CONNECT_TIMEOUT_MILLIS);
        connection.setReadTimeout(READ_TIMEOUT_MILLIS);
        connection.setInstanceFollowRedirects(true);
        try {
            // getResponseCode sends the request; any status outside 200..299, such as 304 or 404,
            // throws before the body is read.
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code + " for " + uri);
            }
            InputStream in = connection.getInputStream();
            try {
                return ImageUtils.readFully(in);
            } finally {
                in.close();
            }
        } finally {
            // Runs even when the status check throws, so a rejected reply still releases the
            // connection.
            connection.disconnect();
        }
    }
}
