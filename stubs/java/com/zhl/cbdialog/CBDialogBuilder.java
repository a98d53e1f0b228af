// Stand-in for CBDialog (com.zhl.cbdialog): builds a waiting dialog with a spinner, a message and
// an optional cancel button; the back key closes it, and tells the listener, only when it is
// cancelable.
package com.zhl.cbdialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class CBDialogBuilder {

    public static final int DIALOG_STYLE_PROGRESS = 1;

    public interface onBackPressedListener {
        void onBackPressed();
    }

    private final Context context;
    private final float widthRatio;
    private final float dimAmount;
    private boolean cancelable = true;
    private boolean touchOutsideCancelable = true;
    private boolean showCancelButton;
    private CharSequence message;
    private onBackPressedListener backPressedListener;
    private Dialog dialog;

    public CBDialogBuilder(Context context, int style) {
        this(context, style, false, 0.4f, 0.5f);
    }

    /**
     * @param widthRatio the dialog's width as a share of the screen width
     * @param dimAmount  how far the screen behind is dimmed
     */
    public CBDialogBuilder(Context context, int style, boolean fullWidth, float widthRatio, float dimAmount) {
        this.context = context;
        this.widthRatio = fullWidth ? 1f : widthRatio;
        this.dimAmount = dimAmount;
    }

    public CBDialogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public CBDialogBuilder setTouchOutSideCancelable(boolean cancelable) {
        this.touchOutsideCancelable = cancelable;
        return this;
    }

    public CBDialogBuilder showCancelButton(boolean show) {
        this.showCancelButton = show;
        return this;
    }

    public CBDialogBuilder setMessage(CharSequence message) {
        this.message = message;
        return this;
    }

    public CBDialogBuilder setOnBackPressedListener(onBackPressedListener listener) {
        this.backPressedListener = listener;
        return this;
    }

    public Dialog create() {
        dialog = new Dialog(context) {
            @Override
            public void onBackPressed() {
                if (cancelable) {
                    if (backPressedListener != null) {
                        backPressedListener.onBackPressed();
                    }
                    dismiss();
                }
            }
        };
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * density);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        content.setPadding(pad, pad, pad, pad);
        content.setBackgroundColor(0xFFFFFFFF);
        content.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(message);
        text.setTextColor(0xFF333333);
        text.setGravity(Gravity.CENTER);
        text.setPadding(0, pad / 2, 0, 0);
        content.addView(text);
        if (showCancelButton) {
            Button cancel = new Button(context);
            cancel.setText("取消");
            cancel.setOnClickListener(v -> dialog.dismiss());
            content.addView(cancel);
        }
        dialog.setContentView(content);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(touchOutsideCancelable);

        Window window = dialog.getWindow();
        if (window != null) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = (int) (metrics.widthPixels * widthRatio);
            lp.dimAmount = dimAmount;
            window.setAttributes(lp);
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        return dialog;
    }

    /** Dismisses the dialog made by create(), if it is showing. */
    public void close() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
