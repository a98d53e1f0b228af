/*
 * Activity that shows a single CommonFragmentList configured by a FragmentParam. startAty stores
 * the param in the launching Intent under "param". init reads it back, sets the page title from
 * it, and replaces the fragment_id container with a new list fragment built from the same param.
 * The layout must therefore contain both the title view and the fragment_id container.
 */
package com.uh.hospital.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.uh.hospital.R;
import com.uh.hospital.base.activity.BaseActivity;
import com.uh.hospital.bean.FragmentParam;

public class SingleListActivity extends BaseActivity {

    private FragmentParam param;

    public static void startAty(Context context,FragmentParam param){
        Intent intent = new Intent(context,SingleListActivity.class);
        intent.putExtra("param",param);
        context.startActivity(intent);
    }

    @Override
    public void setContentView(){
        setContentView(R.layout.common_fragment_layout);
    }
    @Override
    public void init(Bundle savedInstanceState) {
        param = getIntent().getParcelableExtra("param");
        setMyActTitle(param.getTitle());
        CommonFragmentList commonFragmentList = CommonFragmentList.newInstance(param);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_id,commonFragmentList).commit();
    }


}
