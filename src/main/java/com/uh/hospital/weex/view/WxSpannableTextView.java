/*
 * Draws a text layout handed in from outside, sizes itself to it plus padding, and maps touches to
 * the URLSpan under the finger. A tap whose press and release land on the same span parses that
 * span's URL as JSON and fires it as spanClick through the weakly held component; a long press
 * copies the plain text when enabled. The layout's text also serves as the content description
 * unless a label is set.
 */
package com.uh.hospital.weex.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.Gson;
import com.uh.hospital.weex.component.WxSpannableTextComponent;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * The view of the spannable text component: draws the text layout that the engine made from the
 * DOM node (with the spans of its spanList), reports a tap on a "click"/"url" span to the page as
 * the component's spanClick event with that span's entry, and copies the text on a long press
 * when copying is enabled.
 */
public class WxSpannableTextView extends View {

    private Layout textLayout;
    /**
     * Weak so the view does not keep the component alive; once it is gone, taps on spans are
     * consumed without firing.
     */
    private WeakReference<WxSpannableTextComponent> component;
    private URLSpan pressedSpan;

    public WxSpannableTextView(Context context) {
        super(context);
    }

    public void holdComponent(WxSpannableTextComponent component) {
        this.component = new WeakReference<>(component);
    }

    public Layout getTextLayout() {
        return textLayout;
    }

    public void setTextLayout(Layout layout) {
        textLayout = layout;
        // A description set earlier, for instance by setAriaLabel, is kept; only an empty one
        // takes the text.
        if (TextUtils.isEmpty(getContentDescription())) {
            setContentDescription(layout == null ? null : layout.getText());
        }
        requestLayout();
    }

    public void setAriaLabel(String label) {
        // An empty label falls back to the layout's text, or stays empty before any layout exists.
        setContentDescription(TextUtils.isEmpty(label) && textLayout != null ? textLayout.getText() : label);
    }

    public void enableCopy(boolean enable) {
        // Passing false removes the long-press handler.
        setOnLongClickListener(enable ? v -> copyText() : null);
    }

    private boolean copyText() {
        if (textLayout == null) {
            // Returning false leaves the long press unconsumed when there is nothing to copy.
            return false;
        }
        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(null, textLayout.getText().toString()));
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (textLayout == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // A 200 px wide layout with 10 px padding on each side asks for 220 px, cut down when the
        // parent's spec is AT_MOST or EXACTLY smaller.
        setMeasuredDimension(
                resolveSize(textLayout.getWidth() + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(textLayout.getHeight() + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (textLayout != null) {
            canvas.save();
            canvas.translate(getPaddingLeft(), getPaddingTop());
            textLayout.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        URLSpan span = spanAt(event.getX(), event.getY());
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            pressedSpan = span;
        } else if (event.getAction() == MotionEvent.ACTION_UP && span != null && span == pressedSpan) {
            pressedSpan = null;
            WxSpannableTextComponent holder = component == null ? null : component.get();
            if (holder != null) {
                // Gson throws when the span's URL is not JSON.
                holder.fireEvent("spanClick", new Gson().fromJson(span.getURL(), Map.class));
            }
            return true;
        }
        // After a press on a span this returns true even when the view is not clickable, so the
        // release still reaches this method.
        return super.onTouchEvent(event) || pressedSpan != null;
    }

    /** The click span under the point, or null. */
    private URLSpan spanAt(float x, float y) {
        if (textLayout == null || !(textLayout.getText() instanceof Spanned)) {
            return null;
        }
        // Coordinates are moved into the layout by the padding; points above or below the text map
        // to the first or last line and points beside it to the nearest offset, so a span at a
        // line's end can catch a tap just past it.
        int line = textLayout.getLineForVertical((int) y - getPaddingTop());
        int offset = textLayout.getOffsetForHorizontal(line, x - getPaddingLeft());
        URLSpan[] spans = ((Spanned) textLayout.getText()).getSpans(offset, offset, URLSpan.class);
        // Where spans overlap at the offset, the first one returned wins.
        return spans.length == 0 ? null : spans[0];
    }
}
