/*
 * Shows one exam registration as a vertical list of labelled rows, with a pay button that is
 * hidden once the exam is settled. startAty puts the ExamBean in the intent, init reads it back
 * and fills the rows, and the pay button opens ExamPayActivity with the same bean. The activity
 * listens on the default EventBus from init until onDestroy. On message 22 it sets the settlement
 * mark and rebuilds the rows.
 */
package com.uh.hospital.exam;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.uh.hospital.R;
import com.uh.hospital.base.activity.BaseActivity;
import com.uh.hospital.bean.ExamBean;
import com.uh.hospital.bean.ExamRowBean;
import com.uh.hospital.util.MessageEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ExamDetailActivity extends BaseActivity {
    @BindView(R.id.ll_exam_detail)
    LinearLayout mLLExamDetail;
    @BindView(R.id.btn_pay)
    Button mBtnPay;

    /**
     * Read from the intent in init. populateRows and onPayClick use it unchecked, so the activity
     * must be started through startAty with a non-null bean.
     */
    private ExamBean exam = null;

    public static void startAty(Context context, ExamBean exam) {
        Intent starter = new Intent(context, ExamDetailActivity.class);
        // The key "bean" must match the getParcelableExtra key read in init.
        starter.putExtra("bean", exam);
        context.startActivity(starter);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_exam_detail);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The guard keeps a repeated init from registering twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setMyActTitle("考试详情");
        exam = getIntent().getParcelableExtra("bean");
        populateRows();
    }

    private void populateRows() {
        List<ExamRowBean> exams = new ArrayList<>();
        exams.add(new ExamRowBean(R.drawable.icon_exam_name, "姓名", exam.getName()));
        exams.add(new ExamRowBean(R.drawable.icon_exam_professional, "报考专业", exam.getProfessional()));
        exams.add(new ExamRowBean(R.drawable.icon_exam_graduate, "毕业专业", exam.getGraduate_major()));
        exams.add(new ExamRowBean(R.drawable.icon_exam_level, "报考级别", exam.getExamination()));
        exams.add(new ExamRowBean(R.drawable.icon_exam_subject, "报考科目", exam.getSubjects(), 20));
        exams.add(new ExamRowBean(R.drawable.icon_exam_org, "确认机构编码", exam.getOrganization()));
        exams.add(new ExamRowBean(R.drawable.icon_exam_unit, "单位名称", exam.getUnit_name()));
        exams.add(new ExamRowBean(R.drawable.icon_exam_pay_money, "金额", exam.getAmount()));
        exams.add(new ExamRowBean(R.drawable.icon_exam_date, "报考年月", exam.getExam_date(), 20));
        exams.add(new ExamRowBean(R.drawable.icon_exam_pay_status, "缴费状态", exam.getPayStatus()));
        // Any mark other than 1 takes this branch. A mark of 1 gives ten rows and leaves the
        // button as it is. A mark of 3 adds the payment-time row, giving eleven rows, and hides
        // the button.
        if (exam.getSettlement_mark() != 1) {
            exams.add(new ExamRowBean(R.drawable.icon_exam_date, "缴费时间", exam.getSettlement_date()));

            mBtnPay.setVisibility(View.GONE);
        }
        // Clearing first stops a rebuild after an event from stacking a second set of rows under
        // the first.
        mLLExamDetail.removeAllViews();
        for (ExamRowBean row : exams) {
            View inflate = getLayoutInflater().inflate(R.layout.row_exam_detail, null, true);
            inflate.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The margin is in pixels. Rows built with the four-argument constructor pass 20,
            // which puts a gap above the subject and exam-date rows.
            params.setMargins(0, row.getMarginTop(), 0, 0);
            inflate.setLayoutParams(params);
            TextView tvTile = inflate.findViewById(R.id.tv_title);
            tvTile.setCompoundDrawablesWithIntrinsicBounds(row.getIcon(), 0, 0, 0);
            tvTile.setCompoundDrawablePadding(8);
            TextView tvValue = inflate.findViewById(R.id.tv_value);
            tvTile.setText(row.getKey());
            tvValue.setText(row.getValue());
            mLLExamDetail.addView(inflate);
        }
    }

    @OnClick(R.id.btn_pay)
    public void onPayClick() {
        ExamPayActivity.startAty(this, exam);
    }

    /**
     * 接到消息 缴费成功、刷新页面状态
     */
    @Subscribe
    public void onMessageEvent(MessageEvent<ExamBean> event) {
        switch (event.message) {
            case 22:
                // A mark of 3 sends populateRows down its not-1 branch, so the rebuild adds the
                // payment time and hides the pay button. Other messages are ignored.
                exam.setSettlement_mark(3);
                populateRows();
                break;
        }
    }
}
