/*
 * Shows a web page in an in-app WebView under a title chosen by the caller. Callers build the
 * launch Intent with one of the two getIntent overloads, which store the URL plus either a title
 * string or a string resource id, and a flag saying which of the two was used. setContentView
 * reads that flag to set the title, and init loads the URL into the webView field, which must
 * already be bound because init uses it without a null check.
 */
package com.uh.hospital.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.uh.hospital.R;
import com.uh.hospital.base.activity.BaseActivity;
import com.uh.hospital.view.LJWebView;

public class SimpleWebViewActivity extends BaseActivity {

	/**
	 * These extra keys are shared by both getIntent overloads and setContentView; the boolean
	 * under KEY_IS_INT_RES decides which title key is read.
	 */
	private static final String KEY_HTML_URL = "com.uh.hospital.loginUrl";
	private static final String KEY_TITLE_STRING = "com.uh.hospital.loginTitlesString";
	private static final String KEY_TITLE_INT = "com.uh.hospital.loginTitleInt";
	private static final String KEY_IS_INT_RES = "com.uh.hospital.loginIsIntRes";

	public static Intent getIntent(Context context, String url, String actTitle) {
		Intent intent = new Intent(context, SimpleWebViewActivity.class);
		intent.putExtra(KEY_HTML_URL, url);
		intent.putExtra(KEY_TITLE_STRING, actTitle);
		intent.putExtra(KEY_IS_INT_RES, false);
		return intent;
	}

	/**
	 * Stores the title as a resource id and sets the flag to true, so setContentView resolves it
	 * with getString instead of reading a string extra.
	 */
	public static Intent getIntent(Context context, String url, int actTitle) {
		Intent intent = new Intent(context, SimpleWebViewActivity.class);
		intent.putExtra(KEY_HTML_URL, url);
		intent.putExtra(KEY_TITLE_INT, actTitle);
		intent.putExtra(KEY_IS_INT_RES, true);
		return intent;
	}


    @Override
    public void setContentView() {
        setContentView(R.layout.activity_simple_webview);
	    if (getIntent().getBooleanExtra(KEY_IS_INT_RES, false)) {
		    try {
			    // If the id extra is missing, -1 reaches getString, which throws; the catch only
			    // prints the trace and leaves the title unset.
			    setMyActTitle(getString(getIntent().getIntExtra(KEY_TITLE_INT, -1)));
		    } catch (Exception e) {
			    e.printStackTrace();
		    }
	    } else {
	    	setMyActTitle(getIntent().getStringExtra(KEY_TITLE_STRING));
	    }
    }

    LJWebView webView;

    @Override
    public void init(Bundle savedInstanceState) {

	    webView.setJavaScriptEnabled(true);
	    webView.loadUrl(getIntent().getStringExtra(KEY_HTML_URL));
	    // Handles every link navigation by loading the URL in this same WebView and returning
	    // true, so followed links stay inside the activity.
	    webView.setWebViewClient(new WebViewClient() {
		    @Override
		    public boolean shouldOverrideUrlLoading(WebView view, String url) {
			    view.loadUrl(url);
			    return true;
		    }

	    });

    }

}
