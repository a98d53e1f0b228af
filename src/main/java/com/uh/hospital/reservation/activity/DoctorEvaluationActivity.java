/*
 * Shows paged evaluations of one doctor, who arrives in the intent extra "dcotorBean". The list
 * view's refresh and load-more callbacks both go through Loading. Loading cancels any running task
 * and requests page currpageno, 10 items at a time, from MyUrl.DICUSSDOCTOR. The task's
 * onPostExecute decodes the Base64 JSON body with Gson into the shared list that backs the
 * adapter. Page 1 replaces the list, later pages append to it, and currpageno moves on only when a
 * page brings items.
 */
package com.uh.hospital.reservation.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.uh.hospital.R;
import com.uh.hospital.base.activity.BaseActivity;
import com.uh.hospital.net.BaseTask;
import com.uh.hospital.reservation.adapter.DoctorEvaluationAdapter;
import com.uh.hospital.booking.bean.DoctorDicssBean;
import com.uh.hospital.booking.bean.DoctorDicssResultBean;
import com.uh.hospital.booking.bean.DoctorPageListBean;
import com.uh.hospital.url.MyConst;
import com.uh.hospital.url.MyUrl;
import com.uh.hospital.util.Base64;
import com.uh.hospital.util.DebugLog;
import com.uh.hospital.util.JSONObjectUtil;
import com.uh.hospital.util.UIUtil;
import com.uh.hospital.view.KJListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;
import org.json.JSONTokener;

public class DoctorEvaluationActivity extends BaseActivity implements KJListView.KJListViewListener{

	private KJListView listview;
	private final String TAG="DoctorEvaluationActivity";
	private DoctorEvaluationAdapter adapter;
	/**
	 * Holds every page loaded so far. The adapter is built on this same instance, so changes show
	 * after notifyDataSetChanged.
	 */
	private final List<DoctorDicssBean> list=new ArrayList<DoctorDicssBean>();
	private BaseTask baseTask;
	private DoctorPageListBean dcotorBean;
	private TextView Tv_attitude_count;
	private TextView Tv_result_count;
	/**
	 * Next page to request, starting at 1. After pages 1 and 2 each bring items it is 3, and
	 * onRefresh sets it back to 1.
	 */
	private int currpageno=1;
	/**
	 * Item count of the last parsed page, which is handed to stopRefreshData. If parsing throws,
	 * the count from the previous response is passed on.
	 */
	private int num;
	private LinearLayout history;

	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_doctor_evaluation);
	}

	@Override
	public void init(Bundle savedInstanceState) {
		history=(LinearLayout) findViewById(R.id.historyview);
		Tv_attitude_count=(TextView) findViewById(R.id.attitude_count);
		Tv_result_count=(TextView) findViewById(R.id.result_count);
		listview=(KJListView) findViewById(R.id.listview);
		// This doctor's id goes with every page request, so the activity must be started with this
		// extra.
		dcotorBean=(DoctorPageListBean) getIntent().getSerializableExtra("dcotorBean");
		adapter=new DoctorEvaluationAdapter(activity,list);
		listview.setAdapter(adapter);
		// Loading is private and runs only from onRefresh and onLoadMore, so this listener is the
		// only path to the server.
		listview.setKJListViewListener(this);
		listview.setPullLoadEnable(true);
		listview.setRefreshTime(new SimpleDateFormat("HH:mm").format(new Date()));
		listview.startRefresh();
	}

	@Override
	public void setListener() {
		
	}
	public void backClick(View view){
		finish();
	}
	private void Loading(){
		// Cancelling the running task first keeps two responses from both appending to list or
		// both advancing currpageno.
		stop();
		DebugLog.debug(TAG, JSONObjectUtil.getJSONObjectUtil(activity).DicussDoctorFormBodyJson(currpageno,10,dcotorBean.getId()));
		baseTask=new BaseTask(activity, JSONObjectUtil.getJSONObjectUtil(activity).DicussDoctorFormBodyJson(currpageno,10,dcotorBean.getId()), MyUrl.DICUSSDOCTOR){
			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				try {
					JSONTokener jsonParser = new JSONTokener(result);
					JSONObject jsonObject = (JSONObject) jsonParser.nextValue();
					// The response is a JSON object whose body and head fields are Base64 text.
					// The body decodes to UTF-8 JSON that carries the code and the result data.
					String body=jsonObject.getString("body");
					String head=jsonObject.getString("head");
					DebugLog.debug(TAG, new String(Base64.decode(body), "UTF-8"));
					DebugLog.debug(TAG, new String(Base64.decode(head), "UTF-8"));
					JSONTokener jsonBody = new JSONTokener(new String(Base64.decode(body), "UTF-8"));
					JSONObject bodyDate=(JSONObject) jsonBody.nextValue();
					String bodyCode=bodyDate.getString("code");
					DebugLog.debug(TAG, bodyCode);
					Gson gson = new Gson(); 
					DoctorDicssResultBean doctorresult = gson.fromJson(new String(Base64.decode(body), "UTF-8"), DoctorDicssResultBean.class);
					if(doctorresult.getCode().equals(MyConst.DOWN_RESULT_SUCC)){
						// A refresh clears the old rows only once its first page comes back with
						// the success code.
						if(currpageno==1){
							list.clear();
						}
						// The item list sits three result levels deep in the parsed bean.
						num=doctorresult.getResult().getResult().getResult().size();
						if(num>0){
							//设置总的医生好评条数
							Tv_attitude_count.setText(doctorresult.getResult().getCount().getDoctorattitude()+"条好评");
							Tv_result_count.setText(doctorresult.getResult().getCount().getTreatmenteffect()+"条好评");
							list.addAll(doctorresult.getResult().getResult().getResult());
							// The adapter is given list, which holds the accumulated pages.
							adapter.setList(list);
							adapter.notifyDataSetChanged();
							//更新加载的页码
							currpageno++;
						}else{
							UIUtil.showToast(activity, R.string.readnull);
						}
						// When nothing has been loaded at all, the list is hidden and the history
						// view is shown in its place.
						if(list.size()==0){
							listview.setVisibility(View.GONE);
							history.setVisibility(View.VISIBLE);
						}
					}
					listview.setRefreshTime(new SimpleDateFormat("HH:mm").format(new Date()));	
					listview.stopRefreshData(num);
				}catch (Exception e) {
					e.printStackTrace();
					listview.stopRefreshData(num);
				}
			}	
		};
		baseTask.execute();
	}
	@Override
	public void onRefresh() {
		currpageno=1;//加载的页码
		Loading();
	}
	@Override
	public void onLoadMore() {
		Loading();
	}
	/**
	 * Does nothing when no task is held. Otherwise it cancels the task and drops the reference, so
	 * the next Loading starts fresh.
	 */
	public void stop(){
		if(baseTask!=null){
			baseTask.cancel(true);
			baseTask=null;
		}
	}

}
