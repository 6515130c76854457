package app.ui;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.EnumMap;
import java.util.Map;

/**
 * Encodes text contents as a square barcode bitmap of the given size (zxing's writer).
 */
public final class QrCodeEncoder {

    private final String contents;
    private final String type;
    private final BarcodeFormat format;
    private final int dimension;

    /**
     * @param contents the text to encode
     * @param type the contents type; only plain text ("TEXT_TYPE") is used by callers
     * @param format the BarcodeFormat name, e.g. "QR_CODE"
     * @param dimension the bitmap's width and height in pixels
     */
    public QrCodeEncoder(String contents, String type, String format, int dimension) {
        this.contents = contents;
        this.type = type;
        // valueOf throws IllegalArgumentException at construction for a name that is not a
        // BarcodeFormat constant.
        this.format = BarcodeFormat.valueOf(format);
        this.dimension = dimension;
    }

    /**
     * Black modules on white; null when there is nothing to encode.
     */
    public Bitmap encodeAsBitmap() throws WriterException {
        if (contents == null || contents.isEmpty()) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
        // With this hint, non-ASCII text is encoded as UTF-8 bytes rather than in the writer's
        // default charset.
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        BitMatrix matrix = new MultiFormatWriter().encode(contents, format, dimension, dimension, hints);
        // The matrix can be larger than the requested dimension, so the bitmap takes the matrix's
        // own size.
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            // Row-major layout: pixel (x, y) is at y * width + x. For example, with width 300, (5,
            // 2) is at 605.
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                pixels[offset + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The stride equals width because the rows are packed without padding.
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
