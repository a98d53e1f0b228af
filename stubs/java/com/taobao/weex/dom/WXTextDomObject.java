// Stand-in for the Weex SDK (0.16-0.18 API): a text node. The engine lays out its "value" attribute,
// letting the subclass style the text in updateSpannable, and keeps the Layout as the node's extra.
package com.taobao.weex.dom;

import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.Gravity;

public class WXTextDomObject extends WXDomObject {

    public void updateSpannable(Spannable spannable, int textAlignHorizontal) {
    }

    /** Engine side: lays the text out in the given width. */
    public void layoutText(int width, float density) {
        Object value = getAttrs().get("value");
        SpannableString text = new SpannableString(value == null ? "" : value.toString());
        updateSpannable(text, Gravity.START);
        // The default paint gets no font size, color or line limit from style, unlike Weex's text
        // layout.
        TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        paint.density = density;
        mExtra = StaticLayout.Builder.obtain(text, 0, text.length(), paint, width)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL).build();
    }
}
