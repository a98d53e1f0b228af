/*
 * List adapter that renders MyPatientBean entries into adapter_mypatient rows showing name, sex,
 * age, status, visit date and phone. The list is held by reference and can be swapped with
 * setList; getView reuses recycled rows through a Cache holder kept in each view's tag, so the six
 * view lookups run only when a row is first inflated.
 */
package com.uh.hospital;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * 我的预约
 *
 */
public class MyPatientAdapter extends BaseAdapter {

    private final Context context;
    private List<MyPatientBean> list;

    public MyPatientAdapter(Context context, List<MyPatientBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null or empty list counts as zero rows, so the ListView shows nothing rather than
        // reading the list.
        if (null != list && list.size() > 0) {
            return list.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        if (null != list && list.size() > 0) {
            return list.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id; ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Cache cache = null;
        // Only a new row is inflated and searched for its child views; a recycled row returns its
        // Cache from the tag.
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_mypatient, null);
            cache = new Cache();
            // 初始化
            cache.tv_name = (TextView) convertView.findViewById(R.id.name);
            // 初始化
            cache.tv_sex = (TextView) convertView.findViewById(R.id.sex);
            // 初始化
            cache.tv_age = (TextView) convertView.findViewById(R.id.age);
            // 初始化
            cache.tv_state = (TextView) convertView.findViewById(R.id.state);
            // 初始化
            cache.tv_date = (TextView) convertView.findViewById(R.id.date);
            // 初始化
            cache.tv_phone = (TextView) convertView.findViewById(R.id.phone);

            convertView.setTag(cache);
        } else {
            cache = (Cache) convertView.getTag();
        }
        MyPatientBean myPatientBean = list.get(position);
        cache.tv_name.setText(myPatientBean.getName());
        cache.tv_sex.setText(myPatientBean.getSex());
        // Age is converted to a String because setText(int) would look the number up as a resource
        // id.
        cache.tv_age.setText(myPatientBean.getAge() + "");
        cache.tv_state.setText(myPatientBean.getRaturetype());
        cache.tv_date.setText(myPatientBean.getVisitdate());
        cache.tv_phone.setText(myPatientBean.getPhone());

        return convertView;
    }

    /**
     * Replaces only the reference and does not notify, so the caller must call
     * notifyDataSetChanged for the rows to update.
     */
    public void setList(List<MyPatientBean> list) {
        this.list = list;
    }

    class Cache {
        TextView tv_name;
        TextView tv_sex;
        TextView tv_state;
        TextView tv_age;
        TextView tv_date;
        TextView tv_phone;

    }

}
