/*
 * Collects a patient's name, ID number, phone, sex, default flag and address, and posts them to
 * the server as a new common patient. On success it returns the typed name to the caller.
 * Province, city and district come from three chained server lookups shown as wheels in a popup.
 * Provinces load when the content view is set, each province scroll reloads the cities, and each
 * city choice reloads the districts. Every reply is JSON whose "head" and "body" are Base64 text,
 * and the decoded body's "code" decides success. The current province, city and district names are
 * shared fields that the wheel callbacks, the history prefill and the upload checks all read and
 * write.
 */
package com.uh.hospital.reservation.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.google.gson.Gson;
import com.uh.hospital.R;
import com.uh.hospital.base.activity.BaseActivity;
import com.uh.hospital.bean.FailBody;
import com.uh.hospital.booking.HistoryPatientActivity;
import com.uh.hospital.home.bean.MySchedulingPreResultBean;
import com.uh.hospital.net.BaseTask;
import com.uh.hospital.reservation.adapter.ArrayWheelAdapter;
import com.uh.hospital.util.IDUtil;
import com.uh.hospital.booking.bean.AreaResultListBean.AreaResult;
import com.uh.hospital.booking.bean.AreaResultListBean;
import com.uh.hospital.url.MyConst;
import com.uh.hospital.url.MyUrl;
import com.uh.hospital.util.Base64;
import com.uh.hospital.util.DebugLog;
import com.uh.hospital.util.JSONObjectUtil;
import com.uh.hospital.MyApplication;
import com.uh.hospital.util.SharedPrefUtil;
import com.uh.hospital.util.UIUtil;
import com.uh.hospital.util.UtilToast;
import com.uh.hospital.view.OnWheelScrollListener;
import com.uh.hospital.view.WheelView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Registers itself as the scroll listener of all three address wheels, so onScrollingFinished
 * drives the province, city and district cascade.
 */
public class AddCommPatientActivity extends BaseActivity implements OnWheelScrollListener {
	private final String TAG = "AddCommPatientActivity";
	private Button addBtn;
	private EditText usernameEt, phoneEt, IDEt;
	private RelativeLayout backRl;
	public SharedPrefUtil sharedPrefUtil;
	private RadioGroup sexRg;
	private CheckBox checkBox;
	private LinearLayout areaLl;
	private TextView areaTv;
	/**
	 * Both flags are sent as strings with the upload. SEXTYPE stays empty until a sex radio button
	 * is checked, and upload_person sends it as it stands.
	 */
	private String ISDEFAULT = "", SEXTYPE = "";
	private EditText et_add;

	/****************************** Wheel 地址 **************************/
	/**
	 * 所有省
	 */
	// 省
	private List<AreaResult> proivces = new ArrayList<AreaResult>();
	/**
	 * Server lists behind the wheels: wheel row i shows element i's area name. updateCities and
	 * the analyze methods replace these lists rather than clearing them in place.
	 */
	private List<AreaResult> citys = new ArrayList<AreaResult>();
	private List<AreaResult> list_area = new ArrayList<AreaResult>();

	private WheelView mViewProvince;
	private WheelView mViewCity;
	private WheelView mViewDistrict;
	private Button mBtnConfirm, mBtnCancle;

	/**
	 * Province names, parallel to proivces. This stays null until a province lookup succeeds, and
	 * the area row's click handler checks for that null.
	 */
	private String[] mProvinceDatas;
	private final Map<Integer, String[]> mCitisDatasMap = new HashMap<Integer, String[]>();
	private final Map<String, String[]> mDistrictDatasMap = new HashMap<String, String[]>();
	private final Map<String, String> mZipcodeDatasMap = new HashMap<String, String>();
	private String mCurrentProviceName;
	private String mCurrentCityName;
	/**
	 * Starts empty. An empty district name blocks upload in upload_person.
	 */
	private String mCurrentDistrictName = "";
	private final String mCurrentZipCode = "";
	/**
	 * Holds the last patient picked from history; it is set only when that screen returns data.
	 */
	private MySchedulingPreResultBean historyPartientBean;

	@Override
	protected void setContentView() {
		// Keeps the soft keyboard hidden when the screen opens. The province request is started
		// here so the names are usually ready by the time the area row is tapped.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		setContentView(R.layout.activity_addcommdoctor);
		((MyApplication) getApplication()).activityList.add(this);
		load_proviceInfo();
	}

	@Override
	public void init(Bundle savedInstanceState) {
		addBtn = (Button) findViewById(R.id.commdoctor_add);
		usernameEt = (EditText) findViewById(R.id.addcommdoctor_username);
		IDEt = (EditText) findViewById(R.id.addcommdoctor_id);
		phoneEt = (EditText) findViewById(R.id.addcommdoctor_phone);
		backRl = (RelativeLayout) findViewById(R.id.commdoctor_back);
		sharedPrefUtil = new SharedPrefUtil(this, "loginUserSharedPref");
		sexRg = (RadioGroup) findViewById(R.id.radioGroup);
		checkBox = (CheckBox) findViewById(R.id.addcomm_checkbox);
		areaLl = (LinearLayout) findViewById(R.id.linearLayout_area);
		areaTv = (TextView) findViewById(R.id.addcommdoctor_area);
		et_add =(EditText) findViewById(R.id.addcommpatient_address);

		sexRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// The man button maps to "1" and the woman button to "0"; any other checked id
				// leaves SEXTYPE unchanged.
				if (checkedId == R.id.radioMan) {
					SEXTYPE = "1";
				} else if (checkedId == R.id.radioWoman) {
					SEXTYPE = "0";
				}
			}
		});
		
		contentView = getLayoutInflater().inflate(R.layout.activity_address,
				null);
		popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		// A focusable popup takes input focus while it is shown.
		popupWindow.setFocusable(true);
		//绑定地区联动控件
		setUpViews(contentView);
		setUpListener();
	}
	

	@Override
	public void setListener() {
		addBtn.setOnClickListener(onClickListener);
		backRl.setOnClickListener(onClickListener);
		areaLl.setOnClickListener(onClickListener);
		
	}
	
	public void historyClick(View view) {
		// Request code 1 is the only code that onActivityResult handles.
		startActivityForResult(HistoryPatientActivity.class, 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result without an intent, whatever resultCode is, leaves the form untouched.
		if (data == null) {
			return;
		}
		if (requestCode == 1) {
			historyPartientBean = (MySchedulingPreResultBean) data
					.getSerializableExtra("HistoryPartientBean");
			usernameEt.setText(historyPartientBean.getName());
			IDEt.setText(historyPartientBean.getIdcard());
			phoneEt.setText(historyPartientBean.getPhone());
			// Copies the picked patient's address names into the current names, so the province,
			// city and district checks in upload_person pass without touching the wheels. The
			// wheels themselves are not moved.
			mCurrentProviceName = historyPartientBean.getAddrprovince();
			mCurrentCityName = historyPartientBean.getAddrcity();
			mCurrentDistrictName = historyPartientBean.getAddrcountry();
			// Joins the non-empty parts with no separator. For example, province "A", an empty
			// city and district "C" give "AC". This differs from showSelectedResult, which uses
			// commas.
			StringBuffer buffer = new StringBuffer();
			if (!TextUtils.isEmpty(historyPartientBean.getAddrprovince())) {
				buffer.append(historyPartientBean.getAddrprovince());
			}
			if (!TextUtils.isEmpty(historyPartientBean.getAddrcity())) {
				buffer.append(historyPartientBean.getAddrcity());
			}
			
			if (!TextUtils.isEmpty(historyPartientBean.getAddrcountry())) {
				buffer.append(historyPartientBean.getAddrcountry());
			}
			areaTv.setText(buffer.toString());
			et_add.setText(historyPartientBean.getAddress());
		}
	}

	private void add(final String body) {
		// The reply is logged, then parsed again by analze. Any exception there is printed and
		// swallowed, so the screen stays open with no message.
		BaseTask baseTask = new BaseTask(this, body, MyUrl.INSTER_COMMPERSON) {

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				try {
					JSONTokener jsonParser = new JSONTokener(result);
					JSONObject jsonObject = (JSONObject) jsonParser.nextValue();
					String body = jsonObject.getString("body");
					String head = jsonObject.getString("head");
					DebugLog.debug(TAG,
							new String(Base64.decode(body), "UTF-8"));
					DebugLog.debug(TAG,
							new String(Base64.decode(head), "UTF-8"));
					analze(result);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		};
		baseTask.execute();
	}

	/**
	 * Success means the body's code equals DOWN_RESULT_SUCC. The activity then returns RESULT_OK
	 * with the typed name under "name" and finishes. Any other code shows the server's result
	 * text. getString throws when the body has no "code", which ends in add's catch with no toast.
	 */
	private void analze(String result) throws Exception {
		JSONTokener jsonParser = new JSONTokener(result);
		JSONObject jsonObject = (JSONObject) jsonParser.nextValue();
		String body = jsonObject.getString("body");
		String head = jsonObject.getString("head");
		DebugLog.debug(TAG,
				new String(Base64.decode(body), "UTF-8"));
		DebugLog.debug(TAG,
				new String(Base64.decode(head), "UTF-8"));
		JSONTokener jsonBody = new JSONTokener(new String(Base64.decode(body),
				"UTF-8"));
		JSONObject bodyObject = (JSONObject) jsonBody.nextValue();
		String bodyCode = bodyObject.getString("code");
		DebugLog.debug(TAG, bodyCode);
		Gson gson = new Gson();
		FailBody failBody = gson.fromJson(new String(Base64.decode(body),
				"UTF-8"), FailBody.class);
		DebugLog.debug(TAG, failBody.getCode() + "");
		if (failBody.getCode().equals(MyConst.DOWN_RESULT_SUCC)) {
			Intent mIntent = new Intent();
			mIntent.putExtra("name", usernameEt.getText().toString());
			setResult(RESULT_OK, mIntent);
			finish();
		} else {
			UIUtil.showToast(this, failBody.getResult());
		}
	}

	/*************************************** 地址信息 **********************************************/
	private void load_proviceInfo() {
		// Passes null to SearchAreaFormBodyJson for the province list. If parsing fails, the error
		// is only printed and mProvinceDatas stays null, so the next tap on the area row starts
		// this request again.
		BaseTask baseTask = new BaseTask(this, JSONObjectUtil.getJSONObjectUtil(
				this).SearchAreaFormBodyJson(null), MyUrl.SEARCH_AREA_ITEM) {

			@Override
			protected void onPostExecute(String result) {
				try {
					super.onPostExecute(result);
					analyze_province(result);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		baseTask.execute();
	}

	private void load_cityInfo(String id) {
		// The empty onPreExecute, and an onPostExecute that doesn't call super, skip whatever
		// BaseTask does in those steps for this background city lookup. analyze_city errors are
		// printed here.
		BaseTask baseTask = new BaseTask(this, JSONObjectUtil.getJSONObjectUtil(
				this).SearchAreaFormBodyJson(id), MyUrl.SEARCH_AREA_ITEM) {

			@Override
			protected void onPreExecute() {

			}

			@Override
			protected void onPostExecute(String result) {
				try {
					analyze_city(result);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		baseTask.execute();
	}

	private void load_areaInfo(String id) {
		// Same skipped pre and post steps as the city lookup. analyze_area catches its own errors.
		BaseTask baseTask = new BaseTask(this, JSONObjectUtil.getJSONObjectUtil(
				this).SearchAreaFormBodyJson(id), MyUrl.SEARCH_AREA_ITEM) {

			@Override
			protected void onPreExecute() {

			}

			@Override
			protected void onPostExecute(String result) {
				analyze_area(result);
			}
		};
		baseTask.execute();
	}

	/************************************* 地址解析*********************************************/
	PopupWindow popupWindow;
	View contentView;

	/**
	 * Only refreshes the wheel data; the click handler shows the popup afterwards.
	 */
	private void popuwindow() {
		
		setUpData();
	}

	private void setUpViews(View contentView) {
		mViewProvince = (WheelView) contentView.findViewById(R.id.id_province);
		mViewCity = (WheelView) contentView.findViewById(R.id.id_city);
		mViewDistrict = (WheelView) contentView.findViewById(R.id.id_district);
		mBtnConfirm = (Button) contentView
				.findViewById(R.id.activity_address_confirm);
		mBtnCancle = (Button) contentView
				.findViewById(R.id.activity_address_cancle);
	}

	private void setUpListener() {
		mViewProvince.addScrollingListener(this);
		mViewCity.addScrollingListener(this);
		mViewDistrict.addScrollingListener(this);
		mBtnConfirm.setOnClickListener(onClickListener);
		mBtnCancle.setOnClickListener(onClickListener);
	}

	private void setUpData() {
		// Rebuilds the province adapter from mProvinceDatas each time the popup opens.
		// updateCities then reloads the cities for whichever province row is current.
		mViewProvince.setViewAdapter(new ArrayWheelAdapter<String>(this,
				mProvinceDatas));
		mViewProvince.setVisibleItems(7);
		mViewCity.setVisibleItems(7);
		mViewDistrict.setVisibleItems(7);
		updateCities();
	}

	@Override
	public void onScrollingStarted(WheelView wheel) {

	}

	@Override
	public void onScrollingFinished(WheelView wheel) {
		// A province change refetches cities and a city change fetches districts. A district
		// change only reads the name at the current row. list_area is empty when the district
		// wheel holds only the blank placeholder row, so the name becomes "".
		if (wheel == mViewProvince) {
			updateCities();
		} else if (wheel == mViewCity) {
			updateAreas();
		} else if (wheel == mViewDistrict) {
			if (list_area.size() > 0) {
				mCurrentDistrictName = list_area.get(
						mViewDistrict.getCurrentItem()).getAreaname();
			} else {
				mCurrentDistrictName = "";
			}
		}
	}

	private final View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.commdoctor_back:
				finish();
				break;
			case R.id.linearLayout_area:
				// Without province names, a tap only retries the load, and the user must tap again
				// after it answers.
				if (mProvinceDatas == null) {
					load_proviceInfo();
					break;
				}
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);  
				// Hides the keyboard before the popup covers the bottom of the screen.
				imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
				popuwindow();
				popupWindow.showAtLocation(contentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

				break;
			case R.id.commdoctor_add:
				upload_person();
				break;
			case R.id.activity_address_cancle:
				if (popupWindow.isShowing()) {
					popupWindow.dismiss();
				}
				break;
			case R.id.activity_address_confirm:
				if (popupWindow.isShowing()) {
					popupWindow.dismiss();
				}
				// Writes the wheel selection into the area label only on confirm; cancel keeps the
				// previous label.
				showSelectedResult();
				break;
			}
		}
	};

	private void updateAreas() {
		// With cities present, takes the city at the wheel's current row. For example, row 2 of
		// five cities uses citys.get(2)'s id and name, then requests its districts, which
		// analyze_area places later. With no cities, as right after updateCities, it shows one
		// blank district row and sends no request.
		int pCurrent = mViewCity.getCurrentItem();
		String[] areas = null;
		if (citys.size() > 0) {
			String areaId = citys.get(pCurrent).getAreaid();
			mCurrentCityName = citys.get(pCurrent).getAreaname();
			load_areaInfo(areaId);
		} else {
			if (areas == null) {
				areas = new String[] { "" };
			}
			mViewDistrict.setViewAdapter(new ArrayWheelAdapter<String>(this,
					areas));
			mViewDistrict.setCurrentItem(0);
		}

	}

	/**
	 * The city lookup is asynchronous. Until it answers, the city wheel shows one blank row, and
	 * the city and district lists and names are cleared. analyze_city later replaces the wheel
	 * and calls updateAreas again with the new cities.
	 */
	private void updateCities() {
		int pCurrent = mViewProvince.getCurrentItem();
		// proivces and mProvinceDatas come from the same list in analyze_province, so the same row
		// index picks the matching id and name.
		String areaId = proivces.get(pCurrent).getAreaid();
		load_cityInfo(areaId);
		mCurrentProviceName = mProvinceDatas[pCurrent];
		String[] cities = null;
		if (cities == null) {
			cities = new String[] { "" };
		}
		mViewCity.setViewAdapter(new ArrayWheelAdapter<String>(this, cities));
		mViewCity.setCurrentItem(0);
		citys = new ArrayList<AreaResult>();
		list_area = new ArrayList<AreaResult>();
		mCurrentCityName = "";
		mCurrentDistrictName = "";
		updateAreas();
	}

	/**
	 * 显示已选择的地址
	 */
	private void showSelectedResult() {
		// Missing parts stay as empty slots, e.g. "A,B," when no district has been chosen yet.
		areaTv.setText(mCurrentProviceName + "," + mCurrentCityName + ","
				+ mCurrentDistrictName);
	}
	
	/***
	 * 统计接口
	 */
	public void onResume() {
		super.onResume();
		StatService.onResume(this);
	}

	public void onPause() {
		super.onPause();
		StatService.onPause(this);
	}
	
	/**
	 * 上传常用就诊人信息
	 */
	private void upload_person(){
		// A checked box sends "1" as the default flag, otherwise "0".
		if (checkBox.isChecked()) {
			ISDEFAULT = "1";
		} else {
			ISDEFAULT = "0";
		}
		DebugLog.debug(TAG,ISDEFAULT);
		DebugLog.debug(TAG,SEXTYPE);
		String username = usernameEt.getText().toString();
		String phone = phoneEt.getText().toString();
		String id = IDEt.getText().toString();
	
		// Checks run in a fixed order: name, ID presence, ID format, phone presence, phone format,
		// street address, area label, name length, then province, city and district. The first
		// failure stops the upload.
		if (TextUtils.isEmpty(username)) {
			usernameEt.setError(getResources().getString(R.string.userisnull));
			return;
		}

		if (TextUtils.isEmpty(id)) {
			IDEt.setError(getResources().getString(R.string.idisnull));
			return;
		}		
		/*************************** 身份证验证 ***************************/
		if (!IDUtil.validateIdCard18(id)) {
			IDEt.setError(getResources().getString(R.string.idiswrong));
			return;
		}

		if (TextUtils.isEmpty(phone)) {
			phoneEt.setError(getResources().getString(R.string.phoneisnull));
			return;
		}

		/******************************** 手机验证 ************************/
		if (!IDUtil.isMobileNO(phone)) {
			phoneEt.setError(getResources().getString(R.string.phoneiswrong));
			return;
		}
		/************************* 地址验证 ***************************/
		String Address= et_add.getText().toString();
		if (TextUtils.isEmpty(Address)) {
			UtilToast.showToast(this, getResources()
					.getString(R.string.areaisnull));
			return;
		}
				
		// An empty area label stops the upload without any message.
		String area = areaTv.getText().toString();
		if (TextUtils.isEmpty(area)) {				
			return;
		}
		
		// Rejects names shorter than two characters, checked only after the other form fields
		// pass.
		if (usernameEt.getText().toString().length() < 2) {
			Toast.makeText(activity, "请输入正确的姓名",Toast.LENGTH_SHORT).show();
			return;
		}
		// These three checks read the shared current names, which either the wheels or the history
		// prefill may have set.
		if (TextUtils.isEmpty(mCurrentProviceName)) {
			Toast.makeText(activity, "请选择省",Toast.LENGTH_SHORT).show();
			return;
		}
		if (TextUtils.isEmpty(mCurrentCityName)) {
			Toast.makeText(activity, "请选择市",Toast.LENGTH_SHORT).show();
			return;
		}
		if (TextUtils.isEmpty(mCurrentDistrictName)) {
			Toast.makeText(activity, "请选择区",Toast.LENGTH_SHORT).show();
			return;
		}
		// The doctor's uid comes from the "doctoruid" preference and falls back to
		// DOWN_RESULT_FAIL when that key is absent.
		String body = JSONObjectUtil.getJSONObjectUtil(this)
				.AddCommonFormBodyJson(username, phone, id, Address,
						sharedPrefUtil.getString("doctoruid", MyConst.DOWN_RESULT_FAIL),
						SEXTYPE, mCurrentProviceName,
						mCurrentCityName, mCurrentDistrictName,
						 ISDEFAULT);
		DebugLog.debug(TAG,body);
		add(body);
				
	}
	/****************************** 解释省Json 数组 *****************************************/
	private void analyze_province(String result) throws Exception {
		JSONTokener jsonParser = new JSONTokener(result);
		JSONObject jsonObject = (JSONObject) jsonParser.nextValue();
		String body = jsonObject.getString("body");
		String head = jsonObject.getString("head");
		DebugLog.debug(TAG,
				new String(Base64.decode(body), "UTF-8"));
		DebugLog.debug(TAG,
				new String(Base64.decode(head), "UTF-8"));
		JSONTokener jsonBody = new JSONTokener(new String(Base64.decode(body),
				"UTF-8"));
		JSONObject bodyObject = (JSONObject) jsonBody.nextValue();
		String bodyCode = bodyObject.getString("code");
		DebugLog.debug(TAG, bodyCode);
		if (bodyCode.equals(MyConst.DOWN_RESULT_SUCC)) {
			Gson gson = new Gson();
			AreaResultListBean area = gson.fromJson(new String(
					Base64.decode(body), "UTF-8"),
					AreaResultListBean.class);
			DebugLog.debug(TAG, area.getCode() + "");
			if (area.getResult().size() > 0) {
				proivces = area.getResult();
				mProvinceDatas = new String[proivces.size()];
				for (int i = 0; i < proivces.size(); i++) {
					mProvinceDatas[i] = proivces.get(i).getAreaname();
				}
				return;
			}
			return;
		}
		Gson gson = new Gson();
		FailBody failBody = gson.fromJson(new String(Base64.decode(body),
				"UTF-8"), FailBody.class);
		return;
	}

	/********************************************
	 * 解析 areaJson
	 *************************************** 
	 ***************************/
	private void analyze_area(final String result) {
		// Errors are caught and printed here, so load_areaInfo needs no try block.
		try {
			JSONTokener jsonParser = new JSONTokener(result);
			JSONObject jsonObject = (JSONObject) jsonParser.nextValue();
			String body = jsonObject.getString("body");
			String head = jsonObject.getString("head");
			DebugLog.debug(TAG,
					new String(Base64.decode(body), "UTF-8"));
			DebugLog.debug(TAG,
					new String(Base64.decode(head), "UTF-8"));
			JSONTokener jsonBody = new JSONTokener(new String(Base64.decode(body),
					"UTF-8"));
			JSONObject bodyObject = (JSONObject) jsonBody.nextValue();
			String bodyCode = bodyObject.getString("code");
			DebugLog.debug(TAG, bodyCode);
			
			if (bodyCode.equals(MyConst.DOWN_RESULT_SUCC)) {
				Gson gson = new Gson();
				AreaResultListBean area = gson.fromJson(new String(
						Base64.decode(body), "UTF-8"),
						AreaResultListBean.class);
				DebugLog.debug(TAG, area.getCode() + "");
				if (area.getResult().size() > 0) {
					list_area = area.getResult();
					String[] areas = new String[list_area.size()];
					for (int i = 0; i < list_area.size(); i++) {
						areas[i] = list_area.get(i).getAreaname();
					}
					// The first district becomes current, matching the wheel's reset to row 0.
					mCurrentDistrictName = list_area.get(0).getAreaname();
					mViewDistrict.setViewAdapter(new ArrayWheelAdapter<String>(this,
							areas));
					mViewDistrict.setCurrentItem(0);
				} else {
					// With no districts, a single blank row is shown and the name is cleared,
					// which blocks upload until another city yields districts.
					String[] areas = new String[] { "" };
					mViewDistrict.setViewAdapter(new ArrayWheelAdapter<String>(this,
							areas));
					mViewDistrict.setCurrentItem(0);
					mCurrentDistrictName = "";
				}

			} else {
				// A failure code leaves the district wheel and list_area as they were.
				Gson gson = new Gson();
				FailBody failBody = gson.fromJson(new String(Base64.decode(body),
						"UTF-8"), FailBody.class);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/********************************
	 * city 解析Json 数组
	 *************************************** 
	 ****************************/
	private void analyze_city(String result) throws Exception {
		// Throws on malformed replies; load_cityInfo catches and prints the error, leaving the
		// blank city row that updateCities set.
		JSONTokener jsonParser = new JSONTokener(result);
		JSONObject jsonObject = (JSONObject) jsonParser.nextValue();
		String body = jsonObject.getString("body");
		String head = jsonObject.getString("head");
		DebugLog.debug(TAG,
				new String(Base64.decode(body), "UTF-8"));
		DebugLog.debug(TAG,
				new String(Base64.decode(head), "UTF-8"));
		JSONTokener jsonBody = new JSONTokener(new String(Base64.decode(body),
				"UTF-8"));
		JSONObject bodyObject = (JSONObject) jsonBody.nextValue();
		String bodyCode = bodyObject.getString("code");
		DebugLog.debug(TAG, bodyCode);
		// Only a success code reaches the city list; any other code leaves the cleared state from
		// updateCities.
		if (bodyCode.equals(MyConst.DOWN_RESULT_SUCC)) {
			Gson gson = new Gson();
			AreaResultListBean area = gson.fromJson(new String(
					Base64.decode(body), "UTF-8"),
					AreaResultListBean.class);
			DebugLog.debug(TAG, area.getCode() + "");
			// A new city list resets the wheel to its first city and starts that city's district
			// lookup. An empty list leaves citys empty, as updateCities cleared it.
			if (area.getResult().size() > 0) {
				citys = area.getResult();
				String[] cities = new String[citys.size()];
				for (int i = 0; i < citys.size(); i++) {
					cities[i] = citys.get(i).getAreaname();
				}
				mViewCity.setViewAdapter(new ArrayWheelAdapter<String>(this, cities));
				mViewCity.setCurrentItem(0);
				DebugLog.debug("load_cityInfo", "load_cityInfo");
				updateAreas();
				return;
			}
			return;
		}
		Gson gson = new Gson();
		FailBody failBody = gson.fromJson(new String(Base64.decode(body),
				"UTF-8"), FailBody.class);
		return;
	}

}
