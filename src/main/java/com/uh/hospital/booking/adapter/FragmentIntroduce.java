/*
 * Shows the introduction page of a doctor's details as a BaseFragment. createView inflates the
 * layout without attaching it to the container, because the fragment framework attaches it. init
 * then looks up the hospital, department, specialty and introduction text views and the
 * hospital-name and department rows in that view and keeps them in fields.
 */
package com.uh.hospital.booking.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.uh.hospital.R;
import com.uh.hospital.base.fragment.BaseFragment;

//医生详情的简介页面
public class FragmentIntroduce extends BaseFragment {

    /**
     * These references stay null until init runs on the inflated view.
     */
    private TextView hospitalText;
    private TextView departmentText;
    private TextView goodAtText;
    private TextView introduceText;
    private RelativeLayout hospitalNameLayout;
    private RelativeLayout departmentLayout ;


    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_introduce, container, false);
    }

    @Override
    public void init(View view, Bundle savedInstanceState) {
        hospitalText = (TextView) view.findViewById(R.id.hospital);
        departmentText = (TextView) view.findViewById(R.id.department);
        goodAtText = (TextView) view.findViewById(R.id.goodat);
        introduceText = (TextView) view.findViewById(R.id.tv_introduce);
        hospitalNameLayout = (RelativeLayout) view.findViewById(R.id.linear_hosname);
        departmentLayout = (RelativeLayout) view.findViewById(R.id.learndeparname);
    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void setListener() {

    }
}
