// Stand-in for the app's addition to base-adapter-helper 1.1.11 (com.joanzapata.android, served
// and on the classpath): a list adapter whose rows are filled by a convert that also gets the
// row's position. Subclasses override either form of convert.
package com.joanzapata.android;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class MyQuickAdapter<T> extends BaseQuickAdapter<T, MyBaseAdapterHelper> {

    public MyQuickAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    public MyQuickAdapter(Context context, int layoutResId, List<T> data) {
        super(context, layoutResId, data);
    }

    /** Inserts the items at the given place of the list. */
    public void addAll(int location, List<T> items) {
        data.addAll(location, items);
        notifyDataSetChanged();
    }

    /** Fills one row; by default hands it to the MyBaseAdapterHelper form. */
    public void convert(BaseAdapterHelper helper, T item, int position) {
        convert((MyBaseAdapterHelper) helper, item, position);
    }

    protected void convert(MyBaseAdapterHelper helper, T item, int position) {
    }

    @Override
    protected final void convert(MyBaseAdapterHelper helper, T item) {
        convert((BaseAdapterHelper) helper, item, helper.getPosition());
    }

    @Override
    protected MyBaseAdapterHelper getAdapterHelper(int position, View convertView, ViewGroup parent) {
        return MyBaseAdapterHelper.get(context, convertView, parent, layoutResId, position);
    }
}
