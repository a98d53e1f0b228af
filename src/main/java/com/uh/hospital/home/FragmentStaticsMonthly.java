/*
 * Shows a doctor's monthly appointment statistics and lets the user pick another month. init
 * requests the current month, loadStatistics sends the request, and handleResponse parses the
 * reply. showStatistics then fills six count labels, scales six horizontal bars and sets four
 * round percentage indicators. The picker updates selectedDate, saves it and reloads. All view
 * fields must be bound by FragmentStaticsMonthly_ViewBinding before init or setListener runs.
 */
package com.uh.hospital.home;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qqtheme.framework.picker.DatePicker;

import com.google.gson.Gson;
import com.uh.hospital.R;
import com.uh.hospital.base.fragment.BaseFragment;
import com.uh.hospital.home.bean.StatisticsBean;
import com.uh.hospital.home.bean.StatisticsResultBean;
import com.uh.hospital.net.AbsBaseTask;
import com.uh.hospital.url.MyConst;
import com.uh.hospital.util.JSONObjectUtil;
import com.uh.hospital.util.RoundProgressBarWidthNumber;
import com.uh.hospital.util.TimeUtil;
import com.uh.hospital.util.UIUtil;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 月度统计
 *
 */

public class FragmentStaticsMonthly extends BaseFragment {

    private static final String TAG = FragmentStaticsMonthly.class.getSimpleName();

    RelativeLayout dateLayout;
    TextView monthlyTime;
    TextView monthlyOutpatientDays;

    TextView monthlyTotalcountTitle;
    TextView monthlyTotalcountProgress;
    TextView monthlyTotalcountNumber;

    TextView monthlyOrdercountTitle;
    TextView monthlyOrdercountProgress;
    TextView monthlyOrdercountNumber;

    TextView monthlyAppointmentcountProgress;
    TextView monthlyAppointmentcountNumber;

    TextView monthlyDoccountProgress;
    TextView monthlyDoccountNumber;

    TextView monthlyDocordercountProgress;
    TextView monthlyDocordercountNumber;

    TextView monthlyBreakcountProgress;
    TextView monthlyBreakcountNumber;

    RoundProgressBarWidthNumber monthlyOrdercountPercent;
    RoundProgressBarWidthNumber monthlyAppointmentcountPercent;
    RoundProgressBarWidthNumber monthlyDocPercent;
    RoundProgressBarWidthNumber monthlyBreakcountPercent;

    /**
     * This holds the year-month last chosen, and init seeds it. showDatePicker splits it on "-"
     * and parses the first two parts as integers, so it must begin with a year and a month in that
     * form.
     */
    private String selectedDate;

    public static FragmentStaticsMonthly newInstance() {
        return new FragmentStaticsMonthly();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_statis_monthly, container, false);
    }

    @Override
    public void init(View inflatedView, Bundle savedInstanceState) {

        // selectedDate only seeds the picker. The first request uses the current month formatted
        // as a four-digit year, a dash and a two-digit month.
        selectedDate = TimeUtil.getPeriodDate('8', 1).toString();
        SimpleDateFormat myFmt = new SimpleDateFormat("yyyy-MM");
        Date date = new Date();
        String currentMonth = myFmt.format(date);
        loadStatistics(2, currentMonth);
    }

    /**
     * type is 2 in every call shown, and date is sent as given; the doctor uid comes from
     * preferences, with "0" when it is absent.
     */
    private void loadStatistics(final int type, String date) {

        // With no connection the request is skipped and the views keep their previous values.
        if (!isNetConnectedWithHint()) {
            return;
        }

        // This runs before baseTask is reassigned, so the earlier task is stopped rather than just
        // dropped from the field.
        stopBaseTask();

        baseTask = new AbsBaseTask(mActivity, JSONObjectUtil.MyapmtStatisticBodyJson(mSharedPrefUtil.getString("doctoruid", "0"), type, date),
                "https://infdoctor.booking.example/Agent_Doctor/doctor/myapmtstatistic", TAG) {
            @Override
            public void onResponse(String response) throws Exception {

                handleResponse(response, type);
            }
        };
        baseTask.executeAndAddTaskList(baseTaskList);
    }


    /**
     * A missing code or msg key makes getString throw JSONException, which propagates out of
     * onResponse.
     */
    private void handleResponse(String response, int type) throws JSONException, IOException {
        JSONObject jsonObject = new JSONObject(response);

        String resultCode = jsonObject.getString("code");
        if (MyConst.DOWN_RESULT_SUCC.equals(resultCode)) {
            // The bars are zeroed first so that, when the scaling below is skipped because every
            // count is 0, widths from an earlier month do not remain.
            setViewWidth(monthlyTotalcountProgress, 0);
            setViewWidth(monthlyOrdercountProgress, 0);
            setViewWidth(monthlyAppointmentcountProgress, 0);
            setViewWidth(monthlyDoccountProgress, 0);
            setViewWidth(monthlyDocordercountProgress, 0);
            setViewWidth(monthlyBreakcountProgress, 0);

            // The same text is parsed twice: once as a JSONObject for the code, then with Gson
            // into StatisticsBean.
            StatisticsBean statisticsBean = new Gson().fromJson(response, StatisticsBean.class);
            showStatistics(statisticsBean);
        } else {
            String msg = jsonObject.getString("msg");
            UIUtil.showToast(mActivity, msg);
        }
    }

    private void showStatistics(StatisticsBean statisticsBean) {
        // The date and outpatient-day text update only when result exists; otherwise those labels
        // keep their earlier values.
        if (statisticsBean.getResult() != null) {
            monthlyTime.setText(statisticsBean.getResult().getDate());
            monthlyOutpatientDays.setText("(本月门诊天数为" + statisticsBean.getResult().getDays() + "天)");
        }

        if (statisticsBean.getResult() != null && statisticsBean.getResult().getData() != null) {
            StatisticsResultBean data = statisticsBean.getResult().getData();
            int totalcount = data.getTotalcount();
            int ordercount = data.getOrdercount();
            int appointmentcount = data.getAppointmentcount();
            int doccount = data.getDoccount();
            int docordercount = data.getDocordercount();
            int breakcount = data.getBreakcount();

            monthlyTotalcountNumber.setText("" + totalcount);
            monthlyOrdercountNumber.setText("" + ordercount);
            monthlyAppointmentcountNumber.setText("" + appointmentcount);
            monthlyDoccountNumber.setText("" + doccount);
            monthlyDocordercountNumber.setText("" + docordercount);
            monthlyBreakcountNumber.setText("" + breakcount);


            // The width budget comes from whichever of the total and order rows has the larger
            // count; ties go to the order row.
            int availableW = totalcount > ordercount ?
                    calcAvailableWidth(monthlyTotalcountTitle, monthlyTotalcountNumber) : calcAvailableWidth(monthlyOrdercountTitle, monthlyOrdercountNumber);

            // Each bar is count * availableW / max, using integer division. Example: totalcount
            // 40, ordercount 20 and availableW 600 give bars of 600 and 300, and an appointment
            // count of 10 gives 150. When max is 0 the scaling is skipped, which avoids dividing
            // by zero.
            int max = totalcount >= ordercount ? totalcount : ordercount;
            if (max != 0) {
                setViewWidth(monthlyTotalcountProgress, totalcount * availableW / max);
                setViewWidth(monthlyOrdercountProgress, ordercount * availableW / max);
                setViewWidth(monthlyAppointmentcountProgress, appointmentcount * availableW / max);
                setViewWidth(monthlyDoccountProgress, doccount * availableW / max);
                setViewWidth(monthlyDocordercountProgress, docordercount * availableW / max);
                setViewWidth(monthlyBreakcountProgress, breakcount * availableW / max);
            }


            // The percent text is read by dropping its last character and parsing the rest, so
            // "45%" becomes 45. Strings of one character or less leave the ring unchanged, and a
            // non-numeric remainder throws NumberFormatException.
            if (data.getOrdercountPercent().length() > 1) {
                int ordercountPercent = Integer.parseInt(data.getOrdercountPercent().substring(0, data.getOrdercountPercent().length() - 1));
                monthlyOrdercountPercent.setProgress(ordercountPercent);
            }

            if (data.getAppointmentcountPercent().length() > 1) {
                int appointmentcountPercent = Integer.parseInt(data.getAppointmentcountPercent().substring(0, data.getAppointmentcountPercent().length() - 1));
                monthlyAppointmentcountPercent.setProgress(appointmentcountPercent);
            }

            if (data.getDocPercent().length() > 1) {
                int docPercent = Integer.parseInt(data.getDocPercent().substring(0, data.getDocPercent().length() - 1));
                monthlyDocPercent.setProgress(docPercent);
            }

            if (data.getBreakcountPercent().length() > 1) {
                int breakcountPercent = Integer.parseInt(data.getBreakcountPercent().substring(0, data.getBreakcountPercent().length() - 1));
                monthlyBreakcountPercent.setProgress(breakcountPercent);
            }
        }
    }

    @Override
    public void setListener() {
        // Tapping the date area opens the year-month picker.
        dateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDatePicker();
            }
        });
    }


    private void showDatePicker() {
        DatePicker picker = new DatePicker(mActivity, DatePicker.Mode.YEAR_MONTH);
        // The picker offers years 1900 through 2026 and starts on the year and month parsed from
        // selectedDate.
        picker.setRange(1900, 2026);
        picker.setOffset(2);
        picker.setSelectedItem(
                Integer.parseInt(selectedDate.split("-")[0]),
                Integer.parseInt(selectedDate.split("-")[1])
        );
        picker.setOnDatePickListener(new DatePicker.OnYearMonthPickListener() {


            @Override
            public void onDatePicked(String year, String month) {
                // The pick is saved under "workdate" in shared preferences and committed before
                // the reload with type 2.
                selectedDate = year + "-" + month;
                mSharedPrefUtil.putString("workdate", selectedDate);
                mSharedPrefUtil.commit();

                loadStatistics(2, selectedDate);
                // This shows the picked value at once; a successful response with a result later
                // replaces it with the server's date.
                monthlyTime.setText(selectedDate);
            }
        });
        picker.show();
    }


    /**
     * Reassigning the layout params makes the view lay itself out again with the new width in
     * pixels.
     */
    private void setViewWidth(TextView view, int width) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = width;
        view.setLayoutParams(layoutParams);
    }

    /**
     * Returns the screen width minus the title's laid-out width minus the number's natural text
     * width. The number is measured with UNSPECIFIED specs so that its current layout does not
     * limit it. Example: a 1080 px screen, a 200 px title and an 80 px number leave 800 px.
     * getWidth on the title is 0 until the title has been laid out.
     */
    private int calcAvailableWidth(TextView aTitle, TextView aNumber) {
        int screenWidth = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        aNumber.measure(w, h);
        int measuredWidth = aNumber.getMeasuredWidth();
        Log.i("getMeasuredWidth:", measuredWidth + "");
        return screenWidth - aTitle.getWidth() - measuredWidth;
    }

}
