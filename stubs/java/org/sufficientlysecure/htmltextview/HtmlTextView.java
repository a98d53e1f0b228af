// Stand-in for html-textview 1.x (org.sufficientlysecure.htmltextview): a TextView that shows an
// HTML string rendered by Html.fromHtml, with tappable links.
package org.sufficientlysecure.htmltextview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.widget.TextView;

public class HtmlTextView extends TextView {

    public HtmlTextView(Context context) {
        super(context);
    }

    public HtmlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHtmlFromString(String html, Html.ImageGetter imageGetter) {
        // With no tag handler, list and table tags show as plain text here; the library formats
        // them with its own handler.
        setText(Html.fromHtml(html, imageGetter, null));
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * The image getter for images on the web. The stand-in fetches nothing: each image is an empty
     * placeholder, so the text around it still shows.
     */
    public static class RemoteImageGetter implements Html.ImageGetter {
        @Override
        public Drawable getDrawable(String source) {
            Drawable placeholder = new ColorDrawable(0);
            placeholder.setBounds(0, 0, 0, 0);
            return placeholder;
        }
    }
}
