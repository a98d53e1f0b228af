/*
 * Shows one doctor's profile and schedule, lets the user step through work dates and periods, and
 * hands the chosen date, period, price and slot to BookingActivity1_5. onResume calls Loading,
 * which fetches the doctor info and work dates, picks a date, caches doctor fields in shared
 * preferences, then calls loadBookingInfo for that date. loadBookingInfo stores the date's entries
 * in workQueryList and either builds a seven-day slot grid (accesstype "2") or redraws the
 * morning/afternoon tabs. The tab helpers read selectedPeriod and call checkScheduleAvailable,
 * which swaps the grid, booking button and watermark. Both booking handlers read workDateResult
 * and workQueryList, so both loads must have finished first.
 */
package com.uh.hospital.booking;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.uh.hospital.R;
import com.uh.hospital.base.activity.BaseActivity;
import com.uh.hospital.bean.BookingResultBean;
import com.uh.hospital.bean.DocDetailWorkDateResult;
import com.uh.hospital.bean.DoctorWorkQueryListBean;
import com.uh.hospital.bean.FailBody;
import com.uh.hospital.booking.adapter.DoctorDetailAdapter;
import com.uh.hospital.booking.adapter.ResourcesMorningAdapter;
import com.uh.hospital.booking.bean.TimeResultBean;
import com.uh.hospital.home.DocIntroductionActivity;
import com.uh.hospital.home.DocIntroductionOtherActivity;
import com.uh.hospital.login.LoginActivity;
import com.uh.hospital.net.AbsBaseTask;
import com.uh.hospital.net.BaseTask;
import com.uh.hospital.push.DateUtil;
import com.uh.hospital.url.MyConst;
import com.uh.hospital.util.BaseDataInfoUtil;
import com.uh.hospital.util.DebugLog;
import com.uh.hospital.util.ImageUtil;
import com.uh.hospital.util.JSONObjectUtil;
import com.uh.hospital.util.LoginUtil;
import com.uh.hospital.util.TimeUtil;
import com.uh.hospital.util.UIUtil;
import com.uh.hospital.view.MyGridView;
import com.uh.hospital.view.MyListView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 医生详情
 */
public class DoctorDetailActivity extends BaseActivity {

    /**
     * Used as the tag for debug logs and for both network tasks.
     */
    private static final String logTag = DoctorDetailActivity.class.getSimpleName();

    /**
     * When the viewer is the doctor being shown, init hides this view's parent.
     */
    ImageView ivMain;

    /**
     * Backs the slot grid, and sourceItemClick indexes it by grid position. The tab helpers
     * replace it with an entry's reslist. fillResourceSlots clears it and refills it with 32
     * cells.
     */
    public List<TimeResultBean> resourcesmorning = new ArrayList<>();
    public int type = 0;
    CircleImageView Iv_head;
    TextView tv_workdate;
    TextView tv_week;
    TextView title;
    /**
     * Set to the grid heading only in the multi-day grid mode.
     */
    public TextView mTvBookTip;
    /**
     * Watermark view for the no-schedule, stopped and fully-booked messages; it is shown instead
     * of the grid or the booking button.
     */
    public TextView tvScheduWater;
    /**
     * Grid that shows resourcesmorning through a ResourcesMorningAdapter.
     */
    public MyGridView morningGv;
    TextView doctorname;
    TextView doctorzgzh;
    /**
     * Doctor whose schedule is shown. multiPointMedicineItemClick replaces it, and loadBookingInfo
     * and every onResume reload read it.
     */
    public String doctorId;
    private String pictureUrl;
    private String workDate;
    /**
     * Lists pointInfos, the doctor's other points, through DoctorDetailAdapter.
     */
    MyListView listview;
    private List<DocDetailWorkDateResult.PointinfoEntity> pointInfos;
    private DoctorDetailAdapter doctorAdapter;
    /**
     * Date bar with the day and weekday. Loading hides it when there are no dates and keeps it
     * hidden for accesstype "2" doctors.
     */
    public RelativeLayout workdateView;
    /**
     * Left tab, used for the morning period and also for a lone full-day period.
     */
    public TextView btn_Left;
    public TextView btn_right;
    private Callback callback;
    /**
     * Shown in place of the grid for accesstype 0 schedules, where the user books by button rather
     * than by slot.
     */
    public Button btn_morning;
    /**
     * Also sets the "day" extra, the "Viewmortype" extra and which entry's price the booking
     * screen gets. updateTabsForSinglePeriod and sourceItemClick overwrite it from server period
     * codes.
     */
    private int selectedPeriod = 1;// 1 上午 3 下午 5 全天
    /**
     * Index into workDates for the date shown. Loading keeps it across reloads unless it is out of
     * range or a saved date matches.
     */
    private int workDatePosition = 0;
    private List<DocDetailWorkDateResult.WorkdateEntity> workDates = new ArrayList<>();
    /**
     * Starts empty, so the size checks in the tab handlers do nothing before the first load.
     * bookingClick and sourceItemClick read element 0, so they expect a loaded, non-empty list.
     */
    private List<DoctorWorkQueryListBean> workQueryList = new ArrayList<>();
    public ImageView iv_last;
    public ImageView iv_next;
    /**
     * Passed on unchanged to DoctorMainActivity.
     */
    private boolean isFromYlt;

    /**
     * Null until Loading gets a successful response. The booking handlers read its doctor
     * accesstype.
     */
    private DocDetailWorkDateResult workDateResult;
    /**
     * Holds only booking-info tasks. The Loading task goes into baseTaskList instead.
     */
    private List<BaseTask> taskList = new ArrayList<>();

    @Override
    public boolean isAdd2ActivityList1() {
        return true;
    }

    @Override
    public boolean isAdd2ActivityList2() {
        return true;
    }

    /**
     * Builds the launch intent. The "doctorId" and "isFromYlt" extras are the ones init reads back
     * through the no-argument getIntent().
     */
    public static Intent getIntent(Context context, boolean isFromYlt, String doctorId) {
        Intent intent = new Intent(context, DoctorDetailActivity.class);
        intent.putExtra("doctorId", doctorId);
        intent.putExtra("isFromYlt", isFromYlt);
        return intent;
    }


    @Override
    public void setContentView() {
        setContentView(R.layout.activity_doctor_detaile1_5);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // If the extra is missing, the field's current value (false on a new instance) is the
        // default.
        isFromYlt = getIntent().getBooleanExtra("isFromYlt", isFromYlt);
        // Shows the date and weekday saved in preferences right away. Loading replaces them once
        // the server's dates arrive.
        tv_workdate.setText(mSharedPrefUtil.getString("workdate", null));
        tv_week.setText(mSharedPrefUtil.getString("week", null));
        title.setText("医生排班");
        doctorId = getIntent().getStringExtra("doctorId");
        // equals is called on the logged-in doctor's uid, so that value must not be null. A
        // missing doctorId just compares unequal.
        if (BaseDataInfoUtil.getDoctorUId(activity).equals(doctorId)) {
            ((View) ivMain.getParent()).setVisibility(View.GONE);
        }

    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }


    /**
     * Item多个科室的点击
     *
     * @param posistion
     */
    public void multiPointMedicineItemClick(int posistion) {

        // Marks the tapped point's doctor uid in the adapter, then makes it the current doctorId.
        // Later date changes and onResume reloads follow that doctor. Appending "" turns the uid
        // into a string, and a null uid would become the text null.
        doctorAdapter.setDoctoruid(pointInfos.get(posistion).getDoctoruid() + "");
        doctorAdapter.notifyDataSetChanged();
        String doctoruid = pointInfos.get(posistion).getDoctoruid() + "";
        doctorId = pointInfos.get(posistion).getDoctoruid() + "";
        Loading(doctoruid);

    }

    /**
     * 点击进入专家详情
     *
     * @param view
     */
    public void IntroduceClick(View view) {
        // Opens the introduction screen. No doctor id is passed here.
        startActivity(DocIntroductionOtherActivity.class);

    }

    /**
     * 点击进入主页或个人主页
     *
     * @param v
     */
    public void doctorMainClick(View v) {
        // "doctorid" is written by Loading from the doctor info; "doctoruid" is never written in
        // this class. getString defaults to null and equals is called on it, so Loading must have
        // stored "doctorid" first. When the two match, the user's own introduction screen opens;
        // otherwise the doctor's main page opens.
        if (mSharedPrefUtil.getString("doctorid", null).equals(mSharedPrefUtil.getString("doctoruid", null))) {
            startActivity(DocIntroductionActivity.class);

        } else {
            DoctorMainActivity.startAty(activity, isFromYlt, doctorId, true);
        }
    }


    /**
     * 上一天排班
     */
    public void lastSchedulingClick() {
        // Steps back one date. With position 2 of five dates, it moves to 1 and reloads that date.
        // At position 0 it only shows a toast.
        if (workDates == null || workDates.size() == 0) {
            UIUtil.showToast(activity, "没有更多排班");
            return;
        }
        if (workDatePosition > 0) {
            workDatePosition--;
            DebugLog.debug(logTag, "position:" + workDatePosition);
            String date = workDates.get(workDatePosition).getWorkdate();
            String week = workDates.get(workDatePosition).getWeekinfo();
            workDate = workDates.get(workDatePosition).getWorkdate();
            tv_workdate.setText(date);
            tv_week.setText(week);
            // Passes accesstype "1" whatever the doctor's real accesstype is, so date steps always
            // take the tab path in loadBookingInfo, never the grid path.
            loadBookingInfo(date, "1");
        } else {
            UIUtil.showToast(activity, "没有更多排班");
        }
    }

    /**
     * 下一天排班
     */
    public void nextSchedulingClick() {
        if (workDates == null || workDates.size() == 0) {
            UIUtil.showToast(activity, "没有更多排班");
            return;
        }
        // With three dates and position 2, the last index is reached, so nothing moves.
        if (workDatePosition == workDates.size() - 1) {
            UIUtil.showToast(activity, "没有更多排班");
            return;
        }
        // Advances only after both guards pass, so the index stays within 0 to size - 1.
        workDatePosition++;
        String date = workDates.get(workDatePosition).getWorkdate();
        String week = workDates.get(workDatePosition).getWeekinfo();
        workDate = workDates.get(workDatePosition).getWorkdate();
        tv_workdate.setText(date);
        tv_week.setText(week);

        DebugLog.debug(logTag, "position:" + workDatePosition + ",workdates:" + workDates.size());
        loadBookingInfo(date, "1");
    }


    /**
     * 点击预约
     */
    public void bookingClick() {
        // Books the selected period without a specific slot. Without a login it opens
        // LoginActivity for result code 1, and on return onResume reloads the screen.
        if (LoginUtil.isLogin(appContext)) {
            Intent intent = null;
            intent = new Intent(activity, BookingActivity1_5.class);
            intent.putExtra("workdate", workDate);
            intent.putExtra("workInfo", (Serializable) workQueryList);
            // Reads element 0 unchecked, so workQueryList must hold at least one entry.
            intent.putExtra("accesstype", workQueryList.get(0).getAccesstype());
            intent.putExtra("workInfosize", workQueryList.size());
            if (selectedPeriod == 1) {
                intent.putExtra("day", "上午");
                intent.putExtra("Viewmortype", 1);
                intent.putExtra("price", workQueryList.get(0).getOrderprice());
            } else if (selectedPeriod == 3) {
                intent.putExtra("day", "下午");
                intent.putExtra("Viewmortype", 2);
                // The afternoon price comes from element 1 whenever two entries exist. For
                // example, with [morning at 10, afternoon at 20] it sends 20; with a single entry
                // it sends element 0's price.
                intent.putExtra("price", workQueryList.get(workQueryList.size() > 1 ? 1 : 0).getOrderprice());
            } else if (selectedPeriod == 5) {
                intent.putExtra("day", "全天");
                intent.putExtra("Viewmortype", 2);
                intent.putExtra("price", workQueryList.get(0).getOrderprice());
            }

            // isSheQu is true only for doctors whose info accesstype is "2", the grid mode.
            intent.putExtra("isSheQu", workDateResult.getDoctorinfo().getAccesstype().equals("2"));

            startActivity(intent);

        } else {
            Intent intent = new Intent(activity, LoginActivity.class);
            intent.putExtra("login", "1");
            startActivityForResult(intent, 1);
        }
    }

    /**
     * 左
     */
    public void leftClick() {
        // Selects the morning and restyles both tabs. With a single entry,
        // updateTabsForSinglePeriod then resets selectedPeriod to that entry's code, so the tap
        // cannot select a period that has no schedule.
        selectedPeriod = 1;
        btn_Left.setBackgroundResource(R.drawable.scheduing_moring_press_bg);
        btn_Left.setTextColor(Color.WHITE);
        btn_right.setBackgroundResource(R.drawable.scheduing_afternoon_normal_bg);
        btn_right.setTextColor(getResources().getColor(R.color.blue));
        if (workQueryList.size() == 2) {
            updateTabsForTwoPeriods();
        }
        if (workQueryList.size() == 1) {

            updateTabsForSinglePeriod();
        }
    }

    /**
     * 右
     */
    public void rightClick() {

        // Afternoon counterpart of leftClick, with the same reset to the only entry's period when
        // just one exists.
        selectedPeriod = 3;
        btn_right.setBackgroundResource(R.drawable.scheduing_afternoon_press_bg);
        btn_right.setTextColor(Color.WHITE);
        btn_Left.setBackgroundResource(R.drawable.scheduing_moring_normal_bg);
        btn_Left.setTextColor(getResources().getColor(R.color.blue));
        if (workQueryList.size() == 2) {
            updateTabsForTwoPeriods();
        }
        if (workQueryList.size() == 1) {

            updateTabsForSinglePeriod();
        }
    }

    /**
     * 号源点击
     *
     * @param position
     */

    public void sourceItemClick(int position) {
        // State 100 marks a cell built by fillResourceSlots. Among those, only bookable cells
        // (isenable 12) go on. Header and date cells (10, 11), stopped cells (13), full cells (14)
        // and empty cells (-100) are ignored.
        if (resourcesmorning.get(position).getState() == 100) {
            if (resourcesmorning.get(position).getIsenable() != 12) {
                return;
            }
        }

        if (LoginUtil.isLogin(appContext)) {
            TimeResultBean timeResultBean = resourcesmorning.get(position);

            // State 1 together with isenable 1 means the slot is already taken, so only a toast
            // appears.
            if (timeResultBean.getState() == 1 && timeResultBean.getIsenable() == 1) {
                UIUtil.showToast(activity, "该号源已经被预约");
            } else {
                Intent intent = null;

                // In grid mode, cells span several days, so the tapped cell's own date and period
                // code replace workDate and selectedPeriod. A tomorrow-afternoon cell, for
                // example, sets period 3 and so sends the afternoon day and price.
                if (workDateResult.getDoctorinfo().getAccesstype().equals("2")) {
                    workDate = timeResultBean.getWorkdate();

                    selectedPeriod = timeResultBean.getPeriodcode();
                }

                intent = new Intent(activity, BookingActivity1_5.class);

                intent.putExtra("workdate", workDate);
                intent.putExtra("workInfo", (Serializable) workQueryList);
                intent.putExtra("TimeResultBean", resourcesmorning.get(position));
                intent.putExtra("accesstype", workQueryList.get(0).getAccesstype());

                if (selectedPeriod == 1) {
                    intent.putExtra("day", "上午");
                    intent.putExtra("Viewmortype", 1);
                    intent.putExtra("price", workQueryList.get(0).getOrderprice());
                } else if (selectedPeriod == 3) {
                    intent.putExtra("day", "下午");
                    intent.putExtra("Viewmortype", 2);
                    intent.putExtra("price", workQueryList.get(workQueryList.size() > 1 ? 1 : 0).getOrderprice());
                } else if (selectedPeriod == 5) {
                    intent.putExtra("day", "全天");
                    intent.putExtra("Viewmortype", 2);
                    intent.putExtra("price", workQueryList.get(0).getOrderprice());
                }
                intent.putExtra("workInfosize", workQueryList.size());
                intent.putExtra("isSheQu", workDateResult.getDoctorinfo().getAccesstype().equals("2"));
                startActivity(intent);
            }
        } else {
            Intent intent = new Intent(activity, LoginActivity.class);
            intent.putExtra("login", "1");
            startActivityForResult(intent, 1);
        }
    }

    @Override
    public void onResume() {
        // Reloads on every return to the foreground, including after login or booking. The shown
        // date is then picked again from the saved date or workDatePosition.
        super.onResume();
        Loading(doctorId);
    }

    @Override
    public void onDestroy() {
        // Stops the pending booking-info tasks before the base teardown.
        stopBaseTask(taskList);
        super.onDestroy();
    }

    /**
     * 加载医生信息和排班日期
     *
     * @param doctoruid
     */

    public void Loading(final String doctoruid) {
        // Returns without a request when there is no network. The helper's name suggests it shows
        // a hint.
        if (!isNetConnectedWithHint()) {
            return;
        }

        stopBaseTask();

        DebugLog.debug(logTag, JSONObjectUtil.DoctorWOrkDateFromBodyJson(doctoruid));
        baseTask = new AbsBaseTask(activity, JSONObjectUtil.DoctorWOrkDateFromBodyJson(doctoruid), "https://api.booking.example/Agent_Doctor/app/doctorwork/doctorindexinfo", logTag) {

            @Override
            public void onResponse(String json) throws Exception {
                // Only the code field is read from the raw JSON. The full Gson parse happens only
                // on success; otherwise the message comes from a FailBody.
                Object workDateobj = new JSONTokener(json).nextValue();
                String code = ((JSONObject) workDateobj).getString("code");
                if (code.equals(MyConst.DOWN_RESULT_SUCC)) {

                    workDateResult = new Gson().fromJson(json, DocDetailWorkDateResult.class);
                    workDates = workDateResult.getWorkdate();
                    // Selects the date saved under "workdate" when it is present in the list.
                    // Otherwise the previous workDatePosition is kept, or reset to 0 when it is
                    // beyond the new list's size.
                    if (workDates.size() > 0) {
                        if (workDatePosition >= workDates.size()) {
                            workDatePosition = 0;
                        }
                        // Example: with three dates and a saved date equal to the third, position
                        // becomes 2. With no match and an old position of 4, the earlier check has
                        // already reset it to 0.
                        workDate = mSharedPrefUtil.getString("workdate", null);
                        for (int i = 0; i < workDates.size(); i++) {
                            if (workDate != null && workDate.equals(workDates.get(i).getWorkdate())) {
                                workDatePosition = i;
                                break;
                            }
                        }
                        tv_workdate.setText(workDates.get(workDatePosition).getWorkdate());
                        workDate = workDates.get(workDatePosition).getWorkdate();
                        // The weekday is computed from the date string here, while the date arrows
                        // use the server's weekinfo text.
                        tv_week.setText(TimeUtil.getWeek(workDates.get(workDatePosition).getWorkdate()));
                        // Doctors with accesstype "2" use the multi-day grid, so their date bar is
                        // not shown.
                        if (!workDateResult.getDoctorinfo().getAccesstype().equals("2"))
                            workdateView.setVisibility(View.VISIBLE);

                        // Unlike the date arrows, this passes the doctor's real accesstype, which
                        // decides between the grid and the tabs.
                        if (!TextUtils.isEmpty(tv_workdate.getText().toString()))
                            loadBookingInfo(tv_workdate.getText().toString(), workDateResult.getDoctorinfo().getAccesstype());
                    }
                    // With no dates, the bar, grid and booking button are hidden and only the
                    // no-schedule watermark remains.
                    if (workDates.size() == 0) {
                        workdateView.setVisibility(View.GONE);
                        morningGv.setVisibility(View.GONE);
                        btn_morning.setVisibility(View.GONE);
                        tvScheduWater.setVisibility(View.VISIBLE);
                        tvScheduWater.setText("没有排班");
                        tvScheduWater.setCompoundDrawablesWithIntrinsicBounds(
                                0,
                                R.drawable.watermark_booking_no_scheduling,
                                0,
                                0);
                    }
                    // The certificate number below is tested after appending "", so a null becomes
                    // the visible text null. The fallback text shows only when the value's string
                    // form is empty.
                    doctorname.setText(workDateResult.getDoctorinfo().getDoctorname());
                    // 医资号
                    if (!TextUtils.isEmpty(workDateResult.getDoctorinfo().getCertno() + ""))
                        doctorzgzh.setText(workDateResult.getDoctorinfo().getCertno() + "");
                    else
                        doctorzgzh.setText("暂未填写");
                    pictureUrl = workDateResult
                            .getDoctorinfo().getPictureurl();
                    if (!TextUtils.isEmpty(pictureUrl)) {
                        ImageUtil.load_DoctorImage(pictureUrl, Iv_head);
                    }
                    // multiPointMedicineItemClick indexes this list by position. The adapter gets
                    // the current uid so it can mark that item.
                    pointInfos = workDateResult.getPointinfo();
                    doctorAdapter = new DoctorDetailAdapter(pointInfos,
                            activity, doctoruid);
                    listview.setAdapter(doctorAdapter);
                    // Caches doctor fields for other screens. doctorMainClick reads "doctorid"
                    // back, and commit at the end writes them all at once.
                    mSharedPrefUtil.putString("hosname", workDateResult
                            .getDoctorinfo().getHospitalname());
                    mSharedPrefUtil.putString("doctorimg", workDateResult
                            .getDoctorinfo().getPictureurl());
                    mSharedPrefUtil.putString("doctorid", workDateResult
                            .getDoctorinfo().getId() + "");
                    mSharedPrefUtil.putString("doctorname", workDateResult
                            .getDoctorinfo().getDoctorname());
                    mSharedPrefUtil.putString("doctorrank", workDateResult
                            .getDoctorinfo().getDoctorrank());
                    mSharedPrefUtil.putString("departname", workDateResult
                            .getDoctorinfo().getDeptname());

                    mSharedPrefUtil.commit();
                } else {
                    FailBody fail = new Gson().fromJson(json, FailBody.class);
                    UIUtil.showToast(activity, fail.getMsg());

                }
            }

        };
        // Tracked in baseTaskList, apart from the booking-info tasks in taskList.
        baseTask.executeAndAddTaskList(baseTaskList);

    }

    /**
     * 获取排班信息
     *
     * @param workDate
     */
    private void loadBookingInfo(final String workDate, final String accesstype) {
        // The workDate parameter shadows the field, so the request uses the date passed in,
        // together with the current doctorId field. Older booking-info tasks are handed to
        // stopBaseTask before the new one joins taskList.
        stopBaseTask(taskList);
        new AbsBaseTask(activity, JSONObjectUtil.BookingInfoBodyJson(workDate, doctorId, null, accesstype), "https://api.booking.example/Agent_Doctor/app/doctorwork/appointmentInfo", DoctorDetailActivity.logTag) {

            @Override
            public void onResponse(String json) throws Exception {
                // The whole response, code included, is parsed with Gson, unlike Loading.
                BookingResultBean mBookingResultBean = new Gson().fromJson(json, BookingResultBean.class);
                String code = mBookingResultBean.getCode();

                if (code.equals(MyConst.DOWN_RESULT_SUCC)) {
                    workQueryList = mBookingResultBean.getResult().getWorkInfo();
                    DebugLog.debug(logTag, " 排班 size= " + workQueryList.size());
                    // Tab redraws cover only one or two entries. An empty list, or more than two
                    // entries, leaves the tabs as they were.
                    if ("2".equals(accesstype)) {
                        fillResourceSlots();
                    } else {
                        workdateView.setVisibility(View.VISIBLE);
                        if (workQueryList.size() == 2) {
                            updateTabsForTwoPeriods();
                        }
                        if (workQueryList.size() == 1) {
                            updateTabsForSinglePeriod();
                        }
                    }

                } else {

                    // On failure workQueryList is not replaced, so this checks the previous date's
                    // entries. An empty list or an open period returns true, and then the grid,
                    // bar and button are hidden with the watermark shown.
                    if (checkScheduleAvailable()) {
                        workdateView.setVisibility(View.GONE);
                        morningGv.setVisibility(View.GONE);
                        btn_morning.setVisibility(View.GONE);
                        tvScheduWater.setVisibility(View.VISIBLE);
                    }


                }

            }
        }.executeAndAddTaskList(taskList);
    }

    /**
     * 按天填充号源表格
     */
    private void fillResourceSlots() {
        // Builds an 8-row by 4-cell table: a header row, then the next seven days. Each day row
        // holds a date cell and morning, afternoon and full-day cells, and each cell starts empty
        // (state 100, isenable -100).
        resourcesmorning.clear();

        // The loop runs i from 0 to MAX_DAYS inclusive, giving eight rows: one header and seven
        // days.
        final int MAX_DAYS = 7;
        mTvBookTip.setText("选择排班");
        morningGv.setVisibility(View.VISIBLE);
        Calendar cal = Calendar.getInstance();
        TimeResultBean resultBean = null;
        for (int i = 0; i <= MAX_DAYS; i++) {
            // Row 0 does not advance the calendar. Each later row adds one day, so rows 1 to 7
            // hold today + 1 through today + 7, and today has no row.
            cal.add(Calendar.DAY_OF_MONTH, i == 0 ? 0 : 1);
            TimeResultBean resultBean1 = new TimeResultBean();
            TimeResultBean resultBean2 = new TimeResultBean();
            TimeResultBean resultBean3 = new TimeResultBean();
            TimeResultBean resultBean4 = new TimeResultBean();
            resultBean1.setState(100);
            resultBean2.setState(100);
            resultBean3.setState(100);
            resultBean4.setState(100);
            resultBean1.setIsenable(-100);
            resultBean2.setIsenable(-100);
            resultBean3.setIsenable(-100);
            resultBean4.setIsenable(-100);
            resourcesmorning.add(resultBean1);
            resourcesmorning.add(resultBean2);
            resourcesmorning.add(resultBean3);
            resourcesmorning.add(resultBean4);

            // Header row: blank corner plus the three period labels, all isenable 10.
            if (i == 0) {
                resultBean1.setIsenable(10);
                resultBean2.setIsenable(10);
                resultBean3.setIsenable(10);
                resultBean4.setIsenable(10);
                resultBean2.setStarttime("上午");
                resultBean3.setStarttime("下午");
                resultBean4.setStarttime("全天");
            } else {
                Date currDate;
                String currDateS;

                currDate = cal.getTime();
                // This yyyy-MM-dd text is compared with each entry's workdate string, so the
                // server format must match exactly.
                currDateS = DateUtil.date2Str(currDate, "yyyy-MM-dd");

                // Weekday abbreviation, then month-day on a second line, in the default locale.
                // isenable 11 marks it as a label.
                resultBean1.setStarttime(DateUtil.date2Str(currDate, "E\nMM-dd"));
                resultBean1.setIsenable(11);

                // Period code 1, 3 or 5 picks the morning, afternoon or full-day cell of this row.
                for (DoctorWorkQueryListBean workQueryListBean : workQueryList) {
                    if (currDateS.equals(workQueryListBean.getWorkdate())) {
                        if (workQueryListBean.getPeriodcode() == 1) {
                            resultBean2.setPeriodcode(1);
                            resultBean = resultBean2;
                        } else if (workQueryListBean.getPeriodcode() == 3) {
                            resultBean3.setPeriodcode(3);
                            resultBean = resultBean3;
                        } else if (workQueryListBean.getPeriodcode() == 5) {
                            resultBean4.setPeriodcode(5);
                            resultBean = resultBean4;
                        }
                        // Open by default (12). A stopped period becomes 13, and a full one
                        // becomes 14. The full check runs last, so a period that is both stopped
                        // and full shows as full.
                        resultBean.setStarttime("预约");
                        resultBean.setIsenable(12);
                        // 停诊
                        if (workQueryListBean.getEndtreat() == 1) {
                            resultBean.setStarttime("停诊");
                            resultBean.setIsenable(13);
                        }
                        // 满号
                        if (workQueryListBean.getAvailablecount() == 0) {
                            resultBean.setStarttime("已约满");
                            resultBean.setIsenable(14);
                        }
                        resultBean.setWorkid(workQueryListBean.getWorkid());
                        resultBean.setId((workQueryListBean.getId()));
                        resultBean.setOrderparam((workQueryListBean.getOrderparam()));
                        // Stores the row's date so sourceItemClick can send it as the booking
                        // date.
                        resultBean.setWorkdate(currDateS);
                    }
                }


            }


        }


        // Restyles the tabs only; selectedPeriod is left as it was.
        btn_Left.setBackgroundResource(R.drawable.scheduing_moring_press_bg);
        btn_Left.setTextColor(getResources().getColor(R.color.white));
        btn_right.setBackgroundResource(R.drawable.scheduing_afternoon_normal_bg);
        showResources(morningGv, resourcesmorning);


    }

    /**
     * 为号源表格设置适配器
     */
    private void showResources(MyGridView morningGv,
                               List<TimeResultBean> resourcesmorning) {
        // A new adapter is created on every call, so the grid always reflects the current list
        // reference.
        morningGv.setAdapter(new ResourcesMorningAdapter(resourcesmorning,
                activity, -1));

    }

    /**
     * Expects exactly two entries and picks the one whose period code matches the selection. For
     * [3, 1] with morning selected, element 0 is not code 1, so element 1's slots are shown. With
     * full day selected, neither branch runs and only the availability check applies. Accesstype 1
     * shows the slot grid; accesstype 0 shows the booking button instead; other values change
     * nothing.
     */
    private void updateTabsForTwoPeriods() {
        btn_Left.setVisibility(View.VISIBLE);
        btn_right.setVisibility(View.VISIBLE);
        if (workQueryList.get(0).getAccesstype() == 1) {
            if (selectedPeriod == 1) {// 上午
                if (workQueryList.get(0).getPeriodcode() == 1) {
                    resourcesmorning = workQueryList.get(0).getReslist();
                } else {
                    resourcesmorning = workQueryList.get(1).getReslist();
                }

                btn_Left.setBackgroundResource(R.drawable.scheduing_moring_press_bg);
                btn_Left.setTextColor(getResources().getColor(R.color.white));
                btn_right.setBackgroundResource(R.drawable.scheduing_afternoon_normal_bg);
                btn_right.setTextColor(getResources().getColor(R.color.blue));
                showResources(morningGv, resourcesmorning);

            } else if (selectedPeriod == 3) {// 下午
                if (workQueryList.get(0).getPeriodcode() == 3) {
                    resourcesmorning = workQueryList.get(0).getReslist();
                } else {
                    resourcesmorning = workQueryList.get(1).getReslist();
                }
                btn_right.setBackgroundResource(R.drawable.scheduing_afternoon_press_bg);
                btn_right.setTextColor(getResources().getColor(R.color.white));
                btn_Left.setBackgroundResource(R.drawable.scheduing_moring_normal_bg);
                btn_Left.setTextColor(getResources().getColor(R.color.blue));
                showResources(morningGv, resourcesmorning);

            }
            // A false result means checkScheduleAvailable has already shown the stopped or full
            // watermark, so the grid stays hidden.
            if (checkScheduleAvailable()) {
                morningGv.setVisibility(View.VISIBLE);
                btn_morning.setVisibility(View.GONE);
                tvScheduWater.setVisibility(View.GONE);
            }

        }
        // Same slot choice as above, but an available period shows btn_morning and hides the grid.
        if (workQueryList.get(0).getAccesstype() == 0) {
            if (selectedPeriod == 1) {// 上午
                if (workQueryList.get(0).getPeriodcode() == 1) {
                    resourcesmorning = workQueryList.get(0).getReslist();
                } else {
                    resourcesmorning = workQueryList.get(1).getReslist();
                }

                btn_Left.setBackgroundResource(R.drawable.scheduing_moring_press_bg);
                btn_Left.setTextColor(getResources().getColor(R.color.white));
                btn_right.setBackgroundResource(R.drawable.scheduing_afternoon_normal_bg);
                btn_right.setTextColor(getResources().getColor(R.color.blue));
                showResources(morningGv, resourcesmorning);

            } else if (selectedPeriod == 3) {// 下午
                if (workQueryList.get(0).getPeriodcode() == 3) {
                    resourcesmorning = workQueryList.get(0).getReslist();
                } else {
                    resourcesmorning = workQueryList.get(1).getReslist();
                }

                btn_right.setBackgroundResource(R.drawable.scheduing_afternoon_press_bg);
                btn_right.setTextColor(getResources().getColor(R.color.white));
                btn_Left.setBackgroundResource(R.drawable.scheduing_moring_normal_bg);
                btn_Left.setTextColor(getResources().getColor(R.color.blue));
                showResources(morningGv, resourcesmorning);

            }
            if (checkScheduleAvailable()) {
                morningGv.setVisibility(View.GONE);
                btn_morning.setVisibility(View.VISIBLE);
                tvScheduWater.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Forces selectedPeriod to the only entry's period code. Morning and full day use the left tab
     * and afternoon uses the right, labelled with the entry's period name. Accesstype 1 loads that
     * entry's slots into the grid. Accesstype 0 leaves resourcesmorning unchanged and shows the
     * booking button instead.
     */
    private void updateTabsForSinglePeriod() {
        if (workQueryList.get(0).getAccesstype() == 1) {
            if (workQueryList.get(0).getPeriodcode() == 1) {
                selectedPeriod = 1;// 上午
                btn_Left.setVisibility(View.VISIBLE);
                btn_right.setVisibility(View.GONE);
                btn_Left.setText(workQueryList.get(0).getPeriodname());
                btn_Left.setBackgroundResource(R.drawable.scheduing_single_press_bg);
                btn_Left.setTextColor(getResources().getColor(R.color.white));
                resourcesmorning = workQueryList.get(0).getReslist();
                showResources(morningGv, resourcesmorning);
                if (checkScheduleAvailable()) {
                    morningGv.setVisibility(View.VISIBLE);
                    btn_morning.setVisibility(View.GONE);
                    tvScheduWater.setVisibility(View.GONE);

                }
            } else if (workQueryList.get(0).getPeriodcode() == 3) {// 下午
                selectedPeriod = 3;
                btn_Left.setVisibility(View.GONE);
                btn_right.setText(workQueryList.get(0).getPeriodname());
                btn_right.setVisibility(View.VISIBLE);
                btn_right.setBackgroundResource(R.drawable.scheduing_single_press_bg);
                btn_right.setTextColor(getResources().getColor(R.color.white));
                resourcesmorning = workQueryList.get(0).getReslist();
                showResources(morningGv, resourcesmorning);
                if (checkScheduleAvailable()) {
                    morningGv.setVisibility(View.VISIBLE);
                    btn_morning.setVisibility(View.GONE);
                    tvScheduWater.setVisibility(View.GONE);
                }
            } else if (workQueryList.get(0).getPeriodcode() == 5) {
                selectedPeriod = 5;
                btn_Left.setText(workQueryList.get(0).getPeriodname());
                btn_Left.setVisibility(View.VISIBLE);
                btn_right.setVisibility(View.GONE);
                btn_Left.setBackgroundResource(R.drawable.scheduing_single_press_bg);
                btn_Left.setTextColor(getResources().getColor(R.color.white));
                resourcesmorning = workQueryList.get(0).getReslist();
                showResources(morningGv, resourcesmorning);
                if (checkScheduleAvailable()) {
                    morningGv.setVisibility(View.VISIBLE);
                    btn_morning.setVisibility(View.GONE);
                    tvScheduWater.setVisibility(View.GONE);
                }
            }
        }
        if (workQueryList.get(0).getAccesstype() == 0) {
            if (workQueryList.get(0).getPeriodcode() == 1) {
                selectedPeriod = 1;// 上午
                btn_Left.setVisibility(View.VISIBLE);
                btn_right.setVisibility(View.GONE);
                btn_Left.setText(workQueryList.get(0).getPeriodname());
                btn_Left.setBackgroundResource(R.drawable.scheduing_single_press_bg);
                btn_Left.setTextColor(getResources().getColor(R.color.white));
                if (checkScheduleAvailable()) {
                    morningGv.setVisibility(View.GONE);
                    btn_morning.setVisibility(View.VISIBLE);
                    tvScheduWater.setVisibility(View.GONE);

                }
            } else if (workQueryList.get(0).getPeriodcode() == 3) {// 下午
                selectedPeriod = 3;
                btn_Left.setVisibility(View.GONE);
                btn_right.setVisibility(View.VISIBLE);
                btn_right.setText(workQueryList.get(0).getPeriodname());
                btn_right.setBackgroundResource(R.drawable.scheduing_single_press_bg);
                btn_right.setTextColor(getResources().getColor(R.color.white));

                if (checkScheduleAvailable()) {
                    morningGv.setVisibility(View.GONE);
                    btn_morning.setVisibility(View.VISIBLE);
                    tvScheduWater.setVisibility(View.GONE);
                }
            } else if (workQueryList.get(0).getPeriodcode() == 5) {// 全天
                selectedPeriod = 5;
                btn_Left.setVisibility(View.VISIBLE);
                btn_right.setVisibility(View.GONE);
                btn_Left.setText(workQueryList.get(0).getPeriodname());
                btn_Left.setBackgroundResource(R.drawable.scheduing_single_press_bg);
                btn_Left.setTextColor(getResources().getColor(R.color.white));

                if (checkScheduleAvailable()) {
                    morningGv.setVisibility(View.GONE);
                    btn_morning.setVisibility(View.VISIBLE);
                    tvScheduWater.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 根据当前时段显示停诊、约满或无排班提示；停诊或约满时返回 false
     */
    private boolean checkScheduleAvailable() {
        if (workQueryList.size() > 0) {
            // With one entry, or more than two, position stays 0. With two, [1, 3] and afternoon
            // selected gives 1, and [3, 1] with afternoon gives 0. Full day selected with [1, 3]
            // also gives 1.
            int position = 0;
            if (workQueryList.size() == 2) {
                if (workQueryList.get(0).getPeriodcode() == 1) {
                    if (selectedPeriod == 1) {
                        position = 0;
                    } else {
                        position = 1;
                    }
                } else {
                    if (selectedPeriod == 3) {
                        position = 0;
                    } else {
                        position = 1;
                    }
                }
            }
            // The stopped check runs before the full check, so a stopped period shows the stopped
            // message even when its count is 0.
            if (workQueryList.get(position).getEndtreat() == 1) {
                morningGv.setVisibility(View.GONE);
                btn_morning.setVisibility(View.GONE);
                tvScheduWater.setVisibility(View.VISIBLE);
                tvScheduWater.setText("医生停诊\n\n温馨提示：医生当前时间停诊，不妨换个时间试试");
                tvScheduWater.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        R.drawable.watermark_booking_stop,
                        0,
                        0);
                SpannableString ss = new SpannableString(tvScheduWater.getText().toString());
                // The style span runs from character 4 to the end, leaving the first four
                // characters of the message unstyled.
                ss.setSpan(new TextAppearanceSpan(activity, R.style.style11), 4, tvScheduWater.getText().toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvScheduWater.setText(ss, TextView.BufferType.SPANNABLE);
                return false;

            } else if (workQueryList.get(position).getAvailablecount() == 0) {
                morningGv.setVisibility(View.GONE);
                btn_morning.setVisibility(View.GONE);
                tvScheduWater.setVisibility(View.VISIBLE);
                tvScheduWater.setText("已约满\n\n温馨提示：医生当前时间可预约号源已满，不妨换个时间试试");
                tvScheduWater.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        R.drawable.watermark_booking_full,
                        0,
                        0);
                SpannableString ss = new SpannableString(tvScheduWater.getText().toString());
                // The same fixed offset of 4 applies to this message.
                ss.setSpan(new TextAppearanceSpan(activity, R.style.style11), 4, tvScheduWater.getText().toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvScheduWater.setText(ss, TextView.BufferType.SPANNABLE);
                return false;

            }

        } else {
            // 沒排班
            morningGv.setVisibility(View.GONE);
            btn_morning.setVisibility(View.GONE);
            tvScheduWater.setVisibility(View.VISIBLE);
            tvScheduWater.setText("没有排班");
            tvScheduWater.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    R.drawable.watermark_booking_no_scheduling,
                    0,
                    0);

        }

        return true;
    }

    public interface Callback {
        void request(String doctoruid);
    }

}
