/*
 * Shows a paged list of the logged-in doctor's posts, read from MyUrl.MY_DYNAMIC ten at a time.
 * The KJListView drives paging: a pull-to-refresh resets page to 1 and a load-more keeps it, and
 * both call load. load posts a request through BaseTask, whose onPostExecute hands the reply to
 * analyze. analyze decodes the Base64 body, appends the parsed items to list (the same list the
 * adapter shows), advances page and switches between the list and the empty placeholder. A result
 * with request code 100 from the new-post screen reloads from page 1.
 */
package com.uh.hospital.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.uh.hospital.R;
import com.uh.hospital.adapter.MydyAmicAdapter;
import com.uh.hospital.base.activity.BaseActivity;
import com.uh.hospital.mydynamic.NewDynamicActivity;
import com.uh.hospital.mydynamic.bean.MyDynamicBean;
import com.uh.hospital.mydynamic.bean.MyDynamicBean.ResultEntity.ResultEntityBean;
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

@SuppressLint("SimpleDateFormat")
public class MydynAmicActivity extends BaseActivity implements KJListView.KJListViewListener{
	private final String TAG="MydynAmicActivity";
	private  MydyAmicAdapter mydyamicadapter;
	private SharedPrefUtil mSharedPrefUtil;
	/**
	 * Shared with mydyamicadapter. analyze clears it on page 1 and appends each later page, so it
	 * holds every item loaded since the last refresh.
	 */
	public List<ResultEntityBean> list = new ArrayList<ResultEntityBean>();
	private KJListView fragment_listview;
	    // 本次加载的条数
	private int num=0;
	private LinearLayout nodynamicz;
	public String type;		
	/**
	 * Next page to request, starting at 1. analyze increments it only after a reply with the
	 * success code is parsed, so after a failed request the next load asks for the same page
	 * again.
	 */
	public int page = 1;
	@Override
	protected void setContentView() {
		//隐藏标题栏
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// requestWindowFeature above has to run before the content is set, because Android rejects
		// window features requested after that.
		setContentView(R.layout.activity_mydynamicz);
		((MyApplication)getApplication()).activityList.add(this);
	}

	@Override
	public void init(Bundle savedInstanceState) {	
		mSharedPrefUtil = new SharedPrefUtil(this, "loginUserSharedPref");
		nodynamicz = (LinearLayout) findViewById(R.id.nodynamicz);
		fragment_listview = (KJListView) findViewById(R.id.fragment_listview);
		mydyamicadapter = new MydyAmicAdapter(activity, list);
		fragment_listview.setAdapter(mydyamicadapter);
		// The listener is registered before startRefresh, so this activity already receives the
		// callbacks of the refresh it starts. setPullLoadEnable turns on the load-more path that
		// reaches onLoadMore.
		fragment_listview.setKJListViewListener(this);
		fragment_listview.setPullLoadEnable(true);
		fragment_listview.setRefreshTime(new SimpleDateFormat("HH:mm")
		.format(new Date()));
		fragment_listview.startRefresh();
	}

	@Override
	protected void onResume() {
		super.onResume();
	
	}

	@Override
	public void setListener() {
		RelativeLayout newdynamic = (RelativeLayout)findViewById(R.id.newdynamic);
		newdynamic.setOnClickListener(new View.OnClickListener() {		
			@Override
			public void onClick(View v) {
				Intent newdynamic=new Intent(MydynAmicActivity.this, NewDynamicActivity.class);
				// Request code 100 is the value onActivityResult checks to decide whether to
				// reload.
				startActivityForResult(newdynamic,100);
			}
		});
		RelativeLayout feedback_back = (RelativeLayout)findViewById(R.id.feedback_back);
		feedback_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			};
		});
		
	
	}
	
	
	private void load(){	
		// The request body is built twice, once for the log and once for the task. Both use the
		// current page, a page size of 10 and the stored doctoruid, which defaults to "0" when no
		// login is saved.
		DebugLog.debug(TAG, JSONObjectUtil.getJSONObjectUtil(this).
				MyDynamicBodyJson(page,10,mSharedPrefUtil.getString("doctoruid", "0"), null));
	    	//发送解析请求线程
		BaseTask baseTask = new BaseTask(this,JSONObjectUtil.getJSONObjectUtil(this).
				MyDynamicBodyJson(page,10,mSharedPrefUtil.getString("doctoruid", "0"), null), MyUrl.MY_DYNAMIC){
			@Override
	    		protected void onPostExecute(java.lang.String result) {
			super.onPostExecute(result);
			try {
				analyze(result);
				fragment_listview.setRefreshTime(new SimpleDateFormat("HH:mm")
						.format(new Date()));
				// Runs only if analyze does not throw. A parse failure stops the refresh state in
				// the catch block instead.
				fragment_listview.stopRefreshData(num);

			} catch (Exception  e) {
				e.printStackTrace();
				// When analyze fails, num still holds the count from the last successful parse, or
				// 0 if there has been none.
				fragment_listview.stopRefreshData(num);
				UIUtil.showToast(MydynAmicActivity.this, R.string.readnull);
			}			
		};
	   };
	   baseTask.execute();
	}
	    //解析json数据
	 private void analyze(String result) throws JSONException,
				UnsupportedEncodingException, IOException {
		JSONTokener jsonParser = new JSONTokener(result);
		// nextValue returns whichever JSON value the text starts with. The cast throws
		// ClassCastException if that value is not an object, and getString throws JSONException
		// when body or head is missing; both end up in onPostExecute's catch.
		JSONObject jsonObject = (JSONObject) jsonParser.nextValue();
		String body=jsonObject.getString("body");
		String head =jsonObject.getString("head");
	     DebugLog.debug(TAG,new String(Base64.decode(body), "UTF-8"));
	     DebugLog.debug(TAG,new String(Base64.decode(head), "UTF-8"));
	     //解析返回的数据体
	     JSONTokener jsonBody = new JSONTokener(new String(Base64.decode(body), "UTF-8"));
	     JSONObject jsonObjectBody = (JSONObject) jsonBody.nextValue();
	     //获取返回码
	     String bodyCode = jsonObjectBody.getString("code");
	     DebugLog.debug(TAG,bodyCode);
	     //如果返回成功
	     if(bodyCode.equals(MyConst.DOWN_RESULT_SUCC)){	 
				// Page 1 means a fresh refresh, so older items are dropped first. For example, a
				// refresh returning 10 items leaves list at 10 and page at 2, and a load-more
				// returning 4 then makes list 14 and page 3.
				if (page == 1) {
					list.clear();
				}			
				// 拿到服务器返回的动态list
				Gson gson = new Gson();	
				MyDynamicBean mydynamicbean = gson.fromJson(new String(Base64.decode(body), "UTF-8"),MyDynamicBean.class);
				DebugLog.debug(TAG,mydynamicbean.getCode()+"");
				// num is the size of this page's result list, and stopRefreshData receives it
				// after analyze returns.
				num =mydynamicbean.getResult().getResult().size();
				list.addAll(mydynamicbean.getResult().getResult());
				//通过适配器将数据绑定在KJListView中
				mydyamicadapter.setList(list);
				mydyamicadapter.notifyDataSetChanged();
				page++;
				DebugLog.debug(TAG,"size:"+list.size());
				// An empty list after a success shows the nodynamicz placeholder instead of the
				// list view.
				if(list.size()>0){
					nodynamicz.setVisibility(View.GONE);
					fragment_listview.setVisibility(View.VISIBLE);
				}else{
					nodynamicz.setVisibility(View.VISIBLE);
					fragment_listview.setVisibility(View.GONE);
				
				}
				
			}else{
				// On a non-success code, list, page and num keep their earlier values, and the
				// caller still stops the refresh with the old num.
				UIUtil.showToast(this, R.string.readnull);
			}
		
	}

	@Override
	public void onRefresh() {
		// Resetting page before load makes analyze clear list when the reply arrives.
		page = 1;
		load();		
	}
	@Override
	public void onLoadMore() {
		// The previous successful parse already advanced page, so this call fetches the following
		// page.
		load();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both request code 100 and a non-null Intent are needed. A screen that finishes without
		// setting a result returns null data and causes no reload.
		if (data != null && requestCode == 100) {
			page = 1;
			load();	
		}
	}
	 
}
