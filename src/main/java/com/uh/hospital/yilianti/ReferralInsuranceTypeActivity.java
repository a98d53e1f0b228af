/*
 * Lists the medical insurance types for the given mtcid and returns the tapped type to the caller.
 * It follows the same sequence as the other picker screens. init attaches the adapter and row
 * click, then fetches when online or shows the error view when not. Tapping the error view
 * retries. The request is built from the mtcid alone. The Gson-parsed reply's code and err_code
 * decide between showing the list, the empty view or a toast.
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
import com.uh.hospital.util.UIUtil;
import com.uh.hospital.yilianti.bean.MtcMedicalTypeBean;
import com.uh.hospital.yilianti.util.YiLianTiJsonObjectUtil;

/**
 * 描述:保险类型的选择
 */
public class ReferralInsuranceTypeActivity extends YiLianTiUseCaseActivity{
    /**
     * Must be bound before init runs, because init sets the adapter and the listener on it.
     */
    @BindView(R.id.activity_referral_insurance_type_listview)
    ListView mListView;
    private MyQuickAdapter<MtcMedicalTypeBean.MedicalTypeBean> medicalTypeAdapter;

    /**
     * The id goes under the "mtcid" key; requestMedicalTypes reads that key, so the two must
     * match.
     */
    public static Intent callIntent(Context context, String mcurid){
        Intent intent = new Intent(context, ReferralInsuranceTypeActivity.class);
        intent.putExtra("mtcid", mcurid);
        return intent;
    }

    @Override
    public int getContentViewId() {
        // A view id, the list itself, not a layout resource.
        return R.id.activity_referral_insurance_type_listview;
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_referral_insurance_type);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        medicalTypeAdapter=createAdapter(appContext, R.layout.adapter_activity_referral_insurance_type);
        mListView.setAdapter(medicalTypeAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped item is wrapped by ApplyReferralFirstActivity.callIntent into the
                // result, and the screen then closes.
                MtcMedicalTypeBean.MedicalTypeBean item = (MtcMedicalTypeBean.MedicalTypeBean) parent.getAdapter().getItem(position);
                setResult(Activity.RESULT_OK, ApplyReferralFirstActivity.callIntent(item));
                finish();
            }
        });
        loadMedicalTypesOrHint();
    }

    @Override
    public String getTitleString() {
        return getString(R.string.activity_referral_insurance_type_title);
    }

    @Override
    public void onClickErrorView() {
        loadMedicalTypesOrHint();
    }

    /**
     * 填充adapter。如果没有网络，显示没网络的界面
     */
    private void loadMedicalTypesOrHint() {
        // Offline means the error view is shown and nothing is requested; onClickErrorView calls
        // back here for another attempt.
        if (!isNetConnectedWithHint()) {
            showErrorView();
        } else {
            requestMedicalTypes();
        }
    }
    private void requestMedicalTypes() {
        Intent intent = getIntent();
        String mtcid = intent.getStringExtra("mtcid");
        // Unlike the hospital picker, this request carries only the mtcid.
        final String jsonStr = YiLianTiJsonObjectUtil.getMtcMedicalTypeFormJson(mtcid);
        getUseCase().getMtcMedicalType(jsonStr, new ShowDialogResponseCallback(activity){
            @Override
            public void onResponseSuccess(String result) throws Exception {
                Gson gson = new Gson();
                MtcMedicalTypeBean mtcMedicalTypeBean = gson.fromJson(result, MtcMedicalTypeBean.class);
                // The list fills only when code is 1, err_code is 0 and result is non-null. code 1
                // with err_code 1 shows the empty view, and code 0 with err_code 2 shows a toast
                // with the server message. Anything else, such as code 1 and err_code 0 with no
                // result, changes nothing on screen.
                if (1 == mtcMedicalTypeBean.getCode()&&mtcMedicalTypeBean.getErr_code()==0
                        &&mtcMedicalTypeBean.getResult()!=null) {
                    // Items are appended to what the adapter already holds, not swapped in.
                    medicalTypeAdapter.addAll(mtcMedicalTypeBean.getResult());
                    showContentView();
                }else if (1 == mtcMedicalTypeBean.getCode()&&1 == mtcMedicalTypeBean.getErr_code()){
                    showEmptyView();
                }else if (mtcMedicalTypeBean.getCode()==0&&2 == mtcMedicalTypeBean.getErr_code()) {
                    UIUtil.showToast(appContext, mtcMedicalTypeBean.getMsg());
                }

            }

            @Override
            public boolean onResponseException(boolean fromSuccess, Throwable throwable) {
                // Every exception yields true, regardless of fromSuccess.
                return true;
            }
        });
    }
    private MyQuickAdapter<MtcMedicalTypeBean.MedicalTypeBean> createAdapter(Context context, int layoutResId) {
        return new MyQuickAdapter<MtcMedicalTypeBean.MedicalTypeBean>(context, layoutResId) {
            @Override
            public void convert(final BaseAdapterHelper helper, final MtcMedicalTypeBean.MedicalTypeBean item, int position) {
                // Casts the helper to MyBaseAdapterHelper before binding; this only works if
                // MyQuickAdapter supplies that subclass.
                bindMedicalType((MyBaseAdapterHelper) helper, item, position);
            }

            protected void bindMedicalType(MyBaseAdapterHelper helper, MtcMedicalTypeBean.MedicalTypeBean item,
                                        int position) {
                    // Each row shows only the type's name.
                    helper.setText(R.id.adapter_activity_referral_insurance_type_name,
                        item.getName());
            }
        };
    }
}
