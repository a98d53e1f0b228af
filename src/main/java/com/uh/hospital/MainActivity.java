/*
 * Home screen for a signed-in doctor. It fills the profile header from the "loginUserSharedPref"
 * preferences, sizes the six feature tiles to a third of the screen width, shows today's date and
 * starts a version check. Once init runs, load requests the doctor's schedule. Its callback parses
 * the reply into the list shared with MainListSchedulingAdapter, then calls Loading, which
 * downloads the patient contacts and rewrites the local contacts table through DBManager. onResume
 * reads the unread message count from the same database to choose the patients icon, and taps on
 * tiles, icons and schedule rows open the matching screens.
 */
package com.uh.hospital;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.uh.hospital.activity.ContactsActivity;
import com.uh.hospital.activity.DocIntroductionActivity;
import com.uh.hospital.activity.KnowledgeActivty;
import com.uh.hospital.activity.MessageActivity;
import com.uh.hospital.activity.MydynAmicActivity;
import com.uh.hospital.activity.PatientReviewActivity;
import com.uh.hospital.activity.SettingActivity;
import com.uh.hospital.activity.StatisticsActivity;
import com.uh.hospital.adapter.MainListSchedulingAdapter;
import com.uh.hospital.base.activity.BaseActivity;
import com.uh.hospital.bean.DocEvaluationResult;
import com.uh.hospital.bean.FailBody;
import com.uh.hospital.bean.MySchedulingResult;
import com.uh.hospital.bean.MySchedulingResultBean;
import com.uh.hospital.db.DBManager;
import com.uh.hospital.net.BaseTask;
import com.uh.hospital.reservation.activity.QuickBookingActivity;
import com.uh.hospital.reservation.bean.ContactsBean;
import com.uh.hospital.reservation.bean.ContactsBean1;
import com.uh.hospital.url.MyConst;
import com.uh.hospital.url.MyUrl;
import com.uh.hospital.util.ActivityUtil;
import com.uh.hospital.util.Base64;
import com.uh.hospital.util.DebugLog;
import com.uh.hospital.util.JSONObjectUtil;
import com.uh.hospital.util.ListViewForScrollView;
import com.uh.hospital.MyApplication;
import com.uh.hospital.util.ScreenUtils;
import com.uh.hospital.util.SharedPrefUtil;
import com.uh.hospital.util.UIUtil;
import com.uh.hospital.util.UpdateUtil;
import com.uh.hospital.view.CircleImageView;

import java.io.IOException;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 首页
 *
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * List view that shows the schedule rows held in list; tapping a row opens that day's
     * patients.
     */
    private ListViewForScrollView mainlist;
    /**
     * Placeholder that replaces mainlist when the schedule request leaves list empty.
     */
    private LinearLayout scheduing;
    private RelativeLayout ll;
    private final String TAG = "MainActivity";
    private SharedPrefUtil mSharedPrefUtil;

    /** 排班适配器 */
    private MainListSchedulingAdapter MainListSchedulingAdapter;
    /** 排班 */
    private final List<MySchedulingResultBean> workdates = new ArrayList<>();

    /**
     * Schedule rows backing MainListSchedulingAdapter; analyze appends to it and the item click
     * listener reads from it by position, so both must use this same list object.
     */
    private final List<MySchedulingResultBean> list = new ArrayList<>();
    private ImageView set_up;
    private ImageButton Statistics;
    private SimpleDateFormat format;
    private ImageButton myPatients;
    private ImageButton mydynamic;
    private ImageButton patient_review;
    private ImageButton reservation;
    private ImageButton know;
    private TextView currentTime;
    private LinearLayout Statisticsview;
    private ImageView message;
    private LinearLayout docterIntroduction;

    private LinearLayout myPatientsview;
    private LinearLayout mydynamicview;
    private LinearLayout patient_reviewview;
    private LinearLayout reservationview;
    private LinearLayout knowview;
    private TextView docdepartment;
    private TextView hospital;
    private CircleImageView docimg;
    private TextView dosname;
    private TextView dospost;
    private DisplayImageOptions options;
    private TextView evaluation;
    private ScrollView scrollView;
    /**
     * Local database opened once here; onResume uses it for the unread count and analyzetime uses
     * it to rewrite the contacts table.
     */
    private DBManager dbManager;

    @Override
    protected void setContentView() {
        // 去标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_mainnewz);
        ((MyApplication) getApplication()).activityList.add(this);
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        scrollView.setHorizontalFadingEdgeEnabled(false);
        dbManager = new DBManager(this);
        scheduing = (LinearLayout) findViewById(R.id.scheduing);
        // Profile values are read from this preference file; the header below takes hospital,
        // department, name, rank and picture URL from it.
        mSharedPrefUtil = new SharedPrefUtil(this, "loginUserSharedPref");
        // The same placeholder covers loading, an empty URL and a failed load, so the avatar never
        // shows blank; RGB_565 uses two bytes per pixel instead of the four of ARGB_8888.
        options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.docimage) // 设置图片下载期间显示的图片
                .showImageForEmptyUri(R.drawable.docimage) // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.docimage) // 设置图片加载/解码过程中错误时候显示的图片
                .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
                .cacheOnDisk(true) // 设置下载的图片是否缓存在SD卡中
                .bitmapConfig(Bitmap.Config.RGB_565) // 内存优化
                .build(); // 构建完成
        hospital = (TextView) findViewById(R.id.dochospital);
        docdepartment = (TextView) findViewById(R.id.docdepartment);
        set_up = (ImageView) findViewById(R.id.set_up);
        docimg = (CircleImageView) findViewById(R.id.docimg);
        // Makes the settings icon focusable even in touch mode and gives it the initial focus of
        // the screen.
        set_up.setFocusable(true);
        set_up.setFocusableInTouchMode(true);
        set_up.requestFocus();
        docterIntroduction = (LinearLayout) findViewById(R.id.docterIntroduction);
        dosname = (TextView) findViewById(R.id.docname);
        dospost = (TextView) findViewById(R.id.docost);
        // The hospital name defaults to null, which leaves the TextView empty; the other header
        // fields show "0" when the key is missing.
        hospital.setText(mSharedPrefUtil.getString("hospitalname", null));
        docdepartment.setText(mSharedPrefUtil.getString("deptname", "0"));
        dosname.setText(mSharedPrefUtil.getString("doctoruname", "0"));
        dospost.setText(mSharedPrefUtil.getString("doctorranklog", "0"));
        ImageLoader.getInstance().displayImage(mSharedPrefUtil.getString("pictureurl", "0"), docimg, options);
        format = new SimpleDateFormat("yyyy-MM-dd");
        myPatients = (ImageButton) findViewById(R.id.myPatients);
        mydynamic = (ImageButton) findViewById(R.id.mydynamic);
        patient_review = (ImageButton) findViewById(R.id.patient_review);
        reservation = (ImageButton) findViewById(R.id.reservation);
        know = (ImageButton) findViewById(R.id.know);
        currentTime = (TextView) findViewById(R.id.currentTime);
        // One LayoutParams instance is shared by all six tiles so they size together; on a
        // 1080-pixel-wide screen weight becomes 360 and height 340, with 1-pixel margins leaving
        // thin gaps between tiles.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.weight = ScreenUtils.getScreenWidth(this) / 3;
        layoutParams.height = ScreenUtils.getScreenWidth(this) / 3 - 20;
        layoutParams.leftMargin = 1;
        layoutParams.rightMargin = 1;
        layoutParams.bottomMargin = 1;
        layoutParams.topMargin = 1;
        myPatientsview = (LinearLayout) findViewById(R.id.myPatientsview);
        mydynamicview = (LinearLayout) findViewById(R.id.mydynamicview);
        patient_reviewview = (LinearLayout) findViewById(R.id.patient_reviewview);
        reservationview = (LinearLayout) findViewById(R.id.reservationview);
        knowview = (LinearLayout) findViewById(R.id.knowview);
        Statisticsview = (LinearLayout) findViewById(R.id.Statisticsview);
        myPatientsview.setLayoutParams(layoutParams);
        mydynamicview.setLayoutParams(layoutParams);
        patient_reviewview.setLayoutParams(layoutParams);
        reservationview.setLayoutParams(layoutParams);
        knowview.setLayoutParams(layoutParams);
        Statisticsview.setLayoutParams(layoutParams);
        evaluation = (TextView) findViewById(R.id.evaluation);
        message = (ImageView) findViewById(R.id.message);
        mainlist = (ListViewForScrollView) findViewById(R.id.mainlist);
        // The adapter holds the same list object that analyze fills later, so calling
        // notifyDataSetChanged there is enough to redraw the rows.
        MainListSchedulingAdapter = new MainListSchedulingAdapter(list, this);
        mainlist.setAdapter(MainListSchedulingAdapter);
        // Builds a label such as "(3月5日)" by dropping the leading zero of the month and of the
        // day; in "MM月dd日" the month digits sit at indexes 0–1 and the day digits at 3–4.
        SimpleDateFormat df = new SimpleDateFormat("MM月dd日");// 设置日期格式
        String timejudge = df.format(new Date());// new Date()为获取当前系统时间
        DebugLog.debug(TAG, timejudge.subSequence(0, 1) + "");
        // 去掉月、日前面的"0"
        if (timejudge.subSequence(0, 1).equals("0")) {
            if (timejudge.subSequence(3, 4).equals("0")) {
                // For "03月05日", substring(1,3) is "3月" and substring(4,6) is "5日", giving
                // "(3月5日)".
                currentTime.setText("(" + timejudge.substring(1, 3) + timejudge.substring(4, 6) + ")");
            } else {
                // For "03月15日" only the month zero is dropped, giving "(3月15日)".
                currentTime.setText("(" + timejudge.substring(1, 6) + ")");
            }
        } else {
            if (timejudge.subSequence(3, 4).equals("0")) {
                // For "12月05日" this yields "(12月5日)"; the day part comes from formatting the
                // current date a second time.
                currentTime
                        .setText("(" + timejudge.substring(0, 3) + df.format(new Date()).substring(4, 6) + ")");
            } else {
                // Both parts already have two significant digits, e.g. "(12月15日)".
                currentTime.setText("(" + timejudge + ")");
            }

        }
        Statistics = (ImageButton) findViewById(R.id.Statistics);
        checkVersion();
    }

    public void checkVersion() {
        MyApplication myApplication = (MyApplication) getApplication();
        // Passes the server version and update text held on the application object; UpdateUtil
        // does the comparison and any prompt.
        UpdateUtil updateUtil = new UpdateUtil(MainActivity.this, myApplication.serverVersion);
        updateUtil.checkVersion(myApplication.serverVersion, myApplication.update_content);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on every resume, so the icon reflects messages read on other screens before
        // returning here.
        int NoReadMsgCount = dbManager.getNoReadMsg();
        DebugLog.debug(TAG, "未读消息条数：" + NoReadMsgCount);
        if (NoReadMsgCount > 0) {
            myPatients.setBackgroundResource(R.drawable.newmsg);
        } else {
            myPatients.setBackgroundResource(R.drawable.consultationrecord3);
        }

    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Starts the request chain: the schedule first, then the patient contacts from the
        // schedule callback.
        load();

    }

    @Override
    public void setListener() {

        set_up.setOnClickListener(this);
        message.setOnClickListener(this);
        docterIntroduction.setOnClickListener(this);
        know.setOnClickListener(this);
        myPatients.setOnClickListener(this);
        mydynamic.setOnClickListener(this);
        patient_review.setOnClickListener(this);
        reservation.setOnClickListener(this);
        Statistics.setOnClickListener(this);

        // Both each tile container and the icon inside it get the listener, and onClick maps each
        // pair to the same screen.
        knowview.setOnClickListener(this);
        myPatientsview.setOnClickListener(this);
        mydynamicview.setOnClickListener(this);
        patient_reviewview.setOnClickListener(this);
        reservationview.setOnClickListener(this);
        Statisticsview.setOnClickListener(this);

        // 排班的listView的条目点击事件
        mainlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // position indexes list, the adapter's own list; the whole bean goes to
                // MyPatientOnDateActivity as a Serializable under the key
                // "MySchedulingResultBean".
                bundle.putSerializable("MySchedulingResultBean", (Serializable) list.get(position));
                MainActivity.this.startActivityWithBundle(MyPatientOnDateActivity.class, bundle);
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Each tile view and its icon share a case, so a tap anywhere on the tile opens the same
        // screen.
        switch (v.getId()) {
        // 我的动态
            case R.id.mydynamicview:
            case R.id.mydynamic:
                startActivity(new Intent(MainActivity.this, MydynAmicActivity.class));
                break;

            // 设置
            case R.id.set_up:
                startActivity(new Intent(MainActivity.this, SettingActivity.class));
                break;
            // 我的患者
            case R.id.myPatientsview:
            case R.id.myPatients:
                startActivity(new Intent(MainActivity.this, ContactsActivity.class));
                break;
            // 患者评价
            case R.id.patient_reviewview:
            case R.id.patient_review:
                startActivity(new Intent(MainActivity.this, PatientReviewActivity.class));
                break;
            // 统计
            case R.id.Statisticsview:
            case R.id.Statistics:
                startActivity(new Intent(MainActivity.this, StatisticsActivity.class));
                break;
            // 预约
            case R.id.reservationview:
            case R.id.reservation:
                startActivity(new Intent(MainActivity.this, QuickBookingActivity.class));
                break;
            // 消息
            case R.id.message:
                Intent intent = new Intent(MainActivity.this, MessageActivity.class);
                // MessageActivity receives the extra "one" set to 0.
                intent.putExtra("one", 0);
                startActivity(intent);
                break;
            // 知识库
            case R.id.know:
                startActivity(new Intent(MainActivity.this, KnowledgeActivty.class));
                break;
            // 个人名片
            case R.id.docterIntroduction:
                startActivity(new Intent(MainActivity.this, DocIntroductionActivity.class));
                break;

        }

    }

    /**
     * Time of the last back press that showed the exit toast; starting at 0 makes the first press
     * always show it.
     */
    private long exitTime = 0;

    /**
     * 双击退出
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A press more than 2000 ms after the recorded one shows the toast and restarts the
        // window; a press within 2000 ms finishes every registered activity. E.g. presses at t and
        // t+1500 exit, at t and t+2500 the toast shows again. True is returned either way so the
        // key does not also close just this screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                ActivityUtil.finishActivity(((MyApplication) getApplication()).activityList);

            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 请求数据
     */
    private void load() {

        DebugLog.debug(TAG, JSONObjectUtil.getJSONObjectUtil(this).MySchedulingBodyJson(
                mSharedPrefUtil.getString("doctoruid", null)));
        // BaseTask sends the schedule request body, built from the stored doctoruid, to
        // MY_SCHEDULING; onPostExecute receives the raw reply.
        BaseTask baseTask = new BaseTask(MainActivity.this, JSONObjectUtil.getJSONObjectUtil(this)
                .MySchedulingBodyJson(mSharedPrefUtil.getString("doctoruid", null)), MyUrl.MY_SCHEDULING) {

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                try {
                    // Loading runs only if analyze returns normally; any parse exception is caught
                    // here and skips the contacts download as well.
                    analyze(result);
                    Loading();
                } catch (Exception e) {

                    e.printStackTrace();
                }

            }

        };
        baseTask.execute();

    }

    /**
     * 解析数据
     *
     * @param result
     * @throws JSONException
     * @throws UnsupportedEncodingException
     * @throws IOException
     */
    private void analyze(String result) throws JSONException, UnsupportedEncodingException, IOException {

        // The reply is a JSON object whose "body" and "head" are Base64 strings; the body decodes
        // to UTF-8 JSON whose "code" decides success.
        JSONTokener jsonParser = new JSONTokener(result);
        JSONObject jsonObject = (JSONObject) jsonParser.nextValue(); // 此时已调用一次nextValue();
        String body = jsonObject.getString("body");
        String head = jsonObject.getString("head");
        DebugLog.debug(TAG, new String(Base64.decode(body), "UTF-8"));
        DebugLog.debug(TAG, new String(Base64.decode(head), "UTF-8"));
        jsonParser = new JSONTokener(new String(Base64.decode(body), "UTF-8"));
        jsonObject = (JSONObject) jsonParser.nextValue();
        String bodyCode = jsonObject.getString("code");
        if (bodyCode.equals(MyConst.DOWN_RESULT_SUCC)) {

            Gson gson = new Gson();
            // Gson maps the same decoded body onto MySchedulingResult, so the code and the result
            // array come from one object.
            MySchedulingResult myschedulingresult = gson.fromJson(new String(Base64.decode(body), "UTF-8"),
                    MySchedulingResult.class);
            if (myschedulingresult.getResult().size() > 0) {
                // Rows are appended to list, not replaced; an empty result shows the no-data toast
                // instead.
                list.addAll(myschedulingresult.getResult());
                MainListSchedulingAdapter.setList(list);
                MainListSchedulingAdapter.notifyDataSetChanged();
            } else {
                UIUtil.showToast(this, R.string.readnull);
            }

            // With nothing loaded, the list is hidden and the scheduing placeholder shown in its
            // place.
            if (list.size() == 0) {
                mainlist.setVisibility(View.GONE);
                scheduing.setVisibility(View.VISIBLE);

            }

        } else {
            // Any code other than the success constant only shows the no-data toast and leaves the
            // list as it was.
            UIUtil.showToast(this, R.string.readnull);
        }

    }

    private void Loading() {

        DebugLog.debug(
                TAG,
                JSONObjectUtil.getJSONObjectUtil(this).MyPatientsTimeBodyJson(
                        mSharedPrefUtil.getString("phone", null), 1, 1000));
        // Requests the patient contacts from MY_Patients using the stored doctoruid and the
        // arguments 1 and 1000; the reply goes to analyzetime.
        BaseTask baseTask = new BaseTask(MainActivity.this, JSONObjectUtil.getJSONObjectUtil(this)
                .MyPatientsTimeBodyJson(mSharedPrefUtil.getString("doctoruid", null), 1, 1000), MyUrl.MY_Patients) {

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // analyzetime catches its own exceptions, so a bad reply never propagates out of
                // the task callback.
                analyzetime(result);

            }
        };
        baseTask.execute();

    }

    private void analyzetime(String result) {
        try {
            // Unwraps the same Base64 "body"/"head" envelope as analyze before reading "code".
            JSONTokener jsonParser = new JSONTokener(result);
            JSONObject jsonObject = (JSONObject) jsonParser.nextValue(); // 此时已调用一次nextValue();
            String body = jsonObject.getString("body");
            String head = jsonObject.getString("head");
            DebugLog.debug(TAG, new String(Base64.decode(body), "UTF-8"));
            DebugLog.debug(TAG, new String(Base64.decode(head), "UTF-8"));
            jsonParser = new JSONTokener(new String(Base64.decode(body), "UTF-8"));
            jsonObject = (JSONObject) jsonParser.nextValue();
            String bodyCode = jsonObject.getString("code");
            if (bodyCode.equals(MyConst.DOWN_RESULT_SUCC)) {
                Gson gson = new Gson();
                ContactsBean mypatientsbean = gson.fromJson(new String(Base64.decode(body), "UTF-8"),
                        ContactsBean.class);
                // The contacts table is emptied first and then refilled with each returned
                // contact, so after success it holds exactly this reply's rows; an empty result
                // leaves it empty.
                dbManager.deleteContacts("contacts");
                for (int i = 0; i < mypatientsbean.getResult().getResult().size(); i++) {
                    // Each element is cast to ContactsBean1 before saving; the value saveContacts
                    // returns is only logged.
                    long savenum = dbManager.saveContacts((ContactsBean1) mypatientsbean.getResult().getResult().get(i));
                    DebugLog.debug(TAG, "保存成功" + savenum);
                }
            } else if (bodyCode.equals(MyConst.DOWN_RESULT_FAIL)) {
                // A failure code maps the decoded body onto FailBody.
                Gson gson = new Gson();
                FailBody body1 = gson.fromJson(new String(Base64.decode(body), "UTF-8"), FailBody.class);

            }

        } catch (Exception ex) {
            // Parse and database errors are logged and dropped; an exception midway through the
            // save loop leaves the rows saved so far in the table.
            DebugLog.debug(TAG, "ex:" + ex.getMessage());

            ex.printStackTrace();
        }

    }

    /**
     * 获取排班信息
     */
    private void getWorkdates() {
        // Uses a separate DBManager and reads every row from queryQuestion into workdates by
        // column name (doctorname, workdate, availablecount, ordercount); workdates is appended
        // to, never cleared, and the cursor is closed after the loop.
        DBManager myDBHelper = new DBManager(this);
        Cursor cursor = myDBHelper.queryQuestion();
        DebugLog.debug(TAG, cursor.toString());
        while (cursor.moveToNext()) {
            MySchedulingResultBean bean = new MySchedulingResultBean();
            bean.setDoctorname(cursor.getString(cursor.getColumnIndex("doctorname")));
            bean.setWorkdate(cursor.getString(cursor.getColumnIndex("workdate")));
            bean.setAvailablecount(cursor.getInt(cursor.getColumnIndex("availablecount")));
            bean.setOrdercount(cursor.getInt(cursor.getColumnIndex("ordercount")));
            workdates.add(bean);
        }
        if (cursor != null) {
            cursor.close();
        }
        DebugLog.debug(TAG, "排班数量：" + workdates.size());

    }

    /**
     * Requests the doctor's total evaluation from DOCTOTALEVALUATION, with doctoruid defaulting to
     * "0"; the reply goes to analyzeevaluation.
     */
    private void loadevaluation() {
        DebugLog.debug(
                TAG,
                JSONObjectUtil.getJSONObjectUtil(this).DocTotalevAluationBodyJson(
                        mSharedPrefUtil.getString("doctoruid", "0")));
        BaseTask baseTask = new BaseTask(MainActivity.this, JSONObjectUtil.getJSONObjectUtil(this)
                .DocTotalevAluationBodyJson(mSharedPrefUtil.getString("doctoruid", "0")), MyUrl.DOCTOTALEVALUATION) {

            @Override
            protected void onPostExecute(String result) {
                // The try also covers the base handling, so any parse failure is printed and the
                // evaluation text keeps its previous value.
                try {

                    super.onPostExecute(result);
                    analyzeevaluation(result);

                } catch (Exception e) {

                    e.printStackTrace();
                }

            }
        };
        baseTask.execute();

    }

    /**
     * 解析数据
     *
     * @param result
     * @throws JSONException
     * @throws UnsupportedEncodingException
     * @throws IOException
     */
    private void analyzeevaluation(String result) throws JSONException, UnsupportedEncodingException, IOException {

        JSONTokener jsonParser = new JSONTokener(result);
        JSONObject jsonObject = (JSONObject) jsonParser.nextValue(); // 此时已调用一次nextValue();
        String body = jsonObject.getString("body");
        String head = jsonObject.getString("head");
        DebugLog.debug(TAG, new String(Base64.decode(body), "UTF-8"));
        DebugLog.debug(TAG, new String(Base64.decode(head), "UTF-8"));
        jsonParser = new JSONTokener(new String(Base64.decode(body), "UTF-8"));
        jsonObject = (JSONObject) jsonParser.nextValue();
        String bodyCode = jsonObject.getString("code");
        if (bodyCode.equals(MyConst.DOWN_RESULT_SUCC)) {

            Gson gson = new Gson();
            DocEvaluationResult myschedulingresult = gson.fromJson(new String(Base64.decode(body), "UTF-8"),
                    DocEvaluationResult.class);
            DebugLog.debug(TAG, "" + myschedulingresult.getResult());
            // The count is turned into text with +"" because setText(int) would treat the number
            // as a resource id.
            evaluation.setText(myschedulingresult.getResult().getCount() + "");

        } else {
            // A non-success code only shows the no-data toast.
            UIUtil.showToast(this, R.string.readnull);
        }
    }

}
