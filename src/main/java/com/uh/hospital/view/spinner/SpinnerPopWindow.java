/*
 * Owns its list and adapter: refreshData and setSelect pass straight to the adapter, and a tap on
 * a row reports its position to the item listener, if any, before the popup closes.
 */
package com.uh.hospital.view.spinner;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.uh.hospital.R;

import java.util.List;

/**
 * Drop-down list of a spinner: shows the choices with the chosen one marked, reports the tapped
 * one to the listener and closes.
 */
public class SpinnerPopWindow extends PopupWindow implements AdapterView.OnItemClickListener {

    private final AbstractSpinnerAdapter adapter;
    private AbstractSpinnerAdapter.IOnItemSelectListener itemListener;

    public SpinnerPopWindow(Context context) {
        super(context);
        ListView listView = new ListView(context);
        adapter = new AbstractSpinnerAdapter(context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        setContentView(listView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable lets the back key close the popup and outside touchable lets a tap beside it
        // close it; older platform versions also need the background set below before an outside
        // tap dismisses.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.white)));
    }

    public void setItemListener(AbstractSpinnerAdapter.IOnItemSelectListener listener) {
        itemListener = listener;
    }

    @SuppressWarnings("unchecked")
    public void refreshData(List<?> list, int selIndex) {
        adapter.refreshData(list, selIndex);
    }

    public void setSelect(int index) {
        adapter.setSelect(index);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        if (itemListener != null) {
            itemListener.onItemClick(pos);
        }
        // Closes even when no listener is set.
        dismiss();
    }
}
