/*
 * Lists the Workdate entries that the caller passes under the extra "workdates" and returns the
 * chosen date. init binds the list to WOrkDateAdapter, and setListener attaches the click listener
 * field. A tap puts that entry's getWorkdate() under "workdate", sets RESULT_OK and finishes; back
 * finishes without setting a result.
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
import com.uh.hospital.base.activity.BaseActivity;
import com.uh.hospital.bean.Workdate;
import com.uh.hospital.reservation.adapter.WOrkDateAdapter;
import com.uh.hospital.MyApplication;

import java.util.ArrayList;
import java.util.List;

public class WorkDateActivity extends BaseActivity {
	private final String TAG = "WorkDateActivity";
	private WOrkDateAdapter adapter;
	private List<Workdate> workdates = new ArrayList<Workdate>();
	private ListView lv;

	@Override
	protected void setContentView() {

		setContentView(R.layout.activity_workdate);
		((MyApplication) getApplication()).activityList.add(this);
	}

	public void back(View v) {
		finish();
	}

	@Override
	public void init(Bundle savedInstanceState) {
		workdates = (List<Workdate>) getIntent().getSerializableExtra(
				"workdates");

		lv = (ListView) findViewById(R.id.lv);
		adapter = new WOrkDateAdapter(activity, workdates);
		lv.setAdapter(adapter);

	}

	@Override
	public void setListener() {
		lv.setOnItemClickListener(onItemClickListener);

	}

	/**
	 * Created as a field together with the activity, so it already exists when setListener
	 * attaches it.
	 */
	private final OnItemClickListener onItemClickListener = new OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			Intent intent = new Intent();
			// position maps into workdates, the same list the adapter was given, so the returned
			// date belongs to the tapped row.
			intent.putExtra("workdate", workdates.get(position).getWorkdate());
			setResult(Activity.RESULT_OK, intent);
			finish();
		}
	};
}
