// Stand-in for the Weex SDK (0.16-0.18 API): the widget that draws a flat text component's layout.
package com.taobao.weex.ui.flat.widget;

import android.text.Layout;

import com.taobao.weex.ui.flat.FlatGUIContext;

public class TextWidget {
    private Layout mLayout;

    public TextWidget(FlatGUIContext context) {
    }

    public void updateTextDrawable(Layout layout) {
        // The layout is only stored here; nothing draws it, unlike Weex's TextWidget.
        mLayout = layout;
    }
}
