/*
 * Renders the string given to execute as a barcode bitmap on a worker thread, then reports it on
 * the main thread. doInBackground stores the input in data, and onPostExecute reads it. AsyncTask
 * runs these steps in that order, so the field is set before it is read. The result goes both to
 * EventBus subscribers, as a GenBarCodeEvent, and to the optional listener.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.torlanix.event.ErrorHandle;
import com.torlanix.event.GenBarCodeEvent;

import de.greenrobot.event.EventBus;

/**
 * Barcode generating AsyncTask.
 */
public final class BarcodeTask extends AsyncTask<String, Void, Bitmap> {

    public interface OnBarcodeCreatedListener {
        void onBitmapLoaded(Bitmap bitmap, String logoPath, int margin);
    }

    /**
     * Optional; when null, only the EventBus event is sent.
     */
    public SearchHistoryHelper listener;
    private String             data;
    private int                width;
    private int                height;
    /**
     * Stays 0 unless the four-argument constructor is used; it is only forwarded to the listener
     * and is never used in encoding.
     */
    private int                margin;
    private BarcodeFormat      format;

    @Override
    protected Bitmap doInBackground(String... params) {
        final String s = params[0];
        data = params[0];

        return createBarcode(s);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        super.onPostExecute(bitmap);
        // The bitmap is null when encoding failed, so subscribers and the listener must handle a
        // null image.
        EventBus.getDefault().post(new GenBarCodeEvent(bitmap, data));
        if (listener != null) {
            listener.onBitmapLoaded(bitmap, data, margin);
        }
    }

    public BarcodeTask(int width, int height, BarcodeFormat format) {
        this.width = width;
        this.height = height;
        this.format = format;
    }

    public BarcodeTask(int width, int height, BarcodeFormat format, int margin) {
        this.width = width;
        this.height = height;
        this.format = format;
        this.margin = margin;
    }

    /**
     * Copies the writer's BitMatrix cell by cell into an ARGB bitmap: set cells become black and
     * the rest white. A 300x100 barcode costs 30,000 setPixel calls. Any encode failure is caught;
     * an ErrorHandle with the message is posted from the worker thread, and null is returned.
     */
    private Bitmap createBarcode(String text) {
        final MultiFormatWriter writer = new MultiFormatWriter();
        try {
            final BitMatrix matrix = writer.encode(text, format, width,
                    height);

            final Bitmap bmp = Bitmap.createBitmap(width, height,
                    Bitmap.Config.ARGB_8888);
            for (int x = 0; x < width; x++) {
                for (int y = 0; y < height; y++) {
                    bmp.setPixel(x, y, matrix.get(x, y) ? Color.BLACK
                            : Color.WHITE);
                }
            }
            return bmp;

        } catch (Exception e) {
            e.printStackTrace();
            EventBus.getDefault().post(new ErrorHandle(e.getMessage()));
        }
        return null;
    }
}
