/*
 * Shows a paged list of patients for the doctor id stored in the app, with pull-to-refresh and
 * load-more, and opens a patient's order detail when a row is tapped. The list view reports
 * refresh and load-more to this activity, which resets or advances pageNo and then calls loadData,
 * and onStart asks the list to refresh each time. loadData sends one 20-row page request.
 * handlePatientsResponse parses the reply, clears on page 1, appends rows and sets refreshMode.
 * The task's finally block rolls back a failed page, stops the indicator and switches between the
 * list and the empty text.
 */
package com.uh.hospital.mypatientz;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.MyBaseAdapterHelper;
import com.joanzapata.android.MyQuickAdapter;
import com.uh.hospital.R;
import com.uh.hospital.base.activity.BaseActivity;
import com.uh.hospital.home.bean.NewWorkinfoPatientsDetailBean;
import com.uh.hospital.mypatientz.bean.HistoryPatientsNewBean;
import com.uh.hospital.net.AbsBaseTask;
import com.uh.hospital.push.LeaveMsgPatientInfoActivity;
import com.uh.hospital.rest.AgentClient;
import com.uh.hospital.rest.AgentService;
import com.uh.hospital.rest.subscriber.JsonSubscriber;
import com.uh.hospital.url.MyConst;
import com.uh.hospital.util.BaseDataInfoUtil;
import com.uh.hospital.util.JSONObjectUtil;
import com.uh.hospital.util.SpannableUtil;
import com.uh.hospital.util.UIUtil;
import com.uh.hospital.util.ViewUtil;
import com.uh.hospital.view.KJListView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class HistoryPatientsSpecialFollowActivity extends BaseActivity implements KJListView.KJListViewListener {
    private static final String TAG = HistoryPatientsSpecialFollowActivity.class.getSimpleName();

    KJListView mListView;

    TextView mEmptyLayoutTv;


    /**
     * Formats the "last refreshed" label as hours and minutes in the default locale, e.g. 14:05.
     */
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
    private MyQuickAdapter adapter;
    /**
     * Passed to stopRefreshData: 1 while more pages may follow, -1 once the server reports the
     * last page; it starts at 1 so load-more is offered before the first reply.
     */
    private int refreshMode = 1;
    /**
     * One-based page for the next or current request; onRefresh sets it to 1, onLoadMore raises it
     * before loading, and failure paths lower it again.
     */
    private int pageNo = 1;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_history_patient_special_follow);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setMyActTitle(getString(R.string.history_patient_new_my_special_follow_title));

        adapter = createAdapter();
        mListView.setAdapter(adapter);
        mListView.setKJListViewListener(this);//下拉刷新监听
        mListView.setPullLoadEnable(true);
        mListView.setRefreshTime(timeFormat.format(new Date()));
    }

    @Override
    public void setListener() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item comes from the list's own adapter, so position is read by whatever
                // adapter the list uses; a null item is skipped.
                HistoryPatientsNewBean.ResultEntity.ResultBean item = (HistoryPatientsNewBean.ResultEntity.ResultBean) parent.getAdapter().getItem(position);
                if (item != null) {
                    openPatientDetail(item.getDoctoruid(), item.getOrderid(), item.getUsername());
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so returning from the detail screen reloads the list from page 1 as
        // well.
        mListView.startRefresh();
    }

    /**
     * Does nothing offline; otherwise queries the order on an io thread and handles the reply on
     * the main thread.
     */
    private void openPatientDetail(String doctorUid, String orderId, String patientName) {
        if (!isNetConnectedWithHint()) {
            return;
        }
        String reqBodyJson = JSONObjectUtil.orderDetailBodyJson(doctorUid, orderId, patientName);
        AgentClient.createService(AgentService.class).queryOrderDetail(reqBodyJson)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JsonSubscriber(this, true) {
                    @Override
                    public void onSuccess(JsonObject jo) {
                        NewWorkinfoPatientsDetailBean bean = new Gson().fromJson(jo, NewWorkinfoPatientsDetailBean.class);
                        // Only opens the detail screen when code is 1, err_code is 0 and a result
                        // is present; any other reply is ignored here.
                        if (bean.getCode() == 1 && bean.getErr_code() == 0 && bean.getResult() != null) {
                            startActivity(LeaveMsgPatientInfoActivity.callIntent(HistoryPatientsSpecialFollowActivity.this.activity, bean.getResult()));
                        }
                    }
                });
    }

    public void loadData() {
        // Offline, the page raised by onLoadMore is undone so the next load-more asks for the same
        // page again, e.g. 3 goes back to 2; page 1 stays 1.
        if (!isNetConnectedWithHint()) {
            if (pageNo > 1) {
                pageNo--;
            }
            mListView.stopRefreshData(refreshMode);
            return;
        }
        // Captured so the finally block can tell whether pageNo moved on since this request was
        // sent.
        final int requestedPage = pageNo;
        stopBaseTask();
        // The body asks for page pageNo with 20 rows for the stored doctor id.
        new AbsBaseTask(activity,
                JSONObjectUtil.myPatientsSpecialFollowBodyJson(pageNo, 20, BaseDataInfoUtil.getDoctorUId(appContext)),
                "https://doctor-api.example/Agent_Doctor/doctor/queryMySpePatients",
                TAG) {
            // Becomes true only when handlePatientsResponse returns without throwing.
            private boolean handled;

            @Override
            public void onResponse(String response) throws Exception {
                handlePatientsResponse(response);
                handled = true;
            }

            @Override
            public void doOnFinallyBlock() {
                // Rolls back an unhandled later page, but only if pageNo still equals
                // requestedPage. Example: page 3 fails, pageNo becomes 2; if a refresh reset it to
                // 1 meanwhile, 1 is not 3 and nothing changes.
                if (!handled && requestedPage > 1 && pageNo == requestedPage) {
                    pageNo--;
                }
                mListView.setRefreshTime(timeFormat.format(new Date()));
                mListView.stopRefreshData(refreshMode);
                // Checked after every request, so an empty result replaces the list with the empty
                // text.
                if (adapter.isEmpty()) {
                    mEmptyLayoutTv.setVisibility(View.VISIBLE);
                    mListView.setVisibility(View.GONE);
                } else {
                    mEmptyLayoutTv.setVisibility(View.GONE);
                    mListView.setVisibility(View.VISIBLE);
                }
            }
        }.executeAndAddTaskList(baseTaskList);
    }

    private void handlePatientsResponse(String response) throws Exception {
        HistoryPatientsNewBean historyPatientsBean = new Gson().fromJson(response, HistoryPatientsNewBean.class);
        // The constant is on the left of equals, so a null code counts as failure instead of
        // throwing.
        if (!MyConst.DOWN_RESULT_SUCC.equals(historyPatientsBean.getCode()) || historyPatientsBean.getResult() == null || historyPatientsBean.getResult().getResult() == null) {
            // On failure load-more stays enabled and the page is stepped back, so the same page
            // can be asked for again.
            refreshMode = 1;
            if (pageNo <= 1) {
                //出错时，pageNo仍然恒定为1
            } else {
                pageNo--;
            }
            UIUtil.showToast(appContext, historyPatientsBean.getMsg());
            return;
        }
        // Page 1 replaces the rows, so a refresh does not duplicate them; later pages append.
        if (pageNo == 1) {
            adapter.clear();
        }

        //设置是否需要加载更多
        if (historyPatientsBean.getResult().getCurrentPageNo() < historyPatientsBean.getResult().getTotalPageCount()) {
            // Uses the server's page counters, not pageNo. Page 2 of 5 gives 1 (more to load);
            // page 5 of 5 gives -1.
            refreshMode = 1;
        } else {
            refreshMode = -1;
        }
        adapter.addAll(historyPatientsBean.getResult().getResult());
    }

    @Override
    public void onRefresh() {
        // Restarts paging; handlePatientsResponse then clears the adapter.
        pageNo = 1;
        loadData();
    }

    @Override
    public void onLoadMore() {
        // Raised before loading; every failure path lowers it again.
        pageNo++;
        loadData();
    }

    private MyQuickAdapter createAdapter() {
        return new MyQuickAdapter<HistoryPatientsNewBean.ResultEntity.ResultBean>(appContext, R.layout.adapter_history_patient_new) {
            @Override
            public void convert(BaseAdapterHelper helper, HistoryPatientsNewBean.ResultEntity.ResultBean item, int position) {
                // The cast relies on the helper passed in being a MyBaseAdapterHelper.
                bindItem((MyBaseAdapterHelper) helper, item, position);
            }

            //绑定item数据
            protected void bindItem(MyBaseAdapterHelper helper, HistoryPatientsNewBean.ResultEntity.ResultBean item, int position) {
                helper.setText(R.id.adapter_history_patient_new_name, item.getUsername());
                // Sex 2 sets the female icon and 1 the male icon; other values set no icon here.
                if (item.getUsersex() == 2) {
                    helper.setImageResource(R.id.adapter_history_patient_new_sex, R.drawable.icon_female_small);
                } else if (item.getUsersex() == 1) {
                    helper.setImageResource(R.id.adapter_history_patient_new_sex, R.drawable.icon_male_small);
                }

                // The age label is shown only for a non-empty age.
                if (!TextUtils.isEmpty(item.getAge())) {
                    ViewUtil.showView(helper.getView(R.id.adapter_history_patient_new_age));
                    helper.setText(R.id.adapter_history_patient_new_age, getString(R.string.adapter_history_patient_new_age_holder, item.getAge()));
                } else {
                    ViewUtil.hideView(helper.getView(R.id.adapter_history_patient_new_age), false);
                }

                //分别是首诊,回访次数文字
                View timesView = helper.getView(R.id.adapter_history_patient_new_doctor_type);
                if (item.getNum() > 1) {
                    ViewUtil.showView(timesView);
                    String multiLookTxt = getString(R.string.adapter_history_patient_new_multi_time_look, item.getNum());
                    // Two style spans are applied to the formatted count text: the first covers
                    // positions 0 to length-3, the second length-2 to length. For a text of length
                    // 10 that is 0–7 and 8–10.
                    CharSequence custText1 = SpannableUtil.getColorAndStyleText(appContext, multiLookTxt, R.style.adapter_history_patient_new_multi_time_look_time, 0, multiLookTxt.length() - 3);
                    helper.setText(R.id.adapter_history_patient_new_doctor_type, SpannableUtil.getColorAndStyleText(appContext, custText1, R.style.adapter_history_patient_new_multi_time_look, custText1.length() - 2, custText1.length()));

                } else if (item.getNum() == 1) {
                    ViewUtil.showView(timesView);
                    String oneLookTxt = getString(R.string.adapter_history_patient_new_first_time_look);
                    // A count of exactly 1 shows the first-visit text styled over its whole
                    // length; counts of 0 or less hide the view.
                    helper.setText(R.id.adapter_history_patient_new_doctor_type, SpannableUtil.getColorAndStyleText(appContext, oneLookTxt, R.style.adapter_history_patient_new_first_time_look, 0, oneLookTxt.length()));
                } else {
                    ViewUtil.hideView(timesView, false);
                }

                // Province, city and county are joined with single spaces; by Java string
                // concatenation a null part appears as the text "null".
                helper.setText(R.id.adapter_history_patient_new_addr, item.getAddrprovince() + " " + item.getAddrcity() + " " + item.getAddrcountry());

                helper.setText(R.id.adapter_history_patient_new_insurance_type, item.getPatienttype());

            }
        };
    }
}
