/*
 * Shows one doctor's profile, using the doctor id taken from the launching intent. load sends that
 * id through a BaseTask and unpacks the reply into the name, rank, hospital, department, skill and
 * resume views, plus the round head image. The reply is JSON whose "body" and "head" fields hold
 * Base64 text; the "code" in the decoded body decides between filling the views and toasting the
 * server's message.
 */
package com.uh.hospital.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.uh.hospital.R;
import com.uh.hospital.base.activity.BaseActivity;
import com.uh.hospital.bean.DoctorDetaileResult;
import com.uh.hospital.bean.FailBody;
import com.uh.hospital.net.BaseTask;
import com.uh.hospital.url.MyConst;
import com.uh.hospital.url.MyUrl;
import com.uh.hospital.util.Base64;
import com.uh.hospital.util.DebugLog;
import com.uh.hospital.util.JSONObjectUtil;
import com.uh.hospital.MyApplication;
import com.uh.hospital.util.UIUtil;
import com.uh.hospital.view.CircleImageView;

import org.json.JSONObject;
import org.json.JSONTokener;

public class DoctorIntroduceActivity extends BaseActivity {
	private TextView tv_goodat;
	private TextView tv_introduce;
	private TextView tv_hospital;
	private TextView tv_depart;
	private TextView tv_docName;
	private TextView tv_docrank;
	private CircleImageView iv_head;
	/**
	 * Comes from the "id" intent extra; it is null when the extra is absent and goes into the
	 * request body as is.
	 */
	private String id;
	private final String TAG = "DoctorIntroduceActivity";

	@Override
	protected void setContentView() {
		// Also adds this activity to the application's shared activityList.
		setContentView(R.layout.activity_doctorintroduce);

		((MyApplication) getApplication()).activityList.add(this);

	}

	@Override
	public void init(Bundle savedInstanceState) {
		id=getIntent().getStringExtra("id");
		tv_goodat = (TextView) findViewById(R.id.goodat);
		tv_introduce = (TextView) findViewById(R.id.introduce);
		tv_docrank=(TextView)findViewById(R.id.docrank);
		tv_depart = (TextView) findViewById(R.id.docIntroDepartment);
		tv_hospital = (TextView) findViewById(R.id.docIntroHositalp);
		tv_docName = (TextView) findViewById(R.id.doctor);
		iv_head = (CircleImageView) findViewById(R.id.head);
		
		// The request starts only after every view is bound, because the reply callback sets text
		// on them.
		load();

	}

	@Override
	public void setListener() {

	}

	/**
	 * Takes a View so it fits the click-handler signature; it only closes the screen.
	 */
	public void cancleClick(View view) {
		finish();
	}
	private void load() {

		BaseTask task = new BaseTask(activity,JSONObjectUtil.getJSONObjectUtil(
				activity).BookIngDoctorFormBodyJson_From_id(id), MyUrl.SEARCH_BOOKINDOCTOR_FROM_ID) {
			@Override
			protected void onPostExecute(String result) {
				try {
					// super runs inside the try, so BaseTask's own result handling comes first; an
					// exception from it, from a null or non-object result, or from decoding lands
					// in the catch and only prints a trace.
					super.onPostExecute(result);
					JSONTokener jsonParser = new JSONTokener(result);  
					JSONObject jsonObject = (JSONObject) jsonParser.nextValue();
					String body=jsonObject.getString("body");
					String head=jsonObject.getString("head");
					DebugLog.debug(TAG, new String(Base64.decode(body),"UTF-8"));
					DebugLog.debug(TAG, new String(Base64.decode(head),"UTF-8"));
					JSONTokener jsonBody = new JSONTokener(new String(Base64.decode(body),"UTF-8")); 
					String bodyCode = ((JSONObject)jsonBody.nextValue()).getString("code");
					DebugLog.debug(TAG, bodyCode);
					// On success the views are filled; any other code, not just a failure code, is
					// parsed as FailBody and its msg is toasted.
					if(bodyCode.equals(MyConst.DOWN_RESULT_SUCC)) {
						Gson gson=new Gson();
						DoctorDetaileResult doctorbean=gson.fromJson(new String(Base64.decode(body),"UTF-8"), DoctorDetaileResult.class);
						DebugLog.debug(TAG,""+doctorbean.getCode());
						tv_goodat.setText(doctorbean.getResult().getSkill());
						tv_introduce.setText(doctorbean.getResult().getDoctorresume());
						tv_hospital.setText(doctorbean.getResult().getHospitalname());
						tv_depart.setText(doctorbean.getResult().getDeptname());
						tv_docName.setText(doctorbean.getResult().getDoctorname());
						tv_docrank.setText(doctorbean.getResult().getDoctorrank());
						// Only a non-empty picture URL is handed to the shared ImageLoader;
						// otherwise the head view keeps its layout image.
						if(!TextUtils.isEmpty(doctorbean.getResult().getPictureurl())) {
							ImageLoader.getInstance().displayImage(doctorbean.getResult().getPictureurl(), iv_head);
						}
					} else {
						Gson gsonfail=new Gson();
						FailBody failBody=gsonfail.fromJson(new String(Base64.decode(body),"UTF-8"), FailBody.class);
						UIUtil.showToast(activity, failBody.getMsg());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		task.execute();
	}

}
