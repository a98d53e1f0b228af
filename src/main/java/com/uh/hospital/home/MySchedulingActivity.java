/*
 * Shows the doctor's scheduling screen by placing a new MySchedulingFragment into frame_layout.
 * startAty launches it from any Context.
 */
package com.uh.hospital.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.uh.hospital.R;
import com.uh.hospital.base.activity.BaseActivity;

public class MySchedulingActivity extends BaseActivity {

    public static void startAty(Context context){
        Intent start = new Intent(context,MySchedulingActivity.class);
        context.startActivity(start);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_my_scheduling);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setMyActTitle("我的预约");
        // replace swaps out whatever fragment frame_layout already holds rather than stacking
        // another one.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame_layout,MySchedulingFragment.newInstance())
                .commit();

    }
}
