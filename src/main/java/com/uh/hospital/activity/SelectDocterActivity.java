/*
 * Lists doctors that can be booked at the stored hospital and department for a time passed in the
 * intent, paged ten at a time. init binds list to the adapter, registers the activity as the
 * list's listener and starts a refresh. onRefresh resets page to 1 and onLoadMore keeps the
 * current page, and both call load, which posts page, size 10, the stored hospital and department
 * ids and selecttime to the booking-doctor endpoint. analyze decodes the Base64 body, clears list
 * for page 1, appends the new doctors and advances page only when some arrived.
 */
package com.uh.hospital.activity;

import android.os.Bundle;

import com.google.gson.Gson;
import com.uh.hospital.R;
import com.uh.hospital.adapter.SelectDocterAapter;
import com.uh.hospital.base.activity.BaseActivity;
import com.uh.hospital.bean.SelectDoctorBean;
import com.uh.hospital.bean.SelectDoctorResultBean;
import com.uh.hospital.net.BaseTask;
import com.uh.hospital.url.MyConst;
import com.uh.hospital.url.MyUrl;
import com.uh.hospital.util.Base64;
import com.uh.hospital.util.DebugLog;
import com.uh.hospital.util.JSONObjectUtil;
import com.uh.hospital.MyApplication;
import com.uh.hospital.util.SharedPrefUtil;
import com.uh.hospital.util.UIUtil;
import com.uh.hospital.view.KJListView;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/** 
 * 预约中选择医生
 */
public class SelectDocterActivity extends BaseActivity implements KJListView.KJListViewListener{
	private final String TAG="SelectDocterActivity";
	private SharedPrefUtil mSharedPrefUtil;
	/**
	 * The same list the adapter was built on; analyze mutates it in place.
	 */
	public List<SelectDoctorResultBean> list=new ArrayList<SelectDoctorResultBean>();
	private SelectDocterAapter selectdocteraapter;
	private String selecttime;
	private KJListView docterList;
	/**
	 * Next page to request; it starts at 1 and analyze increments it after each non-empty page.
	 */
	public int page=1;
	private final int num=0;
	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_docorlistz);//调用界面
		((MyApplication)getApplication()).activityList.add(this);
	}

	@Override
	public void init(Bundle savedInstanceState) {
		  mSharedPrefUtil=new SharedPrefUtil(this, "loginUserSharedPref"); 
		   docterList=(KJListView) findViewById(R.id.docterList);
		   selectdocteraapter=new SelectDocterAapter(this, list);//对象赋值
		   docterList.setAdapter(selectdocteraapter);
		   docterList.setKJListViewListener(this);
		   // Enables pull-up loading so the list calls onLoadMore.
		   docterList.setPullLoadEnable(true);//加载刷新
		   docterList.setRefreshTime(new SimpleDateFormat("HH:mm")
			.format(new Date()));
		   docterList.startRefresh();
	}

	@Override
	public void setListener() {
	}
	//刷新
	@Override
	public void onRefresh() {
		
		page=1;
		load();
	}
	//加载更多
	@Override
	public void onLoadMore() {
		
		load();
		
	}
	  /**
	    * 接口请求
	    */
	private void load() {
		// selecttime is read from the intent again on every load.
		selecttime=getIntent().getStringExtra("selecttime");

		DebugLog.debug(TAG, "哈哈哈哈"+mSharedPrefUtil.getString("hospitaluid", "0")+"医院"+",,,,,,,,,,,,,,,,科室"+mSharedPrefUtil.getString("deptuid", "0"));
		DebugLog.debug(TAG,JSONObjectUtil.getJSONObjectUtil(SelectDocterActivity.this).SelectDoctorBodyJson(1,10,mSharedPrefUtil.getString("hospitaluid", "0"),mSharedPrefUtil.getString("deptuid","0"),selecttime));
		// Example: after the first page page is 2, so onLoadMore asks for page 2 with size 10.
		BaseTask baseTask = new BaseTask(SelectDocterActivity.this, JSONObjectUtil.getJSONObjectUtil(SelectDocterActivity.this)
				.SelectDoctorBodyJson(page,10,mSharedPrefUtil.getString("hospitaluid", "0"),mSharedPrefUtil.getString("deptuid","0"),selecttime),
				MyUrl.SEARCH_BOOKINGDOCTOR) {
			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				try {
					analyze(result);
					docterList.setRefreshTime(new SimpleDateFormat("HH:mm").format(new Date()));
					// When analyze throws, the catch block below stops the refresh instead.
					docterList.stopRefreshData(num);//加载完成
				} catch (Exception e) {
					e.printStackTrace();
					docterList.stopRefreshData(num);
					UIUtil.showToast(SelectDocterActivity.this,R.string.readnull);
				}
			}

		};
		baseTask.execute();
	}
	  /**
	   * json解析
	   * @param result
	   * @throws JSONException
	   * @throws UnsupportedEncodingException
	   * @throws IOException
	   */
	private void analyze(String result) throws JSONException, UnsupportedEncodingException, IOException {
		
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
			// On page 1, clearing first makes a refresh replace the rows instead of appending
			// duplicates.
			if(page==1){
				list.clear();//先清空数据再添加
			}
			
				Gson gson = new Gson();
				SelectDoctorBean selectdoctorbean = gson.fromJson(
						new String(Base64.decode(body), "UTF-8"),
						SelectDoctorBean.class);// 第二个参数理为字节码对象
			
				DebugLog.debug(TAG, selectdoctorbean.getCode()+"");
				
			    // An empty page only shows a toast and leaves page unchanged, so the next load
			    // asks for the same page again.
			    if(selectdoctorbean.getResult().getResult().size() > 0){//判断list是否空值
		    		
		    	
		    		list.addAll(selectdoctorbean.getResult().getResult());
		    		selectdocteraapter.setList(list);//数据赋值
		    		selectdocteraapter.notifyDataSetChanged();
		    		page++;//加载数据页数
		    			
		    	}else{
		    		UIUtil.showToast(SelectDocterActivity.this,R.string.readnull);
		    	}
			
		} else {
			UIUtil.showToast(SelectDocterActivity.this,R.string.readnull);
		}
	}

	
}
