package com.uh.hospital.view;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

/**
 * One line of text that scrolls sideways (a marquee), as often as setRepetType says (-1: always).
 */
public class MarqueeTextView extends TextView {

    public MarqueeTextView(Context context) {
        super(context);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // A marquee scrolls only while its view is selected, so the view is selected at once.
        setSelected(true);
    }

    public void setContent(String text) {
        setText(text);
    }

    public void setRepetType(int repeat) {
        // A value of -1 repeats forever.
        setMarqueeRepeatLimit(repeat);
    }
}
