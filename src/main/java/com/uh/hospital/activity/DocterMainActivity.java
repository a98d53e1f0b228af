/*
 * Doctor detail screen that shows one of two fragments in main_container, chosen by tab buttons.
 * During init, doctordetaile obtains the fragment manager and shows a FragmentSchedule at once.
 * Later clicks on "information" and "profile" replace the container with the schedule or
 * introduction fragment; each instance is kept in a field and reused. fragmentManager is assigned
 * only in doctordetaile, so the tab handlers depend on init having run. The activity also
 * implements FragmentSchedule's selection callback.
 */
package com.uh.hospital.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.uh.hospital.R;
import com.uh.hospital.base.activity.BaseActivity;
import com.uh.hospital.fragment.FragmentIntroduction;
import com.uh.hospital.fragment.FragmentSchedule;
import com.uh.hospital.bean.DoctorDetaileResult;
import com.uh.hospital.MyApplication;
import com.uh.hospital.util.SharedPrefUtil;

/**
 * 
 * 医生详情
 * 
 */
public class DocterMainActivity extends BaseActivity implements View.OnClickListener,
		FragmentSchedule.OnHeadlineSelectedListener {

	String TAG = "DoctorDetaileActivity1_5";
	private Button information, profile, experience;
	private ImageButton collectImgBtn;
	private SharedPrefUtil mSharedPrefUtil;
	public String id;

	private Fragment fragmentschedule;
	private Fragment fragmentIntroduction;
	private FragmentManager fragmentManager;
	private FragmentTransaction fragmentTransaction;
	boolean isCollect = false;// 是否收藏
	private FrameLayout main_container;


	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_doctermainz);
		((MyApplication) getApplication()).activityList.add(this);
	}

	@Override
	public void init(Bundle savedInstanceState) {
		initfind();
		doctordetaile();

	}

	private void initfind() {
		collectImgBtn = (ImageButton) findViewById(R.id.doctor_detail_collect);
		information = (Button) findViewById(R.id.information);
		profile = (Button) findViewById(R.id.profile);
		experience = (Button) findViewById(R.id.experience);
	}

	@Override
	public void setListener() {
		information.setOnClickListener(this);
		profile.setOnClickListener(this);
		experience.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// "information" shows the schedule and "profile" the introduction; any other id falls to
		// default and does nothing.
		switch (v.getId()) {

		case R.id.information:
			informationfragment();
			break;
		case R.id.profile:
			profilefragment();
			break;



		default:
			break;
		}

	}

	private void informationfragment() {
		// The existing instance is reused, so switching back does not create a new fragment; after
		// init this field is already non-null.
		if (fragmentschedule == null) {
			fragmentschedule = new FragmentSchedule();
		}
		// A new transaction is needed each time, because a FragmentTransaction can be committed
		// only once.
		fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.replace(R.id.main_container, fragmentschedule,
				"fragment_docotorOne");
		fragmentTransaction.commit();

	}



	private void doctordetaile() {
		// This always creates a fresh schedule fragment and overwrites the field, unlike the lazy
		// check in informationfragment.
		fragmentschedule = new FragmentSchedule();

		fragmentManager = getSupportFragmentManager();
		fragmentTransaction = fragmentManager.beginTransaction();

		fragmentTransaction.replace(R.id.main_container, fragmentschedule,
				"fragment_docotorOption").commit();
	}

	private void profilefragment() {
		// The introduction fragment is created on the first profile click only and reused
		// afterwards.
		if (fragmentIntroduction == null) {
			fragmentIntroduction = new FragmentIntroduction();
		}

		fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.replace(R.id.main_container, fragmentIntroduction,
				"fragment_docotorOption");
		fragmentTransaction.commit();

	}

	@Override
	public void onArticleSelected(DoctorDetaileResult doctor) {
		String deptname = doctor.getResult().getDeptname();

	}

}
