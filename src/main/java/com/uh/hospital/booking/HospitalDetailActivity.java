/*
 * Shows the details of one hospital. The id and name come from shared preferences, stored under
 * hosId and hosname. The name is shown at once, and the rest comes from a single request by id
 * that fills the phone, route, introduction and address fields and loads the picture with Glide.
 * The back area and the collect button share one click listener, but only the back id has a case
 * in it.
 */
package com.uh.hospital.booking;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.uh.hospital.R;
import com.uh.hospital.base.activity.BaseActivity;
import com.uh.hospital.bean.HospitalResult;
import com.uh.hospital.net.AbsBaseTask;
import com.uh.hospital.util.JSONObjectUtil;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 医院详情
 *
 */
public class HospitalDetailActivity extends BaseActivity {
	private static final String tag = HospitalDetailActivity.class.getSimpleName();
	private TextView phoneView;//电话
	private TextView carView;//驾车路线
	private TextView optionView;//医院简介
	private TextView addressView;//地址
	private ImageView headView;//医院图片
	private TextView nameView; //医院名称
	private ImageButton collectButton;//收藏按钮
	private RelativeLayout backLayout; //返回键
	private String hospitalId;


	@Override
	public void setContentView() {
		setContentView(R.layout.activity_hospitaldetail);
	}

	@Override
	public void init(Bundle savedInstanceState) {
		phoneView = (TextView) findViewById(R.id.hospital_detail_phone);
		carView = (TextView) findViewById(R.id.hospital_detail_car);
		optionView = (TextView) findViewById(R.id.hospital_detail_hospital_option);
		addressView = (TextView) findViewById(R.id.hospital_detail_add);
		headView = (ImageView) findViewById(R.id.hospital_detail_head);
		nameView = (TextView) findViewById(R.id.hospital_detail_hospitalname);
		collectButton = (ImageButton) findViewById(R.id.hospital_detail_collect);
		backLayout = (RelativeLayout) findViewById(R.id.hospital_back);
		// Both values default to null when the keys are missing; a missing name leaves the title
		// empty.
		hospitalId = mSharedPrefUtil.getString("hosId", null);//获取ID
		nameView.setText(mSharedPrefUtil.getString("hosname", null));//设置名称
		loadHospitalDetail();//获取详情
	}

	@Override
	public void setListener() {
		// The collect button's id falls to the default branch of the shared listener, so tapping
		// it has no effect here.
		collectButton.setOnClickListener(backClickListener);//收藏
		backLayout.setOnClickListener(backClickListener);//返回
	}

	//返回收藏点击
	private final View.OnClickListener backClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.hospital_back:
					finish();
					break;
				default:
					break;
			}
		}
	};

	//获得医院详情
	private void loadHospitalDetail() {
		// When offline, the screen keeps only the name set in init, and no request is made.
		if (!isNetConnectedWithHint()) return;
		stopBaseTask();
		baseTask = new AbsBaseTask(this, JSONObjectUtil.BookIngHospitalkFormBodyJson_From_id(hospitalId),
				"https://api.hospital.example/Agent_Doctor/app/harsHospitalinfo/queryForHosById", tag) {

			@Override
			public void onResponse(String response) throws Exception {
				JSONObject jsonObject = (JSONObject) new JSONTokener(response).nextValue();
				// The code value is not compared, but getString throws if the key is missing,
				// which ends onResponse before the fields are filled.
				jsonObject.getString("code");
				HospitalResult hospitalResult = new Gson().fromJson(response, HospitalResult.class);
				// Only a null result is guarded; in that case every field keeps its layout text.
				if (hospitalResult.getResult() != null) {
					phoneView.setText(hospitalResult.getResult().getTelephoneno());
					carView.setText(hospitalResult.getResult().getTrafficlines());
					optionView.setText(hospitalResult.getResult().getInfo());
					addressView.setText(hospitalResult.getResult().getAddress());
					// defaulthos is shown while the picture loads and replaces it when the load
					// fails.
					Glide.with(activity).load(hospitalResult.getResult().getPictureurl())
							.apply(new RequestOptions().placeholder(R.drawable.defaulthos).error(R.drawable.defaulthos))
							.into(headView);

				}
			}
		};
		// Starts the task and records it in baseTaskList in one call, instead of the two separate
		// steps the departments screen uses.
		baseTask.executeAndAddTaskList(baseTaskList);
	}

	@Override
	public boolean isAdd2ActivityList1() {
		return true;
	}

}
