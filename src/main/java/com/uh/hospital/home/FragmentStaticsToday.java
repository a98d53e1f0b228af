/*
 * Shows one day's appointment statistics for the doctor whose id is stored under doctoruid: init
 * sends a request with type 0 and an empty time string, and the reply fills number labels,
 * horizontal bars and two round indicators. Control runs init, loadStatistics, the task's
 * onResponse, handleResponse, then showStatistics, which uses calculateBarSpace and setBarWidth.
 * Bar widths are scaled against the larger of totalcount and ordercount, so the longer of those
 * two bars fills the space left beside its title and number. The view fields must already be bound
 * when a reply arrives, because showStatistics writes to them without null checks.
 */
package com.uh.hospital.home;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.gson.Gson;
import com.uh.hospital.R;
import com.uh.hospital.base.fragment.BaseFragment;
import com.uh.hospital.home.bean.StatisticsBean;
import com.uh.hospital.home.bean.StatisticsResultBean;
import com.uh.hospital.net.AbsBaseTask;
import com.uh.hospital.url.MyConst;
import com.uh.hospital.util.JSONObjectUtil;
import com.uh.hospital.util.RoundProgressBarWidthNumber;
import com.uh.hospital.util.UIUtil;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 预约统计 当日
 */
public class FragmentStaticsToday extends BaseFragment {

    /**
     * Passed to AbsBaseTask as the task's tag.
     */
    private static final String tag = FragmentStaticsToday.class.getSimpleName();

    TextView appointment_slots; //预约日期


    /**
     * Title label; the title next to the longer of the total and order bars is subtracted when bar
     * space is computed.
     */
    TextView todayTotalcountTitle;
    /**
     * Used as horizontal bars: setBarWidth changes their layout width, not their text.
     */
    TextView todayTotalcountProgress;
    TextView todayTotalcountNumber;
    TextView todayOrdercountTitle;
    TextView todayOrdercountProgress;
    TextView todayOrdercountNumber;
    TextView todayAppointmentcountProgress;
    TextView todayAppointmentcountNumber;

    /**
     * Round indicators that receive the integer part of the percent strings from the reply.
     */
    RoundProgressBarWidthNumber todayOrdercountPercent;
    RoundProgressBarWidthNumber todayAppointmentcountPercent;


    public static FragmentStaticsToday newInstance() {
        return new FragmentStaticsToday();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_statis_today, container, false);
    }

    @Override
    public void init(View view, Bundle savedInstanceState) {
        // Sends type 0 and an empty time string; the yesterday screen's request differs only in
        // sending 1.
        loadStatistics(0, "");
    }

    private void loadStatistics(final int type, String timestr) {
        // With no connection, returns before any request, so the views keep their inflated
        // content.
        if (!isNetConnectedWithHint()) {
            return;
        }
        // Runs before baseTask is reassigned, so the task still held in that field goes through
        // stopBaseTask first.
        stopBaseTask();
        // The body is built from the stored doctoruid ("0" when none is saved), the type and the
        // time string; the URL is fixed.
        baseTask = new AbsBaseTask(mActivity, JSONObjectUtil.MyapmtStatisticBodyJson(mSharedPrefUtil.getString("doctoruid", "0"), type, timestr), "https://api.hospital.example/Agent_Doctor/doctor/myapmtstatistic", tag) {
            @Override
            public void onResponse(String response) throws Exception {

                // type is final so that the anonymous task can pass it on.
                handleResponse(response, type);

            }
        };
        baseTask.executeAndAddTaskList(baseTaskList);
    }

    /**
     * Reads code with org.json first. Only when it equals DOWN_RESULT_SUCC is the same text parsed
     * again by Gson into StatisticsBean; any other code shows msg as a toast. getString throws
     * JSONException if code is absent, or if msg is absent on failure.
     */
    private void handleResponse(String response, int type) throws JSONException, IOException {
        JSONObject jsonObject = new JSONObject(response);
        String code = jsonObject.getString("code");

        if (MyConst.DOWN_RESULT_SUCC.equals(code)) {
            Gson gson = new Gson();
            StatisticsBean statisticsBean = gson.fromJson(response, StatisticsBean.class);

            showStatistics(statisticsBean);

        } else {
            String msgs = jsonObject.getString("msg");
            UIUtil.showToast(mActivity, msgs);
        }
    }


    /**
     * The date and the data are each checked on their own, so a reply that has a date but no data
     * still sets the heading, and the other way round.
     */
    private void showStatistics(StatisticsBean statisticsBean) {
        if (statisticsBean.getResult() != null && statisticsBean.getResult().getDate() != null) {
            String date = statisticsBean.getResult().getDate();
            appointment_slots.setText(date + "预约统计");
        }

        if (statisticsBean.getResult() != null && statisticsBean.getResult().getData() != null) {
            StatisticsResultBean statisticsResultBean = statisticsBean.getResult().getData();

            int totalcount = statisticsResultBean.getTotalcount();
            int ordercount = statisticsResultBean.getOrdercount();
            int appointmentcount = statisticsResultBean.getAppointmentcount();

            // The numbers are set before calculateBarSpace measures numview, so the measured width
            // reflects the new text.
            todayTotalcountNumber.setText(totalcount + "");
            todayOrdercountNumber.setText(ordercount + "");
            todayAppointmentcountNumber.setText(appointmentcount + "");

            // The larger of totalcount and ordercount sets the full bar width. On a tie the order
            // views are chosen, and both hold the same value.
            int justCount = totalcount > ordercount ? totalcount : ordercount;

            TextView titleview = totalcount > ordercount ? todayTotalcountTitle : todayOrdercountTitle;
            TextView numview = totalcount > ordercount ? todayTotalcountNumber : todayOrdercountNumber;

            // Example: a 1080 px screen, a 60 px number and a 200 px title leave 820 px of bar
            // space.
            int LinearBarWidth = calculateBarSpace(titleview, numview);

            // When both counts are zero, every bar keeps its previous width.
            if (justCount != 0) {// 如果是0，除法会出错
                // Multiplying before dividing keeps integer precision: with total 40, order 10 and
                // 820 px of space, the bars are 820 and 205 px. appointmentcount uses the same
                // ratio but is not part of justCount.
                setBarWidth(todayTotalcountProgress, totalcount * LinearBarWidth / justCount);
                setBarWidth(todayOrdercountProgress, ordercount * LinearBarWidth / justCount);
                setBarWidth(todayAppointmentcountProgress, appointmentcount * LinearBarWidth / justCount);
            }

            // Drops the last character and parses the rest as an int, e.g. "45%" gives 45. Strings
            // of length 0 or 1 leave the indicator unchanged, and a non-numeric remainder makes
            // parseInt throw NumberFormatException.
            if (statisticsResultBean.getOrdercountPercent().length() > 1) {
                String percent = statisticsResultBean.getOrdercountPercent().substring(0, statisticsResultBean.getOrdercountPercent().length() - 1);
                todayOrdercountPercent.setProgress(Integer.parseInt(percent));
            }

            if (statisticsResultBean.getAppointmentcountPercent().length() > 1) {
                String percent = statisticsResultBean.getAppointmentcountPercent().substring(0, statisticsResultBean.getAppointmentcountPercent().length() - 1);
                todayAppointmentcountPercent.setProgress(Integer.parseInt(percent));
            }


        }

    }


    /**
     * 公用方法，动态设置条的宽度
     *
     * @param width 条的宽度
     */
    private void setBarWidth(TextView bartv, int width) {
        // Changes the view's existing params so its other layout attributes stay as they are;
        // setLayoutParams then asks for a new layout.
        ViewGroup.LayoutParams lp = bartv.getLayoutParams();
        lp.width = width;
        bartv.setLayoutParams(lp);
    }


    private int calculateBarSpace(TextView titleview, TextView numview) {

        // Width of the default display in pixels, not of this fragment's container.
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();// 获取屏幕的宽度

        // UNSPECIFIED specs let numview measure its natural size for the text just set, even
        // before it has been laid out.
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        numview.measure(w, h);
        int numberWidth = numview.getMeasuredWidth(); //数字的宽度

        Log.i("getMeasuredWidth:", numberWidth + "");

        // titleview.getWidth() comes from the last layout pass and is 0 if the title has not been
        // laid out yet; on a narrow screen the result can be negative.
        return width - numberWidth - titleview.getWidth();
    }


}
