/*
 * Mutable box for a single Uri, null until a caller sets it.
 */
package app.ui;

import android.net.Uri;

public final class UriHolder
{
    public Uri uri;
}
