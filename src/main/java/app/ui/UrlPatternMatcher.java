/*
 * Holds an optional compiled regex and offers two static parsers that read a URL's m and o query
 * parameters and map them to ListMode and ListMode2 constants; an absent or unmatched value yields
 * null.
 */
package app.ui;

import android.net.Uri;

import java.util.regex.Pattern;

public final class UrlPatternMatcher {
    public Pattern pattern;
    public UrlPatternMatcher() {

    }
    /**
     * Compiles str at once, so an invalid pattern throws PatternSyntaxException here; the
     * no-argument constructor leaves pattern null.
     */
    public UrlPatternMatcher(String str) {
        this.pattern = Pattern.compile(str);
    }
    public static ListMode parseMode(String ssl) {
        ListMode result = null;
        String m;
        // Uri.parse throws NullPointerException on a null string, and getQueryParameter throws
        // UnsupportedOperationException for a non-hierarchical URI; both return null.
        try {
            m = Uri.parse(ssl).getQueryParameter("m");
        } catch (UnsupportedOperationException | NullPointerException ex) {
            return result;
        }

        // The raw value is compared with each constant's lower-cased toString, so for a constant
        // named b an m of b matches but B does not.
        if(ListMode.b.toString().toLowerCase().equals(m)) {
            result = ListMode.b;
        }
        else if(ListMode.l.toString().toLowerCase().equals(m)) {
            result = ListMode.l;
        }
        else if(ListMode.s.toString().toLowerCase().equals(m)) {
            result = ListMode.s;
        }
        return result;
    }

    public static ListMode2 parseOrderType(String ssl) {
        ListMode2 result = null;
        String o;
        // Only NullPointerException is caught here, so an UnsupportedOperationException from a
        // non-hierarchical URI reaches the caller.
        try {
            o = Uri.parse(ssl).getQueryParameter("o");
        } catch (NullPointerException ex) {
            return result;
        }

        if(ListMode2.c.toString().toLowerCase().equals(o)) {
            result = ListMode2.c;
        }
        else if(ListMode2.h.toString().toLowerCase().equals(o)) {
            result = ListMode2.h;
        }
        else if(ListMode2.l.toString().toLowerCase().equals(o)) {
            result = ListMode2.l;
        }
        else if(ListMode2.n.toString().toLowerCase().equals(o)) {
            result = ListMode2.n;
        }
        return result;
    }
}
