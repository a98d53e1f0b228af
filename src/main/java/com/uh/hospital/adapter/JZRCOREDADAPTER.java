/*
 * Lists visit records as rows showing the visit date and the hospital and department names.
 * getView inflates a row once and lets its ViewHolder bind the two TextViews through ButterKnife,
 * which uses the generated JZRCOREDADAPTER$ViewHolder_ViewBinding. Recycled rows reuse the holder
 * kept in the view tag.
 */
package com.uh.hospital.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.uh.hospital.R;
import com.uh.hospital.bean.JZRECORDBEAN;

import java.util.List;

public class JZRCOREDADAPTER extends BaseAdapter {
    private Context context;
    private List<JZRECORDBEAN.ResultEntity.ResultEntityBean> records;

    public JZRCOREDADAPTER(Context context, List<JZRECORDBEAN.ResultEntity.ResultEntityBean> records) {
        this.context = context;
        this.records = records;
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int i) {
        return records.get(i);
    }

    /**
     * Unlike a plain reference swap, this refreshes the list immediately.
     */
    public void setList(List<JZRECORDBEAN.ResultEntity.ResultEntityBean> list) {
        records = list;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder vh = null;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_jzrecord, null);
            vh = new ViewHolder(view);
            view.setTag(vh);
        } else {
            vh = (ViewHolder) view.getTag();
        }
        JZRECORDBEAN.ResultEntity.ResultEntityBean bean = records.get(i);
        // Any exception while filling the row is printed, and the row is still returned with
        // whatever text it already had.
        try {
            vh.tvDate.setText(bean.getVisitdate());
            // Two tab characters separate hospital and department; a null part prints as the text
            // null because of string concatenation.
            vh.tvHos.setText(bean.getHospitalname() + "\t\t" + bean.getDeptname());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    static class ViewHolder {
        TextView tvDate;
        TextView tvHos;

        /**
         * ButterKnife.bind finds the generated binding class, which fills tvDate and tvHos before
         * getView uses them.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
