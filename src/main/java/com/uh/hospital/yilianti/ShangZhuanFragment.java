/*
 * A fragment that only inflates fragment_shang_zhuan into its container without attaching it. init
 * does nothing, so the screen has no behaviour beyond its layout.
 */
package com.uh.hospital.yilianti;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.uh.hospital.R;
import com.uh.hospital.base.fragment.BaseFragment;

public class ShangZhuanFragment extends BaseFragment {
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_shang_zhuan, container, false);
    }

    @Override
    public void init(View view, Bundle savedInstanceState) {
    }

}
