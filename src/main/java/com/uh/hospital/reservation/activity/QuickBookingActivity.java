/*
 * Runs a quick-booking screen that shows a stored doctor card and lets the user pick an area, a
 * date, a hospital and a department before opening the doctor list. Choices are shared with other
 * screens through mSharedPrefUtil keys such as cityid, cityname, hosId, hosname, departid,
 * departname and workdate, and onResume redraws the labels from those keys. The area list is
 * fetched once with a BaseTask, decoded from Base64 JSON and cached in CityManger. Dates are
 * picked on an inline wheel picker; while it is open, the other controls stay disabled until
 * confirm or cancel. setContentView runs before init, because init formats the workdate computed
 * there.
 */
package com.uh.hospital.reservation.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.uh.hospital.R;
import com.uh.hospital.activity.CommonPatientActivity;
import com.uh.hospital.activity.HistoryActivity;
import com.uh.hospital.activity.HospitalTypeActivity;
import com.uh.hospital.base.activity.BaseActivity;
import com.uh.hospital.bean.FailBody;
import com.uh.hospital.net.BaseTask;
import com.uh.hospital.booking.bean.AreaResultListBean.AreaResult;
import com.uh.hospital.booking.bean.AreaResultListBean;
import com.uh.hospital.booking.bean.DoctorPageListBean;
import com.uh.hospital.booking.bean.HosResultBean.HosBean;
import com.uh.hospital.booking.bean.HosdepBeanResult1_5.HosdepRresultListBean1_5.HosdepBean1_5;
import com.uh.hospital.time.DatePickUtils;
import com.uh.hospital.view.OnWheelScrollListener;
import com.uh.hospital.view.WheelView;
import com.uh.hospital.url.MyConst;
import com.uh.hospital.url.MyUrl;
import com.uh.hospital.util.Base64;
import com.uh.hospital.util.CityManger;
import com.uh.hospital.util.DebugLog;
import com.uh.hospital.util.DialogUtil;
import com.uh.hospital.util.JSONObjectUtil;
import com.uh.hospital.MyApplication;
import com.uh.hospital.util.NetUtil;
import com.uh.hospital.util.TimeUtil;
import com.uh.hospital.util.UIUtil;
import com.uh.hospital.view.CircleImageView;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class QuickBookingActivity extends BaseActivity{

	private final String TAG="QuickBookingActivity";
	private TextView tv_provinces,tv_time,tv_hos,tv_dep,docName,docHos,docPos;
	private WheelView year, month, day,hour,second;
	private DatePickUtils mDatePicketUtil;
	private View views =null;
	private CircleImageView docimg;
	private TextView docDep,go;
	private RelativeLayout cityView,dateView,hosView,depView,backView;
	private Button bookingBtn;
	private HosBean hospitalBean;
	private HosdepBean1_5 hosdep;
	private String cityId;
	private String workdate,currtime;
	private String week;
	private LinearLayout ll;
	/**
	 * Day offset between the current workdate and the reference date; dateClick computes it and
	 * initDatePickView uses it. It keeps its previous value if date parsing fails.
	 */
	private int spacing=0;
	private boolean isDatePick;
	
	/**
	 * Area list for the dialog, either taken from the CityManger cache or built by analyzeCity
	 * with a "全省" entry first.
	 */
	private List<AreaResult> citys;
	private CityManger manger;
	private DisplayImageOptions options;

	
	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_quickbooking);
		((MyApplication)getApplication()).activityList.add(this);
		// Later substring calls read chars 0-4, 5-7 and 8-10, so this string must be in yyyy-MM-dd
		// form.
		workdate = TimeUtil.getPeriodDate('8', 1).toString();//默认当前日期的下一天
	
		week = TimeUtil.getWeek(workdate);//根据工作日获取周几
		manger=CityManger.getIndenter();
	}
	/**
	 * 常用病人界面
	 */
	public void CommPersonClick(View view)
	{
		this.startActivity(CommonPatientActivity.class);
	}
	/**
	 * 历史参看界面
	 */
	public void bookHistoryClick(View view)
	{
		this.startActivity(HistoryActivity.class);
	}

	@Override
	public void init(Bundle savedInstanceState) {

		cityView=(RelativeLayout) findViewById(R.id.city);
		dateView=(RelativeLayout) findViewById(R.id.date);
		hosView=(RelativeLayout) findViewById(R.id.RelativeLayout_history);
		depView=(RelativeLayout) findViewById(R.id.RelativeLayout_department);
   		backView = (RelativeLayout) findViewById(R.id.home_head);
		bookingBtn = (Button) findViewById(R.id.bookingBtn);

		options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.docimage)
			.showImageForEmptyUri(R.drawable.docimage)
			.showImageOnFail(R.drawable.docimage)
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.build();
		ll = (LinearLayout) findViewById(R.id.ll);
		// 地区选项
		tv_provinces = (TextView) findViewById(R.id.tv_provinces);

		// 时间选项
		tv_time = (TextView) findViewById(R.id.tv_time);
	
		mDatePicketUtil = new DatePickUtils(activity);

		// 医院选项
		tv_hos = (TextView) findViewById(R.id.tv_hospital);
		
		// 科室选项
		tv_dep = (TextView) findViewById(R.id.tv_depart);

		go=(TextView) findViewById(R.id.go);
		// Stores the default date and weekday at start-up so that other screens reading these keys
		// see a value before the user picks a date.
		mSharedPrefUtil.putString("workdate", workdate);
		mSharedPrefUtil.putString("week", week);
		mSharedPrefUtil.commit();

		// Turns yyyy-MM-dd into Chinese year/month/day text, then appends the "明天" marker and the
		// weekday.
		tv_time.setText(workdate.substring(0,4)+"年"+workdate.substring(5,7)+"月"+workdate.substring(8,10)+"日"+"\t明天"+"\t"+week);

		docimg=(CircleImageView) findViewById(R.id.docimg);
		docName=(TextView) findViewById(R.id.docname);
		docHos=(TextView) findViewById(R.id.dochos);
		docPos=(TextView) findViewById(R.id.docpos);
		docDep=(TextView) findViewById(R.id.docdep);
		// Doctor card fields come from preference keys written elsewhere; missing text keys give
		// null text, and a missing picture key gives the literal "0" as the image URI, which the
		// options show as docimage.
		docName.setText(mSharedPrefUtil.getString("doctoruname", null));
		ImageLoader.getInstance().displayImage(mSharedPrefUtil.getString("pictureurl","0"), docimg,options);
		docHos.setText(mSharedPrefUtil.getString("hospitalname", null));
		docDep.setText(mSharedPrefUtil.getString("deptname", null));
		docPos.setText(mSharedPrefUtil.getString("doctorranklog", null));
	}
	
	//省份选择点击事件
	 public void cityClick(View view) {//查看地区
		 // A cached list skips the network; only a null cache triggers loadCity, which opens the
		 // dialog itself once parsing succeeds.
		 citys= manger.getCitys("city");
			if(citys==null){
				loadCity();
			}else{
				showCityDialog();
			}
	   } 

	private void showCityDialog(){
		// The stored "citypos" value is passed as the dialog's starting position, defaulting to 0,
		// the "全省" entry.
		DialogUtil.DistanceDialog(this,  mSharedPrefUtil.getInt("citypos",0),citys,new DialogUtil.ItemCall(){
			@Override
			public void onIndexCall(AreaResult str) {
				
				tv_provinces.setText(str.getAreaname());
				cityId=str.getAreaid();
				mSharedPrefUtil.putString("cityid", cityId);
				mSharedPrefUtil.putString("cityname", str.getAreaname());		
				//切换地区，将原来医院信息置为空
				mSharedPrefUtil.putString("hosId", null);
				mSharedPrefUtil.putString("hosname", null);
				mSharedPrefUtil.putString("departid", null);
				mSharedPrefUtil.putString("departname", null);
				mSharedPrefUtil.commit();
				tv_hos.setText("全部医院");
				tv_dep.setText("全部科室");
			}
		});
	}
	@Override 
	protected void onResume() {
		super.onResume();		
		//显示默认地点
				if(TextUtils.isEmpty(mSharedPrefUtil.getString("cityname", null)))
				{
					tv_provinces.setText("全省");
				}else{
					tv_provinces.setText(mSharedPrefUtil.getString("cityname", null));
				}
				//显示默认的医院 及科室
				if(TextUtils.isEmpty(mSharedPrefUtil.getString("hosname", null)))
				{
					tv_hos.setText("全部医院");
				}else{
					tv_hos.setText(mSharedPrefUtil.getString("hosname", null));
				}
				if(TextUtils.isEmpty(mSharedPrefUtil.getString("departname", null)))
				{
					tv_dep.setText("全部科室");
				}else{
					tv_dep.setText(mSharedPrefUtil.getString("departname", null));
				}
	}
	@Override
	public void setListener() {
		//医生详情点击事件
		go.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Rebuilds the doctor bean from the cached preference fields so the detail screen
				// gets the same doctor shown on the card.
				DoctorPageListBean Beandata = new DoctorPageListBean(mSharedPrefUtil.getString("doctoruid",null),mSharedPrefUtil.getString("doctoruname",null),
						mSharedPrefUtil.getInt("availablecount", 0),mSharedPrefUtil.getString("pictureurl",null),mSharedPrefUtil.getString("hospitalname",null),
						mSharedPrefUtil.getString("deptname",null),mSharedPrefUtil.getString("doctorranklog",null),mSharedPrefUtil.getString("important",null),
						mSharedPrefUtil.getInt("ordercount",0),mSharedPrefUtil.getString("skill",null));

				// Resets the stored workdate to the default before opening details, so a date
				// picked here is not what the detail screen reads.
				mSharedPrefUtil.putString("workdate", TimeUtil.getPeriodDate('8', 1).toString());
				mSharedPrefUtil.commit();
				Bundle bundle = new Bundle();
				bundle.putSerializable("DoctorDean",Beandata);
				startActivityWithBundle(DoctorDetaileActivity1_5.class, bundle);
			}
		}) ;

	}
	
	private void loadCity(){

      // Without a connection, only a toast is shown and the area dialog does not open.
      if(NetUtil.getConnectState(this) == NetUtil.NetWorkState.NONE){
        UIUtil.showToast(this, R.string.netiswrong);
      } 
      else{
		String body = JSONObjectUtil.getJSONObjectUtil(this).SearchAreaFormBodyJson(null);
        BaseTask baseTask = new BaseTask(this, body,MyUrl.SEARCH_AREA){
          @Override
          protected void onPreExecute() {
            super.onPreExecute();
          }

          @Override
          protected void onPostExecute(String result) {
            // Any parse or decode failure is printed and swallowed, so the user sees no dialog and
            // no error message.
            try {
            	  super.onPostExecute(result);
            	  analyzeCity(result);
            } catch (Exception e) {
                e.printStackTrace();
            }
          }
        };
          baseTask.execute();
      } 
	}

	/**
	 * The response is a JSON object with "head" and "body" strings, each Base64-encoded; the
	 * decoded "body" string (held in the variable named head) holds both the result code and the
	 * area list.
	 */
	private void analyzeCity(String result) throws JSONException, UnsupportedEncodingException, IOException {
		JSONTokener jsonParser = new JSONTokener(result);
		JSONObject jsonObject = (JSONObject) jsonParser.nextValue();
		String head = jsonObject.getString("body");
		String body = jsonObject.getString("head");
		DebugLog.debug(TAG, new String(Base64.decode(head),"UTF-8"));
		DebugLog.debug(TAG, new String(Base64.decode(body),"UTF-8"));
		JSONTokener jsonParser1 = new JSONTokener((new String(Base64.decode(head),"UTF-8")));
		JSONObject person1 = (JSONObject) jsonParser1.nextValue();
		String code = person1.getString("code");
		DebugLog.debug(TAG, code);
		// On success the list gets a "全省" entry with only a name set, followed by the server
		// areas, and is cached under the "city" key for later clicks.
		if(code.equals(MyConst.DOWN_RESULT_SUCC)){
			Gson gson = new Gson();
			citys=new ArrayList<AreaResult>();
			AreaResultListBean result1 = gson.fromJson(new String(Base64.decode(head),"UTF-8"), AreaResultListBean.class);
			AreaResult n= new AreaResult();
			n.setAreaname("全省");
			citys.add(n);
			citys.addAll( result1.getResult());
			manger.setCitys("city", citys);			
			showCityDialog();
		}
		else{
		   // On a non-success code the same decoded text is read as a FailBody, and its message is
		   // shown as a toast.
		   Gson gson = new Gson();
		   FailBody result1 = gson.fromJson(new String(Base64.decode(head),"UTF-8"), FailBody.class);

            UIUtil.showToast(this,result1.getMsg());	

		}
	}
	//查询点击事件
	public void searchClick(View view){//查询
		 this.startActivity(SearchActivity.class);
	}

	 public void hosClick(View view){//选择医院
		 this.startActivity(HospitalTypeActivity.class);
	  }
	 
	 public void depClick(View view){//选择科室

	  // Without a chosen hospital the user is sent to pick one first; with a hospital, the
	  // department screen opens whether or not a department id is already stored.
	  if(TextUtils.isEmpty(mSharedPrefUtil.getString("hosId", null)))
	  {
		 startActivity(HospitalTypeActivity.class);
	  }
	  else
	  {
		  if (TextUtils.isEmpty(mSharedPrefUtil.getString("departid",null)))
		  {
			this.startActivity(HospitalDepartMentActivity1_5.class);
		  }
		  else
		  {
			  this.startActivity(HospitalDepartMentActivity1_5.class);
		  }
	  }
	  }
	 public void dateClick(View view){//选择时间
		 // Both dates are parsed as yyyy-MM-dd; the gap count between them is negated to give the
		 // wheel's day offset.
		 try {
			 SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			 Date date= sdf.parse(workdate);
			 currtime = TimeUtil.getPeriodDate('5', 1).toString();
			 Date date1= sdf.parse(currtime);
			 spacing  =-TimeUtil.getGapCount(date,date1);
			 		 
			 DebugLog.debug(TAG, "日期间隔："+spacing);
		 } catch (ParseException e) {
			 e.printStackTrace();
		 }
		 // Rebuilds the picker each time, so old wheels are removed before the new view is added.
		 ll.setVisibility(View.VISIBLE);
		 ll.removeAllViews();
		 ll.addView(initDatePickView(spacing));
		 isDatePick=true;
		 // Disables every other control while the picker is open; only the confirm and cancel
		 // handlers in initDatePickView enable them again.
		 cityView.setEnabled(false);
		 dateView.setEnabled(false);
		 hosView.setEnabled(false);
		 depView.setEnabled(false);
		 go.setEnabled(false);
		 bookingBtn.setEnabled(false);
		 backView.setEnabled(false);
	 }
	 
	 public void BookingClick(View view){//预约查询
		 // Saves the chosen date first, because DoctorActivity is opened on each branch reached
		 // here and reads workdate from preferences.
		 mSharedPrefUtil.putString("workdate", workdate);
		 mSharedPrefUtil.commit();
		 if(TextUtils.isEmpty(mSharedPrefUtil.getString("hosname",null))&&TextUtils.isEmpty(mSharedPrefUtil.getString("departname", null)))
		 {
			 startActivity(DoctorActivity.class);
		 }
		 else if(TextUtils.isEmpty(mSharedPrefUtil.getString("hosname",null))&&TextUtils.isEmpty(mSharedPrefUtil.getString("departname",null)))
		 {
			 if (TextUtils.isEmpty(mSharedPrefUtil.getString("hosname",null))&&!TextUtils.isEmpty(mSharedPrefUtil.getString("departname",null)))
			 {
				 if (TextUtils.isEmpty(mSharedPrefUtil.getString("hosname",null))&&!TextUtils.isEmpty(mSharedPrefUtil.getString("departname",null))){
					 startActivity(DoctorActivity.class);
				 }
			 } else {
				
				 startActivity(DoctorActivity.class);

			 }
		 }
		 else
		 {
			startActivity(DoctorActivity.class);
		 }
	 }
	 public void back(View view){//返回
	   finish();
	  }
	 
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Only resultCode is checked: RESULT_OK carries a hospital under "Hos", 2 carries a
		// department under "DEPARTMENTDETAIL"; a null intent changes nothing.
		if (intent != null)
			switch (resultCode) {

			case RESULT_OK:
			
				hospitalBean = (HosBean) intent.getExtras().getSerializable("Hos");
				tv_hos.setText(hospitalBean.getHospitalname());	
				break;
			
			case 2:
				
				hosdep = (HosdepBean1_5) intent.getExtras().getSerializable("DEPARTMENTDETAIL");
				tv_dep.setText(hosdep.getDeptname());
				
				break;
			}
	}
	
	private  View initDatePickView(int count) {
		// 获取当前日期
		Calendar c = Calendar.getInstance();
		int curYear = c.get(Calendar.YEAR);
		int curMonth = c.get(Calendar.MONTH) + 1;//通过Calendar算出的月数要+1
		// Starting day is today's day of month plus the offset plus one; for example, day 10 with
		// an offset of 2 gives 13.
		int curDay = c.get(Calendar.DATE)+count+1;
		views = LayoutInflater.from(activity).inflate(
				R.layout.wheel_date_picker, null);
		year = (WheelView) views.findViewById(R.id.year);
		month = (WheelView) views.findViewById(R.id.month);
		day = (WheelView) views.findViewById(R.id.day);
		hour = (WheelView) views.findViewById(R.id.min);
		second = (WheelView) views.findViewById(R.id.sec);

		mDatePicketUtil.setCurrentDate(curYear, curMonth, curDay, 0, 0);
		mDatePicketUtil.DatePick(year, month, day,hour,second,scrollListener);
		
		views.findViewById(R.id.activity_confirm).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						cityView.setEnabled(true);
						dateView.setEnabled(true);
						hosView.setEnabled(true);
						depView.setEnabled(true);
						backView.setEnabled(true);
						go.setEnabled(true);
						bookingBtn.setEnabled(true);
						backView.setEnabled(true);
						ll.setVisibility(View.GONE);
						// Confirm reads the wheels into a new yyyy-MM-dd workdate, stores it, and
						// shows it without the "明天" and weekday parts.
						workdate = SelectTime();
						mSharedPrefUtil.putString("workdate", workdate);
						mSharedPrefUtil.commit();
						tv_time.setText(workdate.substring(0,4)+"年"+workdate.substring(5, 7)+"月"+workdate.substring(8, 10)+"日");
					}
				});
		views.findViewById(R.id.activity_cancle).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View arg0) {
						// Cancel keeps workdate unchanged but rewrites the label, because
						// scrolling had already replaced tv_time with the wheel's unconfirmed
						// date.
						tv_time.setText(workdate.substring(0,4)+"年"+workdate.substring(5, 7)+"月"+workdate.substring(8, 10)+"日");
						cityView.setEnabled(true);
						dateView.setEnabled(true);
						hosView.setEnabled(true);
						depView.setEnabled(true);
						go.setEnabled(true);
						bookingBtn.setEnabled(true);
						backView.setEnabled(true);
						ll.setVisibility(View.GONE);		
						
					}
				});
		return views;
	}
	/**
	 * 滚轮停止后更新该月天数
	 */
	
	//监听滚轮停止事件
	OnWheelScrollListener scrollListener = new OnWheelScrollListener(){
		@Override
		public void onScrollingStarted(WheelView wheel) {
			DebugLog.debug(TAG, "onScrollingStarted");
			
		}

		@Override
		public void onScrollingFinished(WheelView wheel) {
			DebugLog.debug(TAG, "onScrollingFinished");
			// The wheel positions are zero-based: year index 0 means 1950 and month index 0 means
			// month 1. Day count is refreshed for that year and month before the label shows the
			// picked date.
			int n_year = year.getCurrentItem() + 1950;//滚轮从1950年开始
			int n_month = month.getCurrentItem() + 1;//滚轮从0开始，UI显示要加1
			mDatePicketUtil.initDay(day, n_year, n_month);
			tv_time.setText(SelectTime());
		}
		
	};


	/**
	 * Builds yyyy-MM-dd from the wheels, padding month and day below 10 with a zero; month index 2
	 * and day index 11 give "-03-12".
	 */
	private String SelectTime(){
		StringBuilder sb = new StringBuilder();
		sb.append( (year.getCurrentItem() + 1950)).append("-")
			.append((month.getCurrentItem() + 1) <10 ? "0"+ (month.getCurrentItem() + 1):(month.getCurrentItem() + 1))
			.append("-").append(((day.getCurrentItem() + 1) <10 ) ? "0" + (day.getCurrentItem() + 1):(day.getCurrentItem() + 1));

		return sb.toString();

	}
}
