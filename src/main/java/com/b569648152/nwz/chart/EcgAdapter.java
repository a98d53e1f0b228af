/*
 * Shows one ECG record per list row as a single HTML-formatted text: the date in bold, the time on
 * the next line, then the result description, coloured red when the result code is positive. Row
 * views are inflated once and then reused through a ViewHolder tag.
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
import com.b569648152.nwz.entity.Ecg;

public class EcgAdapter extends ArrayAdapter<Ecg> {
    private int layoutId;

    public EcgAdapter(Context context, int resource) {
        super(context, resource);
        try {
            layoutId = resource;
        } catch (Exception ex) {
            Log.e("EcgAdapter", ex.getMessage(), ex);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        try {
            Ecg item = getItem(position);
            if (convertView == null) {
                view = LayoutInflater.from(getContext()).inflate(layoutId, null);
                ViewHolder holder = new ViewHolder();
                holder.infoView = (TextView) view.findViewById(R.id.tvEcgInfo);
                view.setTag(holder);

            } else {
                view = convertView;
            }
            ViewHolder holder = (ViewHolder) view.getTag();

            String endTime = item.getEndTime();
            // Expects endTime to hold the date in characters 0–9 and the time in characters 11–15;
            // if the string is shorter, substring throws, the error is logged and the row keeps
            // its previous text.
            String date = endTime.substring(0, 10);
            String time = endTime.substring(11, 16);
            String resultDesc = item.getResultDesc();
            String s = "<b>" + date + "</b><br>" + time + "<br>";
            // A result above zero marks an abnormal finding and turns its text red; zero or
            // negative prints it plain.
            if (item.getResult() > 0) {
                s = s + "<font color='#ff0000'>" + resultDesc + "</font>";
            } else {
                s = s + resultDesc;
            }
            holder.infoView.setText(Html.fromHtml(s));
        } catch (Exception ex) {
            Log.e("EcgAdapter", ex.getMessage(), ex);
        }
        return view;
    }

    class ViewHolder {
        TextView infoView;
    }
}
