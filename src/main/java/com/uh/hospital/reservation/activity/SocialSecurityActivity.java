/*
 * Shows the social security options that the caller passes under the extra "socialsecuritys" and
 * returns the tapped one as the result. init reads the list and binds it to SocialsecurityAdapter.
 * A tap puts that bean under "SocialSecurityBean", sets RESULT_OK and finishes, while back
 * finishes without a result, so the caller gets RESULT_CANCELED.
 */
package com.uh.hospital.reservation.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.uh.hospital.R;
import com.uh.hospital.SocialSecurityBean;
import com.uh.hospital.base.activity.BaseActivity;
import com.uh.hospital.util.DebugLog;
import com.uh.hospital.MyApplication;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SocialSecurityActivity extends BaseActivity {
	private final String TAG = "SocialSecurityActivity";
	private List<SocialSecurityBean> socialsecuritys = new ArrayList<SocialSecurityBean>();
	private ListView listView;
	private SocialsecurityAdapter adapter;

	@Override
	protected void setContentView() {

		setContentView(R.layout.activity_socialsecurity);
		((MyApplication) getApplication()).activityList.add(this);
	}

	@Override
	public void init(Bundle savedInstanceState) {
		listView = (ListView) findViewById(R.id.listview);
		// Replaces the empty initial list with the caller's list; the adapter and the click
		// handler both read this same field.
		socialsecuritys = (List<SocialSecurityBean>) getIntent()
				.getSerializableExtra("socialsecuritys");

		adapter = new SocialsecurityAdapter(activity, socialsecuritys);
		listView.setAdapter(adapter);

		DebugLog.debug(TAG, socialsecuritys.size() + "");
	}

	@Override
	public void setListener() {
		listView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				Intent intent = new Intent();
				intent.putExtra("SocialSecurityBean",
						(Serializable) socialsecuritys.get(position));
				setResult(Activity.RESULT_OK, intent);
				finish();
			}
		});

	}

	public void back(View v) {
		finish();
	}

}
