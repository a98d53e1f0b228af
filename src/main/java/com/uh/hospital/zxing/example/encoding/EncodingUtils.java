/*
 * Turns text into a QR code bitmap. ZXing encodes the text into a bit matrix at the requested
 * size, and each module becomes a black or white ARGB pixel. An optional logo is then scaled and
 * drawn over the centre of the result.
 */
package com.uh.hospital.zxing.example.encoding;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * Makes QR code pictures.
 */
public class EncodingUtils {

    /**
     * A black-on-white QR code of the text, of that size, with the logo (when given) drawn in its
     * middle at a fifth of its width; the high error correction keeps the code readable under it.
     */
    public static Bitmap createQRCode(String content, int widthPix, int heightPix, Bitmap logoBm) {
        // UTF-8 lets non-ASCII text such as Chinese be encoded. Level H keeps the code readable
        // with its middle covered by the logo. Margin 1 keeps the quiet zone to a single module.
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            // A WriterException, for example text too long for a QR code at level H, is rethrown
            // unchecked, so callers never handle a checked exception.
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, widthPix, heightPix, hints);
        } catch (WriterException e) {
            throw new IllegalArgumentException(e);
        }
        int[] pixels = new int[widthPix * heightPix];
        for (int y = 0; y < heightPix; y++) {
            for (int x = 0; x < widthPix; x++) {
                // Row-major order: pixel (x, y) sits at y * widthPix + x, the layout setPixels
                // reads with stride widthPix.
                pixels[y * widthPix + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(widthPix, heightPix, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix);
        if (logoBm != null && logoBm.getWidth() > 0 && logoBm.getHeight() > 0) {
            int logoWidth = widthPix / 5;
            // The logo keeps its aspect ratio. For a 500-pixel code and a 200x100 logo, logoWidth
            // is 100, logoHeight is 100 * 100 / 200 = 50, left is (500 - 100) / 2 = 200 and top is
            // (500 - 50) / 2 = 225.
            int logoHeight = logoWidth * logoBm.getHeight() / logoBm.getWidth();
            int left = (widthPix - logoWidth) / 2;
            int top = (heightPix - logoHeight) / 2;
            new Canvas(bitmap).drawBitmap(logoBm, null, new Rect(left, top, left + logoWidth, top + logoHeight), null);
        }
        return bitmap;
    }
}
