/*
 * Shows the current doctor's schedule list and lets a row be marked as a stopped clinic.
 * onRefreshData fetches every entry for the stored doctor uid in one request and hands the list to
 * the adapter. A row tap opens the patients-for-that-date screen, built from the row's fields. A
 * child-view tap asks for confirmation and then calls endTreatPatient; on success that row's
 * endtreat becomes "1" and only that row is redrawn, with no refetch.
 */
package com.uh.hospital.home;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.uh.hospital.activity.jkty.util.JktyJsonObjectUtil;
import com.uh.hospital.adapter.MainListSchedulingAdapter;
import com.uh.hospital.base.fragment.BaseRecyViewFragment;
import com.uh.hospital.home.bean.MySchedulingResult;
import com.uh.hospital.rest.AgentClient;
import com.uh.hospital.rest.AgentService;
import com.uh.hospital.rest.subscriber.JsonSubscriber;
import com.uh.hospital.rest.subscriber.RespSubscriber;
import com.uh.hospital.util.AlertDialog;
import com.uh.hospital.util.BaseDataInfoUtil;
import com.uh.hospital.util.UIUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MySchedulingFragment extends BaseRecyViewFragment {

    public static MySchedulingFragment newInstance() {
        return new MySchedulingFragment();
    }

    @Override
    public void initView() {
        // Paging is switched off because onRefreshData gets the whole schedule as a single list
        // and sends no page number.
        mAdapter.setEnableLoadMore(false);
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return new MainListSchedulingAdapter(getActivity());
    }

    @Override
    public void onListItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter only holds ResultEntity objects, since setData is fed the list from
        // onRefreshData.
        MySchedulingResult.ResultEntity item = (MySchedulingResult.ResultEntity) adapter.getItem(position);
        // The numeric id and period code are turned into strings by appending "", since the intent
        // builder is passed strings here.
        startActivity(MyPatientOnDateActivityNew.callIntent(getActivity(), item.getId() + "", item.getAccesstype(),
                item.getWorkdate(), item.getPeriodcode() + ""));
    }

    @Override
    public void onListClildItemClick(BaseQuickAdapter adapter, View view,
                                     final int position) {
        final MySchedulingResult.ResultEntity entity = (MySchedulingResult.ResultEntity) adapter.getItem(position);
        new AlertDialog(getActivity()).builder().setTitle("提示").setMsg("确认要设为停诊吗？")
                .setPositiveButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Runs only from the confirm button; the negative button has no listener
                        // here, so no request is sent from it.
                        endTreatPatient(String.valueOf(entity.getId()), position);
                    }
                }).setNegativeButton("取消").show();
    }

    @Override
    public void onRefreshData() {
        JsonObject params = new JsonObject();
        params.addProperty("doctoruid", BaseDataInfoUtil.getDoctorUId(getActivity()));
        // The request runs on the IO scheduler and results come back on the main thread, so
        // setData in onSuccess runs on the UI thread.
        AgentClient.createService(AgentService.class)
                .queryDateWorkInfo_(params.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RespSubscriber<List<MySchedulingResult.ResultEntity>>(getActivity()) {

                    @Override
                    public void onSuccess(List<MySchedulingResult.ResultEntity> list) {
                        setItems(list);
                    }

                    public void setItems(List<MySchedulingResult.ResultEntity> list) {
                        // The list goes in whole, with a fixed second argument that is not taken
                        // from the response.
                        setData(list, 100);
                    }
                });
    }

    /**
     * 结束门诊
     *
     * @param workuid
     */
    private void endTreatPatient(final String workuid, final int position) {
        // Nothing is sent unless the connectivity check returns true.
        if (isNetConnectedWithHint()) {
            String params = JktyJsonObjectUtil.endtreatDocWork(workuid);
            AgentClient.createService(AgentService.class)
                    .endtreatDocWork(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new JsonSubscriber(getActivity()) {

                        @Override
                        public void onSuccess(JsonObject data) {
                            UIUtil.showToast(getActivity(), data.get("msg").getAsString());
                            // The row is looked up again by the position captured when the dialog
                            // opened, then changed in place.
                            MySchedulingResult.ResultEntity item = (MySchedulingResult.ResultEntity) mAdapter
                                    .getItem(position);
                            item.setEndtreat("1");
                            // Only this row is rebound, so its stopped-clinic state shows without
                            // reloading the list.
                            mAdapter.notifyItemChanged(position);
                        }

                        @Override
                        public void onError(String message) {
                            // On failure the message is shown and the row is left unchanged.
                            UIUtil.showToast(getActivity(), message);
                        }
                    });
        }
    }
}
