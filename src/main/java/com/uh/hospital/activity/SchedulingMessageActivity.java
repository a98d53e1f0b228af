/*
 * Shows one day's schedule for the logged-in doctor and lets the user expand a morning or an
 * afternoon section to see its booked patients. init takes the date from the intent, rewrites it
 * as yyyy-MM-dd, binds both patient lists to one adapter and calls load. load posts that date and
 * the stored doctor id to the schedule endpoint. analyze then decodes the Base64 body, keeps the
 * result in schedulingmessageresult, reveals the section rows and posts message 100 so the handler
 * fills the header. Tapping a section toggles its list and calls loadPatients with that section's
 * workid, and analyzePatients adds the returned patients to listpre. Both taps rely on load having
 * stored schedulingmessageresult first.
 */
package com.uh.hospital.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.uh.hospital.R;
import com.uh.hospital.adapter.SchedulingMessageAdapter;
import com.uh.hospital.base.activity.BaseActivity;
import com.uh.hospital.home.bean.MySchedulingPreBean;
import com.uh.hospital.home.bean.MySchedulingPreResultBean;
import com.uh.hospital.bean.SchedulingMessageResult;
import com.uh.hospital.bean.SchedulingMessageResultBean;
import com.uh.hospital.net.BaseTask;
import com.uh.hospital.url.MyConst;
import com.uh.hospital.url.MyUrl;
import com.uh.hospital.util.Base64;
import com.uh.hospital.util.DebugLog;
import com.uh.hospital.util.JSONObjectUtil;
import com.uh.hospital.util.ListViewForScrollView;
import com.uh.hospital.MyApplication;
import com.uh.hospital.util.SharedPrefUtil;
import com.uh.hospital.util.UIUtil;
import com.uh.hospital.view.KJListView;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/** 
 * 我的预约排班信息
 */
public class SchedulingMessageActivity extends BaseActivity implements KJListView.KJListViewListener{
	private final String TAG="SchedulingMessageActivity";
	private SharedPrefUtil mSharedPrefUtil;
	public int page=1;
	private final int num=0;
	public List<SchedulingMessageResultBean> list=new ArrayList<SchedulingMessageResultBean>();
	/**
	 * Backing list for messageAdapter and therefore for both patient lists; initData and
	 * initDataPm empty it, and analyzePatients fills it.
	 */
	public List<MySchedulingPreResultBean> listpre=new ArrayList<MySchedulingPreResultBean>();
	private String date_month_year;
	/**
	 * The intent date after parsing and reformatting; load sends it as the request date, and it
	 * stays null if parsing fails.
	 */
	private String date_month_year1;
	private TextView hospilename;//医院名称
	private TextView Departmentname;//科室名称
	private TextView Examinetime;//就诊时间
	private TextView Alreadyreserved;//已预约人数
	private TextView timePm;//上午下午
	private TextView timepb;//上午
	private ImageView arrow;//上午箭头
	private ImageView arrw1;//下午箭头
	public SchedulingMessageAdapter messageAdapter;//排班预约
	private ListViewForScrollView SchedulingMessagelist;
	private ListViewForScrollView SchedulingMessagelistPm;
	private LinearLayout PatientAM;//上午就诊数
	private LinearLayout PatientPM;//下午就诊数
	private LinearLayout amll;//布局
	private LinearLayout pmll;//布局
	private RelativeLayout return_interface;//返回
	private View viewtop;
	private View viewbotton;
	/**
	 * Set by analyze. The click handlers use result entry 0 for the morning section and entry 1
	 * for the afternoon one.
	 */
	private SchedulingMessageResult schedulingmessageresult;
	
	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_myscheduling_message);//调用界面
		((MyApplication)getApplication()).activityList.add(this);
	}

	@Override
	public void init(Bundle savedInstanceState) {
		  mSharedPrefUtil=new SharedPrefUtil(this, "loginUserSharedPref"); 
		date_month_year=getIntent().getStringExtra("date_month_year");
		viewtop=findViewById(R.id.viewtop);
		viewbotton=findViewById(R.id.viewbotton);
		//时间解析
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");//设置希望转换成的时间格式
		Date date;
		try {
			// parse reads a leading yyyy-MM-dd and ignores any trailing text such as a time, so
			// format yields only the day, with the month and day padded to two digits.
			date = dateFormat.parse(date_month_year);
			date_month_year1= dateFormat.format(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		timepb=(TextView) findViewById(R.id.timepb);//上午
		timePm=(TextView) findViewById(R.id.timePm);//上午下午
		SchedulingMessagelist=(ListViewForScrollView) findViewById(R.id.SchedulingMessagelist);//上午
		  // The adapter is built over the shared listpre. analyzePatients appends into that same list, so
		  // both views show the same rows.
		  messageAdapter=new SchedulingMessageAdapter(SchedulingMessageActivity.this, listpre);
		  SchedulingMessagelist.setAdapter(messageAdapter);
		  SchedulingMessagelistPm=(ListViewForScrollView) findViewById(R.id.SchedulingMessagelistPm);//下午
		  SchedulingMessagelistPm.setAdapter(messageAdapter);
		  hospilename=(TextView) findViewById(R.id.hospilename);//医院名称
		  Departmentname=(TextView) findViewById(R.id.Departmentname);//科室名称
		  Examinetime=(TextView) findViewById(R.id.Examinetime);//就诊时间
		  Alreadyreserved=(TextView) findViewById(R.id.Alreadyreserved);//已预约人数
		  PatientAM=(LinearLayout) findViewById(R.id.PatientAM);
		  PatientPM=(LinearLayout) findViewById(R.id.PatientPM);
		  // Both section rows stay hidden until analyze decides from pcode which of them exist.
		  PatientPM.setVisibility(View.GONE);
		  PatientAM.setVisibility(View.GONE);
		  arrow=(ImageView) findViewById(R.id.arrow);//箭头
		  // Arrows start in the collapsed image; the toggle methods switch them to mybutton when
		  // expanded and back to myright when collapsed.
		  arrow.setBackgroundResource(R.drawable.myright);
		  arrw1=(ImageView) findViewById(R.id.arrw1);//箭头
		  arrw1.setBackgroundResource(R.drawable.myright);
		  return_interface=(RelativeLayout) findViewById(R.id.return_interface);//返回
			load();
	}

	@Override
	public void setListener() {
		PatientAM.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The toggle runs before the request so listpre is already cleared when the
				// patient response is appended.
				initData();
				try{
					// Any failure, such as a tap before load has stored a result, is swallowed;
					// the list is then toggled but gets no rows.
					loadPatients(schedulingmessageresult.getResult().get(0).getWorkid());
				}catch(Exception e){
				}
			}
		});
		PatientPM.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				initDataPm();
				try{
					// Uses entry 1, so with a single-entry result the exception is swallowed and
					// no request is sent.
					loadPatients(schedulingmessageresult.getResult().get(1).getWorkid());
				}catch(Exception e){
				}
			}
		});
		return_interface.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	/**
	 * 下拉显示
	 */
	public void initData(){
		DebugLog.debug(TAG, SchedulingMessagelist.getVisibility()+",,,");
				// The list's current visibility decides the action: hidden means expand (show
				// viewtop and the list), visible means collapse.
				if (SchedulingMessagelist.getVisibility() == View.GONE) {
					
					// listpre is cleared on both expand and collapse, so each tap starts empty and
					// loadPatients appends a fresh copy rather than duplicating entries.
					listpre.clear();
					viewtop.setVisibility(View.VISIBLE);
					SchedulingMessagelist.setVisibility(View.VISIBLE);
					arrow.setBackgroundResource(R.drawable.mybutton);
				} else {
					listpre.clear();
					viewtop.setVisibility(View.GONE);
					SchedulingMessagelist.setVisibility(View.GONE);
					arrow.setBackgroundResource(R.drawable.myright);
				}
		
	}
	/**
	 * 下拉显示
	 */
	public void initDataPm(){
				if (SchedulingMessagelistPm.getVisibility() == View.GONE) {
					listpre.clear();
					viewbotton.setVisibility(View.VISIBLE);
					SchedulingMessagelistPm.setVisibility(View.VISIBLE);
					arrw1.setBackgroundResource(R.drawable.mybutton);
				} else {
					// This path clears listpre on both expand and collapse, so loadPatients appends
					// to an empty list.
					listpre.clear();
					viewbotton.setVisibility(View.GONE);
					SchedulingMessagelistPm.setVisibility(View.GONE);
					arrw1.setBackgroundResource(R.drawable.myright);
				}
		
	}
	
	/**
	 * 请求数据
	 */
	private void load() {
		// Logs the same request body that BaseTask sends on the next line.
		DebugLog.debug(TAG, JSONObjectUtil.getJSONObjectUtil(SchedulingMessageActivity.this).MySchedulingMessageBodyJson(date_month_year1,mSharedPrefUtil.getString("doctoruid", "0")));
		BaseTask baseTask = new BaseTask(SchedulingMessageActivity.this, JSONObjectUtil.getJSONObjectUtil(SchedulingMessageActivity.this)
				.MySchedulingMessageBodyJson(date_month_year1,mSharedPrefUtil.getString("doctoruid", "0")),
				MyUrl.MYSCHEDULING_MESSAGE) {
			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				// A parse failure is only printed, so the screen keeps its hidden rows and empty
				// header.
				try {
					analyze(result);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		};
		baseTask.execute();
	}

	/**
	 * 解析数据
	 */
	private void analyze(String result) throws JSONException,
			UnsupportedEncodingException, IOException {
		JSONTokener jsonParser = new JSONTokener(result);
		// The response is an outer JSON object whose body and head are Base64 strings; only body
		// is parsed further.
		JSONObject jsonObject = (JSONObject) jsonParser.nextValue();
		String body = jsonObject.getString("body");
		String head = jsonObject.getString("head");

		DebugLog.debug(TAG, new String(Base64.decode(body), "UTF-8"));

		DebugLog.debug(TAG, new String(Base64.decode(head), "UTF-8"));
		JSONTokener jsonBody = new JSONTokener(new String(Base64.decode(body),
				"UTF-8"));
		JSONObject job = (JSONObject) jsonBody.nextValue();
		String bodyCode = job.getString("code");
		DebugLog.debug(TAG, bodyCode);
		// Only a code equal to DOWN_RESULT_SUCC counts as success; anything else shows the
		// empty-data toast.
		if (bodyCode.equals(MyConst.DOWN_RESULT_SUCC)) {// 服务请求成功
		
				Gson gson = new Gson();
             schedulingmessageresult= gson.fromJson(
				new String(Base64.decode(body), "UTF-8"),
				SchedulingMessageResult.class);// 第二个参数理为字节码对象
				
				 DebugLog.debug(TAG, schedulingmessageresult.getCode()+"");
			      // pcode 1 reveals only the morning row; any other value reveals both. This reads
			      // entry 0 before the size check below, so an empty result throws here and ends
			      // in onPostExecute's catch.
			      if(schedulingmessageresult.getResult().get(0).getPcode()==1){//返回code为1上午执行语句
			    	  PatientAM.setVisibility(View.VISIBLE);
			    	  
			      }else{//其他情况执行语句
			    	  PatientAM.setVisibility(View.VISIBLE);
			    	  PatientPM.setVisibility(View.VISIBLE);
			      }
				if(schedulingmessageresult.getResult().size() > 0){//判断数据是否空
		    		
		            // Header text is filled in the handler through message 100 rather than
		            // directly here.
		            Message mes=new Message();//数据处理后更新界面，通过handle传值
		            mes.what=100;
		            handler.sendMessage(mes);
		    		
		    			
		    	}else{
		    		UIUtil.showToast(SchedulingMessageActivity.this,R.string.readnull);//提示数据为空
		    	}
			
		} else {//服务器请求失败
			UIUtil.showToast(SchedulingMessageActivity.this,R.string.readnull);
		}
	}
	/**
	 * The no-argument Handler binds to the looper of the thread that builds the activity, so
	 * handleMessage updates the views on that thread.
	 */
	private final Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			switch (msg.what)// 通过what的值判断是那个类型
			{
			case 100:
		    	try{
				 hospilename.setText(schedulingmessageresult.getResult().get(0).getHospitalname());//医院名称
				 Departmentname.setText(schedulingmessageresult.getResult().get(0).getDeptname());//科室名称
				 DebugLog.debug(TAG, ",,,,,,,,,"+schedulingmessageresult.getResult().get(0).getPcode());
			      // pcode selects the header: 1 shows entry 0's count with 上午; 2 and 3 show the
			      // sum of entries 0 and 1 with 下午 or both labels. For example, counts 4 and 6
			      // with pcode 3 show 10. Other values leave the count and time unset.
			      if(schedulingmessageresult.getResult().get(0).getPcode()==1){//返回code为1上午执行语句
			    	  
			    	 Alreadyreserved.setText(schedulingmessageresult.getResult().get(0).getApmtcount()+"");
			    	 Examinetime.setText(schedulingmessageresult.getResult().get(0).getWorkdate());
			    	 timePm.setText("上午");
			      }else if(schedulingmessageresult.getResult().get(0).getPcode()==2){
			    	  Alreadyreserved.setText((schedulingmessageresult.getResult().get(0).getApmtcount()+schedulingmessageresult.getResult().get(1).getApmtcount())+"");
			    	  Examinetime.setText(schedulingmessageresult.getResult().get(0).getWorkdate());
			    	 timePm.setText("下午");
			      }else if(schedulingmessageresult.getResult().get(0).getPcode()==3){
			    	  Alreadyreserved.setText((schedulingmessageresult.getResult().get(0).getApmtcount()+schedulingmessageresult.getResult().get(1).getApmtcount())+"");
			    	  Examinetime.setText(schedulingmessageresult.getResult().get(0).getWorkdate());
			    	  timePm.setText("上午  下午");
			      }
		    	}catch(Exception e){
		    		
		    	}
			default:
				break;
			}
		}
	};
	@Override
	public void onRefresh() {
		// Pull-to-refresh reloads the schedule only; onLoadMore does nothing because this screen
		// has no paging.
		load();
	}
	@Override
	public void onLoadMore() {
		
	}
	/**
	 * 请求数据
	 */
	private void loadPatients(int wordid) {
			
			// The request body carries the workid as a string together with the stored doctor id.
			DebugLog.debug(TAG, JSONObjectUtil.getJSONObjectUtil(SchedulingMessageActivity.this).MySchedulingMessagePerBodyJson(wordid+"",mSharedPrefUtil.getString("doctoruid", "0")));
			BaseTask baseTask = new BaseTask(SchedulingMessageActivity.this, JSONObjectUtil.getJSONObjectUtil(SchedulingMessageActivity.this)
					.MySchedulingMessagePerBodyJson(wordid+"",mSharedPrefUtil.getString("doctoruid", "0")),
					MyUrl.MYSCHEDULING_MESSAGE_PER) {
				@Override
				protected void onPostExecute(String result) {
					super.onPostExecute(result);
					try {
						analyzePatients(result);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

			};
			baseTask.execute();
		}

		/**
		 * 解析数据
		 */
		private void analyzePatients(String result) throws JSONException,
				UnsupportedEncodingException, IOException {
			JSONTokener jsonParser = new JSONTokener(result);
			JSONObject jsonObject = (JSONObject) jsonParser.nextValue();
			String body = jsonObject.getString("body");
			String head = jsonObject.getString("head");

			DebugLog.debug(TAG, new String(Base64.decode(body), "UTF-8"));

			DebugLog.debug(TAG, new String(Base64.decode(head), "UTF-8"));
			JSONTokener jsonBody = new JSONTokener(new String(Base64.decode(body),
					"UTF-8"));
			JSONObject job = (JSONObject) jsonBody.nextValue();
			String bodyCode = job.getString("code");
			DebugLog.debug(TAG, bodyCode);
			if (bodyCode.equals(MyConst.DOWN_RESULT_SUCC)) {// 服务请求成功
			
					Gson gson = new Gson();
	             MySchedulingPreBean myschedulingprebean= gson.fromJson(
					new String(Base64.decode(body), "UTF-8"),
					MySchedulingPreBean.class);// 第二个参数理为字节码对象
					
					 // Logs the stored schedule result's code, not this response's.
					 DebugLog.debug(TAG, schedulingmessageresult.getCode()+"");
				      
					// The patient rows sit two levels deep, under result.result; an empty page
					// shows a toast and leaves listpre empty.
					if(myschedulingprebean.getResult().getResult().size() > 0){//判断数据是否空
			    		// listpre was cleared by the preceding toggle, so this addAll replaces the
			    		// rows instead of adding to old ones.
			    		listpre.addAll(myschedulingprebean.getResult().getResult());
			    		// The adapter already holds listpre, so setList passes the same list
			    		// before notifying the views.
			    		messageAdapter.setList(listpre);
			    		messageAdapter.notifyDataSetChanged();		
			    	}else{
			    		UIUtil.showToast(SchedulingMessageActivity.this,R.string.readnull);//提示数据为空
			    	}
				
			} else {//服务器请求失败
				UIUtil.showToast(SchedulingMessageActivity.this,R.string.readnull);
			}
	}
}
