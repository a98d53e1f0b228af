/*
 * Shows the dean statistics page inside the web view that BaseWebViewActivity manages. This
 * subclass supplies the view id, the URL from BaseDataInfoUtil.getStatisticUrl, and a single
 * parameter, and it hides the right, close and back-arrow buttons. The parameter is a JSON object
 * holding fromtype, version, an MD5 token, the timestamp the token was built from, and a nested
 * param object parsed from stored statistics data. On init the activity registers with AppManager,
 * and the back key finishes every registered activity, not just this one.
 */
package com.uh.hospital.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.uh.hospital.R;
import com.uh.hospital.base.BaseWebViewActivity;
import com.uh.hospital.home.setting.SettingActivity;
import com.uh.hospital.util.BaseDataInfoUtil;
import com.b569648152.nwz.util.MD5;
import com.uh.hospital.weex.AppManager;

/**
 * 医生院长端统计，直接承载服务端返回的页面
 */
public class DeanStatisticActivity extends BaseWebViewActivity {

	/**
	 * 启动院长统计页面
	 * @param act
	 */
	public static void startAct(Context act) {
		// No extras are needed, because everything the page uses is read from stored data when it
		// loads.
		Intent intent = new Intent(act, DeanStatisticActivity.class);

		act.startActivity(intent);
	}

	@Override
	public void setContentView() {

		setContentView(R.layout.activity_deanstatistic);
	}


	@Override
	public void init(Bundle savedInstanceState) {
		// Registration lets finishAllActivity in onKeyDown close this screen together with the
		// others.
		AppManager.getAppManager().addActivity(this);

		// The header shows the logged-in doctor's name, not the web page title.
		final String title = BaseDataInfoUtil.getDoctorUName(activity);
		setTopTitle(title);
	}

	@Override
	public boolean isAdd2ActivityList2() {
		return true;
	}

	@Override
	public int getWebViewResId() {
		return R.id.common_web_view;
	}

	@Override
	public boolean isShowRightBtn() {
		return false;
	}

	@Override
	public boolean isShowCloseBtn() {
		return false;
	}

	@Override
	public boolean isShowBackArrow() {
		return false;
	}

	@Override
	public String getTargetUrl() {
		return BaseDataInfoUtil.getStatisticUrl(activity);
	}

	@Override
	public String[] getTargetUrlParams() {
		// A one-element array holding the JSON string built by getEncryptParams.
		return new String[]{getEncryptParams()};
	}

	/**
	 * 获取加密过的参数
	 * @return
	 */
	private String getEncryptParams() {
		String curTimeMillis = String.valueOf(System.currentTimeMillis());
		// Same token rule as the counselor page: MD5 of the key, the platform id and the
		// millisecond timestamp. That timestamp is also sent as "time" so the two stay matched.
		String md5Param = MD5.GetMD5Code( "YOUR_SECRET_KEY" + "UH_RDSP_DOCTOR" + curTimeMillis);
		return getApiParamsMap(md5Param, curTimeMillis);
	}

	/**
	 * @param md5Param  MD5加密后字符串（规则：token =
	 *                  MD5（密钥+服务提供方名称+参数time代表的时间字符串））
	 * @param curTimeMillis
	 * @return
	 */
	private String getApiParamsMap(String md5Param, String curTimeMillis) {
		String fromType = "UH_RDSP_DOCTOR";
		String version = "3.0.7";

		JsonObject params = new JsonObject();
		params.addProperty("fromtype", fromType);
		params.addProperty("version", version);
		params.addProperty("token", md5Param);
		params.addProperty("time", curTimeMillis);
		// The stored statistics string is parsed and nested as a JSON object, not a string, giving
		// {"fromtype":…,"version":…,"token":…,"time":…,"param":{…}}.
		params.add("param", new Gson().fromJson(BaseDataInfoUtil.getStatisticParam(activity), JsonObject.class));
		return params.toString();
	}

    /**
     * Opens SettingActivity. The View argument lets it act as a click handler.
     */
    public void setClick(View v) {
        startActivity(SettingActivity.class);
    }

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the key-down of back is consumed. Returning true skips the default single-screen
		// finish, and every activity registered with AppManager is closed instead.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			AppManager.getAppManager().finishAllActivity();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
