/*
 * Renders a list of string options for a popup with one row marked as chosen, and turns the chosen
 * row into an order type number that callers read through getSelectedType. Choosing a row stores
 * its position, updates the type and redraws all rows, so the check icon and blue text move to the
 * new choice.
 */
package com.uh.hospital.mypatientz.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.joanzapata.android.MyBaseAdapterHelper;
import com.joanzapata.android.MyQuickAdapter;
import com.uh.hospital.R;

import java.util.List;

/**
 * 【历史患者】中, 数量计算类型, 采用PopWindow方式
 */
public class HistoryPatientsOrderPopWindowAdapter extends MyQuickAdapter<String> {
    public HistoryPatientsOrderPopWindowAdapter(Context context, List<String> list) {
        super(context, R.layout.adapter_history_patient_popwindow_order, list);
    }

    private int selectedPosition = 0;
    private int selectedType = 1;

    public int getSelectedType() {
        return selectedType;
    }

    /**
     * Only positions 0 and 1 map to a type (1 and 2); any other position moves the highlight but
     * keeps the previous type, so after choosing 1 then 3, getSelectedType still returns 2.
     */
    public void setSelectedItem(int position) {
        this.selectedPosition = position;
        if (selectedPosition == 0) {
            selectedType = 1;
        } else if (selectedPosition == 1) {
            selectedType = 2;
        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(MyBaseAdapterHelper holder, String item, int position) {
        TextView tv = holder.getView(R.id.adapter_history_patient_popwindow_order_tv);
        if (!TextUtils.isEmpty(item)) {
            tv.setText(item);
        }

        if (selectedPosition == position) {
            tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.check, 0, 0, 0);
            tv.setTextColor(context.getResources().getColor(R.color.blue));
        } else {
            tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.nocheck, 0, 0, 0);
            tv.setTextColor(context.getResources().getColor(R.color.text_color_lowlight));
        }
    }

    /**
     * 获得默认的排序类型
     */
    public static int getDefaultOrderType() {
        // Matches the initial selectedType, which goes with the highlighted row at position 0.
        return 1;
    }
}
