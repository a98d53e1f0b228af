// Stand-in for the app's addition to base-adapter-helper 1.1.11 (com.joanzapata.android, served
// and on the classpath): the row helper of MyQuickAdapter, which keeps the row's position and
// adds a compound-drawable setter and a styled-text setter.
package com.joanzapata.android;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class MyBaseAdapterHelper extends BaseAdapterHelper {

    private int position;

    protected MyBaseAdapterHelper(Context context, ViewGroup parent, int layoutId, int position) {
        super(context, parent, layoutId, position);
        this.position = position;
    }

    /** The helper of a recycled row (kept in its tag), or a new row inflated from layoutId. */
    public static MyBaseAdapterHelper get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        if (convertView == null || !(convertView.getTag() instanceof MyBaseAdapterHelper)) {
            return new MyBaseAdapterHelper(context, parent, layoutId, position);
        }
        MyBaseAdapterHelper helper = (MyBaseAdapterHelper) convertView.getTag();
        helper.position = position;
        return helper;
    }

    @Override
    public int getPosition() {
        return position;
    }

    /** Text with spans (the served helper takes a plain String only). */
    public MyBaseAdapterHelper setText(int viewId, CharSequence value) {
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }

    public MyBaseAdapterHelper setCompoundDrawablesWithIntrinsicBounds(int viewId, int left, int top, int right, int bottom) {
        TextView view = getView(viewId);
        view.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
        return this;
    }
}
