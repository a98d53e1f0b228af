package com.uh.hospital.zxing.example.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileInputStream;
import java.io.IOException;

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
        // The first pass reads only the bounds into outWidth and outHeight and decodes no pixels.
        decodeFile(path, options);
        int sampleSize = 1;
        // Example: a 4000 px side gives 2, then 4, and stops at 8 because 500 < 800; the result is
        // 1000 px. An unreadable file leaves the sizes non-positive, so the sample size stays 1
        // and the second read gives null.
        while (Math.max(options.outWidth, options.outHeight) / (sampleSize * 2) >= MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return decodeFile(path, options);
    }

    /** Reads the file through a stream of its own, which it closes. */
    private static Bitmap decodeFile(String path, BitmapFactory.Options options) {
        try (FileInputStream in = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return null;
        }
    }
}
