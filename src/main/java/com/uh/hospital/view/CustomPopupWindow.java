/*
 * Builds the whole menu in the constructor: one padded text row per string in a vertical layout.
 * Each click passes this window and the row's index to the listener, which can then dismiss the
 * window. showPopupWindow drops the menu below the anchor.
 */
package com.uh.hospital.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.uh.hospital.R;

import java.util.List;

/**
 * Drop-down menu of text items under a view; tapping an item reports its position.
 */
public class CustomPopupWindow extends PopupWindow {

    public interface RecyclerViewClickListener {
        void onClick(CustomPopupWindow window, int position);
    }

    public CustomPopupWindow(Context context, List<String> items, final RecyclerViewClickListener listener) {
        super(context);
        LinearLayout menu = new LinearLayout(context);
        menu.setOrientation(LinearLayout.VERTICAL);
        // 12 dp, with twice that at the sides: at density 3, rows get 36 px above and below and 72
        // px left and right.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            TextView item = new TextView(context);
            item.setText(items.get(i));
            item.setTextColor(context.getResources().getColor(R.color.views_text_dark));
            item.setPadding(padding * 2, padding, padding * 2, padding);
            // The listener is called without a check, so it must not be null when the list has
            // items.
            item.setOnClickListener(v -> listener.onClick(this, position));
            menu.addView(item);
        }
        setContentView(menu);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.views_background)));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    public void showPopupWindow(View anchor) {
        showAsDropDown(anchor);
    }
}
