/*
 * Shows one message in full: init fills the title and content views from the launching intent's
 * extras, and setListener makes the back bar finish the activity.
 */
package com.uh.hospital.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.uh.hospital.R;
import com.uh.hospital.base.activity.BaseActivity;
import com.uh.hospital.MyApplication;

public class MessageSpecificActivity extends BaseActivity{

	private TextView messagetitle;
	private TextView messagecontent;
	private RelativeLayout feedback_back;
	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_message1z);
		((MyApplication) getApplication()).activityList.add(this);
	}

	@Override
	public void init(Bundle savedInstanceState) {
		Intent intent = getIntent();
		String title  = intent.getStringExtra("title");
		intent.getStringExtra("createdate");
		String content  = intent.getStringExtra("content");
		messagetitle = (TextView) findViewById(R.id.messagetitle);
		messagecontent = (TextView) findViewById(R.id.messagecontent);
		feedback_back = (RelativeLayout) findViewById(R.id.feedback_back);
		
		messagetitle.setText(title);
		messagecontent.setText(content);
	}

	@Override
	public void setListener() {
		// feedback_back is looked up in init, so this must run after init; otherwise the listener
		// call hits a null field.
		feedback_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	
}
