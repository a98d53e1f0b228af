/*
 * Shows the doctor's list of common patients: each time the screen starts it posts the doctor uid
 * from shared preferences to the common-people endpoint and feeds the returned list to a ListView
 * backed by CommDoctorAdapte. init must run before setListener and before any response arrives,
 * since both use the views it looks up and the adapter it creates. handleResponse reads the
 * response code first and only then decodes the full body, either into the patient list or into a
 * FailBody whose message is shown as a toast. The add button and the back area share one click
 * listener.
 */
package com.uh.hospital.booking;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.uh.hospital.R;
import com.uh.hospital.adapter.CommDoctorAdapte;
import com.uh.hospital.base.activity.BaseActivity;
import com.uh.hospital.bean.FailBody;
import com.uh.hospital.booking.bean.CommDoctorBodyListBean;
import com.uh.hospital.net.AbsBaseTask;
import com.uh.hospital.url.MyConst;
import com.uh.hospital.util.BaseDataInfoUtil;
import com.uh.hospital.util.DebugLog;
import com.uh.hospital.util.JSONObjectUtil;
import com.uh.hospital.util.UIUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 常用就诊人
 */
public class CommonPatientActivity extends BaseActivity {
    private static final String TAG = CommonPatientActivity.class.getSimpleName();
    private RelativeLayout backLayout;
    private ListView listView;
    RelativeLayout rlAdd;
    /**
     * Handed to the adapter in init; handleResponse later replaces this reference with each
     * response list and passes the same list to the adapter through setList.
     */
    public List<CommDoctorBodyListBean.CommPatientBodyBean> list = new ArrayList<>();
    public CommDoctorAdapte commDoctorAdapte;
    private int count = 0;
    private RelativeLayout existPatientLayout;
    private TextView noPatientTv ;
    /**
     * 页面控件点击事件监听
     */
    private final View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.commdoctor_add:
                    // 增加就诊人
                    startActivity(AddCommPatientActivity20111126.callIntent(appContext));
                    break;
                case R.id.commdoctor_back:
                    // 返回
                    finish();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public boolean isAdd2ActivityList1() {
        return true;
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_commdoctor);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        existPatientLayout = (RelativeLayout) findViewById(R.id.existpatient);
        backLayout = (RelativeLayout) findViewById(R.id.commdoctor_back);
        rlAdd = (RelativeLayout) findViewById(R.id.rl_add);
        listView = (ListView) findViewById(R.id.commdoctor_listview);
        noPatientTv = (TextView) findViewById(R.id.no_patient);
        // The adapter starts on the empty list, so the ListView is bound before any data arrives
        // and later only needs setList plus notifyDataSetChanged.
        commDoctorAdapte = new CommDoctorAdapte(list, this);
        listView.setAdapter(commDoctorAdapte);
    }

    @Override
    public void setListener() {
        // 添加就诊人事件
        findViewById(R.id.commdoctor_add).setOnClickListener(clickListener);
        // 返回事件
        backLayout.setOnClickListener(clickListener);

        // 校验通过才可以操作
        if ("1".equals(BaseDataInfoUtil.getDocValidatestate(activity))) {
            rlAdd.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 点击到我是新增的就诊人的事件
     */
    public void historyPatientClick(View v) {
        startActivity(HistoryPatientActivity.class);
    }

    @Override
    public void onStart() {
        // Loading here rather than in init fetches the list again whenever the screen returns to
        // the foreground, such as after the add-patient screen closes.
        super.onStart();

        // 加载就诊人信息
        loadPatients();
    }

    /**
     * 获取就诊人的数据
     */
    private void loadPatients() {
        if (!isNetConnectedWithHint()) {
            return;
        }
        stopBaseTask();
        // The uid is read from shared preferences with "0" as the fallback when none is stored,
        // then wrapped into the request body.
        String opuserId = mSharedPrefUtil.getString("doctoruid", "0");
        String strJson = JSONObjectUtil.CommonFormBodyJson(opuserId);
        baseTask = new AbsBaseTask(CommonPatientActivity.this, strJson, "https://api.hospital.example/Agent_Doctor/app/commonpeople/getCommonpeoplesByharsuserId", TAG) {
            @Override
            public void onResponse(String result) throws Exception {
                handleResponse(result);
            }
        };
        baseTask.executeAndAddTaskList(baseTaskList);
    }

    private void handleResponse(String result) throws JSONException, IOException {
        // Only the code is read at first: the cast fails if the text is not a JSON object, and
        // getString throws JSONException when "code" is missing.
        JSONObject jsonObj = (JSONObject) new JSONTokener(result).nextValue();
        String code = jsonObj.getString("code");
        if (MyConst.DOWN_RESULT_SUCC.equals(code)) {
            CommDoctorBodyListBean bodyListBean = new Gson().fromJson(result, CommDoctorBodyListBean.class);
            list = bodyListBean.getResult();
            commDoctorAdapte.setList(bodyListBean.getResult());
            commDoctorAdapte.notifyDataSetChanged();
            count = bodyListBean.getResult().size();
            // existPatientLayout is shown in both branches; only the empty text and the list swap,
            // e.g. 0 patients shows the text and hides the list, while 3 patients do the reverse.
            if (count == 0) {
                existPatientLayout.setVisibility(View.VISIBLE);
                noPatientTv.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            } else {
                existPatientLayout.setVisibility(View.VISIBLE);
                noPatientTv.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
            }
        } else if(code.equals(MyConst.DOWN_RESULT_FAIL)){
            FailBody bodyListBean = new Gson().fromJson(result, FailBody.class);
            DebugLog.debug(TAG, "" + bodyListBean.getCode());
            UIUtil.showToast(this, bodyListBean.getResult());
        }
    }
}
