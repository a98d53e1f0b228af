/*
 * Shows a doctor's appointment statistics for today, for yesterday, or for a chosen month, using
 * three tabs, progress bars and a year and month wheel picker. A tab tap or a picker confirm calls
 * load with a flag (0, 1 or 2) and an optional month string, and the reply is passed to analyze.
 * analyze Base64-decodes the reply body, checks its code, stores the parsed StatisticsBean in a
 * field and posts message 100, 200 or 300 to the handler. The handler reads that shared bean to
 * fill the matching tab's bars and labels. The picker wheels map item indexes to years from 1950
 * and months 1 to 12, and the day wheel is rebuilt whenever a wheel stops scrolling.
 */
package com.uh.hospital.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.uh.hospital.R;
import com.uh.hospital.base.activity.BaseActivity;
import com.uh.hospital.bean.StatisticsBean;
import com.uh.hospital.net.BaseTask;
import com.uh.hospital.url.MyConst;
import com.uh.hospital.url.MyUrl;
import com.uh.hospital.util.Base64;
import com.uh.hospital.util.DebugLog;
import com.uh.hospital.util.HorizontalProgressBarWithNumber;
import com.uh.hospital.util.JSONObjectUtil;
import com.uh.hospital.MyApplication;
import com.uh.hospital.util.RoundProgressBarWidthNumber;
import com.uh.hospital.util.SharedPrefUtil;
import com.uh.hospital.util.UIUtil;
import com.uh.hospital.view.NumericWheelAdapter;
import com.uh.hospital.view.OnWheelScrollListener;
import com.uh.hospital.view.WheelView;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * @Reason: 统计首页
 *
 */
public class StatisticsActivity extends BaseActivity {
	/**
	 * Opened in init on the "loginUserSharedPref" store; load reads the doctor id from it under
	 * the key "doctoruid".
	 */
	private SharedPrefUtil mSharedPrefUtil ;
	private RelativeLayout Return_page;//返回上层页面
	private TextView monthl_Outpatient_days,monthlyTime,appointment_slots,apyesterday_slots;//当月门诊天数，时间显示
	private LinearLayout today,yesterday,monthly;//当天，昨天，本月
	private HorizontalProgressBarWithNumber Today_clinic_telephone_number,Today_Reserve_capacity,Today_amount_reservation;//今天:门诊接待人数,约定人数,预约人数
	private RoundProgressBarWidthNumber Today_Schedule_rate,Today_Signal_source;//今天:预约率,挂号率.
	private HorizontalProgressBarWithNumber yesterday_Outpatient_number,yesterday_Reserve_capacity,yesterday_Amount_reservation,
		yesterday_Actual_clinic,yesterday_Outpatient_appointment,yesterday_Miss_rate;//昨天:门诊接待人数,约定人数,预约人数,实际就诊人数,议约门诊人数,爽约人数
	private RoundProgressBarWidthNumber yesterday_Schedule_rate,yesterday_Signal_source,yesterday_Reservation_rate,yesterday_Miss_appointment;//昨天:预约率,挂号率,履约率,爽约率.
	private HorizontalProgressBarWithNumber monthly_Outpatient_number,monthly_Reserve_capacity,monthly_Amount_reservation,
	monthly_Actual_clinic,monthly_Outpatient_appointment,monthly_Miss_rate;//本月:门诊接待人数,约定接待人数,预约人数,实际就诊人数,议约门诊人数,爽约人数
	private RoundProgressBarWidthNumber monthly_Schedule_rate,monthly_Reservation_rate,monthly_Outpatient_rate,monthly_Miss_appointment;//本月:预约率,履约率,就诊率,爽约率.
	private LinearLayout todayll,yesterdayll,yesterdayyll,yesterdayzhll,monthlyll,monthlyzhll,monthlyyll,//显示
	yesterday_yuyue,yesterday_zhengh,monthly_yuyue,monthly_zhengh;
	private TextView todaytext,yesterdaytext,monthlytext;
	private View todayview,yesterdayview,monthlyview;
	private final String TAG = "StatisticsActivity";
	/**
	 * Holds the last successfully parsed reply. analyze overwrites it on each success and the
	 * handler reads it later, so the handler always draws from whichever reply was stored most
	 * recently.
	 */
	private StatisticsBean statisticsresultbean;
	/**
	 * Set to true each time the date row is tapped to open the picker.
	 */
	boolean bLeftClicked=true;
	
	/*日期选择器*/
	private View view = null;
	/**
	 * Item index plus 1950 gives the year, so index 74 means 2024.
	 */
	private WheelView year;
	/**
	 * Item index plus 1 gives the month, so index 0 is month 1.
	 */
	private WheelView month;
	/**
	 * Its range is rebuilt by initDay for the selected year and month; its position does not go
	 * into sDate.
	 */
	private WheelView day;
	/**
	 * Holds the inflated picker. Tapping ll shows it; confirm, cancel and the today and yesterday
	 * tabs hide it.
	 */
	private LinearLayout datedisplay;
	/**
	 * A yyyy-MM string such as "2024-03", rebuilt by setDate and by the confirm button.
	 */
	private String sDate;
	private LinearLayout ll;
	
	@Override
	protected void setContentView() {
		// Also records this activity in the application's activityList.
		setContentView(R.layout.activity_statisticsmianz);
		((MyApplication) getApplication()).activityList.add(this);
	}

	@Override
	public void init(Bundle savedInstanceState) {
		mSharedPrefUtil = new SharedPrefUtil(this, "loginUserSharedPref");
		
		Return_page = (RelativeLayout) findViewById(R.id.Return_page);
		monthl_Outpatient_days = (TextView)findViewById(R.id.monthl_Outpatient_days);
		monthlyTime = (TextView)findViewById(R.id.monthlyTime);
		appointment_slots = (TextView)findViewById(R.id.appointment_slots);
		apyesterday_slots = (TextView)findViewById(R.id.apyesterday_slots);
		today = (LinearLayout) findViewById(R.id.today);
		yesterday = (LinearLayout) findViewById(R.id.yesterday);	
		monthly = (LinearLayout) findViewById(R.id.monthly);	
		
		Today_clinic_telephone_number = (HorizontalProgressBarWithNumber) findViewById(R.id.Today_clinic_telephone_number);
		Today_Reserve_capacity = (HorizontalProgressBarWithNumber) findViewById(R.id.Today_Reserve_capacity);
		Today_amount_reservation = (HorizontalProgressBarWithNumber) findViewById(R.id.Today_amount_reservation);
		Today_Schedule_rate = (RoundProgressBarWidthNumber)findViewById(R.id.Today_Schedule_rate);
		Today_Signal_source = (RoundProgressBarWidthNumber)findViewById(R.id.Today_Signal_source);
		
		yesterday_Outpatient_number = (HorizontalProgressBarWithNumber)findViewById(R.id.yesterday_Outpatient_number);
		yesterday_Reserve_capacity = (HorizontalProgressBarWithNumber)findViewById(R.id.yesterday_Reserve_capacity);
		yesterday_Amount_reservation = (HorizontalProgressBarWithNumber)findViewById(R.id.yesterday_Amount_reservation);
		yesterday_Actual_clinic = (HorizontalProgressBarWithNumber)findViewById(R.id.yesterday_Actual_clinic);
		yesterday_Outpatient_appointment = (HorizontalProgressBarWithNumber)findViewById(R.id.yesterday_Outpatient_appointment);
		yesterday_Miss_rate = (HorizontalProgressBarWithNumber)findViewById(R.id.yesterday_Miss_rate);  //yesterday
		yesterday_Schedule_rate = (RoundProgressBarWidthNumber)findViewById(R.id.yesterday_Schedule_rate);
		yesterday_Signal_source = (RoundProgressBarWidthNumber)findViewById(R.id.yesterday_Signal_source);
		yesterday_Reservation_rate = (RoundProgressBarWidthNumber)findViewById(R.id.yesterday_Reservation_rate);
		yesterday_Miss_appointment = (RoundProgressBarWidthNumber)findViewById(R.id.yesterday_Miss_appointment);
		
		monthly_Outpatient_number = (HorizontalProgressBarWithNumber)findViewById(R.id.monthly_Outpatient_number);      
		monthly_Reserve_capacity = (HorizontalProgressBarWithNumber)findViewById(R.id.monthly_Reserve_capacity); 
		monthly_Amount_reservation = (HorizontalProgressBarWithNumber)findViewById(R.id.monthly_Amount_reservation);
		monthly_Actual_clinic = (HorizontalProgressBarWithNumber)findViewById(R.id.monthly_Actual_clinic);         
		monthly_Outpatient_appointment = (HorizontalProgressBarWithNumber)findViewById(R.id.monthly_Outpatient_appointment);
		monthly_Miss_rate = (HorizontalProgressBarWithNumber)findViewById(R.id.monthly_Miss_rate);
		monthly_Schedule_rate = (RoundProgressBarWidthNumber)findViewById(R.id.monthly_Schedule_rate);//monthly
		monthly_Reservation_rate = (RoundProgressBarWidthNumber)findViewById(R.id.monthly_Reservation_rate);
		monthly_Outpatient_rate = (RoundProgressBarWidthNumber)findViewById(R.id.monthly_Outpatient_rate);
		monthly_Miss_appointment = (RoundProgressBarWidthNumber)findViewById(R.id.monthly_Miss_appointment);
		
		todayll =  (LinearLayout) findViewById(R.id.todayll);	
		yesterdayll= (LinearLayout) findViewById(R.id.yesterdayll);	//包整天ll的布局
		yesterdayyll = (LinearLayout) findViewById(R.id.yesterdayyll);//显示预约的布局
		yesterdayzhll = (LinearLayout) findViewById(R.id.yesterdayzhll);//显示整体的布局
		monthlyll= (LinearLayout) findViewById(R. id.monthlyll);	//包整月ll的布局
		monthlyzhll = (LinearLayout) findViewById(R.id.monthlyzhll);//显示整体的布局
		monthlyyll = (LinearLayout) findViewById(R.id.monthlyyll);//显示预约的布局
		// The today section starts visible and the other two start hidden, matching the first
		// load(0, "") below.
		yesterdayll.setVisibility(View.GONE);
		monthlyll.setVisibility(View.GONE);
		todayll.setVisibility(View.VISIBLE);
		
		yesterday_yuyue = (LinearLayout) findViewById(R.id.yesterday_yuyue);//预约
		yesterday_zhengh = (LinearLayout)findViewById(R.id.yesterday_zhengh);//整体
		monthly_yuyue = (LinearLayout) findViewById(R.id.monthly_yuyue);//预约
		monthly_zhengh = (LinearLayout)findViewById(R.id.monthly_zhengh);//整体
		
		todaytext = (TextView)findViewById(R.id.todaytext);
		yesterdaytext = (TextView)findViewById(R.id.yesterdaytext);
		monthlytext = (TextView)findViewById(R.id.monthlytext);
		todayview =findViewById(R.id.todayview);
		yesterdayview =findViewById(R.id.yesterdayview);
		monthlyview =findViewById(R.id.monthlyview);
		
		// Requests today's figures now; the result is applied later through analyze and the
		// handler, not within this call.
		load(0, "");
		
		datedisplay=(LinearLayout)this.findViewById(R.id.datedisplay);
		ll=(LinearLayout)this.findViewById(R.id.ll);
		// getDataPick also writes the current year-month into monthlyTime through setDate.
		datedisplay.addView(getDataPick());
	}

	@Override
	public void setListener() {
		// Every view here shares one onClickListener that switches on the view id; each view must
		// already have been assigned by init or this throws.
		Return_page.setOnClickListener(onClickListener);
		today.setOnClickListener(onClickListener);
		yesterday.setOnClickListener(onClickListener);
		monthly.setOnClickListener(onClickListener);
		yesterday_yuyue.setOnClickListener(onClickListener);
		yesterday_zhengh.setOnClickListener(onClickListener);
		monthly_yuyue.setOnClickListener(onClickListener);
		monthly_zhengh.setOnClickListener(onClickListener);
		apyesterday_slots.setOnClickListener(onClickListener);
		ll.setOnClickListener(onClickListener);
	}
		/**
		 * Tab cases swap which section is shown, highlight the chosen tab's text with btn_color
		 * and its underline view, reset the other two tabs, and reload data. Sub-tab cases only
		 * swap visibility.
		 */
		private final View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.Return_page://返回上层页面
				finish(); 
				break;
			case R.id.today://今天
				todayll.setVisibility(View.VISIBLE);
				yesterdayll.setVisibility(View.GONE);
				monthlyll.setVisibility(View.GONE);
				monthlytext.setTextColor(getResources().getColor(R.color.text_color));
				monthlyview.setVisibility(View.INVISIBLE);
				todaytext.setTextColor(getResources().getColor(R.color.btn_color));
				todayview.setVisibility(View.VISIBLE);
				yesterdaytext.setTextColor(getResources().getColor(R.color.text_color));
				yesterdayview.setVisibility(View.INVISIBLE);
				// Flag 0 with an empty month string asks for today's figures.
				load(0, "");
				datedisplay.setVisibility(View.GONE);
				break;
			case R.id.yesterday://昨天
				// Opening the yesterday tab always starts on the appointment sub-view, with the
				// overall sub-view hidden.
				yesterdayll.setVisibility(View.VISIBLE);
				yesterdayyll.setVisibility(View.VISIBLE);
				yesterdayzhll.setVisibility(View.GONE);
				todayll.setVisibility(View.GONE);
				monthlyll.setVisibility(View.GONE);
				monthlytext.setTextColor(getResources().getColor(R.color.text_color));
				monthlyview.setVisibility(View.INVISIBLE);
				todaytext.setTextColor(getResources().getColor(R.color.text_color));
				todayview.setVisibility(View.INVISIBLE);
				yesterdaytext.setTextColor(getResources().getColor(R.color.btn_color));
				yesterdayview.setVisibility(View.VISIBLE);
				// Flag 1 with an empty month string asks for yesterday's figures.
				load(1, "");
				datedisplay.setVisibility(View.GONE);
				break;
			case R.id.monthly://本月
				monthlyll.setVisibility(View.VISIBLE);
				monthlyyll.setVisibility(View.VISIBLE);
				todayll.setVisibility(View.GONE);
				yesterdayll.setVisibility(View.GONE);
				monthlyzhll.setVisibility(View.GONE);
				todaytext.setTextColor(getResources().getColor(R.color.text_color));
				todayview.setVisibility(View.INVISIBLE);
				yesterdaytext.setTextColor(getResources().getColor(R.color.text_color));
				yesterdayview.setVisibility(View.INVISIBLE);
				monthlytext.setTextColor(getResources().getColor(R.color.btn_color));
				monthlyview.setVisibility(View.VISIBLE);
				// Formats the current date as, for example, "2024-03" and requests that month with
				// flag 2. Unlike the other two tabs, this case does not change the picker's
				// visibility.
				SimpleDateFormat    df     =   new    SimpleDateFormat("yyyy-MM");
				System.out.println(df.format(new   Date()));   
				load(2, df.format(new   Date()));
				break;
			// Sub-tab switches only change visibility and send no request, so they show the
			// figures already drawn by the handler.
			case R.id.yesterday_yuyue://显示预约的Linearlayout
				yesterdayll.setVisibility(View.VISIBLE);
				yesterdayyll.setVisibility(View.VISIBLE);
				yesterdayzhll.setVisibility(View.GONE);
				todayll.setVisibility(View.GONE);
				monthlyll.setVisibility(View.GONE);
				break;
			case R.id.yesterday_zhengh://显示整体的Linearlayout
				yesterdayll.setVisibility(View.VISIBLE);
				yesterdayzhll.setVisibility(View.VISIBLE);
				todayll.setVisibility(View.GONE);
				monthlyll.setVisibility(View.GONE);
				yesterdayyll.setVisibility(View.GONE);
				break;
			case R.id.monthly_yuyue:
				monthlyll.setVisibility(View.VISIBLE);
				monthlyyll.setVisibility(View.VISIBLE);
				todayll.setVisibility(View.GONE);
				yesterdayll.setVisibility(View.GONE);
				monthlyzhll.setVisibility(View.GONE);
				break;
			case R.id.monthly_zhengh:
				monthlyll.setVisibility(View.VISIBLE);
				monthlyzhll.setVisibility(View.VISIBLE);
				todayll.setVisibility(View.GONE);
				yesterdayll.setVisibility(View.GONE);
				monthlyyll.setVisibility(View.GONE);
				break;
			// Opens the month picker. This case runs on into default, which only breaks.
			case R.id.ll:
				datedisplay.setVisibility(View.VISIBLE);
				bLeftClicked=true;
			default:
				break;
			}
		}
	};
	
	/**
	 * @Reason:加载服务器
	 *
	 */
	private void load(final int flag, String case1) {
		// Sends one statistics request: flag 0 for today, 1 for yesterday, 2 for the month given
		// in case1 as yyyy-MM (empty otherwise). The body is built once here for the debug log and
		// again for the task. Both builds use the doctoruid preference, with "0" as the default.
		DebugLog.debug(TAG, JSONObjectUtil.getJSONObjectUtil(this).MyapmtStatisticBodyJson(
				mSharedPrefUtil.getString("doctoruid", "0"),flag,case1));
		BaseTask baseTask = new BaseTask(StatisticsActivity.this,
				JSONObjectUtil.getJSONObjectUtil(this).MyapmtStatisticBodyJson(
						mSharedPrefUtil.getString("doctoruid", "0"),flag,case1),
				MyUrl.MYAPMT_STATISTIC) {
			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				try {
					analyze(result,flag);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		};
		baseTask.execute();
	}
	
	/* 
	 *解析返回值
	 */
	private void analyze(String result,int flag) throws JSONException,
			UnsupportedEncodingException, IOException {
		// The reply must be a JSON object whose "body" and "head" fields are Base64 text.
		// getString throws JSONException if either field is missing, and load's catch absorbs
		// that.
		JSONTokener jsonParser = new JSONTokener(result);
		JSONObject jsonObject = (JSONObject) jsonParser.nextValue();
		String body = jsonObject.getString("body");
		String head = jsonObject.getString("head");
		DebugLog.debug(TAG, new String(Base64.decode(body), "UTF-8"));
		DebugLog.debug(TAG, new String(Base64.decode(head), "UTF-8"));
		// The body is decoded again and parsed as JSON only to read its "code" field.
		JSONTokener jsonBody = new JSONTokener(new String(Base64.decode(body),
				"UTF-8"));
		JSONObject code = (JSONObject) jsonBody.nextValue();
		String bodyCode = code.getString("code");
		DebugLog.debug(TAG, bodyCode);

		// Only a code equal to MyConst.DOWN_RESULT_SUCC is parsed further. Gson maps the whole
		// decoded body, not a sub-object, onto StatisticsBean.
		if (bodyCode.equals(MyConst.DOWN_RESULT_SUCC)) {
			Gson gson = new Gson();
			statisticsresultbean = gson.fromJson(new String(Base64.decode(body),
					"UTF-8"), StatisticsBean.class);
				DebugLog.debug(TAG,""+statisticsresultbean.getResult().getData());
				// The flag passed through from load picks the message: 0 posts 100, 1 posts 200, 2
				// posts 300. Any other flag stores the bean but posts nothing.
				if(flag == 0){
					Message msg = new Message();  
	                msg.what = 100;   
	                handler.sendMessage(msg);
				}
				if(flag == 1){
					Message msg = new Message();  
	                msg.what = 200;   
	                handler.sendMessage(msg);
				}
				if(flag == 2){
					Message msg = new Message();  
	                msg.what = 300;   
	                handler.sendMessage(msg);
				}
		} else {
			// Any other code shows the readnull string as a toast and leaves statisticsresultbean
			// unchanged.
			UIUtil.showToast(this, R.string.readnull);
		}
	}
	
	/* 
	 *Handler更新界面
	 */
	private final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Each case first sets fixed maxima: 200 for every daily bar, and for the monthly bars
			// 1000 on the first two and 200 on the rest. It then feeds counts from
			// statisticsresultbean into the horizontal bars and the percent strings into the round
			// bars.
			switch (msg.what) {
			case 100://每日简报
				Today_clinic_telephone_number.setMax(200);//门诊接待人数
				Today_Reserve_capacity.setMax(200);//约定接待人数
				Today_amount_reservation.setMax(200);//预约人数
				// The result's date is joined with a fixed suffix to make the heading of today's
				// section.
				appointment_slots.setText(statisticsresultbean.getResult().getDate()+"\u9884\u7ea6\u7edf\u8ba1");
				Today_clinic_telephone_number.setProgress(statisticsresultbean.getResult().getData().getTotalcount()); //门诊接待人数
				Today_Reserve_capacity.setProgress(statisticsresultbean.getResult().getData().getOrdercount());//约定接待人数
				Today_amount_reservation.setProgress(statisticsresultbean.getResult().getData().getAppointmentcount());//预约数量
				// Drops the last character of the percent string and parses the rest, so "45%"
				// becomes 45. The string must be non-empty, and what remains must be an integer,
				// or substring or parseInt throws.
				Today_Schedule_rate.setProgress(Integer.parseInt(statisticsresultbean.getResult().getData().getOrdercountPercent().substring(0, statisticsresultbean.getResult().getData().getOrdercountPercent().length()-1)));//预约率
				Today_Signal_source.setProgress(Integer.parseInt(statisticsresultbean.getResult().getData().getTreatcountPercent().substring(0, statisticsresultbean.getResult().getData().getTreatcountPercent().length()-1)));//挂号率
				break;
			case 200://单日简报
				yesterday_Outpatient_number.setMax(200);   //门诊接待人数
				yesterday_Reserve_capacity.setMax(200);//约定接待人数
				yesterday_Amount_reservation.setMax(200);//预约人数
				yesterday_Actual_clinic.setMax(200);//实际就诊人数
				yesterday_Outpatient_appointment.setMax(200);//议约门诊人数
				yesterday_Miss_rate.setMax(200);//爽约人数
				// Yesterday's heading uses the result's date with the same suffix as today's.
				apyesterday_slots.setText(statisticsresultbean.getResult().getDate()+"\u9884\u7ea6\u7edf\u8ba1");
				yesterday_Outpatient_number.setProgress(statisticsresultbean.getResult().getData().getTotalcount());  //门诊接待人数
				yesterday_Reserve_capacity.setProgress(statisticsresultbean.getResult().getData().getOrdercount());//约定接待人数
				yesterday_Amount_reservation.setProgress(statisticsresultbean.getResult().getData().getAppointmentcount());//预约人数
				yesterday_Actual_clinic.setProgress(statisticsresultbean.getResult().getData().getTreatcount());//实际就诊人数
				// This bar and yesterday_Amount_reservation are both fed from getAppointmentcount.
				yesterday_Outpatient_appointment.setProgress(statisticsresultbean.getResult().getData().getAppointmentcount());//议约门诊人数
				yesterday_Miss_rate.setProgress(statisticsresultbean.getResult().getData().getBreakcount());//爽约人数
				// The same strip-last-character parsing as today's rates applies to all four of
				// yesterday's percent strings.
				yesterday_Schedule_rate.setProgress(Integer.parseInt(statisticsresultbean.getResult().getData().getOrdercountPercent().substring(0, statisticsresultbean.getResult().getData().getOrdercountPercent().length()-1)));//预约率
				yesterday_Signal_source.setProgress(Integer.parseInt(statisticsresultbean.getResult().getData().getTreatcountPercent().substring(0, statisticsresultbean.getResult().getData().getTreatcountPercent().length()-1)));//挂号率
				yesterday_Reservation_rate.setProgress(Integer.parseInt(statisticsresultbean.getResult().getData().getAppointmentcountPercent().substring(0, statisticsresultbean.getResult().getData().getAppointmentcountPercent().length()-1)));//履约率
				yesterday_Miss_appointment.setProgress(Integer.parseInt(statisticsresultbean.getResult().getData().getBreakcountPercent().substring(0, statisticsresultbean.getResult().getData().getBreakcountPercent().length()-1)));//爽约率
				break;
			case 300:                     //月份
				monthly_Outpatient_number.setMax(1000); // 门诊接待人数
				monthly_Reserve_capacity.setMax(1000); // 约定接待人数
				monthly_Amount_reservation.setMax(200);// 预约人数
				monthly_Actual_clinic.setMax(200);// 实际就诊人数
				monthly_Outpatient_appointment.setMax(200);// 议约门诊人数
				monthly_Miss_rate.setMax(200);// 爽约人数
				// The month label is set from the reply's date, replacing the yyyy-MM text that
				// the picker wrote there.
				monthlyTime.setText(statisticsresultbean.getResult().getDate());
				// getDays from the result is placed between fixed text to show the month's number
				// of clinic days.
				monthl_Outpatient_days.setText("(\u672c\u6708\u95e8\u8bca\u5929\u6570\u4e3a" + statisticsresultbean.getResult().getDays() + "\u5929)");
				monthly_Outpatient_number.setProgress(statisticsresultbean.getResult().getData().getTotalcount()); // 门诊接待人数
				monthly_Reserve_capacity.setProgress(statisticsresultbean.getResult().getData().getOrdercount());// 约定接待人数
				monthly_Amount_reservation.setProgress(statisticsresultbean.getResult().getData().getAppointmentcount());// 预约人数
				monthly_Actual_clinic.setProgress(statisticsresultbean.getResult().getData().getTreatcount()); // 实际就诊人数
				// As with yesterday, this bar shares getAppointmentcount with
				// monthly_Amount_reservation.
				monthly_Outpatient_appointment.setProgress(statisticsresultbean.getResult().getData().getAppointmentcount());// 议约门诊人数
				monthly_Miss_rate.setProgress(statisticsresultbean.getResult().getData().getBreakcount()); // 爽约人数
				monthly_Schedule_rate.setProgress(Integer.parseInt(statisticsresultbean.getResult().getData().getOrdercountPercent().substring(0,statisticsresultbean.getResult().getData().getOrdercountPercent().length() - 1)));// 预约率
				monthly_Outpatient_rate.setProgress(Integer.parseInt(statisticsresultbean.getResult().getData().getTreatcountPercent().substring(0,statisticsresultbean.getResult().getData().getTreatcountPercent().length() - 1)));// 就诊率
				monthly_Reservation_rate.setProgress(Integer.parseInt(statisticsresultbean.getResult().getData().getAppointmentcountPercent().substring(0,statisticsresultbean.getResult().getData().getAppointmentcountPercent().length() - 1)));// 履约率
				monthly_Miss_appointment.setProgress(Integer.parseInt(statisticsresultbean.getResult().getData().getBreakcountPercent().substring(0,statisticsresultbean.getResult().getData().getBreakcountPercent().length() - 1)));// 爽约率
				break;

			default:
				break;
			}
		}
	};
	
	/* 
	 *日期选择器
	 */
	private View getDataPick() {
		// Builds the picker view with its wheels starting at the current year and month.
		// Calendar.MONTH is zero-based, so one is added here.
		Calendar c = Calendar.getInstance();
		int norYear = c.get(Calendar.YEAR);
		int curMonth = c.get(Calendar.MONTH) + 1;// 通过Calendar算出的月数要+1
		int curYear = norYear;
		view = LayoutInflater.from(this).inflate(R.layout.activity_dateselecttimez, null);
		view.findViewById(R.id.activity_confirm).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Month index 2 gives 3, which is padded to "03"; with year index 74 this
						// yields "2024-03". The picked month is requested with flag 2, the picker
						// is hidden, and monthlyTime shows the string.
						sDate= (year.getCurrentItem() + 1950) + "-" + ((month.getCurrentItem() + 1)<10?("0"+(month.getCurrentItem() + 1)):(month.getCurrentItem() + 1));
						load(2, sDate);
						datedisplay.setVisibility(View.GONE);
						monthlyTime.setText(sDate);
					}
				});
		view.findViewById(R.id.activity_cancle).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Cancel only hides the picker; the wheels keep their positions and no
						// request is sent.
						datedisplay.setVisibility(View.GONE);
					}
				});
		// 年
		year = (WheelView) view.findViewById(R.id.year);
		// Years run from 1950 to 2100, so an index is always the year minus 1950, the offset used
		// throughout this code.
		NumericWheelAdapter numericWheelAdapter1 = new NumericWheelAdapter(this, 1950, 2100);
		numericWheelAdapter1.setLabel("\u5e74");
		year.setViewAdapter(numericWheelAdapter1);
		// Cyclic wheels wrap from the last item back to the first.
		year.setCyclic(true);// 是否可循环滑动
		// scrollListener is a field set when the activity is constructed, so it is already
		// non-null here.
		year.addScrollingListener(scrollListener);

		// 月
		month = (WheelView) view.findViewById(R.id.month);
		// Months 1 to 12 are shown with two digits.
		NumericWheelAdapter numericWheelAdapter2 = new NumericWheelAdapter(this, 1, 12, "%02d");
		numericWheelAdapter2.setLabel("\u6708");
		month.setViewAdapter(numericWheelAdapter2);
		month.setCyclic(true);
		month.addScrollingListener(scrollListener);

		// 日
		day = (WheelView) view.findViewById(R.id.day);
		// day must be assigned before initDay, which sets its adapter.
		initDay(curYear, curMonth);
		day.setCyclic(true);
		day.addScrollingListener(scrollListener);

		year.setVisibleItems(5);// 设置显示行数
		month.setVisibleItems(5);
		day.setVisibleItems(5);

		// Placing the year and month wheels and then calling setDate rebuilds the day wheel for
		// the current month and writes, for example, "2024-03" into monthlyTime.
		year.setCurrentItem(curYear - 1950);
		month.setCurrentItem(curMonth - 1);
		setDate(monthlyTime);
		return view;
	}
	/* 
	 * 按选中的年月刷新天数并显示日期
	 */
	private void setDate(TextView mText_view) {
		// Runs once when the picker is built and again whenever any wheel stops scrolling. It
		// recomputes the day range for the selected year and month, so April offers 30 days, then
		// writes the yyyy-MM string into the given view.
		int n_year = year.getCurrentItem() + 1950;
		int n_month = month.getCurrentItem() + 1;
		initDay(n_year, n_month);
		sDate= (year.getCurrentItem() + 1950) + "-" + ((month.getCurrentItem() + 1)<10?("0"+(month.getCurrentItem() + 1)):(month.getCurrentItem() + 1));
		mText_view.setText(sDate);
	}
	
	/* 
	 * 滑动日历
	 */
	OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
		@Override
		public void onScrollingStarted(WheelView wheel) {

		}

		@Override
		public void onScrollingFinished(WheelView wheel) {
			// Stopping any of the three wheels, including the day wheel, recomputes sDate and
			// monthlyTime; no request is sent until confirm.
			setDate(monthlyTime);
		}
	};
	
	/* 
	 * 初始化日历天数
	 */
	private void initDay(int year, int month) {
		// Replaces the day adapter with 1 to getDay(year, month), each shown with two digits, for
		// example 01 to 30 for month 4.
		NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(
				this, 1, getDay(year, month), "%02d");
		day.setViewAdapter(numericWheelAdapter);
	}
	
	/* 
	 *	每个月的天数
	 */
	private int getDay(int year, int month) {
		// Month 2 gives 29 when year % 4 is 0 and 28 otherwise, so 2024 gives 29 and 2023 gives
		// 28. Months 1, 3, 5, 7, 8, 10 and 12 give 31, and any other month value gives 30.
		int day = 30;
		boolean flag = false;
		switch (year % 4) {
		case 0:
			flag = true;
			break;
		default:
			flag = false;
			break;
		}
		switch (month) {
		case 1:
		case 3:
		case 5:
		case 7:
		case 8:
		case 10:
		case 12:
			day = 31;
			break;
		case 2:
			day = flag ? 29 : 28;
			break;
		default:
			day = 30;
			break;
		}
		return day;
	}
	
}
