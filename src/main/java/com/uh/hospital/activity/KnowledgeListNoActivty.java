/*
 * Opens a single knowledge entry as a web page: onCreate shows the title from the intent, makes
 * the back bar finish the activity, and hands the href to load. load checks connectivity first.
 * With no network it only shows a toast and the page stays blank; otherwise it configures the web
 * view and loads the address.
 */
package com.uh.hospital.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.uh.hospital.R;
import com.uh.hospital.MyApplication;
import com.uh.hospital.util.NetUtil;
import com.uh.hospital.util.UIUtil;
import com.uh.hospital.view.LJWebView;

import org.json.JSONArray;

public class KnowledgeListNoActivty extends Activity {
	private final String TAG = "KnowledgeListNoActivty";
	private LJWebView webView;
	private RelativeLayout fan;
	private JSONArray jsonArray;
	private TextView texttime;

	/** The page href of an entry, titled name. */
	public static Intent callIntent(Context context, String href, String name) {
		return new Intent(context, KnowledgeListNoActivty.class).putExtra("href", href).putExtra("name", name);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_knownoz);
		((MyApplication) getApplication()).activityList.add(this);
		Intent intent = getIntent();
		String href = intent.getStringExtra("href");
		String name = intent.getStringExtra("name");
		texttime = (TextView) findViewById(R.id.texttime);
		texttime.setText(name);

		fan = (RelativeLayout) findViewById(R.id.fan);
		fan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		webView = (LJWebView) findViewById(R.id.noknowtext);
		load(href);
	}

	private void load(final String url) {
		if (NetUtil
				.getConnectState(KnowledgeListNoActivty.this) == NetUtil.NetWorkState.NONE) {
			UIUtil.showToast(KnowledgeListNoActivty.this, R.string.netiswrong);
		} else {
			// Settings are applied before loadUrl so that the first page already uses them.
			// LOAD_NO_CACHE makes every load go to the network.
			webView.setBarHeight(8);
			webView.setClickable(true);
			webView.setUseWideViewPort(true);
			webView.setSupportZoom(true);
			webView.setJavaScriptEnabled(true);
			webView.setCacheMode(WebSettings.LOAD_NO_CACHE);
			webView.setWebViewClient(new WebViewClient() {
				// Loading the link in the same view and returning true keeps followed links inside
				// this screen instead of handing them to an external browser.
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					view.loadUrl(url);
					return true;
				}
			});
			webView.loadUrl(url);
		}
	}
}
