package com.uh.hospital.zxing.example.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Loads a picture file for decoding a code from it, scaled down to at most about 800 pixels on its
 * longer side.
 */
public final class BitmapUtils {

    private static final int MAX_SIDE = 800;
 * Loads pictures at a size fit for reading a code from them.
 */
public final class BitmapUtils {

    /** The longer side of a loaded picture stays at or under this many pixels. */
    private static final int MAX_SIDE = 1024;

    private BitmapUtils() {
    }

    /** The picture of the file, scaled down by a power of two; null when it cannot be read. */
    /**
     * Decodes the image file, scaled down by a power of two until its longer side fits MAX_SIDE.
     *
     * @return the picture, or null when the file is missing or no image
     */
    public static Bitmap getCompressedBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / (sampleSize * 2) >= MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
