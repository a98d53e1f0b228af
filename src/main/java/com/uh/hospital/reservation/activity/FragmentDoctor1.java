/*
 * Fragment that pages bookable doctors from the booking-doctor search endpoint into a
 * pull-to-refresh list, using the work date and the department, hospital and city ids held in
 * shared preferences. load checks connectivity, cancels the previous task and requests page
 * currpageno with a page size of 10. analyze decodes the reply, replaces or appends rows and
 * advances currpageno. Tapping a doctor saves its details to preferences, opens the detail screen
 * and finishes the host activity, and a scroll listener shows or hides a back-to-top button.
 */
package com.uh.hospital.reservation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageButton;

import com.baidu.mobstat.StatService;
import com.google.gson.Gson;
import com.uh.hospital.R;
import com.uh.hospital.base.fragment.BaseFragment;
import com.uh.hospital.net.BaseTask;
import com.uh.hospital.reservation.adapter.FliterDoctorAdapter;
import com.uh.hospital.booking.bean.DoctoPage;
import com.uh.hospital.booking.bean.DoctoPage.DoctorPageResult.DoctorPageListBean;
import com.uh.hospital.url.MyConst;
import com.uh.hospital.url.MyUrl;
import com.uh.hospital.util.Base64;
import com.uh.hospital.util.DebugLog;
import com.uh.hospital.util.JSONObjectUtil;
import com.uh.hospital.util.NetUtil;
import com.uh.hospital.util.UIUtil;
import com.uh.hospital.view.KJListView;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;
import org.json.JSONTokener;

public class FragmentDoctor1 extends BaseFragment implements KJListView.KJListViewListener{

	private KJListView listview;
	private ImageButton btn_top;
	private final String TAG="FragmentDoctor1";
	private BaseTask baseTask;
	/**
	 * Public, so code holding the fragment can change paging; analyze increments it after each
	 * successful page and onRefresh sets it to 1.
	 */
	public int currpageno=1;
	/**
	 * Created once in init and handed to the adapter; analyze changes this same instance instead
	 * of replacing it, so the adapter keeps seeing the current rows.
	 */
	private List<DoctorPageListBean> list;
	private FliterDoctorAdapter adapter;
	/**
	 * workdate is read again from preferences on every load, so a date saved elsewhere takes
	 * effect on the next request.
	 */
	private String workdate,doctorrankid;
	/**
	 * Size of the last parsed page, passed to stopRefreshData; it keeps its earlier value when a
	 * request fails or there is no network.
	 */
	private int num=0;

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		 // Inflates the same layout as the filter activity, which supplies the list and the top
		 // button looked up in init.
		 return inflater.inflate(R.layout.activity_filterdoctor, container, false);
	}

	@Override
	public void init(View parent, Bundle savedInstanceState) {
		list=new ArrayList<DoctorPageListBean>();
		btn_top=(ImageButton) parent.findViewById(R.id.top);
		listview=(KJListView) parent.findViewById(R.id.doctor_listview);
		adapter=new FliterDoctorAdapter(list,mActivity);
		listview.setAdapter(adapter);
		listview.setKJListViewListener(this);
		listview.setPullLoadEnable(true);
		listview.setRefreshTime(new SimpleDateFormat("HH:mm").format(new Date()));
		listview.startRefresh();
		
	}

	@Override
	public void setAdapter() {
		
	}

	@Override
	public void setListener() {
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
				// Position 0 is skipped and the other positions are shifted down by one to match
				// list indices.
				if (position-1>=0) {
					mSharedPrefUtil.putString("hosId", list.get(position-1).getHospitaluid());
					mSharedPrefUtil.putString("hosname", list.get(position-1).getHospitalname());
					mSharedPrefUtil.putString("departid", list.get(position-1).getDeptuid());
					mSharedPrefUtil.putString("departname", list.get(position-1).getDeptname());
					mSharedPrefUtil.putString("doctorname", list.get(position-1).getDoctorname());
					mSharedPrefUtil.putString("doctorid", list.get(position-1).getDoctorid());
					mSharedPrefUtil.putString("doctorrank", list.get(position-1).getDoctorrank());
					mSharedPrefUtil.putString("doctorimg", list.get(position-1).getPictureurl());
					mSharedPrefUtil.commit();
					Intent intent=new Intent(mContext,DoctorDetaileActivity1_5.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("DoctorDean", (Serializable) list.get(position-1));
					intent.putExtras(bundle);
					startActivity(intent);
					// The host activity is closed after the detail screen starts, so going back
					// from the detail screen does not return to this list.
					mActivity.finish();
				}
			}
		});
		//滑动ListView监听滚动方法之一，可以也监听Scroll,也可以设置滑动到最后和最顶部的加载函数
		listview.setOnScrollListener(new AbsListView.OnScrollListener() {
			 boolean flag=false;
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				switch(scrollState){  
				// Only an idle list updates the button: it appears when the last item is visible
				// and hides when the first is visible. When both hold, as with a short list, the
				// second check wins and the button stays hidden.
				case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:  
					if (listview.getLastVisiblePosition()==listview.getCount()-1) {
						btn_top.setVisibility(View.VISIBLE);
					}
					if (view.getFirstVisiblePosition()==0) {
						btn_top.setVisibility(View.GONE);
					}
					
					break;  
				default:
					break;
				} 
			}
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				DebugLog.debug(TAG, firstVisibleItem+","+visibleItemCount+","+totalItemCount+"|"+listview.getFirstVisiblePosition()+","+listview.getLastVisiblePosition());
				// flag becomes true once the list reports more than 12 items and false otherwise,
				// recomputed on every scroll event.
				if(totalItemCount>12){  
				       
				      flag=true;  
				    }  
				    else{  
				       
				      flag=false;  
				   }  
			}
		});
	}
	void load(){
		// With no network, a toast is shown, the refresh stops and any running request is kept.
		if (NetUtil.getConnectState(mActivity) == NetUtil.NetWorkState.NONE) {
			UIUtil.showToast(mActivity, R.string.netiswrong);
			listview.stopRefreshData(num);
		} else{
			// Cancels the previous task before starting a new one, so baseTask always refers to
			// the latest request.
			stop();
			workdate=mSharedPrefUtil.getString("workdate", null);
			DebugLog.debug(TAG, JSONObjectUtil.getJSONObjectUtil(mActivity).SearchDoctorFormBodyJson(currpageno,10,mSharedPrefUtil.getString("departid",null),mSharedPrefUtil.getString("hosId",null),workdate,doctorrankid,mSharedPrefUtil.getString("cityid",null)));
			// The request asks for page currpageno with 10 rows, filtered by the department,
			// hospital and city ids saved in preferences, the work date and doctorrankid.
			baseTask=new BaseTask(mActivity, JSONObjectUtil.getJSONObjectUtil(mActivity).SearchDoctorFormBodyJson(currpageno,10,mSharedPrefUtil.getString("departid",null),mSharedPrefUtil.getString("hosId",null),workdate,doctorrankid,mSharedPrefUtil.getString("cityid",null)), MyUrl.SEARCH_BOOKINGDOCTOR){
				@Override
				protected void onPostExecute(String result) {
					// The base handler runs before the reply is parsed and the refresh indicator
					// is stopped.
					super.onPostExecute(result);
					analyze(result);
					listview.setRefreshTime(new SimpleDateFormat("HH:mm").format(new Date()));
					listview.stopRefreshData(num);
				}
			};
			baseTask.execute();
		}
	}
	@Override
	public void onRefresh() {
		// Pull-to-refresh restarts at page 1, while load-more uses currpageno as analyze left it.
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
		// Cancels and forgets any running request; with none running, nothing happens.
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
		// The reply's body and head are Base64 strings; the decoded body is read for its code and
		// then mapped by Gson into DoctoPage. Exceptions are only printed, leaving rows and paging
		// unchanged and showing no message.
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
			 if (bodyCode.equals(MyConst.DOWN_RESULT_SUCC)) {
				 // Page 1 replaces the rows: 10 doctors on page 1 give 10 rows and currpageno 2,
				 // and the next load-more asks for page 2 and appends it.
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
				 // An empty page still advances currpageno and sets num to 0.
				 if (queryDoctoPage.getResult().getResult().size()<=0) {
					 UIUtil.showToast(mActivity, R.string.readnull);
				 }
			} else {
				// Any other code leaves the list as it was and shows the download hint.
				UIUtil.showToast(mActivity, R.string.download_hint);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	
	}
}
