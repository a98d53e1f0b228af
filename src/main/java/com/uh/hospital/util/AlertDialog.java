/*
 * Builds a message box in code. builder() creates a dialog holding a vertical box with a title, a
 * message and a row of two buttons, all hidden until a setter fills one in and shows it. builder()
 * and each setter return the same object so calls chain, and builder() must run before any setter
 * or show() because they use the views it creates. A button click runs its listener, if one was
 * given, and then dismisses the dialog.
 */
package com.uh.hospital.util;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.uh.hospital.R;

/**
 * Message box with an optional title and up to two buttons, the negative one on the left. A button
 * runs its listener, if any, and closes the box.
 * Usage: new AlertDialog(context).builder().setTitle(..).setMsg(..).setPositiveButton(..).show().
 */
public class AlertDialog {

    private final Context context;
    private Dialog dialog;
    private TextView title, msg, negative, positive;

    public AlertDialog(Context context) {
        this.context = context;
    }

    public AlertDialog builder() {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 16 dp in pixels, used for the box's padding and for each text view's bottom padding; at
        // density 2.0 this is 32 px.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setPadding(padding, padding, padding, padding / 2);
        title = text(box, 18, R.color.views_text_dark, padding);
        msg = text(box, 15, R.color.views_text_dark, padding);
        LinearLayout buttons = new LinearLayout(context);
        // Negative is added to the row before positive, so it sits on the left; when both are
        // shown each takes half the row.
        negative = text(buttons, 16, R.color.views_text_gray, padding);
        positive = text(buttons, 16, R.color.views_sheet_blue, padding);
        box.addView(buttons);
        dialog.setContentView(box);
        return this;
    }

    public AlertDialog setTitle(String text) {
        title.setText(text);
        title.setVisibility(View.VISIBLE);
        return this;
    }

    public AlertDialog setMsg(String text) {
        msg.setText(text);
        msg.setVisibility(View.VISIBLE);
        return this;
    }

    public AlertDialog setPositiveButton(String text, View.OnClickListener listener) {
        return button(positive, text, listener);
    }

    public AlertDialog setNegativeButton(String text) {
        return button(negative, text, null);
    }

    public AlertDialog setNegativeButton(String text, View.OnClickListener listener) {
        return button(negative, text, listener);
    }

    public void show() {
        dialog.show();
        // The window is sized after show() to four fifths of the screen width and as tall as its
        // content; on a 1080 px wide screen that is 1080 * 4 / 5 = 864 px.
        dialog.getWindow().setLayout(context.getResources().getDisplayMetrics().widthPixels * 4 / 5,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private AlertDialog button(TextView button, String text, final View.OnClickListener listener) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        // A null listener is allowed: the click then only closes the box.
        button.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v);
            }
            // Dismissal follows the listener, so every shown button closes the box after its work.
            dialog.dismiss();
        });
        return this;
    }

    /** Adds a hidden centred text view to the parent; in a row the views share its width. */
    private TextView text(LinearLayout parent, int sp, int color, int padding) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(sp);
        view.setTextColor(context.getResources().getColor(color));
        view.setPadding(0, 0, 0, padding);
        view.setVisibility(View.GONE);
        // In the horizontal button row each view gets width 0 and weight 1, so the shown buttons
        // split the row equally and gone ones take no space; in the vertical box each view fills
        // the width.
        parent.addView(view, parent.getOrientation() == LinearLayout.HORIZONTAL
                ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1)
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }
}
