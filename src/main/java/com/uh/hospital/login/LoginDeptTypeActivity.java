/*
 * Shows a paged list of departments for a hospital id saved in shared preferences and returns the
 * tapped department's id and name as an activity result. Pull-down refresh resets page to 1 and
 * pull-up load advances it. Both go through loadDepts, which stops any earlier task and requests
 * 20 rows of that page. parseDeptList clears the adapter only for page 1, appends rows and sets
 * loadMoreFlag, which doOnFinallyBlock hands to the list when the request ends. page and
 * loadMoreFlag are shared between the list callbacks and the response handler.
 */
package com.uh.hospital.login;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.MyBaseAdapterHelper;
import com.joanzapata.android.MyQuickAdapter;
import com.uh.hospital.R;
import com.uh.hospital.base.activity.BaseActivity;
import com.uh.hospital.booking.bean.HosdepBeanResult1_5;
import com.uh.hospital.net.AbsBaseTask;
import com.uh.hospital.url.MyConst;
import com.uh.hospital.util.JSONObjectUtil;
import com.uh.hospital.util.UIUtil;
import com.uh.hospital.view.KJListView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;

/**
 * 登录添加医生信息-选择所属科室
 */

public class LoginDeptTypeActivity extends BaseActivity implements
        KJListView.KJListViewListener {
    private static final String TAG = LoginDeptTypeActivity.class
            .getSimpleName();

    /**
     * Extra keys under which returnDept puts the result; callers read the chosen department with
     * them.
     */
    public static final String INTENT_KEY_MEDICAL_DEPT_ID = "deptId";
    public static final String INTENT_KEY_MEDICAL_DEPT_NAME = "deptName";

    private String hospitalId;
    private MyQuickAdapter<HosdepBeanResult1_5.HosdepRresultListBean1_5.HosdepBean1_5> adapter;
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm",
            Locale.CHINA);

    KJListView mListView;

    /**
     * Number of the last requested page, starting at 1; parseDeptList rolls it back when a later
     * page fails.
     */
    private int page = 1;
    /**
     * Passed to stopRefreshData: 1 while more pages remain, -1 after the last page.
     */
    private int loadMoreFlag = 1;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_login_dept_type);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setMyActTitle("选择科室");

        // The hospital id comes from a preference key written elsewhere; it is null when the key
        // is absent and is passed as is into every request.
        hospitalId = mSharedPrefUtil
                .getString(
                        "com.uh.hospital.login.DoctorApplyOpenActivity_hos_id",
                        null);

        adapter = createAdapter(activity, R.layout.adapter_hospital_item);
        mListView.setAdapter(adapter);
        mListView.setKJListViewListener(this);
        mListView.setPullLoadEnable(true);
        mListView.setRefreshTime(timeFormat.format(new Date()));
        // init requests no data itself; the first page is left to the list's refresh.
        mListView.startRefresh();

    }

    @Override
    public void setListener() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                // Subtracts one from the list position to reach the adapter index, so position 1
                // reads adapter item 0.
                returnDept(adapter.getItem(position - 1).getId(),
                        adapter.getItem(position - 1).getDeptname());

            }
        });

    }

    /**
     * 将选择到的科室信息返回
     */
    private void returnDept(String deptId, String deptName) {
        Bundle bundle = new Bundle();
        bundle.putString(INTENT_KEY_MEDICAL_DEPT_ID, deptId);
        bundle.putString(INTENT_KEY_MEDICAL_DEPT_NAME, deptName);
        // The result extras are added to the intent that started this screen, which is returned
        // with RESULT_OK.
        setResult(Activity.RESULT_OK, getIntent().putExtras(bundle));
        finish();
    }

    /**
     * 下拉列表刷新时触发
     */
    @Override
    public void onRefresh() {
        page = 1;
        loadDepts();

    }

    /**
     * 上拉列表加载时触发
     */
    @Override
    public void onLoadMore() {
        // page is raised before the request; if that page fails, parseDeptList lowers it again so
        // the next pull-up asks for the same page.
        page++;
        loadDepts();
    }

    /**
     * 加载科室数据
     */
    private void loadDepts() {
        if (!isNetConnectedWithHint()) {
            return;
        }
        // Refresh and load-more share page, so the earlier task is stopped before the new one
        // starts.
        stopBaseTask();
        baseTask = new AbsBaseTask(this,
                JSONObjectUtil.FromHospital_toDepart_FormBodyJson1_5(20, page, hospitalId),
                "https://infdoctor.hospital.example/Agent_Doctor/app/dept/querypage", TAG) {
            @Override
            public void onResponse(String response) throws Exception {

                parseDeptList(response);
            }

            @Override
            public void doOnFinallyBlock() {
                // Stamps the refresh time and ends the list's refresh state with the current
                // loadMoreFlag.
                mListView.setRefreshTime(timeFormat.format(new Date()));
                mListView.stopRefreshData(loadMoreFlag);
            }
        };
        baseTask.executeAndAddTaskList(baseTaskList);

    }

    /**
     * 科室列表解析
     */
    private void parseDeptList(String response) throws JSONException {
        HosdepBeanResult1_5 resultBean = new Gson().fromJson(response, HosdepBeanResult1_5.class);
        // Rows are used only when the code equals DOWN_RESULT_SUCC and both the page and its
        // result list are present; anything else takes the failure branch.
        if (MyConst.DOWN_RESULT_SUCC.equals(resultBean.getCode()) && resultBean.getPage() != null
                && resultBean.getPage().getResult() != null) {
            if (page == 1) {
                adapter.clear();
            }
            // For example, currentPageNo 2 of totalPageCount 3 keeps loading enabled with 1, while
            // 3 of 3 sets -1.
            if (resultBean.getPage().getCurrentPageNo() < resultBean
                    .getPage().getTotalPageCount()) {//加载更多
                loadMoreFlag = 1;
            } else {
                loadMoreFlag = -1;
            }
            // Appends after the rows already shown, so later pages extend the list.
            adapter.addAll(adapter.getCount(), resultBean.getPage().getResult());
        } else {
            // On failure loadMoreFlag goes back to 1, page drops by one unless it is already 1,
            // and a download hint toast is shown.
            loadMoreFlag = 1;
            if (page > 1) {
                page--;
            }
            UIUtil.showToast(LoginDeptTypeActivity.this,
                    R.string.download_hint);
        }
    }

    /**
     * 生成Adapter
     */
    private MyQuickAdapter<HosdepBeanResult1_5.HosdepRresultListBean1_5.HosdepBean1_5> createAdapter(
            Context context, int layoutResID) {
        // Each row shows only the department name in the adapter_hospital_item layout; the helper
        // is cast to MyBaseAdapterHelper before binding.
        return new MyQuickAdapter<HosdepBeanResult1_5.HosdepRresultListBean1_5.HosdepBean1_5>(context, layoutResID) {
            @Override
            public void convert(BaseAdapterHelper helper, HosdepBeanResult1_5.HosdepRresultListBean1_5.HosdepBean1_5 item, int position) {
                MyBaseAdapterHelper mHelper = (MyBaseAdapterHelper) helper;
                bindItem(mHelper, item, position);
            }

            protected void bindItem(MyBaseAdapterHelper helper,
                                    HosdepBeanResult1_5.HosdepRresultListBean1_5.HosdepBean1_5 bean,
                                    int position) {
                helper.setText(R.id.adapter_hospital_name, bean.getDeptname());
            }

        };
    }

}
