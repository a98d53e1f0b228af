/*
 * Lists the visit records of one patient, paged, for the current doctor. The patient is identified
 * by the id card and name of an order detail passed in as a serializable extra, and `initView`
 * pulls those two values out. Each refresh sends them with the page number and the doctor id to
 * the orders query, then hands the rows and total page count to the base list.
 */
package com.uh.hospital.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.uh.hospital.R;
import com.uh.hospital.base.activity.BaseRecyclerViewActivity;
import com.uh.hospital.binding.DataBindingAdapter;
import com.uh.hospital.home.bean.MyPatientDoctorRecordBean;
import com.uh.hospital.home.bean.NewWorkinfoPatientsDetailBean;
import com.uh.hospital.rest.AgentClient;
import com.uh.hospital.rest.AgentService;
import com.uh.hospital.rest.model.PageResult;
import com.uh.hospital.rest.subscriber.RespSubscriber;
import com.uh.hospital.util.BaseDataInfoUtil;
import com.uh.hospital.util.JSONObjectUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 看病记录（详情）
 */
public class MyPatientDoctorRecordActivity extends BaseRecyclerViewActivity {
    private NewWorkinfoPatientsDetailBean.OrderDetailBean orderDetail;
    private String idCard;
    private String userName;

    public static Intent callIntent(Context context, NewWorkinfoPatientsDetailBean.OrderDetailBean data) {
        Intent intent = new Intent(context, MyPatientDoctorRecordActivity.class);
        intent.putExtra("OrderDetailBean", data);
        return intent;
    }

    @Override
    public void initView() {
        setMyActTitle("就诊记录");

        orderDetail = (NewWorkinfoPatientsDetailBean.OrderDetailBean)
                getIntent().getSerializableExtra("OrderDetailBean");
        // Without the extra both fields stay null, and the query is still built and sent with
        // them.
        if (orderDetail != null) {
            idCard = orderDetail.getIdcard();
            userName = orderDetail.getUsername();
        }
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        // Rows are rendered by `DataBindingAdapter` from the given layout, so this class has no
        // bind code of its own.
        return new DataBindingAdapter<MyPatientDoctorRecordBean>(R.layout.adapter_activity_my_patient_doctor_record, 1);
    }

    /**
     * Tapping a record does nothing.
     */
    @Override
    public void onListItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onRefreshData() {
        String body = JSONObjectUtil.queryPatientsOrderBodyJson(mCurrentPageNo,
                BaseDataInfoUtil.getDoctorUId(appContext), idCard, userName);
        AgentService agentService = AgentClient.createService(AgentService.class);
        agentService.queryPatientsOrder(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RespSubscriber(this, true) {
                    @Override
                    public void onSuccess(Object data) {
                        // The cast assumes the response page holds `MyPatientDoctorRecordBean`
                        // items. `setData` gets the rows and the page count.
                        PageResult<MyPatientDoctorRecordBean> mPageResult = (PageResult<MyPatientDoctorRecordBean>) data;
                        setPageData(mPageResult);
                    }

                    public void setPageData(PageResult<MyPatientDoctorRecordBean> pageBean) {
                        setData((pageBean).getResult(), (pageBean).getTotalPageCount());
                    }

                });

    }
}
