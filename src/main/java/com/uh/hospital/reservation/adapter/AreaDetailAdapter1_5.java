/*
 * Shows hospital names in adapter_hosdep1_5 cells and colours the chosen cell. The chosen index
 * comes from the constructor and can be changed with setSelectedPosition. setList swaps the data.
 * Neither setter redraws anything, so callers follow them with notifyDataSetChanged.
 */
package com.uh.hospital.reservation.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.uh.hospital.R;
import com.uh.hospital.booking.bean.HosResultBean;

import java.util.List;

/**
 * The bookable hospitals of the chosen area, in a grid; the chosen one is marked.
 */
public class AreaDetailAdapter1_5 extends BaseAdapter {

    private final Context context;
    private List<HosResultBean.HosBean> list;
    /**
     * The highlighted row; -1 for none.
     */
    private int selectedPosition;

    public AreaDetailAdapter1_5(Context context, List<HosResultBean.HosBean> list, int selectedPosition) {
        this.context = context;
        this.list = list;
        // The caller chooses the starting cell; -1, or any index outside the list, marks none.
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_hosdep1_5, parent, false);
        }
        // The chosen cell gets the yellow colour resource and every other cell turns transparent,
        // which clears colour left on a reused view. For example, selectedPosition 2 colours only
        // the third cell.
        convertView.setBackgroundColor(position == selectedPosition ? context.getResources().getColor(R.color.yellow) : Color.TRANSPARENT);
        ((TextView) convertView.findViewById(R.id.textview)).setText(list.get(position).getHospitalname());
        return convertView;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    /**
     * Only replaces the reference. selectedPosition is kept, so it can now point at a different
     * hospital, or past the end so that nothing is marked, until it is set again.
     */
    public void setList(List<HosResultBean.HosBean> list) {
        this.list = list;
    }
}
