// Stand-in for the SlantedTextView library's corner ribbon, which no registry serves: a TextView
// that draws a solid slanted band across its top-left corner with its text along the band. The
// band colour is the plain colour background given in the layout (android:background).
package com.haozhang.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

public class SlantedTextView extends TextView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path band = new Path();
    private int bandColor = 0xFFE53935;

    public SlantedTextView(Context context) {
        this(context, null);
    }

    public SlantedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getBackground() instanceof ColorDrawable) {
            bandColor = ((ColorDrawable) getBackground()).getColor();
        }
        setBackground(null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight(), side = Math.min(w, h);
        float inner = side / 2;
        band.reset();
        band.moveTo(inner, 0);
        band.lineTo(side, 0);
        band.lineTo(0, side);
        band.lineTo(0, inner);
        band.close();
        paint.setColor(bandColor);
        canvas.drawPath(band, paint);
        Paint text = getPaint();
        text.setColor(getCurrentTextColor());
        text.setTextAlign(Paint.Align.CENTER);
        String label = getText().toString();
        canvas.save();
        canvas.rotate(-45, side * 3 / 8, side * 3 / 8);
        canvas.drawText(label, side * 3 / 8, side * 3 / 8 - (text.ascent() + text.descent()) / 2, text);
        canvas.restore();
    }
}
