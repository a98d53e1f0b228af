/*
 * Shows the current doctor's community appointment records, twenty per page, as raw JSON objects.
 * onRefreshData sends the stored doctor uid, the page size and mCurrentPageNo, then passes each
 * page's rows and the total page count to setData. The inner adapter binds name, sex icon, age,
 * visit date, insurance type and visit type from each object. A tap opens the appointment detail
 * screen with the row's orderid, username and doctoruid.
 */
package com.uh.hospital.home;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonObject;
import com.uh.hospital.R;
import com.uh.hospital.base.activity.BaseRecyclerViewActivity;
import com.uh.hospital.rest.AgentClient;
import com.uh.hospital.rest.AgentService;
import com.uh.hospital.rest.model.PageResult;
import com.uh.hospital.rest.subscriber.RespSubscriber;
import com.uh.hospital.util.BaseDataInfoUtil;
import com.uh.hospital.util.JsonUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 社区就诊记录
 */
public class SheQuDocBookRecordActivity extends BaseRecyclerViewActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, SheQuDocBookRecordActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        setMyActTitle("我的预约");
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return new BookRecordAdapter();
    }

    @Override
    public void onListItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Rows are the JsonObjects from the response, so fields are read by key rather than
        // through a bean.
        JsonObject jsonObject = (JsonObject) mAdapter.getData().get(position);
        startActivity(MyPatientOnDateDetailActivity.callIntent(activity,
                JsonUtils.getString(jsonObject, "orderid"),
                JsonUtils.getString(jsonObject, "username"),
                JsonUtils.getString(jsonObject, "doctoruid")
        ));

    }

    @Override
    public void onRefreshData() {
        JsonObject params = new JsonObject();
        params.addProperty("doctoruid", BaseDataInfoUtil.getDoctorUId(activity));
        // Fixed at 20; together with mCurrentPageNo, this picks the slice the server returns.
        params.addProperty("pageSize", 20);
        params.addProperty("currentPageNo", mCurrentPageNo);
        AgentClient.createService(AgentService.class)
                .getSheQuDocRecordList(params.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RespSubscriber<PageResult<JsonObject>>(this, true) {
                    @Override
                    public void onSuccess(PageResult<JsonObject> pageResult) {
                        showPage(pageResult);
                    }

                    public void showPage(PageResult<JsonObject> pageResult) {
                        setData(pageResult.getResult(), pageResult.getTotalPageCount());
                    }
                });
    }

    /**
     * 就诊记录适配器
     */
    class BookRecordAdapter extends BaseQuickAdapter<JsonObject, BaseViewHolder> {

        /**
         * Every row is bound with the single layout adapter_she_qu_doc_book_record.
         */
        public BookRecordAdapter() {
            super(R.layout.adapter_she_qu_doc_book_record);
        }

        @Override
        protected void convert(BaseViewHolder helper, JsonObject item) {
            bindRecord(helper, item);
        }

        protected void bindRecord(BaseViewHolder helper, JsonObject jsonObject) {
            //姓名
            helper.setText(R.id.adapter_she_qu_doc_book_record_name,
                    JsonUtils.getString(jsonObject, "username"));

            //性别
            int usersex = JsonUtils.getInt(jsonObject, "usersex");
            // A value of 1 gives the male icon and 2 gives the female icon; any other value hides
            // the icon.
            if (usersex == 1) {
                helper.setImageResource(R.id.adapter_she_qu_doc_book_record_sex, R.drawable.icon_male_small);
            } else if (usersex == 2) {
                helper.setImageResource(R.id.adapter_she_qu_doc_book_record_sex, R.drawable.icon_female_small);
            } else {
                helper.setVisible(R.id.adapter_she_qu_doc_book_record_sex, false);
            }

            //年龄
            String age = JsonUtils.getString(jsonObject, "age");
            // The suffix is added even when the age is empty, but the next line then hides the
            // view, so "岁" alone is never visible.
            helper.setText(R.id.adapter_she_qu_doc_book_record_age, age + "岁");
            helper.setVisible(R.id.adapter_she_qu_doc_book_record_age, !TextUtils.isEmpty(age));

            //时间
            helper.setText(R.id.adapter_she_qu_doc_book_record_time,
                    JsonUtils.getString(jsonObject, "visitdate"));

            //保险类型
            helper.setText(R.id.adapter_she_qu_doc_book_record_insurance_type,
                    JsonUtils.getString(jsonObject, "patienttypename"));

            //出诊类型
            String raturetype = JsonUtils.getString(jsonObject, "raturetype");
            helper.setText(R.id.adapter_she_qu_doc_book_record_doctor_type, raturetype);
            int textColor;
            // Only the exact text "初诊" (first visit) is shown in blue; every other visit type,
            // including an empty one, gets the orage color.
            if ("初诊".equals(raturetype)) {
                // The color is read through appContext of the enclosing activity, which this
                // non-static inner class can reach.
                textColor = appContext.getResources().getColor(R.color.blue);
            } else {
                textColor = appContext.getResources().getColor(R.color.orage);
            }
            helper.setTextColor(R.id.adapter_she_qu_doc_book_record_doctor_type, textColor);
        }

    }

}
