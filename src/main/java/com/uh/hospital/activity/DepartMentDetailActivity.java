/*
 * Shows the name, hospital and HTML description of the department that belongs to a doctor passed
 * in the launching intent. init reads the doctor and calls load with its department uid. load
 * sends the request through a BaseTask. When the result arrives, analyze decodes the Base64
 * response and, on a success code, fills the three text views. The statistics service is told
 * about each resume and pause of the screen.
 */
package com.uh.hospital.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.google.gson.Gson;
import com.uh.hospital.R;
import com.uh.hospital.base.activity.BaseActivity;
import com.uh.hospital.bean.BookingDepartmentQueryResultListBean;
import com.uh.hospital.bean.FailBody;
import com.uh.hospital.bean.QueryForDeptById;
import com.uh.hospital.net.BaseTask;
import com.uh.hospital.booking.bean.DoctoPage.DoctorPageResult.DoctorPageListBean;
import com.uh.hospital.url.MyConst;
import com.uh.hospital.url.MyUrl;
import com.uh.hospital.util.Base64;
import com.uh.hospital.util.DebugLog;
import com.uh.hospital.util.JSONObjectUtil;
import com.uh.hospital.MyApplication;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class DepartMentDetailActivity extends BaseActivity {

	String TAG = "DepartMentDetailActivity";

	private RelativeLayout imageView_back;

	private TextView tv_departName;
	private TextView tv_contet;
	private TextView tv_hosname;
	private DoctorPageListBean doc;
	BookingDepartmentQueryResultListBean departDetail;

	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_departmentdetail);
		((MyApplication) getApplication()).activityList.add(this);
		// Views are looked up right after the layout is set, so they exist by the time the network
		// result is written into them.
		tv_departName = (TextView) findViewById(R.id.depart_detail_departlname);
		tv_contet = (TextView) findViewById(R.id.depart_detail_content);
		tv_hosname = (TextView) findViewById(R.id.depart_detail_hosname);
		imageView_back = (RelativeLayout) findViewById(R.id.depart_detail_back);
	}

	@Override
	public void init(Bundle savedInstanceState) {
		// The intent must carry a DoctorPageListBean under "doc"; without it, doc is null and
		// getDeptuid throws.
		doc = (DoctorPageListBean) getIntent().getSerializableExtra("doc");
		load(doc.getDeptuid());
	}

	@Override
	public void setListener() {
		imageView_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});

	}

	private void load(String uid) {
		DebugLog.debug(
				TAG,
				JSONObjectUtil
						.getJSONObjectUtil(this)
						.SearchDepartmentFormBodyJson_From_id(
								mSharedPrefUtil.getString("deptuidmain", null)));
		BaseTask baseTask = new BaseTask(
				this,
				JSONObjectUtil.getJSONObjectUtil(this)
						.SearchDepartmentFormBodyJson_From_id(uid),
				MyUrl.SEARCH_BOOKINGDEPARTMENT_FROM_ID) {

			// Any parsing or decoding error is caught and only printed, so the screen keeps its
			// empty fields.
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				try {
					analyze(result);
				} catch (Exception e) {
					e.printStackTrace();
				}
			};

		};
		baseTask.execute();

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

	private void analyze(String result) throws JSONException,
			UnsupportedEncodingException, IOException {
		// The response is a JSON object whose "head" and "body" are Base64 strings; getString
		// throws if either is missing.
		JSONTokener jsonParser = new JSONTokener(result);
		JSONObject jsonObject = (JSONObject) jsonParser.nextValue();
		String body = jsonObject.getString("body");
		String head = jsonObject.getString("head");
		DebugLog.debug(TAG, new String(Base64.decode(body), "UTF-8"));
		DebugLog.debug(TAG, new String(Base64.decode(head), "UTF-8"));
		JSONTokener jsonBody;
		// The decoded body is itself JSON, and its "code" field decides success; a non-object body
		// makes the cast below throw ClassCastException.
		jsonBody = new JSONTokener(new String(Base64.decode(body), "UTF-8"));
		String BodyCode = ((JSONObject) jsonBody.nextValue()).getString("code");
		DebugLog.debug(TAG, BodyCode);
		// Success is an exact string match against MyConst.DOWN_RESULT_SUCC.
		if (BodyCode.equals(MyConst.DOWN_RESULT_SUCC)) {
			Gson gson = new Gson();
			// The body is decoded again and mapped onto QueryForDeptById, whose result holds the
			// department fields shown.
			QueryForDeptById queryForDeptById = gson.fromJson(new String(
					Base64.decode(body), "UTF-8"), QueryForDeptById.class);
			DebugLog.debug(TAG, queryForDeptById.getCode() + "");
			// info is rendered as HTML, so markup sent by the server shows as formatting rather
			// than raw tags.
			tv_contet.setText(Html.fromHtml(queryForDeptById.getResult()
					.getInfo()));
			tv_departName.setText(queryForDeptById.getResult().getDeptname());
			tv_hosname.setText(queryForDeptById.getResult().getHospitalname());
		} else {
			Gson gson = new Gson();
			FailBody failBody = gson.fromJson(new String(Base64.decode(body),
					"UTF-8"), FailBody.class);
		}
	}
}
