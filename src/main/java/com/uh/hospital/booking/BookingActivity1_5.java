/*
 * Booking form for a chosen doctor work schedule. init reads schedule, time and mode extras plus
 * the doctor and hospital shown from shared preferences, then starts loadTreatTypes. Its success
 * calls loadSocialSecurity, and each of the two defaults its selection to the first list item.
 * Pickers for patient (request 3), patient type (4) and social security (2) report back through
 * onActivityResult. The morning and afternoon buttons reload time slots and clear the chosen slot.
 * intent checks the form, and submitOrder posts the order and on success replaces this screen with
 * BookOrderDetailActivity1_5. Order, treat type and social security requests each have their own
 * task list, and onDestroy stops all three.
 */
package com.uh.hospital.booking;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.uh.hospital.R;
import com.uh.hospital.base.activity.BaseActivity;
import com.uh.hospital.bean.DoctorWorkQueryListBean;
import com.uh.hospital.bean.SocialSecurityBean;
import com.uh.hospital.bean.SocialSecurityResult;
import com.uh.hospital.booking.adapter.ResourcesMorningAdapter;
import com.uh.hospital.booking.bean.BookResult;
import com.uh.hospital.booking.bean.CommDoctorBodyListBean;
import com.uh.hospital.booking.bean.PatientResult;
import com.uh.hospital.booking.bean.PatientResultBean;
import com.uh.hospital.booking.bean.TimeResult;
import com.uh.hospital.booking.bean.TimeResultBean;
import com.uh.hospital.net.AbsBaseTask;
import com.uh.hospital.net.BaseTask;
import com.uh.hospital.url.MyConst;
import com.uh.hospital.util.BaseDataInfoUtil;
import com.uh.hospital.util.DebugLog;
import com.uh.hospital.util.ImageUtil;
import com.uh.hospital.util.JSONObjectUtil;
import com.uh.hospital.util.UIUtil;
import com.uh.hospital.view.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 预约页面
 */
public class BookingActivity1_5 extends BaseActivity {

    private final static String TAG = BookingActivity1_5.class.getSimpleName();
    ImageView mIvPatientArrow;
    private int accessType;//1:共享模式  0：自主模式
    private TextView afternoonText, morningText;
    private GridView timeGrid;
    /**
     * Set to 1 by the morning button and 2 by the afternoon button, starting from the
     * "Viewmortype" extra. In submitOrder any other value, such as the default 0, leaves the work
     * id null.
     */
    private int viewMode;
    /**
     * Taken from the "workInfosize" extra and used only by submitOrder to pick the afternoon
     * entry. The afternoon button's reload instead checks workInfos.size().
     */
    private int workInfoSize;
    /**
     * When set, the date line shows the "day" extra and submitOrder sends the selected slot's
     * order param.
     */
    private boolean communityFlag;
    private TextView positionText, addNumberText, patientText, socialSecurityText, typeText;
    private TextView deptText, hospitalText, doctorText, dateText, priceText;
    /**
     * Empty until loadTreatTypes succeeds, so opening the type picker earlier passes an empty
     * list.
     */
    private List<PatientResult> patientTypes = new ArrayList<>();
    private List<DoctorWorkQueryListBean> workInfos = new ArrayList<>();
    private List<TimeResultBean> timeSlots = new ArrayList<>();
    private RoundedImageView headImage;

    private ResourcesMorningAdapter timeAdapter;
    private List<SocialSecurityBean> socialSecurityList = new ArrayList<>();
    /**
     * Set from the stored family member in init or from the patient picker result (request 3).
     */
    private String patientId;
    /**
     * Defaults to the first treat type loaded and is replaced by the type picker result (request
     * 4).
     */
    private String treatType;
    /**
     * Defaults to the first social security entry and is replaced by the picker result (request
     * 2). It stays null if the list came back empty.
     */
    private String medicareType;
    /**
     * Starts from the "TimeResultBean" extra, is replaced by a grid tap, and becomes null whenever
     * loadTimeSlots gets a response.
     */
    private TimeResultBean selectedTime;

    private final AdapterView.OnItemClickListener timeItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                                int position, long id) {
            // The position indexes timeSlots, which is the same list the current adapter was built
            // from in showTimeSlots. Both are replaced together in loadTimeSlots, so tap positions
            // stay aligned with the slots.
            selectedTime = timeSlots.get(position);
            timeAdapter.setSelectPosition(position);
            // Invalidating the data forces the grid to redraw, which moves the highlight to the
            // newly selected position.
            timeAdapter.notifyDataSetInvalidated();

        }
    };
    private final View.OnClickListener morningAfternoonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.bookinginfo_morning://改变上午按钮的状态
                    morningText.setBackgroundResource(R.color.yellow);
                    morningText.setTextColor(Color.WHITE);
                    afternoonText.setBackgroundResource(R.color.white);
                    afternoonText.setTextColor(getResources().getColor(R.color.text_color_lowlight));
                    // Morning uses entry 0 and afternoon entry 1, or entry 0 when only one was
                    // passed.
                    viewMode = 1;
                    // Requires at least one work info entry.
                    DoctorWorkQueryListBean morningWorkInfo = workInfos.get(0);
                    loadTimeSlots("" + morningWorkInfo.getId());    //当上午按钮被点击的时候根据id获取上午时间表
                    break;
                case R.id.bookinginfo_afternoon://改变下午按钮的状态
                    afternoonText.setBackgroundResource(R.color.yellow);
                    afternoonText.setTextColor(Color.WHITE);
                    morningText.setBackgroundResource(R.color.white);
                    morningText.setTextColor(getResources().getColor(R.color.text_color_lowlight));
                    viewMode = 2;
                    // With two entries the afternoon uses index 1, and with one entry it falls
                    // back to index 0.
                    DoctorWorkQueryListBean afternoonWorkInfo = workInfos.get(workInfos.size() > 1 ? 1 : 0);
                    loadTimeSlots("" + afternoonWorkInfo.getId());//当下午按钮被点击的时候根据id获取下午时间表
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Separate lists let each kind of request stop only its own earlier task.
     */
    private List<BaseTask> orderTasks = new ArrayList<>();
    private List<BaseTask> treatTypeTasks = new ArrayList<>();
    private List<BaseTask> socialSecurityTasks = new ArrayList<>();

    @Override
    public boolean isAdd2ActivityList1() {
        return true;
    }

    @Override
    public boolean isAdd2ActivityList2() {
        return true;
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_bookinfo1_5);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        //获取上个界面传入的参数
        accessType = getIntent().getIntExtra("accesstype", 0);
        viewMode = getIntent().getIntExtra("Viewmortype", 0);
        workInfoSize = getIntent().getIntExtra("workInfosize", 0);
        communityFlag = getIntent().getBooleanExtra("isSheQu", false);
        selectedTime = (TimeResultBean) getIntent().getSerializableExtra("TimeResultBean");
        String workDate = getIntent().getStringExtra("workdate");
        workInfos = (List<DoctorWorkQueryListBean>) getIntent().getSerializableExtra("workInfo");
        positionText = (TextView) findViewById(R.id.book_position);      //拿到职称
        addNumberText = (TextView) findViewById(R.id.book_getnumadd);       //叫号区域

        patientText = (TextView) findViewById(R.id.bookinfo_patient);       //拿到就诊人的名字
        socialSecurityText = (TextView) findViewById(R.id.bookinfo_socialsecurity);
        typeText = (TextView) findViewById(R.id.bookinfo_type);
        deptText = (TextView) findViewById(R.id.book_dep);
        hospitalText = (TextView) findViewById(R.id.book_hospital);
        doctorText = (TextView) findViewById(R.id.book_doctor);
        dateText = (TextView) findViewById(R.id.book_date);
        priceText = (TextView) findViewById(R.id.book_price);
        headImage = (RoundedImageView) findViewById(R.id.head);
        //赋值
        hospitalText.setText(mSharedPrefUtil.getString("hosname", null));
        doctorText.setText(mSharedPrefUtil.getString("doctorname", null));
        deptText.setText(mSharedPrefUtil.getString("departname", null));
        positionText.setText(mSharedPrefUtil.getString("doctorrank", null));
        if (!TextUtils.isEmpty(mSharedPrefUtil.getString("doctorimg", null)))
            ImageUtil.load_DoctorImage(mSharedPrefUtil.getString("doctorimg", null), headImage);
        else
            headImage.setImageResource(R.drawable.doctor_logo);
        // Both conditions can be true. With accessType 1 and the community flag set, the second
        // line overwrites the start time with the "day" extra.
        if (accessType == 1)    //若为共享就诊模式，则设置上就诊日期和就诊时段
            dateText.setText(workDate + "\t\t" + selectedTime.getStarttime());
        if (accessType == 0 || communityFlag)  //若为自主就诊模式，则设置就诊日期和传入的day
            dateText.setText(workDate + "\t\t" + getIntent().getStringExtra("day"));
        priceText.setText(getIntent().getStringExtra("price") + "元");    //拿到挂号费
        if (workInfos != null && workInfos.size() > 0) {
            // The call-number area is always taken from the first work info entry.
            addNumberText.setText(workInfos.get(0).getNoplace());
        }
        afternoonText = (TextView) findViewById(R.id.bookinginfo_afternoon);
        morningText = (TextView) findViewById(R.id.bookinginfo_morning);
        timeGrid = (GridView) findViewById(R.id.bookinfo_gv);
        hospitalText.setFocusable(true);
        hospitalText.setFocusableInTouchMode(true);
        hospitalText.requestFocus();
        // Social security is loaded only from this request's success path, so it waits for the
        // treat types to arrive.
        loadTreatTypes();
        // With a stored family member the patient is fixed and showPatient opens no picker.
        mIvPatientArrow = (ImageView) findViewById(R.id.iv_patient_arrow);
        if (!TextUtils.isEmpty(BaseDataInfoUtil.getFamilyNumberId(activity))) {
            patientId = BaseDataInfoUtil.getFamilyNumberId(activity);
            patientText.setText(BaseDataInfoUtil.getFamilyNumberName(activity));
            mIvPatientArrow.setVisibility(View.GONE);
        }
    }

    @Override
    public void setListener() {
        afternoonText.setOnClickListener(morningAfternoonClickListener);
        morningText.setOnClickListener(morningAfternoonClickListener);
        timeGrid.setOnItemClickListener(timeItemClickListener);
    }

    @Override
    public void onDestroy() {
        //将请求社保信息stopBaseTask
        stopBaseTask(socialSecurityTasks);
        //停止请求订单相关信息
        stopBaseTask(orderTasks);
        //停止请求模式
        stopBaseTask(treatTypeTasks);
        super.onDestroy();
    }

    /**
     * 立即挂号点击事件处理
     *
     * @param v
     */
    public void intent(View v) {
        // An empty patient name or an empty patient type each shows its own toast and stops before
        // the order is sent.
        if (TextUtils.isEmpty(patientText.getText().toString())) {
            UIUtil.showToast(activity, "请选定就诊人");
            return;
        }
        if (TextUtils.isEmpty(typeText.getText().toString())) {
            UIUtil.showToast(activity, "请选择就诊人类型");
            return;
        }
        if (patientText.getText().toString().equals("") && typeText.getText().toString().equals("")) {
            UIUtil.showToast(activity, "请确认就诊人和就诊类型信息");
            return;
        }
        submitOrder();
    }

    /**
     * 选择就诊人点击事件处理
     *
     * @param v
     */
    public void showPatient(View v) {
        // When a family member is stored, the patient was fixed in init and tapping does nothing.
        if (TextUtils.isEmpty(BaseDataInfoUtil.getFamilyNumberId(activity))) {
            openPatientList();
        }
    }

    /**
     * 选择就诊人类型点击事件
     *
     * @param v
     */
    public void showType(View v) {
        // Request code 4 matches the patient type case in onActivityResult.
        startActivityForResult(PatientTypeActivity.callIntent(activity, patientTypes), 4);
    }

    /**
     * 选择社保点击事件处理
     *
     * @param v
     */
    public void socialsecurityClick(View v) {
        //添加社保类型
        startActivityForResult(SocialSecurityActivity.callIntent(activity, socialSecurityList), 2);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker closed without result data leaves every selection as it was. The result code is
        // not checked, so any result that carries data is applied.
        if (data == null)
            return;
        switch (requestCode) {
            case 4: {//获取就诊人类型
                PatientResult patientType = (PatientResult) data.getSerializableExtra("com.uh.hospital.booking.PatientTypeActivity_patientType_bean");
                typeText.setText(patientType.getValue());
                treatType = patientType.getTreattype();
                break;
            }
            case 3: {//获取选择联系人的数据
                Bundle bun = data.getBundleExtra("bun");
                // The patient picker returns its choice inside a bundle "bun" under the key
                // "comPeople". Its user id becomes the patient sent with the order.
                CommDoctorBodyListBean.CommPatientBodyBean comPerson = (CommDoctorBodyListBean.CommPatientBodyBean) bun.get("comPeople");
                patientText.setText(comPerson.getUsername());
                patientText.setTextColor(getResources().getColor(R.color.text_color_heightlight));
                patientId = comPerson.getUserid();
                break;
            }
            case 2: {//获取社保类型
                SocialSecurityBean socialSecurity = (SocialSecurityBean) data.getSerializableExtra("SocialSecurityBean");
                socialSecurityText.setText(socialSecurity.getValue());
                medicareType = socialSecurity.getMtype();
                break;
            }
        }
    }

    private void submitOrder() {
        if (!isNetConnectedWithHint()) {
            return;
        }
        // Stops any order request still held in orderTasks before this one is added, so repeated
        // taps do not leave several pending.
        stopBaseTask(orderTasks);
        final String timeId;
        String workId = null;
        // The time id is null when no slot is chosen, for example right after a half-day switch,
        // because loadTimeSlots clears the selection.
        if (selectedTime != null)
            timeId = "" + selectedTime.getId();
        else
            timeId = null;
        // Example: viewMode 2 with workInfoSize 2 sends the id of entry 1, and with workInfoSize 1
        // it sends entry 0. Any other viewMode sends a null work id.
        if (viewMode == 1)
            workId = "" + workInfos.get(0).getId();
        else if (viewMode == 2) {
            if (workInfoSize == 1)         //只有一组时间表时用第一组数据
                workId = "" + workInfos.get(0).getId();
            else                          //否则用第二组数据
                workId = "" + workInfos.get(1).getId();
        }
        // A community booking sends the chosen time's order param; with no time chosen (for
        // example after switching half-day) it sends none.
        final String orderParam = communityFlag && selectedTime != null ? selectedTime.getOrderparam() : "";
        // The access type sent comes from the first work info entry, not from the accessType
        // field. The field is only forwarded to the detail screen.
        new AbsBaseTask(activity, JSONObjectUtil.BookingFormBodyJson(workId, patientId, treatType, timeId, "" + workInfos.get(0).getAccesstype(), medicareType, orderParam), "https://api.hospital.example/Agent_Doctor/order/ensure", TAG) {
            @Override
            public void onResponse(String json) throws Exception {
                JSONObject jsonObject = (JSONObject) new JSONTokener(json).nextValue();
                String result = jsonObject.getString("code");
                Gson gson = new Gson();
                // The response is parsed before the code is checked so that its msg is available
                // for the failure toast.
                BookResult taskObj = gson.fromJson(json, BookResult.class);
                if (result.equals(MyConst.DOWN_RESULT_SUCC)) {
                    Bundle bundle = new Bundle();
                    // These keys match what BookOrderDetailActivity1_5.init reads. The price is
                    // the first work info's order price. finish() removes the form, so going back
                    // does not return to a booking that was already submitted.
                    bundle.putSerializable("BookResult", taskObj.getOrderinfo());
                    bundle.putString("price", workInfos.get(0).getOrderprice());
                    bundle.putInt("accesstype", accessType);
                    bundle.putString("day", getIntent().getStringExtra("day"));
                    startActivityWithBundle(BookOrderDetailActivity1_5.class, bundle);
                    finish();
                } else {
                    UIUtil.showToast(activity, taskObj.getMsg());
                }
            }
        }.executeAndAddTaskList(orderTasks);
    }

    private void openPatientList() {
        Intent intent = new Intent(this, MyPatientListActivity.class);
        startActivityForResult(intent, 3);
    }

    /**
     * 向用户显示时间表
     */
    private void showTimeSlots() {
        // The new adapter starts with selection -1, so no slot is highlighted, which matches
        // selectedTime having just been cleared.
        timeAdapter = new ResourcesMorningAdapter(timeSlots, activity,
                -1);
        timeGrid.setAdapter(timeAdapter);
    }

    /**
     * 向服务器请求数据获取时间表
     *
     * @param wId
     */
    private void loadTimeSlots(final String wId) {
        if (!isNetConnectedWithHint()) {
            return;
        }
        // Time slot requests use the inherited single baseTask, so a new half-day tap replaces a
        // request that is still pending.
        stopBaseTask();
        DebugLog.debug(TAG, JSONObjectUtil.TimeFromBodyJson(wId));
        baseTask = new AbsBaseTask(this, JSONObjectUtil.TimeFromBodyJson(wId), "https://api.hospital.example/Agent_Doctor/app/doctorwork/queryorderinfo", TAG) {

            @Override
            public void onResponse(String json) throws Exception {
                JSONObject jsonObject = (JSONObject) new JSONTokener(json).nextValue();
                String result = jsonObject.getString("code");
                DebugLog.debug(TAG, result);
                Gson gson = new Gson();
                TimeResult taskObj = gson.fromJson(json, TimeResult.class);
                // The response code is logged but not checked. The result list replaces the slots
                // whatever the code is, and a non-empty list is shown.
                timeSlots = taskObj.getResult();
                // Clearing the selection stops a slot from the other half-day from being submitted
                // with this half-day's work id.
                selectedTime = null;
                if (timeSlots.size() > 0) {
                    showTimeSlots();
                } else {
                    UIUtil.showToast(BookingActivity1_5.this, taskObj.getMsg());

                }
            }
        };
        baseTask.execute();
    }

    /**
     * 网络请求获取就诊类别List
     */
    private void loadTreatTypes() {
        if (!isNetConnectedWithHint()) {
            return;
        }
        stopBaseTask(treatTypeTasks);
        new AbsBaseTask(BookingActivity1_5.this, null, "https://api.hospital.example/Agent_Doctor/hospitalinfo/treattype", TAG) {
            @Override
            public void onResponse(String json) throws Exception {
                JSONObject jsonObject = (JSONObject) new JSONTokener(json).nextValue();
                String result = jsonObject.getString("code");
                if (result.equals(MyConst.DOWN_RESULT_SUCC)) {
                    Gson gson = new Gson();
                    PatientResultBean taskObj = gson.fromJson(json, PatientResultBean.class);
                    patientTypes = taskObj.getResult();
                    // The first type becomes the default selection, which requires a non-empty
                    // result. Only a successful code reaches this point.
                    typeText.setText(patientTypes.get(0).getValue());
                    treatType = patientTypes.get(0).getTreattype();
                    loadSocialSecurity();
                }
            }
        }.executeShowDialog(false, treatTypeTasks);
    }

    /**
     * 网络请求获取社保列表
     */
    private void loadSocialSecurity() {
        // The only caller is loadTreatTypes's success path, which has already checked the network,
        // so there is no check here.
        stopBaseTask(socialSecurityTasks);
        new AbsBaseTask(BookingActivity1_5.this, JSONObjectUtil.SocialSecurityFormJson(mSharedPrefUtil.getString("hosId", null)), "https://api.hospital.example/Agent_Doctor/hospitalinfo/GetMedicaretype", TAG) {

            @Override
            public void onResponse(String json) throws Exception {
                JSONObject jsonObject = (JSONObject) new JSONTokener(json).nextValue();
                // The message is read first so it can be shown when the list is empty.
                String result = jsonObject.getString("msg");
                Gson gson = new Gson();
                SocialSecurityResult taskObj = gson.fromJson(json, SocialSecurityResult.class);
                // An empty list shows the message and leaves the choice empty.
                if (taskObj.getResult().size() == 0) {
                    UIUtil.showToast(BookingActivity1_5.this, result);
                    return;
                }
                socialSecurityList = taskObj.getResult();
                // The first entry is preselected, in the same way treat types default to their
                // first entry.
                socialSecurityText.setText(socialSecurityList.get(0).getValue());
                medicareType = socialSecurityList.get(0).getMtype();
            }
        }.executeAndAddTaskList(socialSecurityTasks);
    }
}
