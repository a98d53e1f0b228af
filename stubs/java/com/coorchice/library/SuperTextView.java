// Stand-in for the SuperTextView library's text view, which no registry serves: a TextView that
// fills a rounded solid colour behind its text. The colour comes from a plain colour background
// in the layout (android:background) or from setSolid.
package com.coorchice.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

public class SuperTextView extends TextView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float corner;
    private int solid;

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The corner is fixed at 4 dp in this stub; the library takes it from the layout.
        corner = 4 * context.getResources().getDisplayMetrics().density;
        if (getBackground() instanceof ColorDrawable) {
            solid = ((ColorDrawable) getBackground()).getColor();
            setBackground(null);
        }
    }

    public void setSolid(int color) {
        solid = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (solid != 0) {
            paint.setColor(solid);
            rect.set(0, 0, getWidth(), getHeight());
            canvas.drawRoundRect(rect, corner, corner, paint);
        }
        super.onDraw(canvas);
    }
}
