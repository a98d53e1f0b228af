/*
 * Lets a doctor switch between their practice locations, which are stored locally as a JSON list
 * of DoctorBean. initView records the current doctor uid, parses the stored list on a background
 * thread and posts the result back to the UI thread for setData. The adapter marks the entry whose
 * id equals that uid as selected. Tapping an entry copies all its fields into shared preferences
 * and BaseDataInfoUtil, posts MessageEvent 49 and closes the screen.
 */
package com.uh.hospital.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.uh.hospital.R;
import com.uh.hospital.base.activity.BaseRecyclerViewActivity;
import com.uh.hospital.binding.DataBindingAdapter;
import com.uh.hospital.login.bean.DoctorBean;
import com.uh.hospital.util.AppAsyncTask;
import com.uh.hospital.util.BaseDataInfoUtil;
import com.uh.hospital.util.HandlerHelper;
import com.uh.hospital.util.MessageEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择执业点界面
 */
public class SelectDocPosActivity extends BaseRecyclerViewActivity {

    /**
     * Read once in initView; the adapter uses it to decide which row is the current location.
     */
    private String doctorUid;//当前执业点ID

    public static void startAty(Context context) {
        Intent intent = new Intent(context, SelectDocPosActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        setMyActTitle("选择执业点");
        doctorUid = BaseDataInfoUtil.getDoctorUId(activity);
        //获取医生执业点，在后台线程解析，再回到主线程刷新
        AppAsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                // The TypeToken subclass carries the generic type List<DoctorBean>, so Gson builds
                // DoctorBean items rather than untyped maps.
                String docList = BaseDataInfoUtil.getDoctorList(activity);
                final List<DoctorBean> doctorBeanList = new Gson().fromJson(docList,
                        new TypeToken<List<DoctorBean>>() {
                        }.getType());

                HandlerHelper.postRunnOnUI(new Runnable() {
                    @Override
                    public void run() {
                        // The list is shown whole; nothing here loads further pages.
                        setData(doctorBeanList, -1);
                    }
                });
            }
        });
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return new DataBindingAdapter<DoctorBean>(R.layout.data_bind_select_doc_pos, 1) {
            @Override
            public void beforeConvert(BaseViewHolder helper, DoctorBean item) {
                // The selected flag is reset on every bind, so it follows doctorUid rather than
                // keeping an old value.
                setSelectedState(helper, item);
            }

            public void setSelectedState(BaseViewHolder helper, DoctorBean item) {
                item.setSelected(item.getId().equals(doctorUid));
            }
        };
    }

    @Override
    public void onListItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Saving comes before the event is posted, so listeners that read the stored doctor data
        // see the new location.
        saveDoctorInfo((DoctorBean) mAdapter.getData().get(position));
        EventBus.getDefault().post(new MessageEvent<>(49));
        finish();
    }

    /**
     * 存储用户信息
     *
     * @param data
     */
    private void saveDoctorInfo(DoctorBean data) {
        // The id is concatenated with "" so it is stored as a string.
        mSharedPrefUtil.putString("doctoruid", data.getId() + "");
        mSharedPrefUtil.putString("doctoruname", data.getDoctorname());
        mSharedPrefUtil.putString("phone", data.getTelephoneno());
        mSharedPrefUtil.putString("headimg", data.getPictureurl());
        mSharedPrefUtil.putBoolean("islogin", true);
        mSharedPrefUtil.putString("certno", data.getCertno());
        mSharedPrefUtil.putString("hospitalname", data.getHospitalname());
        mSharedPrefUtil.putString("deptname", data.getDeptname());
        mSharedPrefUtil.putInt("ordercount", data.getOrdercount());
        mSharedPrefUtil.putString("doctorrank", data.getDoctorrank());
        mSharedPrefUtil.putString("pictureurl", data.getPictureurl());
        mSharedPrefUtil.putString("DEPAETID", data.getDeptuid());
        mSharedPrefUtil.putInt("accesstype", data.getAccesstype());
        mSharedPrefUtil.putString("hospitalid", data.getHospitalid());
        mSharedPrefUtil.putString("hospitaluid", data.getHospitaluid());
        mSharedPrefUtil.putString("hospitalname", data.getHospitalname());
        mSharedPrefUtil.putString("deptuid", data.getDeptuid());
        mSharedPrefUtil.putString("deptname", data.getDeptname());
        // All the shared preference writes above are committed together here; the BaseDataInfoUtil
        // writes that follow go through their own calls.
        mSharedPrefUtil.commit();
        BaseDataInfoUtil.putDoctorOrceode(appContext, data.getOrcode());
        BaseDataInfoUtil.putDoctorPosition(activity, data.getPosition());
        BaseDataInfoUtil.putDoctorUHospitalId(activity, data.getHospitaluid());
        BaseDataInfoUtil.putDoctorHospitalId(activity, data.getHospitalid());
        BaseDataInfoUtil.putDoctorUHospitalName(activity, data.getHospitalname());
        BaseDataInfoUtil.putDoctorUDeptId(activity, data.getDeptuid());
        BaseDataInfoUtil.putDoctorUDeptName(activity, data.getDeptname());
        BaseDataInfoUtil.putDoctorWxcode(appContext, data.getWxcode());
        BaseDataInfoUtil.putMtcId(activity, data.getMtcid());
        // The community-doctor flag is true only when hosptype is "4"; comparing from the literal
        // also gives false for a null hosptype.
        BaseDataInfoUtil.putIsSheQuDoctor(activity, "4".equals(data.getHosptype()));
        BaseDataInfoUtil.putLoginDocId(activity, data.getDoctorid());
        BaseDataInfoUtil.putDocValidatestate(activity, data.getValidatestate());
    }

    /**
     * Nothing to refresh, because the list comes from local storage in initView.
     */
    @Override
    public void onRefreshData() {

    }
}
