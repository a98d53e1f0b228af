package com.uh.hospital.zxing.example.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * Loads pictures at a size fit for reading a code from them.
 */
public final class BitmapUtils {

    /** The longer side of a loaded picture stays at or under this many pixels. */
    private static final int MAX_SIDE = 1024;

    private BitmapUtils() {
    }

    /**
     * Decodes the image file, scaled down by a power of two until its longer side fits MAX_SIDE.
     *
     * @return the picture, or null when the file is missing or no image
     */
    public static Bitmap getCompressedBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(path, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return decode(path, options);
    }

    private static Bitmap decode(String path, BitmapFactory.Options options) {
        try (FileInputStream in = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return null;
        }
    }
}
