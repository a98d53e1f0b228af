/*
 * Shows the result of a finished booking from the extras that BookingActivity1_5.submitOrder puts
 * in its bundle. init binds the views first and then fills them from the "BookResult" bean, the
 * chosen name source, the access type and the price. setListener sends both the back area and the
 * home button to the main route; only the home button also finishes the first activity list.
 * ConditionDescriptionClick reads the order id back from the text view that init filled, so it
 * depends on init having run with a non-null result.
 */
package com.uh.hospital.booking;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.campusapp.router.Router;

import com.uh.hospital.ConditionDescriptionEditActivity;
import com.uh.hospital.R;
import com.uh.hospital.base.activity.BaseActivity;
import com.uh.hospital.booking.bean.BookResult;
import com.uh.hospital.booking.bean.BookingNotes;
import com.uh.hospital.booking.bean.CommDoctorBodyListBean;
import com.uh.hospital.booking.bean.HistoryResultBean;
import com.uh.hospital.util.ActivityUtil;

/**
 * 预约挂号_详情
 */
public class BookOrderDetailActivity1_5 extends BaseActivity {

    private TextView orderIdText;
    private RelativeLayout backLayout;
    private Button homeButton;
    private TextView usernameText;
    private TextView timeText;
    private TextView doctorNameText;
    private TextView hospitalNameText;
    private TextView deptNameText;
    private TextView priceText;

    @Override
    public boolean isAdd2ActivityList1() {
        return true;
    }

    @Override
    public boolean isAdd2ActivityList2() {
        return true;
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_bookingdetail1_5);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        bindViews();
        // submitOrder puts this bean under "BookResult" but never adds "usernames" or "comm", so a
        // booking coming from there reads its name from this bean.
        BookResult.BookResultBean bookResult = (BookResult.BookResultBean) getIntent().getSerializableExtra("BookResult");
        // A nonzero "usernames" switches the name source to the "comm" patient extra. Zero, which
        // is also the default when the extra is missing, uses the booking result's username.
        int usernames = getIntent().getIntExtra("usernames", 0);
        if (usernames == 0) {
            if (bookResult != null) {
                usernameText.setText(bookResult.getUsername());
            }
        } else {
            CommDoctorBodyListBean.CommPatientBodyBean commPatient = (CommDoctorBodyListBean.CommPatientBodyBean) getIntent().getSerializableExtra("comm");
            if (commPatient != null) {
                usernameText.setText(commPatient.getUsername());
            }

        }
        if (bookResult != null) {
            // The default here is 1, but submitOrder always passes its own access type. Type 1
            // shows only the visit date. Type 0 appends two tab characters and the "day" extra.
            // Any other value leaves the time view as the layout set it.
            int accessType = getIntent().getIntExtra("accesstype", 1);
            if (accessType == 1) {
                timeText.setText(bookResult.getVisitdate());
            } else if (accessType == 0) {
                timeText.setText(bookResult.getVisitdate() + "\t\t" + getIntent().getStringExtra("day"));
            }
            orderIdText.setText(bookResult.getOrderid());
            doctorNameText.setText(bookResult.getDoctorname());
            hospitalNameText.setText(bookResult.getHospitalname());
            deptNameText.setText(bookResult.getDeptname());

        }
        String price = getIntent().getStringExtra("price");
        // An empty or missing price leaves the layout text unchanged. Otherwise the yuan unit is
        // appended, so "10" is shown as "10元".
        if (!TextUtils.isEmpty(price)) {
            priceText.setText(price + "元");
        }
    }

    /**
     * 获得所有控件的id
     */
    private void bindViews() {
        // Every setText in init and both listeners in setListener dereference these fields, so
        // they must be looked up before either runs.
        orderIdText = (TextView) findViewById(R.id.bookingdetaile_id);
        backLayout = (RelativeLayout) findViewById(R.id.bookdetail_back);
        homeButton = (Button) findViewById(R.id.booking_home);

        usernameText = (TextView) findViewById(R.id.username);
        timeText = (TextView) findViewById(R.id.time);
        doctorNameText = (TextView) findViewById(R.id.doctorname);
        hospitalNameText = (TextView) findViewById(R.id.hosname);
        deptNameText = (TextView) findViewById(R.id.dename);
        priceText = (TextView) findViewById(R.id.price);
    }

    /**
     * 点击事件监听
     */
    @Override
    public void setListener() {
        // Opens the main route but leaves this and the earlier activities in place, unlike the
        // home button below.
        backLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //启动主页面
                Router.open("activity://health.sx/main");
            }

        });

        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //启动主页面，并销毁之前的所有activity
                Router.open("activity://health.sx/main");
                // Runs after the main route has been opened and finishes every activity held in
                // the application's first activity list.
                ActivityUtil.finishActivity(getAppInstance().getActivityList1());
            }
        });
    }

    /**
     * 请您点击屏幕作答症状描述
     *
     * @param v
     */
    public void ConditionDescriptionClick(View v) {
        Bundle bundle = new Bundle();
        // Builds a history record with state 0 and surplusdate 1 for the description editor. Its
        // order id is whatever the id view shows, which is the layout text if no booking result
        // arrived. The editor also receives flag 1.
        HistoryResultBean.HistoryListBean.HistoryBean ConditionDescription = new HistoryResultBean.HistoryListBean.HistoryBean();
        ConditionDescription.setState(0);
        ConditionDescription.setSurplusdate(1);
        ConditionDescription.setOrderid(orderIdText.getText().toString());
        bundle.putSerializable("ConditionDescription", ConditionDescription);
        bundle.putInt("flag", 1);
        startActivityWithBundle(ConditionDescriptionEditActivity.class, bundle);
    }

    /**
     * 请您仔细阅读预约挂号注意事项
     *
     * @param v
     */
    public void nitice(View v) {
        // BranchHosListActivity stores the hospital id under "hosId" when a branch is chosen. If
        // no id was stored, null is passed.
        String parentId = mSharedPrefUtil.getString("hosId", null);
        Intent intent = new Intent(this, BookingNotes.class);
        intent.putExtra("parentId", parentId);
        startActivity(intent);
    }

    /**
     * Click handler bound from the layout that intentionally does nothing.
     */
    public void MyOrderClick(View v) {
        //暂无操作
    }
}
