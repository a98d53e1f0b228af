/*
 * Shows a paged list of bookable doctors for one work date, fetched from the booking-doctor search
 * endpoint into a pull-to-refresh list. The date comes from shared preferences or a default from
 * TimeUtil, and lastClick and nextClick step it back and forward; it is sent together with the
 * filters returned by FilterActivity and the hospital and department ids kept in preferences.
 * Every request goes through load, which cancels the previous task. analyze parses the reply,
 * appends the page and advances currpageno, so each fresh search must set currpageno back to 1
 * before calling load. Tapping a doctor saves its hospital, department and doctor details to
 * preferences and opens the detail screen.
 */
package com.uh.hospital.reservation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.google.gson.Gson;
import com.uh.hospital.R;
import com.uh.hospital.base.activity.BaseActivity;
import com.uh.hospital.net.BaseTask;
import com.uh.hospital.booking.adapter.FliterDoctorAdapter;
import com.uh.hospital.booking.bean.DoctoPage;
import com.uh.hospital.booking.bean.DoctoPage.DoctorPageResult.DoctorPageListBean;
import com.uh.hospital.url.MyConst;
import com.uh.hospital.url.MyUrl;
import com.uh.hospital.util.Base64;
import com.uh.hospital.util.DebugLog;
import com.uh.hospital.util.JSONObjectUtil;
import com.uh.hospital.MyApplication;
import com.uh.hospital.util.TimeUtil;
import com.uh.hospital.util.UIUtil;
import com.uh.hospital.view.KJListView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;
import org.json.JSONTokener;

public class FilterDoctorActivity extends BaseActivity implements KJListView.KJListViewListener{

	private KJListView listview;
	private TextView tv_workdate;
	private final String TAG="FilterDoctorActivity";
	private BaseTask baseTask;
	/**
	 * Next page to request, starting at 1; analyze increments it after each successful page, and
	 * refreshes, filter changes and date changes set it back to 1.
	 */
	private int currpageno=1;
	/**
	 * Backing list shared with the adapter; a page-1 reply replaces its contents and later pages
	 * are appended.
	 */
	private final List<DoctorPageListBean> list=new ArrayList<DoctorPageListBean>();
	private FliterDoctorAdapter adapter;
	private String workdate;
	/**
	 * spacing is the day offset of the stored date from the default date; num is the size of the
	 * last parsed page, passed to stopRefreshData; clicknext is the offset handed to
	 * TimeUtil.getPeriodDate('5', ...) for the date on screen.
	 */
	private int spacing,num=0,clicknext=1;
	private String sarea,srank,shostype,sgoodat,sposition,depId;
	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_filterdoctor);
		((MyApplication)getApplication()).activityList.add(this);
	}

	@Override
	public void init(Bundle savedInstanceState) {
		tv_workdate=(TextView) findViewById(R.id.workdate);
		// Uses a date saved by an earlier visit or by lastClick/nextClick; the field is still null
		// here, so the fallback is null and the default below applies.
		workdate=mSharedPrefUtil.getString("workdate", workdate);
		if (TextUtils.isEmpty(workdate)) {
			workdate=TimeUtil.getPeriodDate('5',1).toString();
		}
		try {
			SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
			Date date=sdf.parse(workdate);
			String  currtime=TimeUtil.getPeriodDate('5',1).toString();
			Date   endDate   =   sdf.parse(currtime);
			// Negated gap between the stored date and the default date; if either parse fails,
			// spacing stays 0 and clicknext stays 1.
			spacing=0-(int) TimeUtil.getGapCount(date, endDate);
			DebugLog.debug(TAG, "日期间隔："+spacing);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// clicknext starts at 1, the offset used for the default date, and is shifted by spacing
		// so that stepping with lastClick or nextClick continues from the stored date.
		clicknext=clicknext+spacing;
		DebugLog.debug(TAG, "来的时间：："+workdate);
		listview=(KJListView) findViewById(R.id.doctor_listview);
		adapter=new FliterDoctorAdapter(list,this);
		listview.setAdapter(adapter);
		listview.setKJListViewListener(this);
		listview.setPullLoadEnable(true);
		listview.setRefreshTime(new SimpleDateFormat("HH:mm").format(new Date()));
		listview.startRefresh();
		tv_workdate.setText(workdate);
	}

	@Override
	public void setListener() {
		(((RelativeLayout)findViewById(R.id.doctor_back))).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
				// Position 0 is skipped and the other positions are shifted down by one before
				// indexing list, so list-view position 1 is list index 0.
				if (position-1>=0) {
					// hosId and departid are also read by load, so a tap changes the hospital and
					// department used by later searches from this screen.
					mSharedPrefUtil.putString("hosId", list.get(position-1).getHospitaluid());
					mSharedPrefUtil.putString("hosname", list.get(position-1).getHospitalname());
					mSharedPrefUtil.putString("departid", list.get(position-1).getDeptuid());
					mSharedPrefUtil.putString("departname", list.get(position-1).getDeptname());
					mSharedPrefUtil.putString("doctoruid", list.get(position-1).getId());
					mSharedPrefUtil.putString("doctorname", list.get(position-1).getDoctorname());
					mSharedPrefUtil.putString("doctorimg", list.get(position-1).getPictureurl());
					mSharedPrefUtil.putString("doctorrank", list.get(position-1).getDoctorrank());
					mSharedPrefUtil.putString("doctorimport", list.get(position-1).getImportant());
					mSharedPrefUtil.commit();
					Bundle bundle = new Bundle();
					bundle.putSerializable("DoctorDean", list.get(position-1));
					startActivityWithBundle(DoctorDetaileActivity1_5.class, bundle);
				}
			}
		});
	}
	public void filterClick(View view){
		startActivityForResult(FilterActivity.class, 1);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result code is accepted as long as data came back; request code 1 is the one sent by
		// filterClick.
		if (data!=null) {
			switch (requestCode) {
			case 1:
				workdate=data.getStringExtra("workdate");
				sarea=data.getStringExtra("sarea");
				srank=data.getStringExtra("srank");
				shostype=data.getStringExtra("shostype");
				sgoodat=data.getStringExtra("sgoodat");
				sposition=data.getStringExtra("sposition");
				DebugLog.debug(TAG, workdate+sarea+","+srank+","+shostype+","+sgoodat+","+sposition);
				// A new filter set starts over from the first page, so analyze clears the old rows
				// before adding the new ones.
				currpageno=1;
				load();
				break;
			}
		}
	}
	private void load(){
		// Drops the previous task before building a new one, so baseTask only ever tracks the
		// latest request.
		stop();
		DebugLog.debug(TAG, JSONObjectUtil.getJSONObjectUtil(this).SearchDoctorFormBodyJson(currpageno,10,mSharedPrefUtil.getString("departid",null)+"",workdate, srank, shostype, sarea, sposition, sgoodat, mSharedPrefUtil.getString("hosId",null)));
		DebugLog.debug(TAG, "id:"+mSharedPrefUtil.getString("hosId",null));
		// Page size is 10; the body combines the filter fields with the hospital and department
		// ids saved in preferences.
		baseTask=new BaseTask(this, JSONObjectUtil.getJSONObjectUtil(this).SearchDoctorFormBodyJson(currpageno,10,mSharedPrefUtil.getString("departid",null)+"",workdate, srank, shostype, sarea, sposition, sgoodat, mSharedPrefUtil.getString("hosId",null)), MyUrl.SEARCH_BOOKINGDOCTOR){

			@Override
			protected void onPreExecute() {
			}

			@Override
			protected void onPostExecute(String result) {
				analyze(result);
				listview.setRefreshTime(new SimpleDateFormat("HH:mm").format(new Date()));
				// num is the size of the page just parsed, or keeps its earlier value if parsing
				// failed or the code was not a success.
				listview.stopRefreshData(num);
			}


		};
		baseTask.execute();
	}
	@Override
	public void onRefresh() {
		// Pull-to-refresh restarts at page 1, while load-more reuses currpageno as analyze already
		// advanced it.
		currpageno=1;
		load();
	}

	@Override
	public void onLoadMore() {
		load();
	}
	/**
	 * 停止异步
	 */
	public void stop() {
		// Does nothing when no task exists; clearing the field keeps a later call from cancelling
		// the same task again.
		if (baseTask != null) {
			baseTask.cancel(true);
			baseTask = null;
		}
	}
	@Override
	public void onResume() {  
		super.onResume();  
		StatService.onResume(this);  
	} 
	@Override  
	public void onPause() {  
		super.onPause();  
		StatService.onPause(this);  
	}
	/**
	 * 解析返回的数据
	 * @param result
	 */
	private void analyze(String result) {
		// The reply is a JSON object whose body and head are Base64 strings; only the decoded body
		// is used, first for its code and then mapped by Gson into DoctoPage. Any failure, such as
		// a missing key or a non-object value, is only printed and leaves list, num and currpageno
		// unchanged.
		try {
			 JSONTokener jsonParser = new JSONTokener(result);   
			 // 此时还未读取任何json文本，直接读取就是一个JSONObject对象。
			 JSONObject jsonObject = (JSONObject) jsonParser.nextValue();
			 
			 String body=jsonObject.getString("body");
			 String head=jsonObject.getString("head");
			 DebugLog.debug(TAG, new String(com.uh.hospital.util.Base64.decode(body),"UTF-8"));
			 DebugLog.debug(TAG, new String(com.uh.hospital.util.Base64.decode(head),"UTF-8"));
			 JSONTokener jsonBody=new JSONTokener(new String(com.uh.hospital.util.Base64.decode(body),"UTF-8"));
			 JSONObject objbody=(JSONObject) jsonBody.nextValue();
			 String bodyCode=objbody.getString("code");
			 DebugLog.debug(TAG, bodyCode);
			 // Other codes are ignored here, with no message to the user.
			 if (bodyCode.equals(MyConst.DOWN_RESULT_SUCC)) {
				 // Page 1 replaces the rows: a refresh returning 10 doctors leaves 10 rows and
				 // currpageno 2, and the next load-more asks for page 2 and appends it.
				 if (currpageno==1) {
					 list.clear();
				}
				 Gson gson=new Gson();
				 DoctoPage queryDoctoPage=gson.fromJson(new String(com.uh.hospital.util.Base64.decode(body),"UTF-8"), DoctoPage.class);
				 DebugLog.debug(TAG, queryDoctoPage.getCode()+"");
				 DebugLog.debug(TAG, queryDoctoPage.getResult().getResult().size()+"");
				 num=queryDoctoPage.getResult().getResult().size();
				 list.addAll(queryDoctoPage.getResult().getResult());
				 adapter.setList(list);
				 adapter.notifyDataSetChanged();
				 currpageno++;
				 // An empty page still increments currpageno and sets num to 0 before the toast.
				 if (queryDoctoPage.getResult().getResult().size()<=0) {
					 UIUtil.showToast(this, R.string.readnull);
				 }

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	
	}
	public void lastClick(View view){
		String  currtimes=tv_workdate.getText().toString();
		// Going back is blocked when the shown date equals TimeUtil.getPeriodDate('8', 0), with
		// the message that yesterday's doctors cannot be booked.
		if (currtimes.equals(TimeUtil.getPeriodDate('8', 0).toString())) {
			UIUtil.showToast(activity, "昨天的医生不能预约");
		} else {
			clicknext--;
			workdate=TimeUtil.getPeriodDate('5',clicknext).toString();
			tv_workdate.setText(workdate);
			currpageno=1;
			// The new date is saved so that a later visit to this screen starts from it in init.
			mSharedPrefUtil.putString("workdate", workdate);
			mSharedPrefUtil.commit();
			load();
			DebugLog.debug(TAG, "go left " + " next:" + clicknext);
		}
	}
	public void nextClick(View view){
		// Stepping forward has no upper bound; each step saves the date and reloads from page 1.
		clicknext++;
		workdate=TimeUtil.getPeriodDate('5', clicknext).toString();
		tv_workdate.setText(workdate);
		mSharedPrefUtil.putString("workdate", workdate);
		mSharedPrefUtil.commit();
		DebugLog.debug(TAG, "go right"+" next:" + clicknext);
		currpageno=1;
		load();
	}
}
