/*
 * Lets the user pick one medical insurance type from a list passed in through the intent. The list
 * is shown with SocialsecurityAdapter. Tapping a row returns that bean to the caller with
 * RESULT_OK and closes the screen.
 */
package com.uh.hospital.booking;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.uh.hospital.R;
import com.uh.hospital.base.activity.BaseActivity;
import com.uh.hospital.bean.SocialSecurityBean;
import com.uh.hospital.util.DebugLog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 医保类型选择
 */

public class SocialSecurityActivity extends BaseActivity {
	private static final String TAG = SocialSecurityActivity.class.getSimpleName();
	private SocialsecurityAdapter adapter;

	public static Intent callIntent(Context context, List<SocialSecurityBean> dataList) {
		Intent in = new Intent(context, SocialSecurityActivity.class);
		// The list is cast to Serializable to travel as an extra. The list object and its beans
		// must actually be serializable for this to work.
		in.putExtra("com.uh.hospital.booking.SocialSecurityActivity_SocialSecurity_list", (Serializable)dataList);
		return in;
	}

	/**
	 * 获取到的数据
	 */
	private List<SocialSecurityBean> dataList = new ArrayList<>();
	private ListView listView;

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_socialsecurity);
	}

	@Override
	public void init(Bundle savedInstanceState) {
		// The list read back may be null. The adapter then shows no rows and the log below records
		// it.
		dataList = (List<SocialSecurityBean>) getIntent()
				.getSerializableExtra("com.uh.hospital.booking.SocialSecurityActivity_SocialSecurity_list");
		listView = (ListView) findViewById(R.id.listview);
		adapter = new SocialsecurityAdapter(activity, dataList);
		listView.setAdapter(adapter);
		if (null != dataList) {
			DebugLog.debug(TAG, dataList.size()+"");
		} else {
			DebugLog.debug(TAG, "socialsecuritys == null");
		}
	}

	@Override
	public boolean isAdd2ActivityList1() {
		return true;
	}

	public void back(View v) {
		finish();
	}

	@Override
	public void setListener() {
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
									long id) {
				Intent intent = new Intent();
				// The chosen bean is returned under the key "SocialSecurityBean". The list has no
				// header, so position indexes dataList directly.
				intent.putExtra("SocialSecurityBean", dataList.get(position));
				setResult(RESULT_OK, intent);
				finish();
			}
		});
	}
}
