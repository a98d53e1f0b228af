/*
 * Opens one stored ECG by the id passed in the intent and draws a 3000-sample window of its wave
 * in an EcgView, which a horizontal fling moves by 1500 samples at a time. loadWaves turns each
 * sample into a screen height in waveHeights and copies the first window into displayBuffer.
 * updateYValues maps the buffer into the view's yPoints. A fling shifts the window, refills the
 * buffer and posts message 1, and the handler then refreshes the points and redraws. initViews
 * must run before loadWaves, because the height conversion reads ecgHistory.height.
 */
package com.b569648152.nwz.chart;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;

import com.b569648152.nwz.BaseActivity;
import com.b569648152.nwz.R;
import com.b569648152.nwz.entity.Ecg;
import com.b569648152.nwz.entity.EcgWave;
import com.b569648152.nwz.util.JkzmDBHelper;
import com.dallatec.view.EcgView;

import java.util.List;

public class EcgChartActivity extends BaseActivity implements GestureDetector.OnGestureListener, View.OnTouchListener {

    public EcgView<AttributeSet> ecgHistory;
    private int waveCount = 0;
    /**
     * Number of samples shown at once; fling steps are half of it.
     */
    public static final int displayLength = 3000;//屏幕显示长度
    /**
     * Start index into waveHeights of the visible window; after loading, windowEnd - windowStart
     * stays equal to displayLength.
     */
    private int windowStart;
    private int windowEnd;
    private float[] waveHeights;
    private float[] displayBuffer = new float[displayLength];
    public static int distance_move=0;
    /**
     * Static, so the value is shared by every instance; onDestroy resets it and distance_move to
     * 0.
     */
    public static float ecg_scale=0;
	private int ecgId;

    /**
     * Created on the UI thread, so refreshChart runs there even when messages are queued by
     * gesture callbacks.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) // 更新波形
            {
                refreshChart();
            }
            super.handleMessage(msg);
        }
    };

    /**
     * The activity serves as both the context and the gesture listener.
     */
    GestureDetector detector = new GestureDetector(this);

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_ecg_chart);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        try {
            setMyActTitle("心电曲线");
			Bundle b = getIntent().getExtras();
			// With no extras, b is null, the exception is caught and logged, and no wave is
			// loaded.
			ecgId = b.getInt("ecgId");

			initViews();
            loadWaves();
        } catch (Exception ex) {
            Log.e("EcgChartActivity", ex.getMessage(), ex);
        }
    }

	private void initViews() {
		ecgHistory = (EcgView<AttributeSet>) findViewById(R.id.ecghistory);
		// Being long-clickable lets the view consume ACTION_DOWN itself, so the later events of a
		// gesture still reach onTouch even though onDown returns false.
		ecgHistory.setOnTouchListener(this);
		ecgHistory.setLongClickable(true);
	}

    private void sendWhat(int what) {
        Message msg = Message.obtain();
        msg.what = what;
        handler.sendMessage(msg);
    }

    private void refreshChart() {
        updateYValues();
        ecgHistory.postInvalidate();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            int id = item.getItemId();
            if (id == android.R.id.home) {
                finish();
                return true;
            }
        } catch (Exception ex) {
            Log.e("EcgChartActivity", ex.getMessage(), ex);
        }
        return super.onOptionsItemSelected(item);
    }

    private void loadWaves() {
        Ecg ecg = JkzmDBHelper.getEcgById(this, ecgId);
        if (ecg != null) {

            List<EcgWave> wpList = ecg.getWaves();
            // A record with no waves leaves displayBuffer all zeros, so the view keeps whatever
            // yPoints it already had.
            waveCount = wpList.size();
            waveHeights = new float[waveCount];

            if (wpList.size() > 0) {
                for (int i = 0; i < wpList.size(); i++) {
                    int origin = wpList.get(i).getData();
                    // Flips and scales each sample around mid-height, e.g. with a height of 400 a
                    // sample of 30 gives 200 - 60 = 140.
                    waveHeights[i] = ecgHistory.height / 2 - origin * 2;
                }
                windowStart = 0;
                windowEnd = displayLength;

                // A recording shorter than the window is padded with zeros, which updateYValues
                // treats as empty and draws on the baseline.
                if (waveCount < displayLength) {
                    for (int i = 0; i < waveCount; i++) {
                        displayBuffer[i] = waveHeights[i];
                    }
                    for (int i = waveCount; i < displayLength; i++) {
                        displayBuffer[i] = 0;
                    }
                } else {
                    for (int i = 0; i < displayLength; i++) {
                        displayBuffer[i] = waveHeights[i];
                    }
                }
                // Called directly instead of through the handler, so the points are in place
                // before the view is first drawn.
                updateYValues();
            }
        }
    }

    private void updateYValues() {
        for (int i = 0; i < displayLength; i++) {
            // Zero marks padding and is drawn at the 150 baseline; any other value is offset by
            // that same 150.
            if (displayBuffer[i] == 0) {
                ecgHistory.yPoints[i] = 150.0f;
            } else {
                ecgHistory.yPoints[i] = displayBuffer[i] + 150.0f;
            }
        }
    }


    @Override
    public boolean onDown(MotionEvent e) {
        return false;

    }

    //滑动页面，加载新心电页面
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {

        // A leftward fling longer than 50 px moves forward in time, and only when the speed is
        // above 1000.
        if ((e1.getX() - e2.getX()) > 50) {// 向左滑动
            if(Math.abs(velocityX)<=1000){
                return false;
            }
            else {
                // Each pass shifts one step and adds 500 toward zero, so the number of steps grows
                // with speed, e.g. -2200 runs at -2200, -1700 and -1200 for three shifts of 1500
                // samples; a positive velocity skips the loop.
                while (velocityX < -1000) {
                    // Shifts only while the new windowEnd stays below waveCount, so windowStart +
                    // i never passes the last sample; when the end is reached, a message is still
                    // sent but the window does not move.
                    if (windowEnd < (waveCount - 1500)) {
                        windowStart = windowStart + 1500;
                        windowEnd = windowEnd + 1500;
                        for (int i = 0; i < displayLength; i++) {
                            displayBuffer[i] = waveHeights[windowStart + i];
                        }
                    }
                    sendWhat(1);
                    velocityX = velocityX + 500;
                }
            }


        } else if ((e2.getX() - e1.getX()) > 50)// 向右滑动
        {
            if(velocityX<1000){
                return false;
            }
            else{
                // The same stepping in reverse, e.g. 1800 runs at 1800 and 1300 for two shifts
                // back.
                while (velocityX > 1000) {
                    // Prevents windowStart from going below 0.
                    if (windowStart >= 1500) {
                        windowStart = windowStart - 1500;
                        windowEnd = windowEnd - 1500;
                        for (int i = 0; i < displayLength; i++) {
                            displayBuffer[i] = waveHeights[windowStart + i];
                        }
                    }
                    sendWhat(1);
                    velocityX = velocityX - 500;
                }

            }



        }
        // Always returns false, so the fling is not marked as consumed.
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {

        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        event.getPointerCount();
        // Every touch on the chart goes to the GestureDetector, which calls back onFling and the
        // other gesture methods.
        return detector.onTouchEvent(event);
    }
	@Override public void onDestroy () {
		super.onDestroy ();
		// Clears the shared static fields so a later instance starts at zero.
		ecg_scale = 0;
		distance_move = 0;
	}
}
