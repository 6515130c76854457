/*
 * Sends a load's result to a BitmapCallback instead of a view. The callback is the target the
 * engine keys pending loads by, so a new load for the same callback cancels the older one.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * A load whose result goes to a {@link BitmapCallback}: the bitmap on success, the error
 * drawable (if any) on failure.
 */
public class ImageLoadTask extends BitmapRequestHelper {

    /**
     * Held strongly, so the engine's release never finds a null target for this task.
     */
    final BitmapCallback callback;
    final int errorResId;

    public ImageLoadTask(ImageLoaderEngine engine, BitmapCallback callback, ImageRequest request, String key,
                         Object tag, int errorResId) {
        super(engine, request, tag, key);
        if (callback == null) {
            throw new IllegalArgumentException("Callback must not be null.");
        }
        this.callback = callback;
        this.errorResId = errorResId;
    }

    @Override
    Object getTarget() {
        return callback;
    }

    @Override
    void complete(Bitmap bitmap, ImageLoaderEngine.LoadedFrom from, ImageView.ScaleType scaleType) {
        callback.onBitmapLoaded(bitmap);
    }

    @Override
    void error(Exception e) {
        // An errorResId of 0 means there is no error image, so the callback receives null.
        Drawable drawable = errorResId != 0 ? engine.context.getDrawable(errorResId) : null;
        callback.onBitmapFailed(drawable);
    }
}
