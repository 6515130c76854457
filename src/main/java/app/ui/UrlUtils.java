/*
 * Checks a string only against what the java.net.URL parser accepts, without opening any
 * connection.
 */
package app.ui;

import java.net.MalformedURLException;
import java.net.URL;

public final class UrlUtils {
    
    static boolean isValidUrl(String url) {
        try {
            // A string with no scheme, such as a/b, or one with an unknown scheme throws
            // MalformedURLException and gives false.
            new URL(url);
            return true;
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return false;
    }
}
