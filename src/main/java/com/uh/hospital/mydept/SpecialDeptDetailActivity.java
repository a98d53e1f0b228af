/*
 * Shows a department's picture, name, hospital and full introduction from a SpecialDeptBean that
 * arrives in the Intent under the key "dept". callIntent builds that Intent, and init reads the
 * same key back, so both must agree.
 */
package com.uh.hospital.mydept;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.uh.hospital.R;
import com.uh.hospital.base.activity.BaseActivity;
import com.uh.hospital.mydept.bean.SpecialDeptBean;

/**
 * The department's detail: its picture, name, hospital and whole introduction, as MyDeptActivity
 * loaded them (the "more" of its shortened introduction).
 */
public class SpecialDeptDetailActivity extends BaseActivity {

    public static Intent callIntent(Context context, SpecialDeptBean bean) {
        Intent intent = new Intent(context, SpecialDeptDetailActivity.class);
        // SpecialDeptBean and its ResultBean are Serializable, so the whole bean fits in the
        // extra.
        intent.putExtra("dept", bean);
        return intent;
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_special_dept_detail);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setMyActTitle(getString(R.string.activity_my_dept_title));
        // The cast assumes the extra, when present, is a SpecialDeptBean.
        SpecialDeptBean bean = (SpecialDeptBean) getIntent().getSerializableExtra("dept");
        // Opened before the department has loaded: the page stays empty.
        if (bean == null || bean.getResult() == null) {
            return;
        }
        SpecialDeptBean.ResultBean dept = bean.getResult();
        // Glide loads the picture asynchronously and ties the request to this activity's
        // lifecycle.
        Glide.with(this).load(dept.getPictureurl()).into((ImageView) findViewById(R.id.special_dept_detail_pic));
        ((TextView) findViewById(R.id.special_dept_detail_name)).setText(dept.getDeptname());
        ((TextView) findViewById(R.id.special_dept_detail_hospital)).setText(dept.getHospitalname());
        ((TextView) findViewById(R.id.special_dept_detail_instruction)).setText(dept.getInstruction());
    }
}
