/*
 * Shows one hospital's detail page. The hospital id and name are read from shared preferences, and
 * the name is shown at once. load then sends a lookup request built from the id through a BaseTask
 * subclass. When the reply arrives, its Base64-encoded body is turned into JSON, mapped onto
 * HospitalResult with Gson, and used to fill the phone, traffic, info, address and picture views.
 * One click listener serves the collect button and the back area, and Baidu statistics are told of
 * each resume and pause.
 */
package com.uh.hospital.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.uh.hospital.R;
import com.uh.hospital.base.activity.BaseActivity;
import com.uh.hospital.bean.HospitalResult;
import com.uh.hospital.net.BaseTask;
import com.uh.hospital.booking.bean.DoctoPage.DoctorPageResult.DoctorPageListBean;
import com.uh.hospital.booking.bean.HosResultBean.HosListBean;
import com.uh.hospital.url.MyUrl;
import com.uh.hospital.util.Base64;
import com.uh.hospital.util.DebugLog;
import com.uh.hospital.util.ImageUtil;
import com.uh.hospital.util.JSONObjectUtil;
import com.uh.hospital.MyApplication;
import com.uh.hospital.util.SharedPrefUtil;

import org.json.JSONObject;
import org.json.JSONTokener;

public class HospitalDetailActivity extends BaseActivity {
	private final String TAG = "HospitalDetailActivity";
	private RelativeLayout backRl;
	private SharedPrefUtil sharedPrefUtil;
	private TextView tv_phone, tv_car, tv_option, tv_add, tv_name;
	private ImageView hospital_detail_head;
	private ImageButton imageButton_collect;
	/**
	 * Hospital id read in init from the "hosId" preference and used as the lookup key for the
	 * request in load.
	 */
	private String id;
	private HosListBean HOSPITAL;
	private DoctorPageListBean hos;
	boolean isCollect = false;

	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_hospitaldetail);
		((MyApplication) getApplication()).activityList.add(this);
	}

	@Override
	public void init(Bundle savedInstanceState) {
		sharedPrefUtil = new SharedPrefUtil(this,
				"loginUserSharedPref");
		tv_phone = (TextView) findViewById(R.id.hospital_detail_phone);
		tv_car = (TextView) findViewById(R.id.hospital_detail_car);
		tv_option = (TextView) findViewById(R.id.hospital_detail_hospital_option);
		tv_add = (TextView) findViewById(R.id.hospital_detail_add);
		hospital_detail_head = (ImageView) findViewById(R.id.hospital_detail_head);
		tv_name = (TextView) findViewById(R.id.hospital_detail_hospitalname);
		imageButton_collect = (ImageButton) findViewById(R.id.hospital_detail_collect);
		backRl = (RelativeLayout) findViewById(R.id.hospital_back);
		// Id and name come from preferences written elsewhere; only the name is shown before the
		// network reply, the other fields stay empty until it arrives.
		id = this.mSharedPrefUtil.getString("hosId", null);
		tv_name.setText(this.mSharedPrefUtil
				.getString("hosname", null));
		// load has to run after the views are bound, because its reply handler writes straight
		// into them.
		load();
	}

	@Override
	public void setListener() {
		imageButton_collect.setOnClickListener(onClickListener);
		backRl.setOnClickListener(onClickListener);
	}

	private void load() {
		// Debug trace only: it logs a body built from the "hospitaluid" preference, while the
		// request below is built from id.
		DebugLog.debug(
				TAG,
				JSONObjectUtil
						.getJSONObjectUtil(HospitalDetailActivity.this)
						.BookIngHospitalkFormBodyJson_From_id(
								this.mSharedPrefUtil.getString(
										"hospitaluid", null)));
		// The anonymous subclass gets the reply by overriding onPostExecute; the request body and
		// URL are fixed here at construction.
		BaseTask baseTask = new BaseTask(
				HospitalDetailActivity.this,
				JSONObjectUtil.getJSONObjectUtil(HospitalDetailActivity.this)
						.BookIngHospitalkFormBodyJson_From_id(id),
				MyUrl.SEARCH_BOOKINGDOCTOR_FROM_ID) {

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				// Any failure is caught below and only printed, leaving the detail fields as they
				// were: an unparseable reply, a missing "body" or "head" key (getString throws
				// JSONException), or a null result object.
				try {
					JSONTokener jsonParser = new JSONTokener(result);
					JSONObject jsonObject = (JSONObject) jsonParser.nextValue();
					// The reply is an envelope whose body and head are Base64 strings. The body is
					// decoded to the same UTF-8 text three times below: for logging, for reading
					// the code, and for Gson.
					String body = jsonObject.getString("body");
					String head = jsonObject.getString("head");
					DebugLog.debug(TAG,
							new String(Base64.decode(body), "UTF-8"));
					DebugLog.debug(TAG,
							new String(Base64.decode(head), "UTF-8"));
					JSONTokener jsonBody = new JSONTokener(new String(
							Base64.decode(body), "UTF-8"));
					JSONObject bodyjson = (JSONObject) jsonBody.nextValue();
					String s = bodyjson.getString("code");
					DebugLog.debug(TAG, s);
					Gson gson = new Gson();
					HospitalResult queryForHosById = gson.fromJson(new String(
							Base64.decode(body), "UTF-8"), HospitalResult.class);
					DebugLog.debug(TAG,
							queryForHosById.getCode() + "");
					// Telephone, traffic lines and info go through Html.fromHtml so any markup in
					// them is shown formatted; the address is set as plain text.
					tv_phone.setText(Html.fromHtml(queryForHosById.getResult()
							.getTelephoneno()));
					tv_car.setText(Html.fromHtml(queryForHosById.getResult()
							.getTrafficlines()));
					tv_option.setText(Html.fromHtml(queryForHosById.getResult()
							.getInfo()));
					tv_add.setText(queryForHosById.getResult().getAddress());
					// ImageLoader loads the picture URL into the header view using the shared
					// display options from ImageUtil.
					ImageLoader.getInstance().displayImage(
							queryForHosById.getResult().getPictureurl(),
							hospital_detail_head, ImageUtil.getOption());

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		// Runs with no parameters because the URL and body were already given to the constructor.
		baseTask.execute(new String[0]);
	}

	/**
	 * 监听事件
	 */
	private final View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {

			// The back area closes this screen.
			case R.id.hospital_back:
				finish();
				break;
			default:
				break;
			}
		}
	};

	@Override
	public void onResume() {
		// Paired with onPause so the Baidu statistics SDK can measure each visit to this page.
		super.onResume();
		/**
		 * BaiduStatisticsAPI 集成百度统计sdk
		 */
		StatService.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		/**
		 * BaiduStatisticsAPI 集成百度统计sdk
		 */
		StatService.onPause(this);

	}
}
