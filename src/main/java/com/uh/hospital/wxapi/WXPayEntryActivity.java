/*
 * Receives the WeChat pay SDK callback, either from the starting intent in init or from a new
 * intent delivered to the existing instance. It then closes itself and forwards errCode, errStr,
 * transaction, openId and type to subscribers as a WechatPayResultEvent on the default EventBus.
 */
package com.uh.hospital.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.john.testlog.MyLogger;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.uh.hospital.base.activity.XActivity;
import com.uh.hospital.common.event.WechatPayResultEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付在支付完成后会从支付界面退出到当前的这个activity中来
 * <p>
 * 该界面收到结果后就关闭自己，并通过EventBus将结果发给需要的activity
 */
public class WXPayEntryActivity extends XActivity implements IWXAPIEventHandler{

	private final static String TAG = WXPayEntryActivity.class.getSimpleName();
	private IWXAPI wxApi;

	/**
	 * The body is empty, so no layout is supplied; this screen only relays the pay result.
	 */
	@Override
	public void setContentView() {
	}

	@Override
	public void init(Bundle savedInstanceState) {
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		wxApi.handleIntent(getIntent(), this);
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	
		// setIntent keeps getIntent() returning the newest callback intent rather than the one
		// that first started the activity.
		setIntent(intent);
		wxApi.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {}

	@Override
	public void onResp(BaseResp resp) {
		MyLogger.showLogWithLineNum(5, "onPayFinish - resp.errCode = " + resp.errCode + ", resp.errStr = " + resp.errStr
				+ ", resp.getOpenId = " + resp.openId + ", resp.getTransaction = " + resp.transaction + ", resp.getType() = " + resp.getType());
		// finish() only schedules the close, so the event below is still posted after it.
		finish();
		EventBus.getDefault().post(new WechatPayResultEvent(resp.errCode,resp.errStr,resp.transaction,resp.openId,resp.getType()));
	}
}
