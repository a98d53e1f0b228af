package com.uh.hospital.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.uh.hospital.R;

/**
 * ListView with pull-to-refresh and load-more. Pulling the list down from its top opens a header
 * row; released far enough, it starts a refresh and calls {@link KJListViewListener#onRefresh()}.
 * Scrolling to the end of the list, dragging up while its end shows, or tapping the footer row, calls
 * {@link KJListViewListener#onLoadMore()} while load-more is enabled. The screen ends either with
 * {@link #stopRefreshData(int)}. The header is row 0, so item click positions start at 1.
 */
public class KJListView extends ListView implements AbsListView.OnScrollListener {

    public interface KJListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * Header states: IDLE is closed, PULL is open below the threshold, RELEASE is past it, and
     * REFRESHING waits for stopRefreshData.
     */
    private static final int IDLE = 0, PULL = 1, RELEASE = 2, REFRESHING = 3;

    private final LinearLayout header;
    private final TextView headerHint, headerTime, footer;
    private final int refreshHeight;
    private KJListViewListener listener;
    private OnScrollListener scrollListener;
    private int headerState = IDLE;
    private boolean pullLoadEnable, loading, noMore, pulling;
    private float downY, lastY;

    public KJListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The pull threshold is 60 dp, e.g. 120 px at density 2.
        refreshHeight = (int) (60 * getResources().getDisplayMetrics().density);
        header = new LinearLayout(context);
        header.setOrientation(LinearLayout.VERTICAL);
        header.setGravity(Gravity.CENTER);
        headerHint = new TextView(context);
        headerTime = new TextView(context);
        header.addView(headerHint);
        header.addView(headerTime);
        // The header starts at height 0. Its height is the pull distance.
        header.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        // Added as not selectable, so taps on it do nothing. It still takes position 0.
        addHeaderView(header, null, false);
        setHeaderDividersEnabled(false);

        // The footer text sits in a box, so hiding it leaves an empty row of no height.
        LinearLayout footerBox = new LinearLayout(context);
        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        footer.setPadding(0, refreshHeight / 4, 0, refreshHeight / 4);
        footer.setText(R.string.kjlistview_load_more);
        footer.setVisibility(GONE);
        footer.setOnClickListener(v -> loadMore());
        footerBox.addView(footer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        addFooterView(footerBox, null, false);
        setFooterDividersEnabled(false);
        // Registers itself on the parent. The overridden setter only stores the caller's listener,
        // so both get events.
        super.setOnScrollListener(this);
    }

    public void setKJListViewListener(KJListViewListener listener) {
        this.listener = listener;
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        footer.setVisibility(enable ? VISIBLE : GONE);
    }

    public void setRefreshTime(String time) {
        headerTime.setText(getContext().getString(R.string.kjlistview_time, time));
    }

    /** Shows the header as refreshing and calls onRefresh, as a finished pull does. */
    public void startRefresh() {
        // A refresh starts a new list, so a last-page mark from earlier is cleared.
        noMore = false;
        setHeader(refreshHeight, REFRESHING);
        footer.setText(R.string.kjlistview_load_more);
        if (listener != null) {
            listener.onRefresh();
        }
    }

    /**
     * Ends a refresh or load-more. A count of 0 or less (an empty page, or -1 for the last page)
     * means no more pages follow: load-more stays off until the next refresh.
     */
    public void stopRefreshData(int count) {
        loading = false;
        // For example, 20 keeps load-more on, while 0 or -1 marks the last page.
        noMore = count <= 0;
        footer.setText(noMore ? R.string.kjlistview_no_more : R.string.kjlistview_load_more);
        // Collapses the header after either a refresh or a load-more.
        setHeader(0, IDLE);
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        scrollListener = l;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // getCount includes the header and footer, so this means the footer row is in view when
        // scrolling stops.
        if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1) {
            loadMore();
        }
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Screen coordinates, compared from move to move.
                downY = lastY = ev.getRawY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                int height = header.getLayoutParams().height;
                // Pulls only while the first row shows and no refresh runs. Once the header is
                // open, upward moves shrink it.
                if (headerState != REFRESHING && getFirstVisiblePosition() == 0 && (height > 0 || dy > 0)) {
                    // The header grows by half the finger's travel.
                    height = Math.max(0, height + (int) (dy / 2));
                    // At density 2, 240 px of finger travel makes a 120 px header; it must pass
                    // that to reach RELEASE.
                    setHeader(height, height > refreshHeight ? RELEASE : PULL);
                    pulling = true;
                    // Consumed, so the list does not scroll with the pull.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    pulling = false;
                    if (headerState == RELEASE) {
                        startRefresh();
                    } else {
                        setHeader(0, IDLE);
                    }
                    // The list itself must not take the pull for a tap on a row.
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                } else if (ev.getRawY() < downY && getLastVisiblePosition() == getCount() - 1) {
                    // Dragged up with the end in view, also where a short list cannot scroll.
                    loadMore();
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void loadMore() {
        // At most one load at a time, none during a refresh, none after the last page, and none
        // without a listener.
        if (!pullLoadEnable || loading || noMore || headerState == REFRESHING || listener == null) {
            return;
        }
        loading = true;
        footer.setText(R.string.kjlistview_loading);
        listener.onLoadMore();
    }

    private void setHeader(int height, int state) {
        // Changes the existing params in place; requestLayout applies the new height.
        header.getLayoutParams().height = height;
        header.requestLayout();
        headerState = state;
        headerHint.setText(state == RELEASE ? R.string.kjlistview_release
                : state == REFRESHING ? R.string.kjlistview_refreshing : R.string.kjlistview_pull);
    }
}
