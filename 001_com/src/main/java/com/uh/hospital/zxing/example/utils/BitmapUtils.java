package com.uh.hospital.zxing.example.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Loads a picture file for decoding a code from it, scaled down to at most about 800 pixels on its
 * longer side.
 */
public final class BitmapUtils {

    private static final int MAX_SIDE = 800;

    private BitmapUtils() {
    }

    /** The picture of the file, scaled down by a power of two; null when it cannot be read. */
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
        return BitmapFactory.decodeFile(path, options);
    }
}
