package app.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * Receives a bitmap loaded by {@link CouponImageLoader#loadWithCallback}, on the main thread.
 * Implementors handle the bitmap in {@link #resizeImage}; a failure is ignored unless
 * {@link #onBitmapFailed} is overridden.
 */
public interface BitmapCallback {

    void resizeImage(Bitmap bitmap);

    default void onBitmapLoaded(Bitmap bitmap) {
        resizeImage(bitmap);
    }

    /** Called with the error drawable, or null when the request has none. */
    default void onBitmapFailed(Drawable errorDrawable) {
    }
}
