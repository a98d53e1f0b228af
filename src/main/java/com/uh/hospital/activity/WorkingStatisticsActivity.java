/*
 * Statistics screen with two tab buttons that swap fragments in R.id.frameLayout: btn_doctor shows
 * the booking statistics and btn_hospital shows the advisory statistics. init() finds the buttons
 * before it selects tab 0, because setTabSelection() restyles them. Each fragment is created on
 * first selection and reused after that, and every switch commits a new replace transaction. A
 * back control with id feedback_back closes the screen.
 */
package com.uh.hospital.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.uh.hospital.R;
import com.uh.hospital.base.activity.BaseActivity;
import com.uh.hospital.fragment.FragmentStatistics_Advisory;
import com.uh.hospital.fragment.FragmentStatistics_Booking;
import com.uh.hospital.MyApplication;
import com.uh.hospital.util.SharedPrefUtil;

/**
 * 工作统计
 */
public class WorkingStatisticsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Both buttons are looked up in initViews() and stay null until it has run; setTabSelection()
     * and setListener() dereference them.
     */
    private Button btn_hospital, btn_doctor;                        //咨询统计，预约统计

    private FragmentManager fragmentManager;                        //Fragment管理
    private FragmentStatistics_Advisory fragment_Advisory;
    private FragmentStatistics_Booking fragment_Booking;

    FragmentTransaction transaction;                                //Fragment管理事务

    public SharedPrefUtil sharedPrefUtil;                //xml文件

    @Override
    protected void setContentView() {

        setContentView(R.layout.activity_workingstatistics);
        ((MyApplication) getApplication()).activityList.add(this);
    }

    @Override
    public void init(Bundle savedInstanceState) {

        //组件初始化
        initViews();

        //Fragment管理
        fragmentManager = getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();

        //设置第一个界面为默认
        setTabSelection(0);
    }

    /**
     * One shared onClick handles all three controls by view id.
     */
    @Override
    public void setListener() {
        btn_doctor.setOnClickListener(this);
        btn_hospital.setOnClickListener(this);
        ((RelativeLayout) findViewById(R.id.feedback_back)).setOnClickListener(this);

    }

    private void initViews() {
        sharedPrefUtil = new SharedPrefUtil(this, "loginUserSharedPref");
        btn_hospital = (Button) findViewById(R.id.save_hospital);
        btn_doctor = (Button) findViewById(R.id.save_doctor);
    }

    @Override
    public void onClick(View v) {
        // The doctor button maps to tab 0 and the hospital button to tab 1, matching the cases in
        // setTabSelection().
        switch (v.getId()) {
            case R.id.feedback_back:
                finish();
                break;
            case R.id.save_doctor:
                setTabSelection(0);
                break;
            case R.id.save_hospital:
                setTabSelection(1);
                break;
        }
    }

    /**
     * @param index 选中的页面
     */
    private void setTabSelection(int index) {
        //每次选中之前都清空所有Tab获取样式
        clearSelection();
        // Each case sets the selected button to white text with a pressed background and the other
        // to btn_color text with a plain background. For example, index 1 gives btn_hospital white
        // text and statist_btn_press_right, and btn_doctor btn_color text and statist_btn_left.
        switch (index) {
            case 0:
                btn_doctor.setTextColor(getResources().getColor(R.color.white));
                btn_hospital.setTextColor(getResources().getColor(R.color.btn_color));
                btn_hospital.setBackground(getResources().getDrawable(R.drawable.statist_btn_right));
                btn_doctor.setBackground(getResources().getDrawable(R.drawable.statist_btn_press_left));

                //设置为预约统计被选中
                if (fragment_Booking == null) {
                    // Built once and kept in the field, so going back to this tab reuses the same
                    // fragment instance instead of creating a new one.
                    fragment_Booking = new FragmentStatistics_Booking(this);
                }

                // A transaction can be committed only once, so a fresh one is begun for every
                // switch rather than reusing the one begun in init().
                transaction = fragmentManager.beginTransaction();
                // replace removes whatever fragment is in frameLayout and puts the booking
                // fragment there under its tag.
                transaction.replace(R.id.frameLayout, fragment_Booking, "fragment_docotorOption");
                transaction.commit();
                break;
            case 1:
                btn_hospital.setTextColor(getResources().getColor(R.color.white));
                btn_doctor.setTextColor(getResources().getColor(R.color.btn_color));
                btn_doctor.setBackground(getResources().getDrawable(R.drawable.statist_btn_left));
                btn_hospital.setBackground(getResources().getDrawable(R.drawable.statist_btn_press_right));

                //设置为咨询统计被选中
                if (fragment_Advisory == null) {
                    fragment_Advisory = new FragmentStatistics_Advisory(this);
                }

                transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.frameLayout, fragment_Advisory, "fragment_historyOption");
                transaction.commit();
                break;
            // For any index other than 0 or 1, the only change is the black text set by
            // clearSelection(); the shown fragment stays as it was.
            default:
                break;
        }
    }

    //清空所有Tab的文字颜色
    private void clearSelection() {
        // Both colors are overwritten right away in cases 0 and 1, so this reset has a visible
        // effect only on the default branch.
        btn_doctor.setTextColor(getResources().getColor(R.color.black));
        btn_hospital.setTextColor(getResources().getColor(R.color.black));
    }

}
