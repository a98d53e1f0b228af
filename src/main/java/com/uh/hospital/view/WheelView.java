/*
 * Keeps one current item and a pixel offset of how far a drag has moved past it. onTouchEvent adds
 * finger movement to the offset, turns each whole row height into a step of the current item and,
 * on release, rounds to the nearest item through setCurrentItem; onDraw paints the rows around the
 * current item shifted by the offset, with two lines framing the centre row. Listeners hear when a
 * drag begins and when it ends.
 */
package com.uh.hospital.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.uh.hospital.R;
import com.uh.hospital.reservation.adapter.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of the adapter's items: dragging it scrolls through them, and on release it
 * settles on the item nearest the centre, which is the current item. A cyclic wheel runs on from
 * its last item to its first.
 */
public class WheelView extends View {

    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
    /**
     * Only passed to the adapter as the parent for item views; it is never attached or drawn
     * itself.
     */
    private final LinearLayout itemParent;
    private final Paint linePaint = new Paint();
    private final int itemHeight;
    private WheelViewAdapter adapter;
    /**
     * offset is in pixels; positive means the wheel has moved toward later items.
     */
    private int currentItem, visibleItems = 5, offset;
    private boolean cyclic, scrolling;
    private float lastY;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemParent = new LinearLayout(context);
        // Each row is 40 dp, e.g. 80 px at density 2.
        itemHeight = (int) (40 * getResources().getDisplayMetrics().density);
        linePaint.setColor(getResources().getColor(R.color.views_line));
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        this.adapter = adapter;
        // Re-applies the current index so it is wrapped or clamped to the new adapter's count.
        setCurrentItem(currentItem);
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Out of range, a cyclic wheel counts on around; another stops at its first or last item. */
    public void setCurrentItem(int index) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        if (count > 0) {
            // With 10 items, a cyclic wheel maps 12 to 2 and -1 to 9; a plain one maps them to 9
            // and 0.
            index = cyclic ? (index % count + count) % count : Math.max(0, Math.min(index, count - 1));
        }
        currentItem = Math.max(0, index);
        // A partial drag is dropped so the new item sits exactly in the centre row.
        offset = 0;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for the visible rows times the row height, e.g. 5 × 80 = 400 px, within the
        // parent's limits.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(itemHeight * visibleItems, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        int center = getHeight() / 2;
        // One extra row above and below the visible ones, seven for five visible, so rows partly
        // scrolled into view at the edges are drawn too.
        for (int i = -visibleItems / 2 - 1; i <= visibleItems / 2 + 1 && count > 0; i++) {
            int index = currentItem + i;
            if (cyclic) {
                index = (index % count + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            // No view is offered for reuse; the adapter is asked for each row on every draw.
            View item = adapter.getItem(index, null, itemParent);
            item.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY));
            item.layout(0, 0, getWidth(), itemHeight);
            canvas.save();
            // Row i sits i rows from the centre row and moves up by the offset: with 80 px rows, a
            // 400 px view and offset 30, row 1 starts at 200 - 40 + 80 - 30 = 210.
            canvas.translate(0, center - itemHeight / 2 + i * itemHeight - offset);
            item.draw(canvas);
            canvas.restore();
        }
        canvas.drawLine(0, center - itemHeight / 2, getWidth(), center - itemHeight / 2, linePaint);
        canvas.drawLine(0, center + itemHeight / 2, getWidth(), center + itemHeight / 2, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Keeps a scrolling parent from taking over a drag that started on the wheel.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!scrolling) {
                    scrolling = true;
                    for (OnWheelScrollListener l : scrollingListeners) {
                        l.onScrollingStarted(this);
                    }
                }
                // Moving the finger up makes the offset grow, stepping toward later items.
                offset += (int) (lastY - event.getY());
                lastY = event.getY();
                // Whole items scrolled past move the current item; a plain wheel stops at its ends.
                while (Math.abs(offset) >= itemHeight && count > 0) {
                    int step = offset > 0 ? 1 : -1;
                    int next = currentItem + step;
                    if (!cyclic && (next < 0 || next >= count)) {
                        offset = 0;
                        break;
                    }
                    // Adding count before the modulo lets a cyclic wheel wrap from 0 back to its
                    // last item.
                    currentItem = (next + count) % count;
                    offset -= step * itemHeight;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Rounds to the nearest item: with 80 px rows an offset of 50 moves one item on
                // and 30 stays; at a plain wheel's end setCurrentItem clamps the step away.
                if (Math.abs(offset) > itemHeight / 2) {
                    setCurrentItem(currentItem + (offset > 0 ? 1 : -1));
                }
                offset = 0;
                invalidate();
                // A tap without a move never set scrolling, so it notifies no listener.
                if (scrolling) {
                    scrolling = false;
                    for (OnWheelScrollListener l : scrollingListeners) {
                        l.onScrollingFinished(this);
                    }
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
