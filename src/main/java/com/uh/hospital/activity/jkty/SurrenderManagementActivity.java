/*
 * Lists patients for the current doctor and hospital, 20 per page with flag "5", and lets the
 * doctor accept or refuse each row. The base recycler activity supplies paging: onRefreshData
 * requests page mCurrentPageNo, clears the adapter when that page is 1, and passes the rows and
 * total page count to setData. The agree button sends state 4 at once. The refuse button asks for
 * confirmation and then sends state 2. After any successful state change the page counter is reset
 * to 1 and the list is fetched again, so it shows the server's current data.
 */
package com.uh.hospital.activity.jkty;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonObject;
import com.uh.hospital.R;
import com.uh.hospital.base.activity.BaseRecyclerViewActivity;
import com.uh.hospital.bean.SignPatient;
import com.uh.hospital.rest.AgentService;
import com.uh.hospital.rest.FamilyClient;
import com.uh.hospital.rest.model.PageResult;
import com.uh.hospital.rest.subscriber.JsonSubscriber;
import com.uh.hospital.rest.subscriber.RespSubscriber;
import com.uh.hospital.util.AlertDialog;
import com.uh.hospital.util.BaseDataInfoUtil;
import com.uh.hospital.util.UIUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 解约签约管理页面
 */
public class SurrenderManagementActivity extends BaseRecyclerViewActivity {

    /**
     * The intent carries no extras; the list is chosen only by the logged-in doctor's ids read in
     * onRefreshData.
     */
    public static Intent callIntent(Context context) {
        return new Intent(context, SurrenderManagementActivity.class);
    }

    @Override
    public void initView() {
        setMyActTitle(R.string.activity_surrender_management_title);
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        // The adapter registers the agree and refuse buttons as child-click targets, which is how
        // taps reach onListClildItemClick.
        return new SignPatientAdapter();
    }

    /**
     * Tapping a row does nothing; only the two buttons inside it act.
     */
    @Override
    public void onListItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onListClildItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The patient is final so the refusal dialog's listener can capture it for the later
        // request.
        final SignPatient patient = (SignPatient) adapter.getItem(position);
        // Agreeing needs no confirmation and sends state 4 straight away.
        if (view.getId() == R.id.adapter_fragment_qian_yue_dai_chu_li_agree) {
            updateSignState(patient, 4);
        } else if (view.getId() == R.id.adapter_fragment_qian_yue_dai_chu_li_refuse) {
            // Refusal goes through a confirm dialog; only its positive button sends state 2, and
            // cancelling leaves the state unchanged.
            new AlertDialog(activity).builder().setTitle("提示").setMsg("确认拒绝吗？").setPositiveButton("确认", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateSignState(patient, 2);
                }
            }).setNegativeButton("取消").show();
        }
    }

    @Override
    public void onRefreshData() {
        // The request body is a JSON string whose page number comes from the shared mCurrentPageNo
        // field, so callers set that field before calling; updateSignState sets it to 1.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("qyjgdm", BaseDataInfoUtil.getDoctorUHospitalId(this));
        jsonObject.addProperty("doctoruid", BaseDataInfoUtil.getDoctorUId(this));
        jsonObject.addProperty("currentPageNo", mCurrentPageNo);
        jsonObject.addProperty("pageSize", 20);
        jsonObject.addProperty("flag", "5");

        FamilyClient.createService(AgentService.class)
                .getContractedPatientList(jsonObject.toString())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RespSubscriber<PageResult<SignPatient>>(SurrenderManagementActivity.this) {
                    @Override
                    public void onSuccess(PageResult<SignPatient> resultPageResult) {
                        handleResult(resultPageResult);
                    }

                    public void handleResult(PageResult<SignPatient> patientPageResult) {
                        // Page 1 replaces the list, and later pages go to setData on top of the
                        // existing rows; for example, after a state change the counter is 1, so
                        // old rows are cleared before the fresh first page arrives.
                        if (mCurrentPageNo == 1) {
                            mAdapter.getData().clear();
                        }
                        setData(patientPageResult.getResult(), patientPageResult.getTotalPageCount());
                    }
                });
    }

    /**
     * Posts the patient id with the new state. On success it reloads from page 1; on failure it
     * shows the error text as a toast and leaves the list as it is.
     */
    private void updateSignState(SignPatient patient, int state) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", patient.getId());
        jsonObject.addProperty("state", state);
        FamilyClient.createService(AgentService.class)
                .handleSign(jsonObject.toString()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers
                .mainThread()).subscribe(new JsonSubscriber(SurrenderManagementActivity.this, true) {
            @Override
            public void onSuccess(JsonObject jsonObject) {
                // The reset must come before the reload so handleResult clears the old rows
                // instead of adding the first page to them again.
                mCurrentPageNo = 1;
                onRefreshData();
            }

            @Override
            public void onError(String error) {
                UIUtil.showToast(activity, error);
            }
        });
    }

    /**
     * Inner class, so it can use the activity's resources; each row shows one pending patient.
     */
    class SignPatientAdapter extends BaseQuickAdapter<SignPatient, BaseViewHolder> {
        public SignPatientAdapter() {
            super(R.layout.adapter_fragment_qian_yue_dai_chu_li);
        }

        @Override
        public void convert(BaseViewHolder helper, SignPatient item) {
            bindPatient(helper, item);
        }

        protected void bindPatient(BaseViewHolder helper, final SignPatient patient) {
            helper.setText(R.id.adapter_fragment_qian_yue_dai_chu_li_name, patient.getUsername());

            // Sex "2" shows the female icon and "1" the male icon; any other value sets no icon.
            if (patient.getUsersex().equals("2")) {
                helper.setImageResource(R.id.adapter_fragment_qian_yue_dai_chu_li_name_sex, R.drawable
                        .icon_female_small);
            } else if (patient.getUsersex().equals("1")) {
                helper.setImageResource(R.id.adapter_fragment_qian_yue_dai_chu_li_name_sex, R.drawable
                        .icon_male_small);
            }

            // Age is written with its suffix only when it is non-empty; otherwise the age view is
            // left untouched.
            if (!TextUtils.isEmpty(patient.getAge())) {
                helper.setText(R.id.adapter_fragment_qian_yue_dai_chu_li_name_age, patient.getAge() + "岁");

            }
            helper.setText(R.id.adapter_fragment_qian_yue_dai_chu_li_name_time, patient.getCreatedate());
            // Province, city and county are joined with no separator.
            helper.setText(R.id.adapter_fragment_qian_yue_dai_chu_li_name_addr, patient.getAddrprovince() +
                    patient.getAddrcity() + patient.getAddrcountry());
            // These registrations route button taps to onListClildItemClick with the row position.
            helper.addOnClickListener(R.id.adapter_fragment_qian_yue_dai_chu_li_agree);
            helper.addOnClickListener(R.id.adapter_fragment_qian_yue_dai_chu_li_refuse);
        }
    }
}
