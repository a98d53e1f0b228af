package com.uh.hospital.zxing.example.utils.generate;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;

import java.util.EnumMap;
import java.util.Map;

/**
 * Makes bar code pictures.
 */
public class GenerateBitmapUtil {

    /**
     * A black-on-white Code 128 bar code of the contents, at least the given size (narrower sizes
     * give one pixel per bar module), with a margin of that many modules on each side; with
     * displayCode the contents are written under the bars.
     */
    public static Bitmap createBarcode(Context context, String contents, int desiredWidth, int desiredHeight,
                                       int margin, boolean displayCode) throws WriterException {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        // Margin in modules on each side, not pixels.
        hints.put(EncodeHintType.MARGIN, margin);
        BitMatrix matrix = new Code128Writer().encode(contents, BarcodeFormat.CODE_128, desiredWidth, desiredHeight, hints);
        // The matrix size, not the requested size, sets the picture: the writer widens it to at
        // least one pixel per module plus margins.
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bars = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bars.setPixels(pixels, 0, width, 0, 0, width, height);
        if (!displayCode) {
            return bars;
        }
        // 14 sp in pixels; scaledDensity follows the user's font scale.
        float textSize = 14 * context.getResources().getDisplayMetrics().scaledDensity;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(textSize);
        paint.setColor(Color.BLACK);
        paint.setTextAlign(Paint.Align.CENTER);
        // Room for the text under the bars. Example: at a scaledDensity of 2 the text is 28 px and
        // the picture grows by 42 px.
        Bitmap withCode = Bitmap.createBitmap(width, height + (int) (textSize * 1.5f), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(withCode);
        // A new bitmap is transparent, so it is filled white before the bars and text are drawn.
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bars, 0, 0, null);
        // Centred on the middle of the bars, with the baseline 1.2 text sizes below them; text
        // wider than the bars is cut off at both edges.
        canvas.drawText(contents, width / 2f, height + textSize * 1.2f, paint);
        return withCode;
    }
}
