package com.uh.hospital.view.linearlist;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * A LinearLayout that shows one child per item of its adapter, all at once (no scrolling or
 * recycling), rebuilt whenever the adapter's data changes. Tapping a child reports its position.
 */
public class LinearListView extends LinearLayout {

    public interface OnItemClickListener {
        void onItemClick(LinearListView parent, View view, int position, long id);
    }

    /**
     * A change and an invalidation both rebuild every child.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fill();
        }

        @Override
        public void onInvalidated() {
            fill();
        }
    };
    private ListAdapter adapter;
    private OnItemClickListener listener;

    public LinearListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            // The old adapter is unregistered so its changes no longer rebuild this view.
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        // The new adapter must not be null here.
        adapter.registerDataSetObserver(observer);
        fill();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
        // The children are rebuilt so the ones already shown get the new listener.
        fill();
    }

    private void fill() {
        // Children are built anew each time with no view to reuse, so each fill costs one getView
        // call per item.
        removeAllViews();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            final int position = i;
            View child = adapter.getView(i, null, this);
            // Without a listener the children keep the click handling their adapter gave them.
            if (listener != null) {
                // The position is fixed per child, while the id is read from the adapter at tap
                // time.
                child.setOnClickListener(v -> listener.onItemClick(this, v, position, adapter.getItemId(position)));
            }
            addView(child);
        }
    }
}
