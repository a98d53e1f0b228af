/*
 * Stand-in for MPAndroidChart 2.x (not served by a registry): keeps its data and draws it plainly,
 * each data set as a line of its colour over the x values, with the values' texts when the set
 * asks for them; a tap chooses the nearest x value and shows the marker view there.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Draws no axes, grid or legend and keeps the x axis only for its values, whereas MPAndroidChart
 * draws all of these by default.
 */
public class LineChart extends View {
    private LineData data;
    private final XAxis xAxis = new XAxis();
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String description = "";
    private String noDataText = "No chart data available.";
    private MarkerView markerView;
    private Highlight highlight;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(LineData data) {
        this.data = data;
        this.highlight = null;
        // A null data object fails here, while MPAndroidChart logs an error and keeps its old
        // data.
        xAxis.setValues(data.getXVals());
        invalidate();
    }

    public LineData getData() {
        return data;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setNoDataText(String noDataText) {
        this.noDataText = noDataText;
    }

    public void setMarkerView(MarkerView markerView) {
        this.markerView = markerView;
    }

    /** Chooses the point at this x index of this data set and shows the marker view for it. */
    public void highlightValue(int xIndex, int dataSetIndex) {
        if (data == null || dataSetIndex >= data.getDataSetCount() || xIndex >= data.getXVals().size()) {
            highlight = null;
        } else {
            highlight = new Highlight(xIndex, dataSetIndex);
            if (markerView != null) {
                float y = data.getDataSetByIndex(dataSetIndex).getYValForXIndex(xIndex);
                markerView.refreshContent(new Entry(y, xIndex), highlight);
            }
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a finger lift is handled, and it always picks data set 0; MPAndroidChart also drags
        // and zooms, and picks the nearest data set.
        if (event.getAction() == MotionEvent.ACTION_UP && data != null && data.getXVals().size() > 0) {
            int count = data.getXVals().size();
            float step = count > 1 ? (getWidth() - 2f * pad()) / (count - 1) : 0;
            int xIndex = step > 0 ? Math.round((event.getX() - pad()) / step) : 0;
            highlightValue(Math.max(0, Math.min(count - 1, xIndex)), 0);
        }
        return true;
    }

    private float pad() {
        return 20f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        viewPortHandler.getContentRect().set(pad(), pad(), getWidth() - pad(), getHeight() - pad());
        paint.setTextSize(24f);
        paint.setColor(Color.DKGRAY);
        if (data == null || data.getXVals().isEmpty()) {
            // The library centres this text horizontally; here it starts at the left padding.
            canvas.drawText(noDataText, pad(), getHeight() / 2f, paint);
            return;
        }
        float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
        for (int i = 0; i < data.getDataSetCount(); i++) {
            for (Entry e : data.getDataSetByIndex(i).getYVals()) {
                min = Math.min(min, e.getVal());
                max = Math.max(max, e.getVal());
            }
        }
        float range = max > min ? max - min : 1f;
        int count = data.getXVals().size();
        float width = viewPortHandler.getContentRect().width(), height = viewPortHandler.getContentRect().height();
        // The library draws the description at the bottom right; here it sits at the bottom left.
        canvas.drawText(description, pad(), getHeight() - 4f, paint);
        for (int i = 0; i < data.getDataSetCount(); i++) {
            LineDataSet set = data.getDataSetByIndex(i);
            paint.setColor(set.getColor());
            paint.setStrokeWidth(3f);
            float lastX = 0, lastY = 0;
            boolean first = true;
            for (Entry e : set.getYVals()) {
                float x = pad() + (count > 1 ? width * e.getXIndex() / (count - 1) : width / 2);
                float y = pad() + height - height * (e.getVal() - min) / range;
                if (!first) {
                    canvas.drawLine(lastX, lastY, x, y, paint);
                }
                canvas.drawCircle(x, y, 4f, paint);
                if (set.isDrawValuesEnabled()) {
                    canvas.drawText(set.getValueFormatter().getFormattedValue(e.getVal(), e, i, viewPortHandler), x, y - 8f, paint);
                }
                lastX = x;
                lastY = y;
                first = false;
            }
        }
        if (highlight != null && markerView != null) {
            float x = pad() + (count > 1 ? width * highlight.getXIndex() / (count - 1) : width / 2);
            float y = pad() + height - height * (data.getDataSetByIndex(highlight.getDataSetIndex())
                    .getYValForXIndex(highlight.getXIndex()) - min) / range;
            markerView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            markerView.layout(0, 0, markerView.getMeasuredWidth(), markerView.getMeasuredHeight());
            canvas.save();
            canvas.translate(x + markerView.getXOffset(x), y + markerView.getYOffset(y));
            markerView.draw(canvas);
            canvas.restore();
        }
    }
}
