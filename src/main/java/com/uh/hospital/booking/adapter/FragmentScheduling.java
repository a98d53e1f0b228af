/*
 * Shows a doctor's schedule: it posts the doctor id to the schedule endpoint, keeps the returned
 * work dates, and then requests booking info for the first date. The booking-info response fills
 * workInfoList with zero, one or two period entries. showTabs, showSinglePeriod and checkAvailable
 * then choose between the slot grid, the booking button and the empty panel, all reading the
 * shared afternoon flag. The arrows move workdateIndex through workdates and reload booking info.
 * Tapping a slot or the button opens the booking screen, or the login screen when nobody is logged
 * in. The host must be a DoctorDetailActivity that also implements OnHeadlineSelectedListener.
 */
package com.uh.hospital.booking.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.uh.hospital.R;
import com.uh.hospital.base.fragment.BaseFragment;
import com.uh.hospital.bean.BookingResultBean;
import com.uh.hospital.bean.DocDetailWorkDateResult;
import com.uh.hospital.bean.DoctorWorkQueryListBean;
import com.uh.hospital.bean.FailBody;
import com.uh.hospital.booking.BookingActivity1_5;
import com.uh.hospital.booking.DoctorDetailActivity;
import com.uh.hospital.booking.bean.TimeResultBean;
import com.uh.hospital.login.LoginActivity;
import com.uh.hospital.net.AbsBaseTask;
import com.uh.hospital.net.BaseTask;
import com.uh.hospital.url.MyConst;
import com.uh.hospital.util.DebugLog;
import com.uh.hospital.util.JSONObjectUtil;
import com.uh.hospital.util.LoginUtil;
import com.uh.hospital.util.TimeUtil;
import com.uh.hospital.util.UIUtil;
import com.uh.hospital.view.MyGridView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.json.JSONTokener;

public class FragmentScheduling extends BaseFragment implements View.OnClickListener, Callback  {
  /**
   * Taken from the host activity in onAttach; it receives the parsed schedule after a successful
   * load unless fromDetail is set.
   */
  OnHeadlineSelectedListener listener;
  private View rootView;
  private final String TAG = "FragmentScheduling";
  private LinearLayout fullLayout;
  private RelativeLayout workdateView;
  private Button morningButton;
  private TextView workdateText,weekText,emptyText;
  private ImageView lastButton, nextButton;
  private MyGridView timeGrid;

  private TextView  leftTab,rightTab;

  /**
   * The date currently shown. It is passed as the "workdate" extra to the booking screen, set from
   * the first entry on each schedule load and moved by the arrows.
   */
  private String workdate;

  /**
   * Replaced as a whole by each successful schedule response; workdateIndex indexes into it.
   */
  private List<DocDetailWorkDateResult.WorkdateEntity> workdates = new ArrayList<>();
  /**
   * Period entries for the shown date, replaced by each successful booking-info response. Size 2
   * means both tabs are shown and size 1 means a single period; entry 0 supplies accesstype
   * everywhere.
   */
  private List<DoctorWorkQueryListBean> workInfoList = new ArrayList<>();
  /**
   * The slot list bound to the grid. Item clicks index it by grid position, so it must be the same
   * list handed to bindTimeGrid.
   */
  private List<TimeResultBean> timeList = new ArrayList<>();
  /**
   * Becomes true once the host activity's callback triggers Loading; after that, schedule
   * responses stop notifying listener.
   */
  private boolean fromDetail = false;

  /**
   * False selects the left tab and entry 0, true the right tab and, with two entries, entry 1. It
   * also decides Viewmortype 1 or 2 in the booking extras.
   */
  private boolean afternoon = false;//上下午标志
  private ResourcesMorningAdapter morningAdapter;



  @Override
  public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // attachToRoot is false because the fragment framework adds the returned view to the
      // container itself.
      rootView = LayoutInflater.from(mActivity).inflate(R.layout.fragment_scheduling, container, false);
    return rootView;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Casting here fails fast at attach time, so later onArticleSelected calls cannot fail on a
    // wrong host; the rethrow names the offending activity.
    try {
      listener = (OnHeadlineSelectedListener) activity;
    } catch (ClassCastException e) {
      throw new ClassCastException(activity.toString()
              + " must implement OnHeadlineSelectedListener");
    }
  }

  @Override
  public void request(String id) {
    DebugLog.debug(TAG, "id=" + id);
  }


  //排班接口返回监听
  public interface OnHeadlineSelectedListener {
    /**
     * Called with the full parsed schedule after a successful load while fromDetail is false.
     */
    public void onArticleSelected(DocDetailWorkDateResult result);
    public void onArticleSelected(int position);
  }

  @Override
  public void init(View rootView, Bundle savedInstanceState) {
    fullLayout=(LinearLayout)rootView.findViewById(R.id.schedu_full);
    emptyText=(TextView) rootView.findViewById(R.id.iv_schedu_tv);
    timeGrid = (MyGridView) rootView.findViewById(R.id.morning_gv);
    workdateText = (TextView) rootView.findViewById(R.id.tv_workdate);
    weekText = (TextView) rootView.findViewById(R.id.tv_week);
    workdateView = (RelativeLayout) rootView.findViewById(R.id.workdateView);
    morningButton = (Button) rootView.findViewById(R.id.btn_morning);
    // Prefills date and week from the shared-preference keys "workdate" and "week" until the first
    // response overwrites them.
    workdateText.setText(mSharedPrefUtil.getString("workdate", null));
    weekText.setText(mSharedPrefUtil.getString("week", null));
    lastButton = (ImageView) rootView.findViewById(R.id.last);
    nextButton = (ImageView) rootView.findViewById(R.id.next);
    leftTab=(TextView) rootView.findViewById(R.id.left);
    rightTab=(TextView) rootView.findViewById(R.id.right);

  }

  @Override
  public void setAdapter() {
      ((DoctorDetailActivity) mActivity).setCallback(new DoctorDetailActivity.Callback() {
          @Override
          public void request(String id) {
              DebugLog.debug(TAG, "id=" + id);
              Loading("" + id);
              fromDetail = true;
          }
      });
  }

  @Override
  public void setListener() {
    timeGrid.setOnItemClickListener(itemClickListener);
    workdateView.setOnClickListener(this);
    morningButton.setOnClickListener(this);
    leftTab.setOnClickListener(this);
    rightTab.setOnClickListener(this);
    lastButton.setOnClickListener(this);
    nextButton.setOnClickListener(this);
  }


  @Override
  public void onClick(View v) {
      // Steps back one date. With an empty list or index 0 it only shows a toast and changes
      // nothing. Example: index 2 of 5 becomes 1, and entry 1's date and weekinfo are shown and
      // its booking info is loaded.
      if (v.getId() == R.id.last) {
          if (workdates.size() == 0) {
              UIUtil.showToast(mActivity, "\u6ca1\u6709\u66f4\u591a\u6392\u73ed");
              return;
          }
          if (workdateIndex <= 0) {
              UIUtil.showToast(mActivity, "\u6ca1\u6709\u66f4\u591a\u6392\u73ed");
              return;
          }
          workdateIndex--;

          DebugLog.debug(TAG, "position:" + workdateIndex);

          // The week text here comes from the entry's weekinfo, whereas Loading derives it with
          // TimeUtil.getWeek.
          String date = workdates.get(workdateIndex).getWorkdate();
          String week = workdates.get(workdateIndex).getWeekinfo();
          workdate = workdates.get(workdateIndex).getWorkdate();
          workdateText.setText(date);
          weekText.setText(week);
          loadBookingInfo(date);
      }

      if (v.getId() == R.id.next) {
          // Also covers an empty list: size 0 gives a bound of -1, and index 0 >= -1 shows the
          // toast. Example: index 4 of 5 stops, since 4 >= 4.
          if (workdateIndex >= workdates.size() - 1) {
              UIUtil.showToast(mActivity, "\u6ca1\u6709\u66f4\u591a\u6392\u73ed");
              return;
          }
          workdateIndex++;

          String date = workdates.get(workdateIndex).getWorkdate();
          String week = workdates.get(workdateIndex).getWeekinfo();
          workdate = workdates.get(workdateIndex).getWorkdate();
          workdateText.setText(date);
          weekText.setText(week);

          DebugLog.debug(TAG, "position:" + workdateIndex + ",workdates:" + workdates.size());

          loadBookingInfo(date);
      }


      // Sends the whole workInfoList as a Serializable extra, with accesstype taken from entry 0,
      // so at least one entry must be loaded. The period flag maps to Viewmortype 1 when afternoon
      // is false and 2 when it is true.
      if (v.getId() == R.id.btn_morning) {
          if (LoginUtil.isLogin(mActivity)) {
              Intent it = new Intent(mActivity, BookingActivity1_5.class);
              it.putExtra("workdate", workdate);
              it.putExtra("workInfo", (Serializable) workInfoList);
              it.putExtra("accesstype", workInfoList.get(0).getAccesstype());
              it.putExtra("workInfosize", workInfoList.size());

              if (!afternoon) {
                  it.putExtra("day", "\u4e0a\u5348");
                  it.putExtra("Viewmortype", 1);
              } else {
                  it.putExtra("day", "\u4e0b\u5348");
                  it.putExtra("Viewmortype", 2);
              }
              mActivity.startActivity(it);

          } else {
              // 没有登录
              Intent loginIntent = new Intent(mActivity, LoginActivity.class);
              loginIntent.putExtra("login", "1");
              startActivityForResult(loginIntent, 1);
          }
      }
      // Morning tab: clears afternoon, restyles both tabs, then redraws from the current
      // workInfoList without a new request.
      if (v.getId() == R.id.left) {
          afternoon = false;
          leftTab.setBackgroundResource(R.drawable.scheduing_moring_press_bg);
          leftTab.setTextColor(Color.WHITE);
          rightTab.setBackgroundResource(R.drawable.scheduing_afternoon_normal_bg);
          rightTab.setTextColor(getResources().getColor(R.color.blue));

          if (workInfoList.size() == 2) {
              showTabs();
          }
          if (workInfoList.size() == 1) {
              showSinglePeriod();
          }
      }
      // Afternoon tab: the mirror of the left tab, with afternoon set so two-entry views switch to
      // entry 1.
      if (v.getId() == R.id.right) {
          afternoon = true;
          rightTab.setBackgroundResource(R.drawable.scheduing_afternoon_press_bg);
          rightTab.setTextColor(Color.WHITE);
          leftTab.setBackgroundResource(R.drawable.scheduing_moring_normal_bg);
          leftTab.setTextColor(getResources().getColor(R.color.blue));

          if (workInfoList.size() == 2) {
              showTabs();
          }
          if (workInfoList.size() == 1) {
              showSinglePeriod();
          }
      }
  }

    //显示排班
    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, including after returning from login or booking, using the
        // host's doctorId.
        Loading(((DoctorDetailActivity) mActivity).doctorId);
    }

  @Override
  public void onDestroy() {
    // Stops the booking-info tasks kept in taskList before the base class tears down.
    stopBaseTask(taskList);
    super.onDestroy();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    DebugLog.debug(TAG, "onActivityResult()");
  }

  //排班
  public void Loading(String doctorId) {
    // Returns before touching any view when the network check fails.
    if (!isNetConnectedWithHint()) {
      return;
    }
    stopBaseTask();
    // The empty panel is hidden while loading; the response shows it again when there is no
    // schedule.
    fullLayout.setVisibility(View.GONE);

    DebugLog.debug(TAG, JSONObjectUtil.DoctorWOrkDateFromBodyJson(doctorId));
    baseTask = new AbsBaseTask(mActivity, JSONObjectUtil.DoctorWOrkDateFromBodyJson(doctorId),
        "https://booking.example/Agent_Doctor/app/doctorwork/doctorindexinfo", TAG) {
      @Override
      public void onResponse(String result) throws Exception {

          JSONTokener jsonParser = new JSONTokener(result);
          // Only the code is read from the raw JSON first. On success the whole body is
          // deserialized as DocDetailWorkDateResult; otherwise it is read as FailBody and its msg
          // is toasted.
          JSONObject personJson = (JSONObject) jsonParser.nextValue();
          String code = personJson.getString("code");

          DebugLog.debug(TAG, code);
          if (code.equals(MyConst.DOWN_RESULT_SUCC)) {

              DocDetailWorkDateResult docDetailWorkDateResult = new Gson().fromJson(result, DocDetailWorkDateResult.class);
              workdates = docDetailWorkDateResult.getWorkdate();


              DebugLog.debug(TAG, "\u6392\u73ed\u5929\u6570:" + workdates.size());
              if (workdates.size() > 0) {
                  // The first entry becomes the current date. The loop that follows matches it at
                  // i = 0, so each new list resets workdateIndex to 0.
                  workdate = workdates.get(0).getWorkdate();
                  workdateText.setText(workdates.get(0).getWorkdate());
                  weekText.setText(TimeUtil.getWeek(workdate));
                  //显示排班日期列表
                  workdateView.setVisibility(View.VISIBLE);
                  for (int i = 0; i < workdates.size(); i++) {
                      if (workdate.equals(workdates.get(i).getWorkdate())) {
                          workdateIndex = i;
                          break;
                      }
                  }
                   // Booking info is requested only when the date text is non-empty.
                   if (!TextUtils.isEmpty(workdateText.getText().toString())) {
                      loadBookingInfo(workdateText.getText().toString());

                  }

              }
              // No work dates: hides the date bar, grid and button and shows the empty panel with
              // its text and a toast.
              if (workdates.size() == 0) {
                  workdateView.setVisibility(View.GONE);
                  timeGrid.setVisibility(View.GONE);
                  morningButton.setVisibility(View.GONE);
                  fullLayout.setVisibility(View.VISIBLE);
                  emptyText.setText("\u6ca1\u6709\u6392\u73ed");

                  // notify simple info
                  UIUtil.showToast(mActivity, "\u6ca1\u6709\u6392\u73ed");
              }

              // Skipped once the host's callback has started a load, so the listener hears only
              // loads started by onResume.
              if (!fromDetail) {
                  listener.onArticleSelected(docDetailWorkDateResult);
              }
            } else {
                FailBody infoDetailResultBean = new Gson().fromJson(result, FailBody.class);
                UIUtil.showToast(mActivity, infoDetailResultBean.getMsg());
            }
        }
    };
    baseTask.executeAndAddTaskList(baseTaskList);
  }

    /**
     * Position of the shown date in workdates; the arrows keep it within 0..size-1.
     */
    private int workdateIndex = 0;
    /**
     * Holds booking-info tasks; they are stopped before each new date request and in onDestroy.
     */
    private List<BaseTask> taskList = new ArrayList<>();

    // 点击后动作
    private final AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (LoginUtil.isLogin(mActivity)) {
                // judge the reserve is used
                TimeResultBean isUsebean = timeList.get(position);
                if (isUsebean.getState() == 1 && isUsebean.getIsenable() == 1) {
                    UIUtil.showToast(mActivity, "\u8be5\u53f7\u6e90\u5df2\u7ecf\u88ab\u9884\u7ea6");
                } else {
                    Intent it = new Intent(mActivity, BookingActivity1_5.class);
                    it.putExtra("workdate", workdate);
                    it.putExtra("workInfo", (Serializable) workInfoList);
                    it.putExtra("TimeResultBean", timeList.get(position));
                    it.putExtra("accesstype", workInfoList.get(0).getAccesstype());
                    if (!afternoon) {
                        it.putExtra("Viewmortype", 1);
                    } else {
                        it.putExtra("Viewmortype", 2);
                    }
                    it.putExtra("workInfosize", workInfoList.size());
                    mActivity.startActivity(it);
                }

            } else {
                // 没有登录
                Intent loginIntent = new Intent(mActivity, LoginActivity.class);
                loginIntent.putExtra("login", "1");
                startActivityForResult(loginIntent, 1);
            }
        }
    };
  /**
   * Set true by showSinglePeriod when the single entry is the morning period; no method here sets
   * it back to false.
   */
  private boolean singleMorning = false;
  private boolean singleAfternoon = false;


  /**
   * Requests appointment info for the given date and the host's doctorId. Success is judged by the
   * Gson bean's code, and the number of period entries picks the view.
   */
  private void loadBookingInfo(String wordDate) {
    stopBaseTask(taskList);
    new AbsBaseTask(mActivity, JSONObjectUtil.BookingInfoBodyJson(wordDate, ((DoctorDetailActivity) mActivity).doctorId,null),
        "https://booking.example/Agent_Doctor/app/doctorwork/appointmentInfo", TAG) {
      @Override
      public void onResponse(String result) throws Exception {

        //停诊的逻辑处理。
        JSONTokener jsonParser = new JSONTokener(result);
        JSONObject personJson = (JSONObject) jsonParser.nextValue();
        String code = personJson.getString("code");
        // msg is read before branching because the failure path toasts it. getString throws if the
        // key is missing, and onResponse lets that propagate.
        String msg = personJson.getString("msg");

        BookingResultBean bookingResultBean = new Gson().fromJson(result, BookingResultBean.class);

        if (bookingResultBean.getCode().equals(MyConst.DOWN_RESULT_SUCC)) {

          workInfoList = bookingResultBean.getResult().getWorkInfo();
          DebugLog.debug(TAG, " \u6392\u73ed size= " + workInfoList.size());

          // Two entries mean both periods are offered and the tabs are shown. One entry means a
          // single period. No entries show the empty panel.
          if (workInfoList.size() == 2) {
            showTabs();
          }
          if (workInfoList.size() == 1) {
            showSinglePeriod();
          }
          if (workInfoList.size() == 0) {
            checkAvailable();
          }

        } else {
          // On failure workInfoList still holds the previous date's entries, and checkAvailable
          // judges those. When it passes, the date bar stays visible but the grid and button are
          // hidden behind the empty panel.
          if (checkAvailable()) {
            workdateView.setVisibility(View.VISIBLE);
            timeGrid.setVisibility(View.GONE);
            morningButton.setVisibility(View.GONE);
            fullLayout.setVisibility(View.VISIBLE);
          }
          UIUtil.showToast(mActivity, msg);
        }

      }
    }.executeAndAddTaskList(taskList);
  }

    /**
     * Builds a fresh adapter each time, so the grid always shows the list last passed here.
     */
    private void bindTimeGrid(MyGridView timeGrid, List<TimeResultBean> timeResults) {
        morningAdapter = new ResourcesMorningAdapter(timeResults, mActivity, -1);
        timeGrid.setAdapter(morningAdapter);
    }

    /**
     * Expects two entries. Entry 0's accesstype picks the layout: 1 binds a slot grid and 0 shows
     * the booking button. Entry 0 is used only when its period name matches the first literal and
     * afternoon is false; otherwise entry 1 is used. Example: afternoon true shows entry 1's slots
     * even when entry 0 is the morning.
     */
    private void showTabs() {
        leftTab.setVisibility(View.VISIBLE);
        rightTab.setVisibility(View.VISIBLE);

        if (workInfoList.get(0).getAccesstype() == 1) {
            //网络预约数据要显示预约页面
            if (workInfoList.get(0).getPeriodname().equals("\u4e0a\u5348") && !afternoon) {
                leftTab.setBackgroundResource(R.drawable.scheduing_moring_press_bg);
                leftTab.setTextColor(mActivity.getResources().getColor(R.color.white));
                rightTab.setBackgroundResource(R.drawable.scheduing_afternoon_normal_bg);
                rightTab.setTextColor(mActivity.getResources().getColor(R.color.blue));

                timeList = workInfoList.get(0).getReslist();
                bindTimeGrid(timeGrid, timeList);

            } else {
                rightTab.setBackgroundResource(R.drawable.scheduing_afternoon_press_bg);
                rightTab.setTextColor(getResources().getColor(R.color.white));
                leftTab.setBackgroundResource(R.drawable.scheduing_moring_normal_bg);
                leftTab.setTextColor(getResources().getColor(R.color.blue));
                timeList = workInfoList.get(1).getReslist();
                bindTimeGrid(timeGrid, timeList);
            }

            // checkAvailable tests the same entry chosen above. Only when it passes is the grid
            // shown; otherwise it has already shown the empty panel with a reason.
            if (checkAvailable()) {
                timeGrid.setVisibility(View.VISIBLE);
                morningButton.setVisibility(View.GONE);
                fullLayout.setVisibility(View.GONE);
            }
        }
        // Walk-in data binds no slots; the tabs are restyled and the booking button replaces the
        // grid.
        if (workInfoList.get(0).getAccesstype() == 0) {
            //现场预约数据显示预约科室页面
            if (workInfoList.get(0).getPeriodname().equals("\u4e0a\u5348") && !afternoon) {
                leftTab.setBackgroundResource(R.drawable.scheduing_moring_press_bg);
                leftTab.setTextColor(mActivity.getResources().getColor(R.color.white));
                rightTab.setBackgroundResource(R.drawable.scheduing_afternoon_normal_bg);
                rightTab.setTextColor(mActivity.getResources().getColor(R.color.blue));

                if (checkAvailable()) {
                    timeGrid.setVisibility(View.GONE);
                    morningButton.setVisibility(View.VISIBLE);
                    fullLayout.setVisibility(View.GONE);
                }
            } else {
                rightTab.setBackgroundResource(R.drawable.scheduing_afternoon_press_bg);
                rightTab.setTextColor(getResources().getColor(R.color.white));
                leftTab.setBackgroundResource(R.drawable.scheduing_moring_normal_bg);
                leftTab.setTextColor(getResources().getColor(R.color.blue));

                if (checkAvailable()) {
                    timeGrid.setVisibility(View.GONE);
                    morningButton.setVisibility(View.VISIBLE);
                    fullLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Expects one entry. The afternoon flag is forced from that entry's period name, so
     * checkAvailable and the booking extras agree with it. Only the matching tab is shown, in the
     * single-period style. A period name matching neither literal shows the empty panel without
     * changing its text.
     */
    private void showSinglePeriod() {
        if (workInfoList.get(0).getAccesstype() == 1) {
            //网络预约数据要显示预约页面
            if (workInfoList.get(0).getPeriodname().equals("\u4e0a\u5348")) {
                //上下午flag
                afternoon = false;
                if (!afternoon) {
                    leftTab.setVisibility(View.VISIBLE);
                    rightTab.setVisibility(View.GONE);
                    leftTab.setBackgroundResource(R.drawable.scheduing_single_press_bg);
                    leftTab.setTextColor(mActivity.getResources().getColor(R.color.white));
                    singleMorning = true;

                    timeList = workInfoList.get(0).getReslist();

                    bindTimeGrid(timeGrid, timeList);

                    if (singleMorning) {
                        if (checkAvailable()) {
                            timeGrid.setVisibility(View.VISIBLE);
                            morningButton.setVisibility(View.GONE);
                            fullLayout.setVisibility(View.GONE);
                        }
                    } else {
                        if (checkAvailable()) {
                            timeGrid.setVisibility(View.GONE);
                            morningButton.setVisibility(View.GONE);
                            fullLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }
            } else if (workInfoList.get(0).getPeriodname().equals("\u4e0b\u5348")) {
                //上下午flag
                afternoon = true;
                if (afternoon) {
                    leftTab.setVisibility(View.GONE);
                    rightTab.setVisibility(View.VISIBLE);
                    rightTab.setBackgroundResource(R.drawable.scheduing_single_press_bg);
                    rightTab.setTextColor(mActivity.getResources().getColor(R.color.white));

                    timeList = workInfoList.get(0).getReslist();
                    bindTimeGrid(timeGrid, timeList);
                    singleAfternoon = true;

                    if (singleAfternoon) {
                        if (checkAvailable()) {
                            timeGrid.setVisibility(View.VISIBLE);
                            morningButton.setVisibility(View.GONE);
                            fullLayout.setVisibility(View.GONE);
                        }
                    } else {
                        if (checkAvailable()) {
                            timeGrid.setVisibility(View.GONE);
                            morningButton.setVisibility(View.GONE);
                            fullLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }
            } else {
                timeGrid.setVisibility(View.GONE);
                morningButton.setVisibility(View.GONE);
                fullLayout.setVisibility(View.VISIBLE);
            }
        }
        // Same period handling for accesstype 0, but the booking button replaces the slot grid. An
        // accesstype other than 0 or 1 leaves the views as they were.
        if (workInfoList.get(0).getAccesstype() == 0) {
            //现场预约数据显示预约科室页面
            if (workInfoList.get(0).getPeriodname().equals("\u4e0a\u5348")) {
                //上下午flag
                afternoon = false;
                if (!afternoon) {
                    leftTab.setVisibility(View.VISIBLE);
                    rightTab.setVisibility(View.GONE);
                    leftTab.setBackgroundResource(R.drawable.scheduing_single_press_bg);
                    leftTab.setTextColor(mActivity.getResources().getColor(R.color.white));
                    singleMorning = true;

                    if (singleMorning) {
                        if (checkAvailable()) {
                            timeGrid.setVisibility(View.GONE);
                            morningButton.setVisibility(View.VISIBLE);
                            fullLayout.setVisibility(View.GONE);
                        }
                    } else {
                        if (checkAvailable()) {
                            timeGrid.setVisibility(View.GONE);
                            morningButton.setVisibility(View.GONE);
                            fullLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }
            } else if (workInfoList.get(0).getPeriodname().equals("\u4e0b\u5348")) {
                rightTab.setVisibility(View.VISIBLE);
                leftTab.setVisibility(View.GONE);
                rightTab.setBackgroundResource(R.drawable.scheduing_single_press_bg);
                rightTab.setTextColor(mActivity.getResources().getColor(R.color.white));
                //上下午flag
                afternoon = true;
                if (afternoon) {
                    singleAfternoon = true;

                    if (singleAfternoon) {
                        if (checkAvailable()) {
                            timeGrid.setVisibility(View.GONE);
                            morningButton.setVisibility(View.VISIBLE);
                            fullLayout.setVisibility(View.GONE);
                        }
                    } else {
                        if (checkAvailable()) {
                            timeGrid.setVisibility(View.GONE);
                            morningButton.setVisibility(View.GONE);
                            fullLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }
            } else {
                timeGrid.setVisibility(View.GONE);
                morningButton.setVisibility(View.GONE);
                fullLayout.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * 医生今日是否还有号
     */
    private boolean checkAvailable() {
        // Picks the index the same way showTabs does: 1 when there are two entries and not both
        // entry 0 matches the first literal and afternoon is false, else 0. Example: two entries
        // with afternoon true checks entry 1.
        if (workInfoList.size() > 0) {
            int index = 0;
            if (workInfoList.size() == 2
                    && !(workInfoList.get(0).getPeriodname().equals("\u4e0a\u5348") && !afternoon)) {
                index = 1;
            }
            // A stopped period (endtreat 1) is checked before the remaining count, so its message
            // wins when both apply.
            if (workInfoList.get(index).getEndtreat() == 1) {
                timeGrid.setVisibility(View.GONE);
                morningButton.setVisibility(View.GONE);
                fullLayout.setVisibility(View.VISIBLE);

                emptyText.setText("\u5df2\u505c\u8bca");
                return false;
            }
            if (workInfoList.get(index).getAvailablecount() == 0) {
                timeGrid.setVisibility(View.GONE);
                morningButton.setVisibility(View.GONE);
                fullLayout.setVisibility(View.VISIBLE);

                emptyText.setText("\u5df2\u7ea6\u6ee1");
                return false;
            }
            // Leaves visibility to the caller when the period is open.
            return true;
        } else {
            // An empty list shows the no-schedule panel yet returns true, so callers that then
            // show views also run in this case.
            timeGrid.setVisibility(View.GONE);
            morningButton.setVisibility(View.GONE);
            fullLayout.setVisibility(View.VISIBLE);
            emptyText.setText("\u6ca1\u6709\u6392\u73ed");
            return true;
        }
    }
}
