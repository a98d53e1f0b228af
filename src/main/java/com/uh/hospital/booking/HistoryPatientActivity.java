/*
 * Lets a doctor pick one of their earlier patients. The full list loads page by page using the
 * stored doctoruid, and a valid mobile number typed into the search field fetches matching
 * patients instead. Tapping a row returns that patient in the "HistoryPartientBean" extra with
 * RESULT_OK and closes the screen. Full-list loads are held in taskList and searches in baseTask
 * and baseTaskList, and each path stops both before starting; both write into the list shared with
 * the adapter, and into page and pullState. The clear button goes back to the full list from page
 * 1.
 */
package com.uh.hospital.booking;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.uh.hospital.R;
import com.uh.hospital.base.activity.BaseActivity;
import com.uh.hospital.booking.adapter.HistoryPatientAdapter;
import com.uh.hospital.home.bean.MySchedulingPreBean;
import com.uh.hospital.home.bean.MySchedulingPreResultBean;
import com.uh.hospital.net.AbsBaseTask;
import com.uh.hospital.net.BaseTask;
import com.uh.hospital.url.MyConst;
import com.uh.hospital.util.DebugLog;
import com.uh.hospital.util.IDUtil;
import com.uh.hospital.util.JSONObjectUtil;
import com.uh.hospital.util.SharedPrefUtil;
import com.uh.hospital.util.UIUtil;
import com.uh.hospital.view.KJListView;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class HistoryPatientActivity extends BaseActivity implements KJListView.KJListViewListener {
    private static final String logTag = HistoryPatientActivity.class.getSimpleName();
    private SharedPrefUtil prefUtil;
    private KJListView listView;
    private RelativeLayout emptyView;
    private EditText searchEdit;
    private ImageButton clearButton;
    public HistoryPatientAdapter historyadapter;
    /**
     * Shared with historyadapter. Page 1 of either path replaces its contents, and later full-list
     * pages are appended.
     */
    public List<MySchedulingPreResultBean> list = new ArrayList<>();
    /**
     * The next full-list page to fetch. handleListResult moves it forward only after a non-empty
     * page, so onLoadMore can request it as it stands. Refresh, the clear button and a new search
     * reset it to 1.
     */
    public int page = 1;
    /**
     * Passed to stopRefreshData by both request paths. It is 1 while page is below the result's
     * getPageSize value and -1 otherwise, and stays 0 until the first success.
     */
    private int pullState = 0;
    /**
     * Holds full-list requests only, separate from baseTaskList, so that a search and onDestroy
     * can stop them.
     */
    private List<BaseTask> taskList = new ArrayList<>();

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_history_patient1_5);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        prefUtil = new SharedPrefUtil(this, "loginUserSharedPref");
        listView = (KJListView) findViewById(R.id.history_patient_listview);
        searchEdit = (EditText) findViewById(R.id.query);
        clearButton = (ImageButton) findViewById(R.id.search_clear);
        searchEdit.setHint("请输入手机号");
        emptyView = (RelativeLayout) findViewById(R.id.nopatient);
        historyadapter = new HistoryPatientAdapter(this, list);
        listView.setAdapter(historyadapter);
        listView.setKJListViewListener(this);
        listView.setPullLoadEnable(true);
        listView.setRefreshTime(new SimpleDateFormat("HH:mm").format(new Date()));
        listView.startRefresh();
    }

    @Override
    public void setListener() {
        findViewById(R.id.history_patient_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Positions shift down by one for the header, and a header tap (-1) returns
                // without a result.
                position -= 1;
                if (position < 0) {
                    return;
                }
                Intent intent = new Intent();
                // The bean goes through putExtra, so its type must be Serializable or Parcelable;
                // the caller receives it in onActivityResult.
                intent.putExtra("HistoryPartientBean", list.get(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // The clear button appears as soon as there is text and is hidden once the field
                // is empty; search_clear_word then copies the button's visibility.
                if (charSequence.length() > 0) {
                    clearButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() == 0) {
                    clearButton.setVisibility(View.GONE);
                }
                findViewById(R.id.search_clear_word).setVisibility(clearButton.getVisibility());
            }
        });
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the keyboard search action is handled here; returning false for other
                // actions leaves them to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    ((InputMethodManager) searchEdit.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(
                                    getCurrentFocus().getWindowToken(),
                                    InputMethodManager.HIDE_NOT_ALWAYS
                            );
                    String sPhone = searchEdit.getText().toString();
                    // An invalid number only shows a toast, and page and the list stay as they
                    // are.
                    if (!IDUtil.isMobileNO(sPhone)) {
                        UIUtil.showToast(HistoryPatientActivity.this, "手机号码不合法");
                    } else {
                        // Search results always replace the list, because handleSearchResult
                        // clears it when page is 1.
                        page = 1;
                        searchPatients(sPhone);
                    }
                    return true;
                }
                return false;
            }
        });
        clearButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Emptying the text also hides the clear button through the watcher, and then the
                // full list reloads from page 1.
                searchEdit.setText("");
                page = 1;
                loadAllPatients();
            }
        });
    }


    private void searchPatients(String key) {
        if (!isNetConnectedWithHint()) {
            return;
        }
        // Cancels tasks tracked by baseTask and baseTaskList, and any full-list load in taskList.
        stopBaseTask();
        stopBaseTask(taskList);
        // Logs the same body that is posted below.
        DebugLog.debug(logTag, JSONObjectUtil.SearchMySchedulingMessagePerBodyJson(
                prefUtil.getString("doctoruid", null), key
        ));
        // The body carries only doctoruid, which is null when none is stored, and the typed
        // number; no page is sent.
        baseTask = new AbsBaseTask(this, JSONObjectUtil.SearchMySchedulingMessagePerBodyJson(
                prefUtil.getString("doctoruid", null), key),
                "https://api.example/Agent_Doctor/doctor/mypatients", logTag) {
            @Override
            public void onResponse(String response) throws Exception {
                handleSearchResult(response);
            }

            @Override
            public void doOnFinallyBlock() {
                listView.setRefreshTime(new SimpleDateFormat("HH:mm").format(new Date()));
                listView.stopRefreshData(pullState);
            }
        };
        baseTask.executeAndAddTaskList(baseTaskList);
    }


    /**
     * 处理搜索联系人结果
     *
     * @param json
     */
    private void handleSearchResult(String json) throws JSONException, IOException {
        JSONTokener jsonTokener = new JSONTokener(json);
        JSONObject jsonObject = (JSONObject) jsonTokener.nextValue();
        String code = jsonObject.getString("code");
        DebugLog.debug(logTag, code);
        // Any code other than success shows the empty-result toast and leaves the list unchanged.
        if (code.equals(MyConst.DOWN_RESULT_SUCC)) {
            if (page == 1) {
                list.clear();
            }
            MySchedulingPreBean patientsListPreBean = new Gson().fromJson(json, MySchedulingPreBean.class);
            // Example: page 1 with getPageSize 3 gives 1, and pullState becomes -1 once page
            // reaches 3. page is not advanced here, so a later load-more goes through
            // loadAllPatients.
            if (page < patientsListPreBean.getResult().getPageSize()) {
                pullState = 1;
            } else {
                pullState = -1;
            }
            list.addAll(patientsListPreBean.getResult().getResult());
            historyadapter.setList(list);
            historyadapter.notifyDataSetChanged();
        } else {
            UIUtil.showToast(this, R.string.readnull);
        }
    }


    /**
     * 加载历史病人
     */
    private void loadAllPatients() {
        if (!isNetConnectedWithHint()) {
            return;
        }
        stopBaseTask(taskList);
        // Both paths are stopped before the full list is requested, the same as in searchPatients,
        // so only this request writes to the list.
        stopBaseTask();
        // The body holds the doctor uid, with "0" when none is stored, and the page to load, 20
        // patients a page.
        new AbsBaseTask(activity, JSONObjectUtil.MyPatientFormBodyJson(prefUtil.getString("doctoruid", "0"), null, null, page, 20),
                "https://api.example/Agent_Doctor/doctor/mypatients", logTag) {
            @Override
            public void onResponse(String response) throws Exception {
                handleListResult(response);
            }

            @Override
            public void doOnFinallyBlock() {
                listView.setRefreshTime(new SimpleDateFormat("HH:mm").format(new Date()));
                listView.stopRefreshData(pullState);
            }
        }.executeAndAddTaskList(taskList);
    }


    /**
     * 处理病人列表
     *
     * @param json
     */
    private void handleListResult(String json) throws JSONException, IOException {
        JSONTokener jsonTokener = new JSONTokener(json);
        JSONObject jsonObject = (JSONObject) jsonTokener.nextValue();
        String code = jsonObject.getString("code");
        if (code.equals(MyConst.DOWN_RESULT_SUCC)) {
            if (page == 1) {
                list.clear();
                // Notified at once so the adapter stops showing cleared rows, even if the new page
                // turns out to be empty.
                historyadapter.notifyDataSetChanged();
            }
            MySchedulingPreBean patientsListPreBean = new Gson().fromJson(json, MySchedulingPreBean.class);
            if (page < patientsListPreBean.getResult().getPageSize()) {
                pullState = 1;
            } else {
                pullState = -1;
            }
            // A page with no rows leaves page as it is and shows a toast; only a non-empty page is
            // appended and moves page forward. Example: page 2 brings rows, page becomes 3, and
            // the next onLoadMore requests page 3.
            if (patientsListPreBean.getResult().getResult().size() > 0) {
                listView.setVisibility(View.VISIBLE);
                list.addAll(patientsListPreBean.getResult().getResult());
                historyadapter.setList(list);
                historyadapter.notifyDataSetChanged();
                page++;
            } else {
                UIUtil.showToast(activity, R.string.readnull);
            }
        } else {
            UIUtil.showToast(activity, R.string.readnull);
        }
    }


    @Override
    public void onRefresh() {
        // Page 1 makes handleListResult clear the list before adding the first page.
        page = 1;
        loadAllPatients();
    }

    @Override
    public void onLoadMore() {
        // Uses page as handleListResult left it, which already points past the last loaded page.
        loadAllPatients();
    }

    @Override
    public boolean isAdd2ActivityList1() {
        return true;
    }

    @Override
    public void onDestroy() {
        // Full-list requests in taskList are stopped before the base teardown runs.
        stopBaseTask(taskList);
        super.onDestroy();
    }
}
