/*
 * Lets the user pick a doctor from one department and hands the choice back to the screen that
 * opened it. The caller builds the launch intent with the static factory, and initView reads the
 * department id and name back out and uses the name as the title. Each refresh sends the
 * department id and the base class's current page number to the doctor query on an IO thread. The
 * page then arrives on the main thread and goes to setData. Tapping a row puts that doctor into
 * the result with RESULT_OK and closes the screen.
 */
package com.uh.hospital.yilianti;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonObject;
import com.uh.hospital.R;
import com.uh.hospital.base.activity.BaseRecyclerViewActivity;
import com.uh.hospital.booking.bean.DoctorPageListBean;
import com.uh.hospital.rest.AgentClient;
import com.uh.hospital.rest.AgentService;
import com.uh.hospital.rest.model.PageResult;
import com.uh.hospital.rest.subscriber.RespSubscriber;
import com.uh.hospital.view.RoundedImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 描述:选择医生
 */
public class ReferralDoctorTypeActivity extends BaseRecyclerViewActivity {
   /**
    * Filled in initView and sent as "deptuid"; it is null if the activity was started without the
    * factory's "deptId" extra.
    */
   private String deptId;
    private String deptName;
    /**
     * This static method only overloads Activity.getIntent() by its parameters, so the no-argument
     * calls in initView still return this activity's own launch intent.
     */
    public static Intent getIntent(Context context, String deptId, String deptName) {
        Intent intent = new Intent(context, ReferralDoctorTypeActivity.class);
        intent.putExtra("deptId", deptId);
        intent.putExtra("deptName", deptName);
        return intent;
    }
    @Override
    public void initView() {
        deptId = getIntent().getStringExtra("deptId");
        deptName = getIntent().getStringExtra("deptName");
        //设置标题
        setMyActTitle(deptName);
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return new DoctorAdapter();
    }

    @Override
    public void onListItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter's current data, and the whole bean goes back to the caller
        // under the "DoctorPageListBean" key.
        DoctorPageListBean doctorPageListBean = (DoctorPageListBean) mAdapter.getData().get(position);
        Intent intent =new Intent();
        intent.putExtra("DoctorPageListBean",doctorPageListBean);
        setResult(Activity.RESULT_OK,intent);
        finish();

    }

    @Override
    public void onRefreshData() {
        JsonObject jsonObject = new JsonObject();
        // Pages are fixed at 20 doctors. mCurrentPageNo comes from the base class, so it decides
        // which page is fetched.
        jsonObject.addProperty("pageSize",20);
        jsonObject.addProperty("currentPageNo",mCurrentPageNo);
        jsonObject.addProperty("deptuid",deptId);

        AgentClient.createService(AgentService.class).queryDoctor(jsonObject.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RespSubscriber(this) {
                    @Override
                    public void onSuccess(Object data) {
                        // An unchecked cast: it assumes the subscriber delivers a PageResult of
                        // DoctorPageListBean for this query.
                        PageResult<DoctorPageListBean> pageResult = (PageResult<DoctorPageListBean>) data;
                        showDoctors(pageResult);
                    }
                });
    }

    public void showDoctors(PageResult<DoctorPageListBean> pageResult) {
        // The total page count goes along with the items so the base list knows how many pages
        // exist.
        setData(pageResult.getResult(),pageResult.getTotalPageCount());
    }
    class DoctorAdapter extends BaseQuickAdapter <DoctorPageListBean, BaseViewHolder> {
        /**
         * Built once per adapter and shared by all rows: doctor_logo shows while a photo loads and
         * also when it fails.
         */
        private final RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.doctor_logo)
                .error(R.drawable.doctor_logo);

        public DoctorAdapter() {
            super(R.layout.adapter_doctor);
        }
        @Override
        protected void convert(BaseViewHolder helper, DoctorPageListBean item) {
            bindDoctor(helper,item);
        }
        protected void bindDoctor(BaseViewHolder holder, DoctorPageListBean data) {
            RoundedImageView iconIV = (RoundedImageView) holder.getView(R.id.adapter_doctor_item_head);
            // Glide.with(activity) ties each image load to the activity's lifecycle.
            Glide.with(activity).load(data.getPictureurl()).apply(requestOptions).into(iconIV);

            holder.setText(R.id.adapter_doctor_item_name_doctorname,data.getDoctorname());
            holder.setText(R.id.adapter_doctor_zhicheng,data.getDoctorrank());
            holder.setText(R.id.adapter_doctor_item__hospitalname,data.getHospitalname());
            holder.setText(R.id.adapter_doctor_item_sections,data.getDeptname());
        }
    }
}
