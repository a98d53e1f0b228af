/*
 * Department screen with a header showing the department's picture, name, hospital and a shortened
 * description, plus two tabs that swap the department and doctor fragments in one container. init
 * opens the doctor tab and calls loadSpecialDept, which fetches details for the id saved under
 * "DEPAETID" and keeps the parsed bean for the detail screen. Each tab switch opens one
 * transaction, detaches whichever tab fragments the manager already holds by tag, restyles both
 * tab buttons, and adds or reattaches the chosen fragment. The click handlers are wired by the
 * generated binding class.
 */
package com.uh.hospital.mydept;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.uh.hospital.R;
import com.uh.hospital.base.activity.BaseActivity;
import com.uh.hospital.diseasearea.DiseaseAreaActivity;
import com.uh.hospital.diseasearea.bean.DiseaseZoneBean;
import com.uh.hospital.mydept.bean.SpecialDeptBean;
import com.uh.hospital.mydynamic.AllDoctorDynamicActivity;
import com.uh.hospital.net.AbsBaseTask;
import com.uh.hospital.url.MyConst;
import com.uh.hospital.util.JSONObjectUtil;
import com.uh.hospital.util.UIUtil;

public class MyDeptActivity extends BaseActivity {
    private static final String tag = MyDeptActivity.class.getSimpleName();
    private DeptIntroduceFragment deptFragment;
    private DoctorIntroduceFragment doctorFragment;
    private FragmentTransaction fragmentTransaction;
    private FragmentManager fragmentManager;
    /**
     * These view fields are package-private so the generated binding class can assign them.
     */
    ImageView mDeptPic; // 科室图标
    TextView mDeptName; // 科室名称
    TextView mHospitalName; // 医院名称
    TextView mDeptIntroduction; // 科室简介
    TextView tv_deptintrodece; // 科室简介按钮
    TextView tv_doctorintrodece; // 医生简介按钮
    /**
     * Null until a reply is parsed; it is assigned even when the reply code signals failure, and
     * myDeptClick passes whatever it holds to the detail screen.
     */
    private SpecialDeptBean deptBean ;
    /**
     * Stores the zone bean under "zone"; diseaseZoneClick reads it back from this same intent and
     * forwards it.
     */
    public static Intent callIntent(Context context, DiseaseZoneBean bean) {
        Intent intent = new Intent(context, MyDeptActivity.class);
        intent.putExtra("zone", bean);
        return intent;
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_my_dept);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setMyActTitle(getString(R.string.activity_my_dept_title));
        // Index 1 is the doctor tab, so the screen opens on the doctor list.
        switchTab(1);
        loadSpecialDept();
    }

    public void myDeptClick(){
        startActivity(SpecialDeptDetailActivity.callIntent(appContext,deptBean));
    }
    public void deptMenuClick() {
        switchTab(0);
    }

    public void doctorMenuClick() {
        switchTab(1);
    }

    public void deptDynamicClick(View view) {
        startActivity(AllDoctorDynamicActivity.callIntent(this,true));

    }

    public void diseaseZoneClick(View view) {
        startActivity(DiseaseAreaActivity.callIntent(appContext,(DiseaseZoneBean)getIntent().getParcelableExtra("zone")));
    }
    public void loadSpecialDept() {
        if (!isNetConnectedWithHint()) {
            return;
        }
        stopBaseTask();
        // /doctor/specialdept/querySpecialDeptDetail
        String id = mSharedPrefUtil.getString("DEPAETID",null);
        String bodyJson = JSONObjectUtil.specialDeptDetailrBodyJson(id);
        baseTask = new AbsBaseTask(appContext, bodyJson, "https://api.hospital.example/Agent_Doctor/doctor/specialdept/querySpecialDeptDetail", tag) {
            @Override
            public void onResponse(String result) throws Exception {
                deptBean = new Gson().fromJson(result, SpecialDeptBean.class);
                // getCode() is concatenated with an empty string so it can be compared with the
                // success constant as text.
                if (MyConst.DOWN_RESULT_SUCC.equals(deptBean.getCode() + "") && deptBean.getResult() != null) {
                    Glide.with(MyDeptActivity.this.activity).load(deptBean.getResult().getPictureurl()).into(mDeptPic);
                    mDeptName.setText(deptBean.getResult().getDeptname());
                    mHospitalName.setText(deptBean.getResult().getHospitalname());
                    // A description longer than 20 characters shows only its first 20, then an
                    // ellipsis and a "more" marker: a 30-character text shows characters 0 to 19
                    // plus the suffix, while a 20-character text is shown whole.
                    if (deptBean.getResult().getInstruction().length() > 20) {
                        mDeptIntroduction.setText((deptBean.getResult().getInstruction().substring(0,20))+"..."+"【更多】");
                    }else{
                        mDeptIntroduction.setText(deptBean.getResult().getInstruction());
                    }
                }else{
                    // On a failure code the server's message is shown as a toast.
                    UIUtil.showToast(MyDeptActivity.this.appContext, deptBean.getMsg());
                }
            }

            @Override
            public void doOnFinallyBlock() {

            }


        };
        baseTask.executeShowDialog(true);
    }
    /**
     * ******************************************************************************
     * ************************以下是采用Fragment替换切换效果的代码***********************
     * ******************************************************************************
     */
    /**
     * 当直接重建Activity时，Fragment会保存之前的状态，这是两个分离的Fragment对象，而fragmentManager.beginTransaction()
     * 是的效果类似于同一个Fragment Replace一次
     * 这样在fragmentTransaction中便有两个相同的Fragment在切换了,可采用FragmentTransaction的add,detach,attach来解决
     */
    private void findAndDetachFragments() {
        // Looking fragments up by tag finds the instances the manager restored after recreation,
        // so they are reused instead of being added a second time.
        deptFragment = (DeptIntroduceFragment) fragmentManager.findFragmentByTag("frag_tag_1");
        doctorFragment = (DoctorIntroduceFragment) fragmentManager.findFragmentByTag("frag_tag_2");
        if (deptFragment != null) {
            fragmentTransaction.detach(deptFragment);
        }
        if (doctorFragment != null) {
            fragmentTransaction.detach(doctorFragment);
        }
    }

    private void attachFragment(int index) {
        switch (index) {
            case 0:
                // The first visit to a tab adds a new fragment under its tag; later visits
                // reattach the one found by findAndDetachFragments. Indexes other than 0 and 1
                // attach nothing, leaving both detached.
                if (deptFragment == null) {
                    fragmentTransaction.add(R.id.main_container, new DeptIntroduceFragment(), "frag_tag_1");
                } else {
                    fragmentTransaction.attach(deptFragment);
                }
                break;
            case 1:
                if (doctorFragment == null) {
                    fragmentTransaction.add(R.id.main_container, new DoctorIntroduceFragment(), "frag_tag_2");
                } else {
                    fragmentTransaction.attach(doctorFragment);
                }
                break;
        }
    }

    private void switchTab(int index) {
        // A new transaction is begun for each switch because findAndDetachFragments and
        // attachFragment both write to the fragmentTransaction field, and commit ends it.
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        findAndDetachFragments();
        /**
         * 设置顶部TextView显示效果
         */
        if (index == 0) {
            // A pressed background and white text mark the selected button; the other button gets
            // the normal background and blue text.
            setTabStyles(R.drawable.mydept_left_press_bg, R.drawable.mydept_right_normal_bg, getResources().getColor(R.color.white), getResources().getColor(R.color.blue));
        } else if (index == 1) {
            setTabStyles(R.drawable.mydept_left_normal_bg, R.drawable.mydept_right_press_bg, getResources().getColor(R.color.blue), getResources().getColor(R.color.white));
        }
        attachFragment(index);
        fragmentTransaction.commit();
    }

    private void setTabStyles(int dept, int doctor, int deptcolor, int doctorcolor) {
        tv_deptintrodece.setBackgroundResource(dept);
        tv_doctorintrodece.setBackgroundResource(doctor);
        tv_deptintrodece.setTextColor(deptcolor);
        tv_doctorintrodece.setTextColor(doctorcolor);
    }
}
