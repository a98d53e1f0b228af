/*
 * Adapts a list of SocialSecurityBean to a ListView, filling each row from adapter_socialsecurity
 * with the bean's value text. The list is kept by reference, so changes its owner makes show after
 * the next refresh. getCount and getItem treat a null list as empty, and rows reuse their inflated
 * view through a Cache tag that holds the TextView.
 */
package com.uh.hospital.reservation.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.uh.hospital.R;
import com.uh.hospital.SocialSecurityBean;

import java.util.List;

public class SocialsecurityAdapter extends BaseAdapter {

    private final Context context;// 运行上下文
    private final List<SocialSecurityBean> socialsecuritys;// 信息集合

    // 构造器
    public SocialsecurityAdapter(Context context,
                                 List<SocialSecurityBean> socialsecuritys) {
        this.context = context;
        this.socialsecuritys = socialsecuritys;

    }

    @Override
    public int getCount() {
        return socialsecuritys == null ? 0 : socialsecuritys.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for a position past the end instead of throwing.
        return socialsecuritys == null || position >= socialsecuritys.size() ? null
                : socialsecuritys.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Cache cache;
        // A recycled row already carries its Cache in its tag, which skips inflation and
        // findViewById.
        if (convertView == null) {
            cache = new Cache();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.adapter_socialsecurity, null);
            cache.tv_value = (TextView) convertView.findViewById(R.id.tv);
            convertView.setTag(cache);
        } else {
            cache = (Cache) convertView.getTag();
        }

        cache.tv_value.setText(socialsecuritys.get(position).getValue());

        return convertView;
    }

    class Cache {
        TextView tv_value;
    }

}
