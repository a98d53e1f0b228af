/*
 * List adapter base that keeps its own list of items. Each mutating method changes that list and
 * then calls notifyDataSetChanged, so an attached list view redraws. Subclasses supply getView,
 * using layoutInflater.
 */
package com.uh.hospital.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 没有封装viewHolder的adapter
 * Adapter class for simple listviews.
 */
public abstract class MintBaseAdapter<T> extends BaseAdapter {
    protected final LayoutInflater layoutInflater;
    public final List<T> dataList;
    public final Context context;

    public MintBaseAdapter(Context context, List<T> items) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context.getApplicationContext());
        // Items are copied into a new list, so later changes to the caller's list do not reach the
        // adapter. A null argument gives an empty list.
        dataList = items == null ? new ArrayList<T>() : new ArrayList<>(items);
    }

    public List<T> getDataList() {
        return dataList;
    }

    public Context getAppContext() {
        return context.getApplicationContext();
    }

    public boolean isEmpty() {
        return dataList.isEmpty();
    }

    public void add(T data) {
        dataList.add(data);
        notifyDataSetChanged();
    }

    public void addAll(List<T> data) {
        dataList.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * If oldData is absent, indexOf returns -1 and ArrayList.set throws IndexOutOfBoundsException.
     */
    public void set(T oldData, T newData) {
        set(dataList.indexOf(oldData), newData);
    }

    public void set(int index, T data) {
        dataList.set(index, data);
        notifyDataSetChanged();
    }

    public void remove(T data) {
        dataList.remove(data);
        notifyDataSetChanged();
    }

    public void remove(int index) {
        dataList.remove(index);
        notifyDataSetChanged();
    }

    /**
     * Clears the list first, then adds the new elements and notifies once.
     */
    public void replaceAll(List<T> elem) {
        dataList.clear();
        dataList.addAll(elem);
        notifyDataSetChanged();
    }

    public boolean contains(T data){
        return dataList.contains(data);
    }
    public void clear() {
        dataList.clear();
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public T getItem(int position) {
        // A position at or beyond the end returns null instead of throwing. A negative position
        // still throws from ArrayList.get.
        if (position >= dataList.size()) {
            return null;
        }
        return dataList.get(position);
    }

    /**
     * The id is the position, so ids shift when items are added or removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

}
