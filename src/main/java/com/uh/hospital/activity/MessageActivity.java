/*
 * Hosts two message tabs, hospital messages and system messages, which share one frame layout.
 * init looks up the views and shows tab 0. The two tab buttons route through onClick to
 * setTabSelection, and the back bar finishes the activity. Each fragment is created the first time
 * its tab is picked and is reused after that.
 */
package com.uh.hospital.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.uh.hospital.R;
import com.uh.hospital.base.activity.BaseActivity;
import com.uh.hospital.fragment.FragmentHosMesg;
import com.uh.hospital.fragment.FragmentSysMesg;
import com.uh.hospital.MyApplication;
import com.uh.hospital.util.SharedPrefUtil;

public class MessageActivity extends BaseActivity implements View.OnClickListener {

	private FragmentManager fragmentManager;// Fragment管理器
	public SharedPrefUtil sharedPrefUtil;// 保存用户信息

	FragmentTransaction transaction;

	View view2_doctor, view_hospital;

	private Button btn_doctor, btn_hospital;

	private FragmentHosMesg fragment_doctor;
	private FragmentSysMesg fragment_history;

	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_messagemainz);

		((MyApplication) getApplication()).activityList.add(this);

	}

	@Override
	public void init(Bundle savedInstanceState) {
		initViews();

		// 获取器
		fragmentManager = getSupportFragmentManager();
		// 开启一个事务
		transaction = fragmentManager.beginTransaction();

		// This must run after initViews, because setTabSelection uses the buttons and indicator
		// views that initViews found.
		setTabSelection(0);

	}

	@Override
	public void setListener() {
		btn_doctor.setOnClickListener(this);

		btn_hospital.setOnClickListener(this);

		((RelativeLayout) findViewById(R.id.feedback_back)).setOnClickListener(this);

	}

	// 初始化视图
	private void initViews() {

		sharedPrefUtil = new SharedPrefUtil(this, "loginUserSharedPref");

		// 两个view
		view2_doctor = findViewById(R.id.save_doctor_thread);

		view_hospital = findViewById(R.id.save_hospital_thread);

		// 两个button
		btn_hospital = (Button) findViewById(R.id.save_hospital);

		btn_doctor = (Button) findViewById(R.id.save_doctor);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.feedback_back:
			this.finish();
			break;

		case R.id.save_doctor:// 医院消息
			setTabSelection(0);
			break;


		case R.id.save_hospital:// 系统消息
			setTabSelection(1);
			break;

		}
	}

	/**
	 * Each call first resets both button colours, then highlights the chosen tab, shows its
	 * indicator view and hides the other one. Indexes other than 0 or 1 leave both buttons black
	 * and the frame unchanged.
	 */
	private void setTabSelection(int index) {

		clearSelection();
		switch (index) {

		case 0:// 医院消息

			view2_doctor.setVisibility(View.VISIBLE);
			view_hospital.setVisibility(View.INVISIBLE);

			btn_doctor.setTextColor(getResources().getColor(R.color.btn_color));

			if (fragment_doctor == null) {
				fragment_doctor = new FragmentHosMesg(this);
			}
			// A new transaction is begun for every switch because a FragmentTransaction can be
			// committed only once. replace removes whichever fragment the frame held before.
			transaction = fragmentManager.beginTransaction();
			transaction.replace(R.id.frameLayout, fragment_doctor,
					"fragment_docotorOption");
			transaction.commit();
			break;



		case 1:// 系统消息

			view_hospital.setVisibility(View.VISIBLE);
			view2_doctor.setVisibility(View.INVISIBLE);

			btn_hospital.setTextColor(getResources()
					.getColor(R.color.btn_color));

			if (fragment_history == null) {
				fragment_history = new FragmentSysMesg(this);
			}
			transaction = fragmentManager.beginTransaction();
			transaction.replace(R.id.frameLayout, fragment_history,
					"fragment_historyOption");
			transaction.commit();
			break;


		}
	}

	private void clearSelection() {

		btn_doctor.setTextColor(getResources().getColor(R.color.black));

		btn_hospital.setTextColor(getResources().getColor(R.color.black));
	}

}
