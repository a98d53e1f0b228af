/*
 * Builds a bottom sheet of choices at show time from three lists that addSheetItem fills step by
 * step. builder creates the Dialog, so it must run before setCancelable, setCanceledOnTouchOutside
 * or show, which all use it. show lays out one row per choice plus a cancel row, docks the window
 * at the bottom at full width and shows it; each choice row closes the dialog and then calls its
 * own listener.
 */
package com.uh.hospital.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.uh.hospital.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Sheet of choices that rises from the bottom of the screen, with a cancel row under them. Tapping
 * a choice closes the sheet and reports the choice's number, counted from 1 in the order added.
 * Usage: new ActionSheetDialog(context).builder(), then addSheetItem for each choice, then show().
 */
public class ActionSheetDialog {

    public enum SheetItemColor {
        Blue(R.color.views_sheet_blue);

        /**
         * A color resource id, resolved to a color in row.
         */
        private final int color;

        SheetItemColor(int color) {
            this.color = color;
        }
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    private final Context context;
    /**
     * Parallel lists: index i of each holds the same choice, and each texts entry is {main text,
     * second text or null}.
     */
    private final List<String[]> texts = new ArrayList<>();
    private final List<SheetItemColor> colors = new ArrayList<>();
    private final List<OnSheetItemClickListener> listeners = new ArrayList<>();
    private Dialog dialog;

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    public ActionSheetDialog builder() {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public ActionSheetDialog addSheetItem(String text, SheetItemColor color, OnSheetItemClickListener listener) {
        return addSheetItem(text, null, color, listener);
    }

    /** A choice with a second, grey text after it, shown by showTwoTextview. */
    public ActionSheetDialog addSheetItem(String text, String secondText, SheetItemColor color,
                                          OnSheetItemClickListener listener) {
        texts.add(new String[]{text, secondText});
        colors.add(color);
        listeners.add(listener);
        return this;
    }

    public void show() {
        show(false);
    }

    public void showTwoTextview() {
        show(true);
    }

    private void show(boolean twoTexts) {
        LinearLayout sheet = new LinearLayout(context);
        sheet.setOrientation(LinearLayout.VERTICAL);
        sheet.setBackgroundResource(R.color.views_background);
        for (int i = 0; i < texts.size(); i++) {
            // Choices are reported from 1, so the first one added gives 1.
            final int which = i + 1;
            final OnSheetItemClickListener listener = listeners.get(i);
            LinearLayout row = row(texts.get(i)[0], colors.get(i).color);
            // The second text shows only through showTwoTextview and only for choices that were
            // given one.
            if (twoTexts && texts.get(i)[1] != null) {
                TextView second = new TextView(context);
                second.setText(texts.get(i)[1]);
                second.setTextColor(context.getResources().getColor(R.color.views_text_gray));
                row.addView(second);
            }
            row.setOnClickListener(v -> {
                // The dialog closes before the listener runs; a choice with a null listener just
                // closes it.
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(which);
                }
            });
            sheet.addView(row);
        }
        // The cancel row has no listener of its own and only closes the dialog.
        LinearLayout cancel = row(context.getString(R.string.views_cancel), R.color.views_text_dark);
        cancel.setOnClickListener(v -> dialog.dismiss());
        sheet.addView(cancel);
        dialog.setContentView(sheet);
        // Bottom gravity with full width and wrapped height puts the sheet along the bottom edge,
        // as tall as its rows.
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    private LinearLayout row(String text, int color) {
        // 14 dp above and below each row: at density 2 that is 28 px.
        int padding = (int) (14 * context.getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        row.setPadding(0, padding, 0, padding);
        TextView first = new TextView(context);
        first.setText(text);
        first.setTextSize(17);
        first.setTextColor(context.getResources().getColor(color));
        row.addView(first);
        return row;
    }
}
