/*
 * Shows a two-level picker: a list of areas beside a grid of bookable hospitals for the chosen
 * area. On start, loadCity posts an area query. analyzeCity decodes the reply, fills the area list
 * and at once requests hospitals for the first area, and analyze puts that reply into the grid.
 * Tapping an area repeats the hospital request for that area. Tapping a hospital saves its id and
 * name to shared preferences and opens the department screen for it. Both replies use the same
 * envelope: a JSON object whose Base64 body holds a code and the result.
 */
package com.uh.hospital.reservation.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.baidu.mobstat.StatService;
import com.google.gson.Gson;
import com.uh.hospital.R;
import com.uh.hospital.base.activity.BaseActivity;
import com.uh.hospital.bean.FailBody;
import com.uh.hospital.net.BaseTask;
import com.uh.hospital.booking.HospitalDepartMentActivity1_5;
import com.uh.hospital.reservation.adapter.AreaAdapter1_5;
import com.uh.hospital.reservation.adapter.AreaDetailAdapter1_5;
import com.uh.hospital.booking.bean.AreaResultListBean.AreaResult;
import com.uh.hospital.booking.bean.AreaResultListBean;
import com.uh.hospital.booking.bean.HosResultBean.HosBean;
import com.uh.hospital.booking.bean.HosResultBean;
import com.uh.hospital.url.MyConst;
import com.uh.hospital.url.MyUrl;
import com.uh.hospital.util.Base64;
import com.uh.hospital.util.DebugLog;
import com.uh.hospital.util.JSONObjectUtil;
import com.uh.hospital.MyApplication;
import com.uh.hospital.util.UIUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class AreaActivity1_5 extends BaseActivity {

    private final String TAG = "AreaActivity1_5";
	private GridView child_ListView;
	private AreaDetailAdapter1_5 subAdapter;
	private ListView listView;
	private AreaAdapter1_5 areaAdapter;
	/**
	 * Area rows from the last successful area reply. analyzeCity replaces this list, and the click
	 * handler reads it by position, so positions must match what areaAdapter shows.
	 */
	private List<AreaResult> list = new ArrayList<AreaResult>();
	/**
	 * Hospitals for the selected area. analyze swaps in the reply's list and hands it to
	 * subAdapter, and the grid click handler reads it by position.
	 */
	private List<HosBean> list_child = new ArrayList<HosBean>();
	private int selectedArea = 0;
	private RelativeLayout imageView_back;
	/**
	 * Area id of the current selection, taken from the first area after loading and then from each
	 * tapped area.
	 */
	private String cityid = "";
	private final String CITY = "city";
	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_area);
		((MyApplication) getApplication()).activityList.add(this);
	}

	@Override
	public void init(Bundle savedInstanceState) {
		listView = (ListView) findViewById(R.id.listView);
		imageView_back = (RelativeLayout) findViewById(R.id.srea_back);
		child_ListView = (GridView) findViewById(R.id.subListView);
		areaAdapter = new AreaAdapter1_5(AreaActivity1_5.this, list);
		listView.setAdapter(areaAdapter);
		subAdapter = new AreaDetailAdapter1_5(AreaActivity1_5.this, list_child,
				-1);
		child_ListView.setAdapter(subAdapter);
		loadCity();
		// loadCity only starts a background request, so selectDefult runs while list is still
		// empty and highlights row 0 before any areas arrive.
		selectDefult();
	}

	@Override
	public void setListener() {
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Clears the current hospital list before the new request. analyze later replaces
				// the field with the reply's list rather than refilling this one.
				list_child.clear();
				cityid = list.get(position).getAreaid();
				areaAdapter.setSelectedPosition(position);
				areaAdapter.notifyDataSetInvalidated();
				subAdapter.setSelectedPosition(-1);
				selectedArea = position;
				// The area id goes in the second argument, and the first is left null.
				load(null, list.get(position).getAreaid());

			}
		});
		imageView_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private void selectDefult() {
		areaAdapter.setSelectedPosition(0);
		areaAdapter.notifyDataSetInvalidated();
		// Replaces the adapter built in init. This instance, holding list_child, is the one that
		// analyze later updates through setList.
		subAdapter = new AreaDetailAdapter1_5(getApplicationContext(),
				list_child, -1);
		child_ListView.setAdapter(subAdapter);
		child_ListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Id and name are committed before the department screen starts, so that screen
				// can read them back from preferences.
				mSharedPrefUtil.putString("hosId", list_child.get(position)
						.getId());
				mSharedPrefUtil.putString("hosname", list_child.get(position)
						.getHospitalname());
				mSharedPrefUtil.commit();
				subAdapter.setSelectedPosition(position);
				subAdapter.notifyDataSetChanged();
				startActivity(HospitalDepartMentActivity1_5.getIntent(activity, false, list_child.get(position)));
			}
		});
	}

	/**
	 * 加载地区列表
	 */
	private void loadCity() {

		BaseTask baseTask = new BaseTask(
				this,
				JSONObjectUtil.getJSONObjectUtil(this)
						.SearchAreaFormBodyJson(null), MyUrl.SEARCH_AREA) {
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			protected void onPostExecute(String result) {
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

	/**
	 * 加载所选地区的可预约医院
	 */
	private void load(String Areaid,String cityid) {

		// Requests up to 1000 hospitals on page 1. Every caller passes null for Areaid and the
		// area id as cityid.
		DebugLog.debug(TAG,JSONObjectUtil.getJSONObjectUtil(this).BookIngHospitalkFormBodyJson(1000, 1, Areaid, cityid));
		BaseTask baseTask = new BaseTask(
				activity,
				JSONObjectUtil.getJSONObjectUtil(this).BookIngHospitalkFormBodyJson(
						1000, 1, Areaid, cityid),
				MyUrl.SEARCH_BOOKINGHOSPITAL) {
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				analyze(result);

			}
		};
		baseTask.execute();
	}

	/**
	 * Parses the outer JSON, Base64-decodes body into UTF-8 JSON and checks its code. On success
	 * it maps the same decoded text to HosResultBean and gives its result list to the grid. Any
	 * other code shows the readnull toast. Any parse or decode exception is printed and swallowed,
	 * which leaves the grid as it was.
	 */
	private void analyze(String result) {

		try {
			// 解析整个Json字符串，获取JSONTokener对象
			JSONTokener jsonParser = new JSONTokener(result);
			// 往下一个步骤，JSONObject其实是一个Map<String,Object>
			JSONObject jsonObject = (JSONObject) jsonParser.nextValue();
			String body = jsonObject.getString("body");
			String head = jsonObject.getString("head");
			DebugLog.debug(TAG, new String(Base64.decode(body), "UTF-8"));
			DebugLog.debug(TAG, new String(Base64.decode(head), "UTF-8"));

			// 解析Json对象body
			JSONTokener jsonBody = new JSONTokener(new String(
					Base64.decode(body), "UTF-8"));
			JSONObject bodyJson = (JSONObject) jsonBody.nextValue();
			// 状态码
			String bodyCode = bodyJson.getString("code");

			DebugLog.debug(TAG, bodyCode);

			if (bodyCode.equals(MyConst.DOWN_RESULT_SUCC)) {
				Gson gson = new Gson();
				HosResultBean bodyMianBean = gson.fromJson(new String(Base64
						.decode(body), "UTF-8"), HosResultBean.class);
				DebugLog.debug(TAG, bodyMianBean.getCode() + "");
				list_child = bodyMianBean.getResult().getResult();
				subAdapter.setList(list_child);
				subAdapter.notifyDataSetChanged();
			} else {
				UIUtil.showToast(activity, R.string.readnull);
			}

		} catch (Exception e) {
			e.printStackTrace();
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
	 * Decodes the envelope the same way as analyze, but exceptions go up to loadCity's
	 * onPostExecute, which prints them. On success with at least one area, it replaces the list,
	 * makes the first area cityid and loads that area's hospitals. An empty result changes nothing
	 * and loads no hospitals. A failure code shows the message from the body parsed as FailBody.
	 */
	private void analyzeCity(String result) throws JSONException,
			UnsupportedEncodingException, IOException {
		JSONTokener jsonParser = new JSONTokener(result);
		// 往下一个步骤，JSONObject其实是一个Map<String,Object>
		JSONObject jsonObject = (JSONObject) jsonParser.nextValue();
		String body = jsonObject.getString("body");
		String head = jsonObject.getString("head");
		DebugLog.debug(TAG, new String(Base64.decode(body), "UTF-8"));
		DebugLog.debug(TAG, new String(Base64.decode(head), "UTF-8"));

		// 解析Json对象body
		JSONTokener jsonBody = new JSONTokener(new String(Base64.decode(body),
				"UTF-8"));
		JSONObject bodyJson = (JSONObject) jsonBody.nextValue();
		// 状态码
		String bodyCode = bodyJson.getString("code");

		DebugLog.debug(TAG, bodyCode);

		if (bodyCode.equals(MyConst.DOWN_RESULT_SUCC)) {
			Gson gson = new Gson();
			AreaResultListBean area = gson.fromJson(new String(Base64
					.decode(body), "UTF-8"), AreaResultListBean.class);
			DebugLog.debug(TAG, area.getCode() + "");
			if (area.getResult().size() > 0) {
				list = area.getResult();
				cityid = list.get(0).getAreaid();
				areaAdapter.setList(list);
				areaAdapter.notifyDataSetChanged();
				load(null, list.get(0).getAreaid());
			}
		} else {
			Gson gson = new Gson();
			FailBody bodyMianBean = gson.fromJson(new String(Base64
					.decode(body), "UTF-8"), FailBody.class);
			UIUtil.showToast(this, bodyMianBean.getMsg());

		}

	}
}
