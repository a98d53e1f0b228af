/*
 * Screen for adding a contact by mobile number and for paging through the doctor's contact list.
 * Typing copies the input into a label and shows the add panel once the text is a valid 11-digit
 * mobile number. Tapping add first searches for the user by phone and, if the search finds anyone,
 * sends an add request with the first match's id and then reloads page 1. List loads and searches
 * each keep their own task list, which is stopped before a new request of that kind and again in
 * onDestroy; the add request uses the inherited baseTask and baseTaskList.
 */
package com.uh.hospital.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.uh.hospital.R;
import com.uh.hospital.adapter.AddMyPatientsAdapter;
import com.uh.hospital.base.activity.BaseActivity;
import com.uh.hospital.bean.FailBody;
import com.uh.hospital.bean.SearContactBean;
import com.uh.hospital.bean.SearContactResult;
import com.uh.hospital.net.AbsBaseTask;
import com.uh.hospital.net.BaseTask;
import com.uh.hospital.url.MyConst;
import com.uh.hospital.util.DebugLog;
import com.uh.hospital.util.IDUtil;
import com.uh.hospital.util.JSONObjectUtil;
import com.uh.hospital.util.SharedPrefUtil;
import com.uh.hospital.util.UIUtil;
import com.uh.hospital.view.KJListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;
import org.json.JSONTokener;

public class AddContactsActivity extends BaseActivity implements KJListView.KJListViewListener {
    private static final String logTag = AddContactsActivity.class.getSimpleName();

    private SharedPrefUtil prefs;
    private EditText queryInput;
    boolean addEnabled = true;
    private RelativeLayout addLayout;
    private TextView phoneText;
    /**
     * The page number sent with each list request. onRefresh and a successful add reset it to 1;
     * a successful page increments it.
     */
    public int currpageno = 1;
    private int itemCount;
    private AddMyPatientsAdapter patientsAdapter;
    private KJListView listView;
    private ImageButton clearButton;
    public LinearLayout patientdate;


    // -------- Initialization ---------

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_addcontacts);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The "doctoruid" and "phone" values read from these prefs identify the logged-in doctor
        // in the list, search-follow-up and add requests.
        prefs = new SharedPrefUtil(this, "loginUserSharedPref");

        queryInput = findViewById(R.id.query);
        phoneText = findViewById(R.id.phone);
        clearButton = findViewById(R.id.search_clear);
        addLayout = findViewById(R.id.addView);
        queryInput.setHint("请输入手机号");
        queryInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The 11-character cap matches the length test in afterTextChanged, so the add panel can
        // appear only when the number is at full length.
        queryInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        return_interface = findViewById(R.id.return_interface);
        listView =  findViewById(R.id.mypatientlist);
        listView.setAdapter(patientsAdapter);
        listView.setKJListViewListener(this);
        listView.setPullLoadEnable(true);
        listView.setRefreshTime(new SimpleDateFormat("HH:mm").format(new Date()));
        listView.startRefresh();
    }

    @Override
    public void setListener() {
        return_interface.setOnClickListener(backClickListener);
        queryInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    clearButton.setVisibility(View.VISIBLE);
                } else {
                    clearButton.setVisibility(View.GONE);
                }
                // The clear-word label copies the clear button's visibility, so both show exactly
                // while the input holds text.
                findViewById(R.id.search_clear_word).setVisibility(clearButton.getVisibility());
                // addContactsClick reads the number from phoneText rather than from the input, so
                // this copy must follow every edit.
                phoneText.setText(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both tests must pass. For example, a 10-digit entry hides the panel even if its
                // prefix looks like a mobile number.
                if (s.toString().length() == 11 && IDUtil.isMobileNO(s.toString())) {
                    addLayout.setVisibility(View.VISIBLE);
                } else {
                    addLayout.setVisibility(View.GONE);
                }
            }
        });
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                queryInput.getText().clear();
            }
        });
    }

    /**
     * 添加联系人和查询按钮点击事件
     */
    public void addContactsClick(View view) {
        if (!isNetConnectedWithHint()) {
            return;
        }
        String phone = phoneText.getText().toString();
        if (!IDUtil.isMobileNO(phone)) {
            UIUtil.showToast(activity, "手机号异常");
        }
        // The flow starts with a search because addContact needs the user id that only the search
        // response supplies.
        searchContact(phone);
    }

    // -------- http client ---------

    /**
     * 分页获取联系人列表
     */
    private void loadPatients() {
        if(!isNetConnectedWithHint()) {
            return;
        }
        // Stops any list request still in patientTasks, so a refresh and a load-more do not run at
        // the same time.
        stopBaseTask(patientTasks);
        DebugLog.debug(logTag, JSONObjectUtil.MyPatientsAddBodyJson(prefs.getString("doctoruid", null), currpageno, 20));
        // The page size is fixed at 20, and the page sent is the value of currpageno when this
        // body is built.
        AbsBaseTask calltask = new AbsBaseTask(this, JSONObjectUtil.MyPatientsAddBodyJson(prefs.getString("doctoruid", null), currpageno, 20), "https://api.example/Agent_Doctor/doctor/querymyfriends", logTag) {
            @Override
            public void onResponse(String res) throws Exception {
                handleListResponse(res);

            }

            @Override
            public void doOnFinallyBlock() {
                listView.setRefreshTime(new SimpleDateFormat("HH:mm").format(new Date()));
                listView.stopRefreshData(itemCount);
            }
        };
        // Registering the task in patientTasks lets the next loadPatients call or onDestroy stop
        // it.
        calltask.executeAndAddTaskList(patientTasks);
    }

    /**
     * Separate lists per request kind let a new search stop only an earlier search, leaving a
     * running list load alone.
     */
    private List<BaseTask> patientTasks = new ArrayList<>();
    private List<BaseTask> searchTasks = new ArrayList<>();

    /**
     * 分页获取方法，返回处理
     *
     * @param res 返回体
     */
    private void handleListResponse(String res) throws Exception {
        // A response without a "code" key makes getString throw, and the exception propagates out
        // of onResponse.
        JSONObject jsonObject = (JSONObject) new JSONTokener(res).nextValue();
        String code = jsonObject.getString("code");//获取code的值
        // The success branch only advances the page; the list data is not applied to the adapter. Codes other
        // than success or fail are ignored silently.
        if (code.equals(MyConst.DOWN_RESULT_SUCC)) {
            //成功返回
            currpageno++;

        } else if (code.equals(MyConst.DOWN_RESULT_FAIL)) {//失败
            // On failure the whole response is read as a FailBody, and its result field, not msg,
            // is toasted.
            Gson gson = new Gson();
            FailBody body = gson.fromJson(res, FailBody.class);
            UIUtil.showToast(activity, body.getResult());//提示返回信息
        }
    }

    /**
     * 静默刷新，列表刷新监听
     */
    @Override
    public void onRefresh() {
        // Resetting before loading makes the request ask for page 1; a successful reply then moves
        // currpageno to 2 for the next load-more.
        currpageno = 1;
        loadPatients();
    }


    /**
     * 静默刷新，列表加载更多监听
     */
    @Override
    public void onLoadMore() {
        // currpageno was advanced by the last successful page, so load-more asks for the next one.
        loadPatients();
    }

    /**
     * 添加联系人
     *
     * @param phone    手机号码
     * @param doctorId
     * @param userId
     */
    private void addContact(String phone, String doctorId, String userId) {
        if(!isNetConnectedWithHint()) {
            return;
        }
        // The add request uses the inherited baseTask and baseTaskList instead of a list of its
        // own, so onDestroy here does not stop it directly.
        stopBaseTask();
        DebugLog.debug(logTag, JSONObjectUtil.AddContactsFormBodyJson(prefs.getString("phone", null), phone, doctorId, userId));
        // The body combines the logged-in doctor's phone from prefs with the searched phone, the
        // doctor id and the user id found by the search.
        baseTask = new AbsBaseTask(activity, JSONObjectUtil.AddContactsFormBodyJson(prefs.getString("phone", null), phone, doctorId, userId), "https://api.example/Agent_Doctor/doctor/addfriends", logTag) {
            @Override
            public void onResponse(String res) throws Exception {
                JSONObject jsonObject = (JSONObject) new JSONTokener(res).nextValue();
                String code = jsonObject.getString("code");//获取code的值
                // On success the add panel is hidden, the server msg is toasted and the list
                // restarts from page 1, so the new contact can show up in the first page.
                if (code.equals(MyConst.DOWN_RESULT_SUCC)) {//成功
                    addLayout.setVisibility(View.GONE);
                    Gson gson = new Gson();
                    FailBody body = gson.fromJson(res, FailBody.class);
                    UIUtil.showToast(activity, body.getMsg());
                    currpageno = 1;
                    loadPatients();
                } else if (code.equals(MyConst.DOWN_RESULT_FAIL)) {//失败
                    // Unlike the list failure path, which toasts result, this path toasts the
                    // FailBody's msg.
                    Gson gson = new Gson();
                    FailBody body = gson.fromJson(res, FailBody.class);
                    UIUtil.showToast(activity, body.getMsg());//提示返回信息
                }
            }
        };
        baseTask.executeAndAddTaskList(baseTaskList);
    }

    /**
     * 查询联系人，获取手机号相关信息
     *
     * @param phone 手机号
     */
    private void searchContact(final String phone) {
        if(!isNetConnectedWithHint()) {
            return;
        }
        // A new search stops any earlier one that is still pending, so only the latest phone's
        // answer can lead to an add.
        stopBaseTask(searchTasks);
        DebugLog.debug(logTag, JSONObjectUtil.SearContactsFormBodyJson(phone));
        AbsBaseTask task = new AbsBaseTask(activity, JSONObjectUtil.SearContactsFormBodyJson(phone), "https://api.example/Agent_Doctor/doctor/queryuserinfo", logTag) {

            @Override
            public void onResponse(String res) throws Exception {
                JSONObject jsonObject = (JSONObject) new JSONTokener(res).nextValue();
                String code = jsonObject.getString("code");//获取code的值
                if (code.equals(MyConst.DOWN_RESULT_SUCC)) {//成功
                    Gson gson = new Gson();
                    SearContactResult result = gson.fromJson(res, SearContactResult.class);
                    // Only the first match is used; for example, two hits for one phone still add
                    // just the first user's id.
                    if (result.getResult().getResult().size() >= 1) {
                        // Calling addContact from inside the search response chains the two
                        // requests, search and then add, for the same phone.
                        addContact(phone, prefs.getString("doctoruid", null), "" + ((SearContactBean) result.getResult().getResult().get(0)).getUserid());
                    } else {
                        //提示无内容
                        UIUtil.showToast(activity, "没找到该手机号的相关信息");
                    }


                } else if (code.equals(MyConst.DOWN_RESULT_FAIL)) {//失败
                    Gson gson = new Gson();
                    FailBody body = gson.fromJson(res, FailBody.class);
                    UIUtil.showToast(activity, body.getMsg());//提示返回信息
                }
            }
        };
        task.executeAndAddTaskList(searchTasks);
    }

    @Override
    public void onDestroy() {
        // Stops the two lists this screen owns before the base teardown; the add task sits in
        // baseTaskList, which the base class holds.
        stopBaseTask(searchTasks);
        stopBaseTask(patientTasks);
        super.onDestroy();
    }

    // -------- View.OnClickListener ---------
    /**
     * 返回
     */
    public ImageButton return_interface;
    /**
     * Finishes only when the clicked view is return_interface, the view this listener is attached
     * to in setListener.
     */
    private final View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(v.getId() == R.id.return_interface) {
                finish();
            }
        }
    };

    @Override
    public boolean isAdd2ActivityList1() {
        return true;
    }
}
