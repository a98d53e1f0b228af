// Stand-in for RecyclerViewDivider 1.0 (com.jaeger.recyclerviewdivider): an item decoration that
// leaves a gap of the given size (dp) between the rows of a list and paints it in the given
// colour; horizontal lists (orientation 0) get vertical dividers. The app builds it with style 3,
// a divider between items.
package com.jaeger.recyclerviewdivider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class RecyclerViewDivider extends RecyclerView.ItemDecoration {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private final int orientation;
    private final int sizePx;
    private final Paint paint = new Paint();

    private RecyclerViewDivider(Builder builder) {
        orientation = builder.orientation;
        sizePx = Math.max(1, Math.round(builder.size * builder.context.getResources().getDisplayMetrics().density));
        paint.setColor(builder.color);
        paint.setStyle(Paint.Style.FILL);
    }

    private static boolean isLast(View view, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter adapter = parent.getAdapter();
        return adapter == null || position == RecyclerView.NO_POSITION || position >= adapter.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (isLast(view, parent)) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == HORIZONTAL) {
            outRect.set(0, 0, sizePx, 0);
        } else {
            outRect.set(0, 0, 0, sizePx);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent)) {
                continue;
            }
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == HORIZONTAL) {
                int left = child.getRight() + lp.rightMargin + Math.round(child.getTranslationX());
                c.drawRect(left, child.getTop(), left + sizePx, child.getBottom(), paint);
            } else {
                int top = child.getBottom() + lp.bottomMargin + Math.round(child.getTranslationY());
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + sizePx, paint);
            }
        }
    }

    public static class Builder {
        private final Context context;
        private int orientation = VERTICAL;
        private float size = 1;
        private int color = 0xFFDDDDDD;

        public Builder(Context context) {
            this.context = context;
        }

        /** Where dividers go; the app only uses 3, between items, the one placement drawn here. */
        public Builder setStyle(int style) {
            return this;
        }

        /** 0 for a horizontal list, 1 (the default) for a vertical one. */
        public Builder setOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        /** Divider thickness in dp. */
        public Builder setSize(float size) {
            this.size = size;
            return this;
        }

        public Builder setColor(int color) {
            this.color = color;
            return this;
        }

        public Builder setColorRes(int colorRes) {
            this.color = ContextCompat.getColor(context, colorRes);
            return this;
        }

        public RecyclerViewDivider build() {
            return new RecyclerViewDivider(this);
        }
    }
}
