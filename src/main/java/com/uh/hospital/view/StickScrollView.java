package com.uh.hospital.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The label screen's vertical scroll view, which the screen scrolls to a chosen label itself.
 */
public class StickScrollView extends ScrollView {

    public StickScrollView(Context context, AttributeSet attrs) {
        // This class adds nothing to ScrollView; it has only the layout-inflation constructor.
        super(context, attrs);
    }
}
