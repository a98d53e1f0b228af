/*
 * Shows a payment page in a WebView and turns its navigations into app actions. loadPageContent
 * loads the "url" extra either as a URL with a Referer header or as raw HTML, depending on the
 * isLoadUrl extra. The WebViewClient intercepts each navigation: WeChat pay links open the
 * external app, fire the weex "loadSuccessModal" event and finish; Alipay links open an external
 * app or offer an install dialog; a URL starting with the return_url extra fires the same event
 * and finishes; anything else is reloaded in the same WebView with a Referer header.
 */
package com.uh.hospital.pay;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.WXSDKManager;
import com.uh.hospital.BaseApplication;
import com.uh.hospital.R;
import com.uh.hospital.base.activity.BaseActivity;
import com.uh.hospital.util.AlertDialog;
import com.uh.hospital.util.UIUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 网页支付
 */
public class StayNumberPayActivity extends BaseActivity {

	ImageView mIvBack;
	TextView mTvTitle;

	WebView mWebView;

	/**
	 * Sets only "url"; without an isLoadUrl extra of "1" loadPageContent treats that value as HTML
	 * content.
	 */
	public static Intent getIntent(Context ctx, String url) {
		Intent it = new Intent(ctx, StayNumberPayActivity.class);
		it.putExtra("url", url);
		return it;
	}

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_stay_number_pay);
	}

	@Override
	public void init(Bundle savedInstanceState) {

		mTvTitle.setText("支付");

		WebSettings settings = mWebView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setSaveFormData(false);
		settings.setSavePassword(false);
		settings.setSupportZoom(false);

		loadPageContent();
		/**
		 * 对网页支付result进行回调
		 */
		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// If no app handles the weixin scheme, startActivity throws
				// ActivityNotFoundException, so the event and finish are skipped and a toast is
				// shown instead.
				if (url.startsWith("weixin://wap/pay?")) {
					try {
						Intent intent = new Intent();
						intent.setAction(Intent.ACTION_VIEW);
						intent.setData(Uri.parse(url));
						startActivity(intent);
						new Thread();
						Thread.sleep(2000);//休眠2秒
						HashMap<String, Object> map = new HashMap<String, Object>();
						// The weex instance is looked up by script name; when none exists the
						// event is skipped but the activity still finishes.
						String name = BaseApplication.context().getWeexInstanceId("doctor-booking-order-pay.js");
						WXSDKInstance wI = WXSDKManager.getInstance().getSDKInstance(name);
						if (wI != null) {
							wI.fireGlobalEventCallback("loadSuccessModal", map);//触发weex全局事件
						}
						finish();
					} catch (ActivityNotFoundException e) {
						UIUtil.showToast(activity, "请安装微信最新版！");
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				} else if (url.startsWith("alipays:") || url.startsWith("alipay") || url.startsWith("https://mapi.alipay.com")) {
					try {
						// On success the activity stays open, unlike the WeChat and return_url
						// branches.
						activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
					} catch (Exception e) {
						new AlertDialog(activity).builder().setMsg("未检测到支付宝客户端，请安装后重试。").setPositiveButton("立即安装", new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Uri alipayUrl = Uri.parse("https://d.alipay.com");
								activity.startActivity(new Intent("android.intent.action.VIEW", alipayUrl));
							}
						}).setNegativeButton("取消").show();
					}

				} else {
					// Prefix match against the return_url extra; when that extra is absent this
					// branch is never taken.
					if (getIntent().getStringExtra("return_url") != null && url.startsWith(getIntent().getStringExtra("return_url"))) {
						HashMap<String, Object> map = new HashMap<String, Object>();
						String name = BaseApplication.context().getWeexInstanceId("doctor-booking-order-pay.js");
						WXSDKInstance wI = WXSDKManager.getInstance().getSDKInstance(name);
						if (wI != null) {
							wI.fireGlobalEventCallback("loadSuccessModal", map);//触发weex全局事件
						}
						finish();
					} else {
						Map<String, String> map = new HashMap<>();
						Uri uri = Uri.parse(url);
						map.put("Referer", uri.getScheme() + "://" + uri.getAuthority());
						view.loadUrl(url, map);
					}
				}

				// Returning true stops the WebView loading the URL itself, which is why the last
				// branch calls loadUrl explicitly.
				return true;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
			}

			@Override
			public void onPageFinished(WebView view, String url) {
			}
		});
	}

	private void loadPageContent() {
		// With isLoadUrl equal to "1" the url extra is treated as a URL. Otherwise it is raw HTML.
		// A missing isLoadUrl extra is handled like any value other than "1".
		if ("1".equals(getIntent().getStringExtra("isLoadUrl"))) {
			String url = getIntent().getStringExtra("url");
			Map<String, String> map = new HashMap<>();
			Uri uri = Uri.parse(url);
			map.put("Referer", uri.getScheme() + "://" + uri.getAuthority());
			mWebView.loadUrl(url, map);
		} else {
			String content = getIntent().getStringExtra("url");
			// A null base URL means relative links in the HTML have no origin to resolve against.
			mWebView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
		}

	}

	@Override
	public void backClick(View view) {
		finish();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

}
