/*
 * Web view screen with a fixed title, a back arrow and no right or close button. The overrides
 * give the base activity its layout, the web view id, a fixed target URL and one parameter pair.
 */
package com.uh.hospital.yilianti;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.uh.hospital.R;
import com.uh.hospital.base.BaseWebViewActivity;
import com.uh.hospital.util.BaseDataInfoUtil;

public class YiLianTiWaterMarkActivity extends BaseWebViewActivity {
	public static Intent callIntent(Context context) {
		return new Intent(context, YiLianTiWaterMarkActivity.class);
	}

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_common_webview);
	}

	@Override
	public void init(Bundle savedInstanceState) {
		setTopTitle(getString(R.string.main_yi_lian_ti));
	}

	@Override
	public String[] getTargetUrlParams() {
		// A fixed key followed by the value that getDoctorUId reads from stored data.
		return new String[]{"UH_RDSP_DOCTOR", BaseDataInfoUtil.getDoctorUId(appContext)};
	}

	@Override
	public String getTargetUrl() {
		return "https://m.appointments.example/m/nomtcrecord";
	}

	@Override
	public boolean isShowRightBtn() {
		return false;
	}

	@Override
	public int getWebViewResId() {
		return R.id.common_web_view;
	}

	@Override
	public boolean isShowCloseBtn() {
		return false;
	}

	@Override
	public boolean isShowBackArrow() {
		return true;
	}
}
