/*
 * Fragment that only inflates the fragment_dept_introduce layout into its container without
 * attaching it; init does no further setup, so the tab shows that layout as it is.
 */
package com.uh.hospital.mydept;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.uh.hospital.R;
import com.uh.hospital.base.fragment.BaseFragment;

/**
 * 从病区直接点击进入我的科室
 * <p>
 * 科室简介界面
 */

public class DeptIntroduceFragment extends BaseFragment{

    public DeptIntroduceFragment(){

    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dept_introduce, container, false);
    }

    @Override
    public void init(View rootView, Bundle savedInstanceState) {

    }
}
