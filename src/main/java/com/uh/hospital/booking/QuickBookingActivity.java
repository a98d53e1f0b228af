/*
 * Acts as the quick-booking hub: it fixes a working date and weekday, stores both in shared
 * preferences, and shows them with the doctor's photo. Public view handlers open other screens or
 * a weex page, or show pickers. Choosing a city takes the area list from the CityManger cache or,
 * on a miss, from the network with a whole-province entry placed first. The chosen city is stored
 * and the dependent hospital and department keys are cleared. The date picker overwrites the
 * stored date. onActivityResult fills the hospital or department label depending on the result
 * code. setContentView computes selectedDate and weekDay, and init reads them, so it has to run
 * before init.
 */
package com.uh.hospital.booking;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.TextView;

import cn.qqtheme.framework.picker.DatePicker;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.uh.hospital.R;
import com.uh.hospital.base.activity.BaseActivity;
import com.uh.hospital.bean.FailBody;
import com.uh.hospital.booking.bean.AreaResultListBean;
import com.uh.hospital.booking.bean.HosResultBean;
import com.uh.hospital.booking.bean.HosdepBeanResult1_5;
import com.uh.hospital.net.AbsBaseTask;
import com.uh.hospital.url.MyConst;
import com.uh.hospital.util.BaseDataInfoUtil;
import com.uh.hospital.util.CityManger;
import com.uh.hospital.util.DebugLog;
import com.uh.hospital.util.DialogUtil;
import com.uh.hospital.util.JSONObjectUtil;
import com.uh.hospital.util.TimeUtil;
import com.uh.hospital.util.UIUtil;
import com.uh.hospital.view.RoundedImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 快速预约
 */
public class QuickBookingActivity extends BaseActivity {
    private static final String TAG = QuickBookingActivity.class.getSimpleName();
    /**
     * Expected to be dash-separated year-month-day. init slices it at 0–4, 5–7 and 8–10, and
     * dateClick splits it on "-".
     */
    private String selectedDate;
    private String cityId;
    private TextView provinceText;
    private TextView dateText;
    private String weekDay;
    private CityManger cityManger;
    private TextView hospitalText;
    private TextView departText;
    /**
     * Stays null until loaded from the cache or the network. Once loaded, index 0 is always the
     * whole-province entry.
     */
    private List<AreaResultListBean.AreaResult> cityList;

    @Override
    public boolean isAdd2ActivityList1() {
        return true;
    }


    @Override
    public boolean isAdd2ActivityList2() {
        return true;
    }

    @Override
    public void setListener() {
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_quickbooking);
        BaseDataInfoUtil.clearFamilyNumberData(appContext);
        // Computed here rather than in init because init already needs both values for preferences
        // and the date label.
        selectedDate = TimeUtil.getPeriodDate('8', 1).toString();
        weekDay = TimeUtil.getWeek(selectedDate);
        cityManger = CityManger.getIndenter();
    }

    /**
     * 就诊人
     *
     * @param view
     */
    public void CommPersonClick(View view) {
        startActivity(CommonPatientActivity.class);
    }

    /**
     * 历史
     *
     * @param view
     */
    public void bookHistoryClick(View view) {
        // The weex page receives a JSON object carrying only doctoruid, together with its title
        // and script address.
        JsonObject result = new JsonObject();
        result.addProperty("doctoruid", BaseDataInfoUtil.getDoctorUId(activity));
        String payload = result.toString();
        String url = "https://static.booking.example/js/doctor-booking-history.js";
        startWeexPage("挂号历史", url, payload);
    }

    public void bookingMe(View view) {
        startActivity(DoctorDetailActivity.getIntent(activity, false, BaseDataInfoUtil.getDoctorUId(activity)));

    }

    /**
     * 按疾病查找
     *
     * @param view
     */
    public void diseaseClick(View view) {
        startActivity(SearchByDiseaseActivityNew.callIntent(appContext));
    }

    /**
     * 按医生查找
     *
     * @param view
     */
    public void doctorClick(View view) {
        startActivity(SearchByDoctorActivity.class);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.booking_me)
                .error(R.drawable.booking_me);
        provinceText = (TextView) findViewById(R.id.tv_provinces);
        dateText = (TextView) findViewById(R.id.tv_time);
        hospitalText = (TextView) findViewById(R.id.tv_hospital);
        departText = (TextView) findViewById(R.id.tv_depart);

        mSharedPrefUtil.putString("workdate", selectedDate);
        mSharedPrefUtil.putString("week", weekDay);
        mSharedPrefUtil.commit();
        // Year, 年, month, 月, day and 日 take 11 characters (indices 0–10). The two tabs follow at
        // 11 and 12, then 明天 at 13 and 14.
        dateText.setText(selectedDate.substring(0, 4) + "年"
                + selectedDate.substring(5, 7) + "月"
                + selectedDate.substring(8, 10) + "日" + "\t\t" + "明天"
                + "\t\t" + weekDay);
        SpannableString textSpan = new SpannableString(dateText.getText()
                .toString());
        // The span from 12 up to 15 covers the second tab and both characters of 明天. That only
        // holds while month and day are rendered as two digits each.
        textSpan.setSpan(
                new TextAppearanceSpan(activity, R.style.style10), 12,
                15, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        dateText.setText(textSpan, TextView.BufferType.SPANNABLE);

        RoundedImageView doc_img = (RoundedImageView) findViewById(R.id.docimg);
        // When no picture URL is stored, the "0" default is loaded. The same booking_me drawable
        // serves as both placeholder and error image.
        Glide.with(this).load(mSharedPrefUtil.getString("pictureurl", "0")).apply(options).into(doc_img);

    }

    /**
     * 省份
     *
     * @param view
     */
    public void cityClick(View view) {
        // The cache is checked first, and the network is hit only when it has no "city" list.
        cityList = cityManger.getCitys("city");
        if (cityList == null) {
            loadCityList();
        } else {
            showCityPicker();
        }
    }

    private void showCityPicker() {
        // 取上次城市
        final String citypos = mSharedPrefUtil.getString("citypos", null);
        int position = 0;
        if (!TextUtils.isEmpty(citypos)) {
            // citypos is written only by this class as String.valueOf(position). Position 0
            // preselects the whole-province entry.
            position = Integer.parseInt(citypos);
        } else {
            position = 0;
        }
        DialogUtil.distanceDialog(QuickBookingActivity.this,
                position, cityList, new DialogUtil.ItemCall() {
                    @Override
                    public void onIndexCall(AreaResultListBean.AreaResult cityBean, int position) {
                        provinceText.setText(cityBean.getAreaname());
                        cityId = cityBean.getAreaid();
                        // 存储城市id
                        mSharedPrefUtil.putString("cityid", cityId);
                        // 存储城市名称
                        mSharedPrefUtil.putString("cityname", cityBean.getAreaname());
                        // 重新选城市，已经选择的医院信息全部清空
                        mSharedPrefUtil.putString("hosId", null);
                        mSharedPrefUtil.putString("hosname", null);
                        mSharedPrefUtil.putString("departid", null);
                        mSharedPrefUtil.putString("departname", null);
                        // Saving the index lets the next showCityPicker preselect the same row.
                        // Because the cached list already includes the whole-province entry,
                        // indices stay consistent between cache hits and fresh loads.
                        mSharedPrefUtil.putString("citypos", String.valueOf(position));
                        mSharedPrefUtil.commit();
                    }
                }
        );
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void loadCityList() {
        if (!isNetConnectedWithHint()) {
            return;
        }
        stopBaseTask();
        baseTask = new AbsBaseTask(this, JSONObjectUtil.SearchAreaFormBodyJson(null), "https://api.booking.example/Agent_Doctor/harscommarea/queryareainfo", TAG) {
            @Override
            public void onResponse(String response) throws Exception {
                handleCityResponse(response);
            }
        };
        baseTask.executeShowDialog(false, baseTaskList);
    }

    /**
     * On a success code, the list is rebuilt, cached under "city" and the picker is shown. For
     * example, three server areas give four rows with 全省 first. Any other code shows the FailBody
     * message instead.
     */
    private void handleCityResponse(String jsondata) throws JSONException, IOException {
        String retcode = ((JSONObject) new JSONTokener(jsondata).nextValue())
                .getString("code");
        DebugLog.debug(TAG, retcode);
        if (retcode.equals(MyConst.DOWN_RESULT_SUCC)) {
            Gson gson = new Gson();
            cityList = new ArrayList<>();
            AreaResultListBean model = gson.fromJson(jsondata, AreaResultListBean.class);
            // Only the area name is set on this extra entry, so its area id is whatever the bean
            // defaults to.
            AreaResultListBean.AreaResult wholeProvince = new AreaResultListBean().getAreaResult();
            wholeProvince.setAreaname("全省");
            cityList.add(wholeProvince);
            cityList.addAll(model.getResult());
            cityManger.setCitys("city", cityList);
            showCityPicker();
        } else {
            UIUtil.showToast(this, new Gson().fromJson(jsondata, FailBody.class).getMsg());
        }
    }

    /**
     * 医院
     *
     * @param view
     */
    public void hosClick(View view) {
        // The hospital, department and booking handlers all open the same HospitalTypeActivity
        // intent.
        Intent intent = HospitalTypeActivity.getIntentFromMain(appContext);
        startActivity(intent);
    }

    /**
     * 科室
     *
     * @param view
     */
    public void depClick(View view) {
        Intent intent = HospitalTypeActivity.getIntentFromMain(appContext);
        startActivity(intent);
    }

    /**
     * 日期
     *
     * @param view
     */
    public void dateClick(View view) {
        DatePicker picker = new DatePicker(this);
        // The minimum and maximum year are both selectedDate's year, so the picker only offers
        // dates within that one year.
        picker.setRange(Integer.parseInt(selectedDate.split("-")[0]), Integer.parseInt(selectedDate.split("-")[0]));// 年份区间
        picker.setAnimationStyle(R.style.bottom_dialog);
        picker.setOffset(2);
        // Preselects the currently stored date by parsing its year, month and day parts.
        picker.setSelectedItem(Integer.parseInt(selectedDate.split("-")[0]), Integer.parseInt(selectedDate.split("-")[1]), Integer.parseInt(selectedDate.split("-")[2]));
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // Overwrites the stored workdate and "week" with the picked date and its weekday.
                selectedDate = year + "-" + month + "-" + day;
                weekDay = TimeUtil.getWeek(selectedDate);
                mSharedPrefUtil.putString("workdate", selectedDate);
                mSharedPrefUtil.putString("week", weekDay);
                mSharedPrefUtil.commit();
                dateText.setText(year + "年" + month + "月" + day
                        + "日\t\t" + TimeUtil.getWeek(selectedDate));

            }
        });
        picker.show();
    }

    /**
     * 预约
     *
     * @param view
     */
    public void BookingClick(View view) {
        Intent intent = HospitalTypeActivity.getIntentFromMain(appContext);
        startActivity(intent);

    }

    public void back(View view) {
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result intent, such as when a screen closes without data, leaves both labels
        // unchanged.
        if (data == null) {
            return;
        }

        switch (resultCode) {
            // RESULT_OK carries a hospital under "Hos"; 2 carries a department under
            // "DEPARTMENTDETAIL".
            case RESULT_OK:
                HosResultBean.HosBean hosBean = (HosResultBean.HosBean) data.getExtras().getSerializable("Hos");

                // A missing hospital bean blanks the label instead of leaving the old name shown.
                hospitalText.setText(hosBean != null ? hosBean.getHospitalname() : "");
                break;
            case 2:
                HosdepBeanResult1_5.HosdepRresultListBean1_5.HosdepBean1_5 depart = (HosdepBeanResult1_5.HosdepRresultListBean1_5.HosdepBean1_5)data.getExtras().getSerializable("DEPARTMENTDETAIL");

                departText.setText(depart != null ? depart.getDeptname() : "");
                break;
            default:
                break;
        }
    }
}
