/*
 * Renders each urine record as a grid cell: its date in bold, its time, and a status that reads
 * normal, or abnormal in red, depending on Utils.isUrineOk. Views are reused through a ViewHolder
 * stored in each view's tag.
 */
package com.b569648152.nwz.chart;

import android.content.Context;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.b569648152.nwz.R;
import com.b569648152.nwz.entity.Urine;
import com.b569648152.nwz.util.Utils;

public class UrineAdapter extends ArrayAdapter<Urine> {
    private int layoutResId;

    public UrineAdapter(Context context, int textViewResourceId) {
        super(context, textViewResourceId);
        try {
            // Kept for getView, which inflates this layout itself instead of relying on
            // ArrayAdapter's default text binding.
            this.layoutResId = textViewResourceId;
        } catch (Exception e) {
            Log.e("UrineAdapter", e.getMessage(), e);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        try {
            Urine item = getItem(position);
            ViewHolder holder;
            // 复用或创建视图
            if (convertView == null) {
                view = LayoutInflater.from(getContext()).inflate(layoutResId, null);
                holder = new ViewHolder();
                holder.infoView = (TextView) view.findViewById(R.id.tvUrineInfo);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) view.getTag();
            }

            String datetime = item.getTime();
            // Assumes a time shaped like yyyy-MM-dd HH:mm:ss: characters 0–9 give the date and
            // 11–15 the hours and minutes. A shorter string throws and is logged.
            String dateVal = datetime.substring(0, 10);
            String timeVal = datetime.substring(11, 16);
            boolean isOk = Utils.isUrineOk(item);
            String status = "正常";
            if (!isOk) {
                status = "有异常";
            }
            String infoHtml = "<b>" + dateVal + "</b><br>" + timeVal + "<br>";
            if (!isOk) {
                infoHtml += "<font color='#ff0000'>" + status + "</font>";
            } else {
                infoHtml += status;
            }
            holder.infoView.setText(Html.fromHtml(infoHtml));
        } catch (Exception e) {
            Log.e("UrineAdapter", e.getMessage(), e);
        }
        return view;
    }

    class ViewHolder {
        TextView infoView;
    }
}
