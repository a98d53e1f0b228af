/*
 * Screen that shows only the doctor-circle contact fragment, for the mtcid passed in by startAty.
 */
package com.uh.hospital.yilianti.yishengquan.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.uh.hospital.R;
import com.uh.hospital.base.activity.BaseActivity;
import com.uh.hospital.yilianti.yishengquan.fragment.YiLianTiYiShengQuanContactFragment;

public class YltYsqAddressBookActivity extends BaseActivity {
    /**
     * startAty is the way into this screen; init reads the "mtcid" extra it writes.
     */
    public static void startAty(Context context, String mtcid){
        Intent intent = new Intent(context, YltYsqAddressBookActivity.class);
        intent.putExtra("mtcid",mtcid);
        context.startActivity(intent);
    }
    @Override
    public void setContentView() {
        setContentView(R.layout.activity_common_fragment_layout);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Using replace rather than add means the container holds only this one fragment, and the
        // mtcid extra is passed on to it unchanged.
        getSupportFragmentManager().beginTransaction().replace(R.id.common_fragment_container, YiLianTiYiShengQuanContactFragment.newInstance(getIntent().getStringExtra("mtcid"))).commit();
    }
}
