/*
 * Paged patient list for the signed-in doctor, with rows bound through data binding. Each refresh
 * posts the doctor id, a type, the page size and the current page to the server. The returned page
 * goes to setData with its total page count, and tapping a row opens RecordActivity for that
 * patient.
 */
package com.uh.hospital.activity.jkty;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.b569648152.nwz.chart.RecordActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.uh.hospital.BR;
import com.uh.hospital.R;
import com.uh.hospital.base.activity.BaseRecyclerViewActivity;
import com.uh.hospital.bean.MonitoringBean;
import com.uh.hospital.binding.DataBindingAdapter;
import com.uh.hospital.rest.AgentService;
import com.uh.hospital.rest.FamilyClient;
import com.uh.hospital.rest.model.PageResult;
import com.uh.hospital.rest.subscriber.RespSubscriber;
import com.uh.hospital.util.BaseDataInfoUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MonitoringActivity extends BaseRecyclerViewActivity {
    /**
     * Needs no extras, since the list depends only on the doctor id in shared app data.
     */
    public static void startAct(Context context) {
        context.startActivity(new Intent(context , MonitoringActivity.class));
    }
    @Override
    public void initView() {
        setMyActTitle("体征监测");
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        // Rows bind through data binding with the item as the BR.item variable.
        return new DataBindingAdapter<MonitoringBean>(R.layout.data_bind_item_monitoring, BR.item);
    }

    @Override
    public void onListItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the tapped row as a MonitoringBean and copies its user id, name and phone into the
        // RecordActivity extras.
        MonitoringBean bean = (MonitoringBean) adapter.getItem(position);
        Intent intent = new Intent(activity, RecordActivity.class);
        intent.putExtra("userId", bean.getT_userid());
        intent.putExtra("userName", bean.getUsername());
        intent.putExtra("phone", bean.getPhone());
        startActivity(intent);
    }

    @Override
    public void onRefreshData() {

        // Body fields: doctoruid from shared app data, type as the string 1, pageSize as the
        // number 20, and currentPageNo from the inherited page counter.
        JsonObject jsonParam = new JsonObject();
        jsonParam.addProperty("doctoruid", BaseDataInfoUtil.getDoctorUId(activity));
        jsonParam.addProperty("type", "1");
        jsonParam.addProperty("pageSize", 20);
        jsonParam.addProperty("currentPageNo", mCurrentPageNo);
        FamilyClient.createService(AgentService.class)
                .getSpecPatientList(jsonParam.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RespSubscriber(this) {
                    @Override
                    public void onSuccess(Object result) {
                        // The cast relies on this endpoint returning a PageResult; generic erasure
                        // means the element type is only checked when a row is read.
                        showPage((PageResult<MonitoringBean>)result);
                    }

                    public void showPage( PageResult<MonitoringBean> pageResult){
                        List<MonitoringBean> monitoringBeans = pageResult.getResult();
                        int totalPageCount = pageResult.getTotalPageCount();
                        // Hands the rows and the server's total page count to setData together.
                        setData(monitoringBeans, totalPageCount);
                    }
                });
    }
}
