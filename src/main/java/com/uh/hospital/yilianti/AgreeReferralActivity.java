/*
 * Lets a doctor accept a referral. start packs the referral id and the comdelist entries into the
 * intent, and init shows each entry's name as a tag and records the id of the tapped one.
 * selectTiem fills the admission date through a date picker. submit then sends the approval with
 * state 1 to the doctorcheck service; on success it toasts the server's msg, finishes the
 * activities in the app's second activity list and posts MessageEvent(41).
 */
package com.uh.hospital.yilianti;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.qqtheme.framework.picker.DatePicker;

import com.google.gson.JsonObject;
import com.uh.hospital.R;
import com.uh.hospital.base.activity.BaseActivity;
import com.uh.hospital.rest.AgentClient;
import com.uh.hospital.rest.AgentService;
import com.uh.hospital.rest.subscriber.JsonSubscriber;
import com.uh.hospital.util.ActivityUtil;
import com.uh.hospital.util.BaseDataInfoUtil;
import com.uh.hospital.util.JsonUtils;
import com.uh.hospital.util.MessageEvent;
import com.uh.hospital.util.TimeUtil;
import com.uh.hospital.util.UIUtil;
import com.uh.hospital.yilianti.bean.TransferingDetailBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AgreeReferralActivity extends BaseActivity {

    /**
     * Set by AgreeReferralActivity_ViewBinding; its text is sent as inhospitaldate.
     */
    TextView tvTime;
    TagFlowLayout tfl_type;
    /**
     * Replaced in init by the list from the 'comdelist' extra; tag positions index directly into
     * it.
     */
    private List<TransferingDetailBean.ComdelistBean> comdelists = new ArrayList<>();
    private TagAdapter tagAdapter;
    /**
     * Stays null until a tag is tapped; each tap overwrites it, so the last tapped tag wins.
     */
    private String selectedComId;

    /**
     * referein is stored under the key 'referId', which submit reads back; the list travels as a
     * Serializable ArrayList extra.
     */
    public static void start(Context context, String referein, ArrayList<TransferingDetailBean.ComdelistBean> comdelist) {
        Intent intent = new Intent(context, AgreeReferralActivity.class);
        intent.putExtra("comdelist", comdelist);
        intent.putExtra("referId", referein);
        context.startActivity(intent);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_agree_referral);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setMyActTitle("转诊安排");
        // Unchecked cast of the serializable extra written by start.
        comdelists = (List<TransferingDetailBean.ComdelistBean>) getIntent().getSerializableExtra("comdelist");
        tagAdapter = new TagAdapter<TransferingDetailBean.ComdelistBean>(comdelists) {

            @Override
            public View getView(FlowLayout parent, int position, TransferingDetailBean.ComdelistBean comdelistBean) {
                return createTagView(parent, position, comdelistBean);
            }

            // Inflates one tag layout against tfl_type without attaching it, then sets the
            // tag_disease TextView's text to the item name and returns that TextView.
            public View createTagView(FlowLayout parent, int position, TransferingDetailBean.ComdelistBean comdelistBean) {
                View view = LayoutInflater.from(activity).inflate(R.layout.tag_chronic_disease, tfl_type, false);
                TextView textView = view.findViewById(R.id.tag_disease);
                textView.setText(comdelistBean.getName());
                return textView;
            }
        };
        tfl_type.setAdapter(tagAdapter);
        tfl_type.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                selectedComId = comdelists.get(position).getId();
                return true;
            }
        });
    }

    /**
     * Builds the request body as a JSON string, sends it on the io scheduler and handles the reply
     * on the main thread.
     */
    private void doctorCheck(String id, String cmode) {
        JsonObject jo = new JsonObject();
        jo.addProperty("id", id); // 审核ID
        jo.addProperty("state", "1"); // 审核状态 1同意请求
        jo.addProperty("inhospitaldate", tvTime.getText().toString()); // 可以入院时间
        jo.addProperty("doctoruid", BaseDataInfoUtil.getDoctorUId(activity)); // 操作医生的信息
        jo.addProperty("cmode", cmode); // 转诊类型
        AgentClient.createService(AgentService.class)
                .doctorcheck(jo.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JsonSubscriber(this, true) {
                    @Override
                    public void onSuccess(JsonObject jsonObject) {
                        UIUtil.showToast(AgreeReferralActivity.this.activity, JsonUtils.getString(jsonObject, "msg"));
                        // This screen returns true from isAdd2ActivityList2, and the whole second
                        // activity list is finished here after a successful approval.
                        ActivityUtil.finishActivity(AgreeReferralActivity.this.getAppInstance().getActivityList2());
                        EventBus.getDefault().post(new MessageEvent(41));
                    }
                });
    }

    public void submit() {// 转诊安排同意
        doctorCheck(getIntent().getStringExtra("referId"), selectedComId);
    }

    public void selectTiem() {
        // The year range and the initial selection both come from this string, which is cut at
        // fixed positions 0-4, 5-7 and 8-10, so it must read as yyyy-MM-dd.
        String currentDate = TimeUtil.getPeriodDate('9', 1).toString();
        int endy = Integer.parseInt(currentDate.substring(0, 4));
        DatePicker picker = new DatePicker(this);
        // Selectable years run from 1900 up to the year taken from that string.
        picker.setRange(1900, endy);
        picker.setAnimationStyle(R.style.Animation_CustomPopup);
        picker.setOffset(2);
        picker.setTextColor(getResources().getColor(R.color.blue), getResources().getColor(R.color.text_color_lowlight));
        picker.setSelectedItem(Integer.parseInt(currentDate.substring(0, 4)), Integer.parseInt(currentDate.substring(5, 7)), Integer.parseInt(currentDate.substring(8, 10)));
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // Joined as year-month-day from the picker's strings; doctorCheck sends this text
                // as inhospitaldate.
                String date = year + "-" + month + "-" + day;
                tvTime.setText(date);
            }
        });
        picker.show();
    }

    @Override
    public boolean isAdd2ActivityList2() {
        return true;
    }
}
