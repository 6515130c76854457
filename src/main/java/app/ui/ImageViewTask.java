package app.ui;

import android.graphics.Bitmap;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

/**
 * A load whose result goes into an ImageView, held weakly: the bitmap on success (with the
 * engine's scale type, if one is set), the error resource on failure.
 */
public class ImageViewTask extends BitmapRequestHelper {

    private final WeakReference<ImageView> target;
    final int errorResId;

    public ImageViewTask(ImageLoaderEngine engine, ImageView target, ImageRequest request, String key, Object tag,
                         int errorResId) {
        super(engine, request, tag, key);
        if (target == null) {
            throw new IllegalArgumentException("Target must not be null.");
        }
        this.target = new WeakReference<>(target);
        this.errorResId = errorResId;
    }

    @Override
    Object getTarget() {
        // Null once the view is collected; the engine then drops the result.
        return target.get();
    }

    @Override
    void complete(Bitmap bitmap, ImageLoaderEngine.LoadedFrom from, ImageView.ScaleType scaleType) {
        ImageView view = target.get();
        if (view == null) {
            return;
        }
        // A null scale type keeps the view's own.
        if (scaleType != null) {
            view.setScaleType(scaleType);
        }
        view.setImageBitmap(bitmap);
    }

    @Override
    void error(Exception e) {
        ImageView view = target.get();
        // With no error resource the view keeps whatever it already shows.
        if (view != null && errorResId != 0) {
            view.setImageResource(errorResId);
        }
    }
}
