/*
 * Draws an ECG-style chart with a white background, a light-grey minor grid with a black line
 * every fifth line, two text labels, a calibration pulse shape and a red polyline through the
 * sample points. Callers fill yPoints. Each onDraw recomputes xPoints from the static
 * EcgChartActivity.ecg_scale, the width and xZoom, then builds the path with drawWave.
 */
package com.dallatec.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;
import android.view.WindowManager;

import com.b569648152.nwz.chart.EcgChartActivity;

public class EcgView<AttributeSet> extends View {
	private final int gridSpacing = 15;// 小格子大小（像素）
	private final int gridDivisions = 5;// 大格子包含小格子的数量
	private Paint minorGridPaint;// 小格子画笔
	private Paint majorGridPaint;// 大格子画笔
	private Paint labelPaint;// 标签画笔
	private Paint wavePaint;// 波形线画笔
	public float[] xPoints;// X储存点
	public float[] yPoints;// Y存储点
	/**
	 * Fixes the length of both point arrays, so yPoints needs this many values.
	 */
	private static int sampleCount = 3000;// 采样点
	private float scale = 0;// 波形缩放比例
	private Path wavePath;// 绘制path
	public int width = 0;// 控件宽度
	public int height = 0;// 控件高度
	public float xZoom = 1.0f;// 放大倍数
	public float yOffset = 100;// 偏离中心位置

	public EcgView(Context context, android.util.AttributeSet attrs) {
		super(context, attrs);

		xPoints = new float[sampleCount];
		yPoints = new float[sampleCount];

		// 获取窗口的宽度
		WindowManager wm = (WindowManager) getContext().getSystemService(
				Context.WINDOW_SERVICE);
		// Read only once here, from the default display rather than the view's laid-out bounds.
		// Both fields are public, so callers can overwrite them.
		width = wm.getDefaultDisplay().getWidth();
		height = wm.getDefaultDisplay().getHeight();

		wavePath = new Path();
		// 大小格画笔
		majorGridPaint = new Paint();
		majorGridPaint.setColor(Color.BLACK);
		majorGridPaint.setStrokeWidth(1.0f);

		minorGridPaint = new Paint();
		minorGridPaint.setColor(Color.LTGRAY);
		minorGridPaint.setStrokeWidth(1);

		// 波形线画笔
		wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		wavePaint.setStyle(Paint.Style.STROKE);
		wavePaint.setColor(Color.RED);
		wavePaint.setStrokeWidth(1.5f);
		wavePaint.setTextSize((float) 0.5);

		// 标签
		labelPaint = new Paint();
		labelPaint.setStrokeWidth(3);
		labelPaint.setColor(Color.RED);
		labelPaint.setStyle(Paint.Style.FILL);
		labelPaint.setTextSize(30);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		scale = 2 + EcgChartActivity.ecg_scale;

		// With ecg_scale 0 and width 1080, scale is 2 and each step is 1080/3000*2 = 0.72 px. The
		// last point then lands at 2*xZoom + 2159.28, about twice the width.
		xPoints[0] = scale * xZoom;
		for (int i = 1; i < sampleCount; i++) {
			xPoints[i] = xPoints[i - 1] + (width * 1.0f / sampleCount) * scale;
		}

		wavePath = drawWave();

		int i = 0;
		int nextJ = 0;

		// 白色背景
		canvas.drawColor(Color.WHITE);

		// 横向网格线，每隔几条小格线画一条大格线
		for (int y = 0; y <= height; y += gridSpacing) {
			// i counts lines modulo gridDivisions, so lines at y = 0, 75, 150… are major.
			if (i == 0) {
				canvas.drawLine(0, y, width, y, majorGridPaint);
			} else {
				canvas.drawLine(0, y, width, y, minorGridPaint);
			}
			++i;
			if (i >= gridDivisions) {
				i = 0;
			}
		}

		// 纵向网格线
		for (int x = 0; x <= width; x += gridSpacing) {
			if (nextJ == 0) {
				canvas.drawLine(x, 0, x, height, majorGridPaint);
			} else {
				canvas.drawLine(x, 0, x, height, minorGridPaint);
			}
			++nextJ;
			if (nextJ >= gridDivisions) {
				nextJ = 0;
			}
		}

		// 标签

		canvas.drawText("10mm/mv", 30, 45, labelPaint);
		canvas.drawText("25mm/s", 200, 45, labelPaint);

		// The calibration pulse sits on a baseline at y=300 and is 150 px tall and 30 px wide.
		canvas.drawLine(0, 300, 15, 300, labelPaint);
		canvas.drawLine(15, 300, 15, 150, labelPaint);
		canvas.drawLine(15, 150, 45, 150, labelPaint);
		canvas.drawLine(45, 150, 45, 300, labelPaint);
		canvas.drawLine(45, 300, 60, 300, labelPaint);

		canvas.drawPath(wavePath, wavePaint);

	}

	// 由采样点生成波形路径
	public Path drawWave() {
		// A new Path starts at (0,0), so the first lineTo joins that point to the first sample.
		Path path = new Path();
		int i = 0;
		for (i = 0; i < sampleCount; i++) {
			// yPoints are used directly as pixel y coordinates.
			path.lineTo(xPoints[i], yPoints[i]);
		}
		return path;
	}
}
