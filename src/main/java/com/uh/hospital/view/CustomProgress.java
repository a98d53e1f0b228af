package com.uh.hospital.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * Dialog that shows a spinning progress indicator while work goes on.
 */
public class CustomProgress extends Dialog {

    public CustomProgress(Context context) {
        super(context);
        // Must come before setContentView, or the window rejects the request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(new ProgressBar(context));
    }
}
