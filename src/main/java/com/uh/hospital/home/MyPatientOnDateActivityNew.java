/*
 * Lists the patients booked for one work slot, paged, and opens a patient's order detail on tap.
 * The caller's `accesstype` picks the query: the value "2" asks by doctor, work date and period
 * code, and anything else asks by work id. Both requests return the same page shape, so a single
 * subscriber feeds `setData`. Rows are drawn by `PatientAdapter` over a list created in
 * `initView`.
 */
package com.uh.hospital.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonObject;
import com.uh.hospital.R;
import com.uh.hospital.base.activity.BaseRecyclerViewActivity;
import com.uh.hospital.home.bean.NewWorkinfoPatientsBean;
import com.uh.hospital.rest.AgentClient;
import com.uh.hospital.rest.AgentService;
import com.uh.hospital.rest.model.PageResult;
import com.uh.hospital.rest.model.ResultBody;
import com.uh.hospital.rest.subscriber.RespSubscriber;
import com.uh.hospital.util.BaseDataInfoUtil;
import com.uh.hospital.util.ViewUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MyPatientOnDateActivityNew extends BaseRecyclerViewActivity {
    /**
     * Backing list for `PatientAdapter`. It is created in `initView` and passed to the adapter in
     * `getAdapter`.
     */
    private List<NewWorkinfoPatientsBean> patients;

    /**
     * All four extras are always stored. `onRefreshData` reads `workdate` and `periodcode` only
     * when `accesstype` is "2", and reads `workid` otherwise.
     */
    public static Intent callIntent(Context context, String workId, String accessType, String workDate, String periodCode) {
        Intent intent = new Intent(context, MyPatientOnDateActivityNew.class);
        intent.putExtra("workid", workId);
        intent.putExtra("accesstype", accessType);
        intent.putExtra("workdate", workDate);
        intent.putExtra("periodcode", periodCode);
        return intent;
    }

    @Override
    public void initView() {
        setMyActTitle(getString(R.string.detail));
        patients = new ArrayList<>();
        setEmptyView(getString(R.string.my_patient_watermark), R.drawable.watermark_search_doctor);
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return new PatientAdapter(patients);
    }

    @Override
    public void onListItemClick(BaseQuickAdapter adapter, View view, int position) {
        NewWorkinfoPatientsBean bean = (NewWorkinfoPatientsBean) adapter.getItem(position);
        // `getItem` returns null for a position outside the data, and then nothing opens.
        // Otherwise the order id, patient name and doctor uid go to the detail screen.
        if (bean != null) {
            startActivity(MyPatientOnDateDetailActivity.callIntent(activity, bean.getOrderid(), bean.getUsername(), bean.getDoctoruid()));
        }
    }

    @Override
    public void onRefreshData() {
        Observable<ResultBody<PageResult<NewWorkinfoPatientsBean>>> observableData;
        // Comparing with the literal first means a missing `accesstype` (null) falls to the work
        // id branch instead of throwing.
        if ("2".equals(getIntent().getStringExtra("accesstype"))) {
            JsonObject param = new JsonObject();

            param.addProperty("currentPageNo", mCurrentPageNo);
            // `pageSize` is sent as a number here, unlike the string value used by the message
            // list.
            param.addProperty("pageSize", 20);
            param.addProperty("doctoruid", BaseDataInfoUtil.getDoctorUId(activity));
            param.addProperty("workdate", getIntent().getStringExtra("workdate"));
            param.addProperty("periodcode", getIntent().getStringExtra("periodcode"));

            observableData = AgentClient.createService(AgentService.class).querySqWorkinfoPatients(param.toString());
        } else {
            JsonObject param = new JsonObject();
            param.addProperty("pageSize", 20);
            param.addProperty("currentPageNo", mCurrentPageNo);
            param.addProperty("workid", getIntent().getStringExtra("workid"));

            observableData = AgentClient.createService(AgentService.class).queryWorkinfoPatients(param.toString());
        }
        observableData.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RespSubscriber(MyPatientOnDateActivityNew.this, true) {
                    @Override
                    public void onSuccess(Object data) {
                        // The cast assumes the page holds `NewWorkinfoPatientsBean` items.
                        // `setData` takes the rows with the total page count.
                        PageResult<NewWorkinfoPatientsBean> mPageResult = (PageResult<NewWorkinfoPatientsBean>) data;
                        setPageData(mPageResult);
                    }

                    public void setPageData(PageResult<NewWorkinfoPatientsBean> pageBean) {
                        setData((pageBean).getResult(), (pageBean).getTotalPageCount());
                    }

                });
    }

    class PatientAdapter extends BaseQuickAdapter<NewWorkinfoPatientsBean, BaseViewHolder> {
        public PatientAdapter(List<NewWorkinfoPatientsBean> data) {
            super(R.layout.adapter_activity_my_patient_on_date_new, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, NewWorkinfoPatientsBean bean) {
            bindPatient(helper, bean);
        }

        protected void bindPatient(BaseViewHolder helper, NewWorkinfoPatientsBean bean) {
            helper.setText(R.id.adapter_activity_my_patient_on_date_new_name, bean.getUsername());

            int patientsex = bean.getUsersex();
            // Sex 1 shows the male icon and 2 the female icon. Any other value sets no image on
            // this view.
            if (patientsex == 1) {
                helper.setImageResource(R.id.adapter_activity_my_patient_on_date_new_sex, R.drawable.icon_male_small);
            } else if (patientsex == 2) {
                helper.setImageResource(R.id.adapter_activity_my_patient_on_date_new_sex, R.drawable.icon_female_small);
            }

            // The age number gets a fixed suffix appended, and the start time is shown as sent.
            helper.setText(R.id.adapter_activity_my_patient_on_date_new_age, bean.getAge() + "岁");
            helper.setText(R.id.adapter_activity_my_patient_on_date_new_time, bean.getStarttime());

            String nullStr = getString(R.string.space_less);
            // Province, city and country are joined by the `space_less` string, giving A,
            // separator, B, separator, C for values A, B and C.
            helper.setText(R.id.adapter_activity_my_patient_on_date_new_addr, bean.getAddrprovince() + nullStr + bean.getAddrcity() + nullStr + bean.getAddrcountry());
            helper.setText(R.id.adapter_activity_my_patient_on_date_new_insurance_type, bean.getPatienttype());
            int doctorNum = bean.getNum();
            View bg = helper.getView(R.id.adapter_activity_my_patient_on_date_new_doctor_type);
            // The badge depends on `num`: 0 hides it, and 1 shows the `doctor_state_one` text in
            // blue. Any count above 1, say 3, shows `doctor_state_more` in the `orage` color. A
            // negative `num` matches no branch and leaves the badge as it was.
            if (doctorNum == 0) {
                ViewUtil.hideView(bg, true);
            } else if (doctorNum == 1) {
                ViewUtil.showView(bg);
                helper.setText(R.id.adapter_activity_my_patient_on_date_new_doctor_type, getString(R.string.doctor_state_one));
                helper.setTextColor(R.id.adapter_activity_my_patient_on_date_new_doctor_type, appContext.getResources().getColor(R.color.blue));
            } else if (doctorNum > 1) {
                ViewUtil.showView(bg);
                helper.setText(R.id.adapter_activity_my_patient_on_date_new_doctor_type, getString(R.string.doctor_state_more));
                helper.setTextColor(R.id.adapter_activity_my_patient_on_date_new_doctor_type, appContext.getResources().getColor(R.color.orage));
            }
        }
    }

}
