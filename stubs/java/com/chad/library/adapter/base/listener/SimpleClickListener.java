// Stand-in for BaseRecyclerViewAdapterHelper 2.9 (com.chad.library): a RecyclerView touch
// listener that turns a tap or long press on a data row into onItemClick / onItemLongClick, or,
// when it lands on a child view the row registered with BaseViewHolder.addOnClickListener, into
// onItemChildClick / onItemChildLongClick. Positions are data positions (headers not counted).
package com.chad.library.adapter.base.listener;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public abstract class SimpleClickListener implements RecyclerView.OnItemTouchListener {

    private View pressedRow;
    private float downX, downY;
    private long downTime;

    public abstract void onItemClick(BaseQuickAdapter adapter, View view, int position);

    public abstract void onItemLongClick(BaseQuickAdapter adapter, View view, int position);

    public abstract void onItemChildClick(BaseQuickAdapter adapter, View view, int position);

    public abstract void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pressedRow = rv.findChildViewUnder(e.getX(), e.getY());
                downX = e.getX();
                downY = e.getY();
                downTime = e.getEventTime();
                break;
            case MotionEvent.ACTION_MOVE:
                if (pressedRow != null && moved(rv, e)) {
                    pressedRow = null;
                }
                break;
            case MotionEvent.ACTION_UP:
                View row = pressedRow;
                pressedRow = null;
                if (row != null && !moved(rv, e) && row == rv.findChildViewUnder(e.getX(), e.getY())) {
                    // A long press is judged only when the finger lifts, from how long it stayed
                    // down, while the library detects it through a gesture detector as soon as the
                    // timeout passes during the press.
                    boolean longPress = e.getEventTime() - downTime >= ViewConfiguration.getLongPressTimeout();
                    dispatch(rv, row, e, longPress);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                pressedRow = null;
                break;
            default:
                break;
        }
        return false;
    }

    private boolean moved(RecyclerView rv, MotionEvent e) {
        int slop = ViewConfiguration.get(rv.getContext()).getScaledTouchSlop();
        return Math.abs(e.getX() - downX) > slop || Math.abs(e.getY() - downY) > slop;
    }

    private void dispatch(RecyclerView rv, View row, MotionEvent e, boolean longPress) {
        if (!(rv.getAdapter() instanceof BaseQuickAdapter)) {
            return;
        }
        BaseQuickAdapter adapter = (BaseQuickAdapter) rv.getAdapter();
        RecyclerView.ViewHolder holder = rv.getChildViewHolder(row);
        int type = holder.getItemViewType();
        if (!(holder instanceof BaseViewHolder) || type == BaseQuickAdapter.HEADER_VIEW
                || type == BaseQuickAdapter.EMPTY_VIEW || type == BaseQuickAdapter.LOADING_VIEW) {
            return;
        }
        int position = holder.getLayoutPosition() - adapter.getHeaderLayoutCount();
        for (int id : ((BaseViewHolder) holder).getChildClickViewIds()) {
            View child = row.findViewById(id);
            if (child != null && child.isShown() && contains(rv, child, e)) {
                if (longPress) {
                    // Long presses on a child use the same ids as taps here, while the library
                    // reports child long presses only for views registered through a separate
                    // long-click registration.
                    onItemChildLongClick(adapter, child, position);
                } else {
                    onItemChildClick(adapter, child, position);
                }
                return;
            }
        }
        if (longPress) {
            onItemLongClick(adapter, row, position);
        } else {
            onItemClick(adapter, row, position);
        }
    }

    private static boolean contains(RecyclerView rv, View child, MotionEvent e) {
        Rect bounds = new Rect(0, 0, child.getWidth(), child.getHeight());
        rv.offsetDescendantRectToMyCoords(child, bounds);
        return bounds.contains((int) e.getX(), (int) e.getY());
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
