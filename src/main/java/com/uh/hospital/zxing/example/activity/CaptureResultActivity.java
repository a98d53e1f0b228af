/*
 * Shows the activity_captureresult layout and nothing more: init and setListener are empty, and
 * the back action only finishes the activity.
 */
package com.uh.hospital.zxing.example.activity;

import android.os.Bundle;
import android.view.View;

import com.uh.hospital.R;
import com.uh.hospital.base.activity.BaseActivity;

public class CaptureResultActivity extends BaseActivity {

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_captureresult);
		
	}

	@Override
	public void backClick(View v) {
		finish();
	}

	@Override
	public void init(Bundle savedInstanceState) {
		
		
	}

	@Override
	public void setListener() {
		
	}
}
