/*
 * Lists the hospitals available for the given mtcid and returns the one the user taps to the
 * calling screen. init sets up the adapter and click handling, then either shows the error view
 * when offline or requests the list. Tapping the error view runs the same check again. The request
 * sends the mtcid together with the doctor's own hospital id. The JSON reply is parsed with Gson,
 * and its code and err_code pick one of three outcomes: show content, show empty, or show a toast.
 */
package com.uh.hospital.yilianti;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.MyBaseAdapterHelper;
import com.joanzapata.android.MyQuickAdapter;
import com.uh.hospital.R;
import com.uh.hospital.able.net.callback.showdialog.ShowDialogResponseCallback;
import com.uh.hospital.util.BaseDataInfoUtil;
import com.uh.hospital.util.UIUtil;
import com.uh.hospital.yilianti.bean.MtcHospitalListBean;
import com.uh.hospital.yilianti.util.YiLianTiJsonObjectUtil;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 描述:转入医院列表
 */
public class ReferralHospitalTypeActivity extends YiLianTiUseCaseActivity{
    /**
     * init uses this ListView directly, so it must already be bound from the layout set in
     * setContentView.
     */
    @BindView(R.id.activity_referral_hospital_type_listview)
    ListView mListView;
    private MyQuickAdapter<MtcHospitalListBean.HospitalBean> hospitalAdapter;
    private SimpleDateFormat timeFormat =  new SimpleDateFormat("HH:mm", Locale.getDefault());

    /**
     * The id is stored under "mtcid", the key requestHospitals reads back.
     */
    public static Intent callIntent(Context context, String mcurid){
        Intent intent = new Intent(context, ReferralHospitalTypeActivity.class);
        intent.putExtra("mtcid", mcurid);
        return intent;
    }

    @Override
    public int getContentViewId() {
        // Returns the list's view id rather than a layout id.
        return R.id.activity_referral_hospital_type_listview;
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_referral_hospital_type);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        hospitalAdapter=createAdapter(appContext, R.layout.adapter_activity_referral_hospital_type);
        mListView.setAdapter(hospitalAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item comes from the list's own adapter at the tapped position and goes back
                // wrapped by ApplyReferralFirstActivity.callIntent.
                MtcHospitalListBean.HospitalBean item = (MtcHospitalListBean.HospitalBean) parent.getAdapter().getItem(position);
                setResult(Activity.RESULT_OK, ApplyReferralFirstActivity.callIntent(item));
                finish();
            }
        });
        loadHospitalsOrHint();
    }

    @Override
    public String getTitleString() {
        return getString(R.string.activity_referral_hospital_type_title);
    }

    @Override
    public void onClickErrorView() {
        loadHospitalsOrHint();
    }

    /**
     * 填充adapter。如果没有网络，显示没网络的界面
     */
    private void loadHospitalsOrHint() {
        // When offline, no request is sent and only the error view appears; onClickErrorView comes
        // back here to retry.
        if (!isNetConnectedWithHint()) {
            showErrorView();
        } else {
            requestHospitals();
        }
    }

    private void requestHospitals() {
        Intent intent = getIntent();
        String mtcid = intent.getStringExtra("mtcid");
        // The doctor's hospital id goes into the request along with the mtcid.
        String doctorUHospitalId = BaseDataInfoUtil.getDoctorUHospitalId(appContext);
        final String jsonStr = YiLianTiJsonObjectUtil.getMtcHospitalFormJson(mtcid,doctorUHospitalId);
        getUseCase().getMtcHospital(jsonStr, new ShowDialogResponseCallback(activity){
            @Override
            public void onResponseSuccess(String result) throws Exception {
                Gson gson = new Gson();
                MtcHospitalListBean mtcHospitalListBean = gson.fromJson(result, MtcHospitalListBean.class);
                // Only code 1 with err_code 0 and a non-null result fills the list. code 1 with
                // err_code 1 shows the empty view, and code 0 with err_code 2 shows the server
                // message as a toast. Any other combination, for example code 1, err_code 0 and a
                // null result, leaves the screen as it is.
                if (1 == mtcHospitalListBean.getCode()&&mtcHospitalListBean.getErr_code()==0
                        &&mtcHospitalListBean.getResult()!=null) {
                    // addAll adds the parsed hospitals to whatever the adapter already holds.
                    hospitalAdapter.addAll(mtcHospitalListBean.getResult());
                    showContentView();
                }else if (1 == mtcHospitalListBean.getCode()&&1 == mtcHospitalListBean.getErr_code()){
                    showEmptyView();
                }else if (mtcHospitalListBean.getCode()==0&&2 == mtcHospitalListBean.getErr_code()) {
                    UIUtil.showToast(appContext, mtcHospitalListBean.getMsg());
                }

            }

            @Override
            public boolean onResponseException(boolean fromSuccess, Throwable throwable) {
                // Returns true for every exception, whether it was thrown inside onResponseSuccess
                // or not.
                return true;
            }
        });
    }

    private MyQuickAdapter<MtcHospitalListBean.HospitalBean> createAdapter(Context context, int layoutResId) {
        return new MyQuickAdapter<MtcHospitalListBean.HospitalBean>(context, layoutResId) {
            @Override
            public void convert(final BaseAdapterHelper helper, final MtcHospitalListBean.HospitalBean item, int position) {
                // The cast requires MyQuickAdapter to pass a MyBaseAdapterHelper; any other helper
                // type would throw ClassCastException here.
                bindHospital((MyBaseAdapterHelper) helper, item, position);
            }

            protected void bindHospital(MyBaseAdapterHelper helper, MtcHospitalListBean.HospitalBean item,
                                        int position) {
                // Each row shows only the hospital name.
                helper.setText(R.id.adapter_activity_referral_hospital_type_hospital_name,
                        item.getHospitalname());
            }
        };
    }

    @Override
    public boolean isAdd2ActivityList1() {
        return true;
    }

    @Override
    public boolean isAdd2ActivityList2() {
        return true;
    }
}
