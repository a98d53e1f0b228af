/*
 * Abstract base activity that hosts one web page: it configures the WebView, loads a target URL
 * whose parameters are comma-joined and encrypted, and switches between the page and a retry
 * layout as loading starts, finishes or fails. Page scripts call into the activity through
 * JsBridge under the name "BaseAndroid"; each call is posted to the WebView's message queue,
 * mostly through reusable runnables that hold the activity weakly. PageEventClient reports load
 * events back through WebViewActionListener, and ChromeDialogClient renders JS alert, confirm and
 * prompt as native dialogs. Subclasses supply the view id, URL, parameters and which toolbar
 * buttons show; onCreate must run setupUI before tryLoadUrl, and onDestroy unhooks everything
 * before destroying the WebView.
 */
package com.uh.hospital.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ZoomButtonsController;

import com.john.testlog.MyLogger;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.uh.hospital.R;
import com.uh.hospital.able.net.webview.BaseJsInterfaceActionListener;
import com.uh.hospital.able.net.webview.WebViewActionListener;
import com.uh.hospital.base.activity.XActivity;
import com.uh.hospital.util.BaseDataInfoUtil;
import com.uh.hospital.util.DecipherEncryptUtil;
import com.b569648152.nwz.util.MD5;
import com.uh.hospital.util.ResourceUtil;
import com.uh.hospital.util.UIUtil;
import com.uh.hospital.util.ViewUtil;
import com.zhl.cbdialog.CBDialogBuilder;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

/**
 * 供所有webView页面基类
 *
 */
public abstract class BaseWebViewActivity extends XActivity implements BaseJsInterfaceActionListener, WebViewActionListener {

	/**
	 * Toolbar views; they must be non-null once super.onCreate returns, because onCreate and
	 * setupClickListeners dereference them straight away.
	 */
	ImageView rightIV;
	TextView topTitle;

	/**
	 * Back arrow goes back in web history first (see onBackPressed), while the close button
	 * finishes the activity outright.
	 */
	View backArrow;
	View closeBtn;
	/**
	 * retryLayout is shown instead of the WebView when there is no network or the page reported an
	 * error; tapping it reloads the page.
	 */
	View loadingLayout;
	View retryLayout;
	/** 客户端标识 */
	public static final String ANDROID_TYPE = "1";
	/**
	 * H5、Android 交互类
	 */
	private JsBridge jsBridge;

	

	/**
	 * 进度条对话框
	 */
	private CBDialogBuilder progressDialog;

	/** webview */
	private WebView webView;
	/**
	 * 页面加载事件回调
	 */
	private PageEventClient webViewClient;
	/**
	 * webview各种弹框，比如JS中的alert confirm等的控制
	 */
	private ChromeDialogClient chromeClient;

	/**
	 * Optional; ChromeDialogClient reads it through its weak reference and forwards each console
	 * message to it when set.
	 */
	private JsConsoleMessageListener consoleMessageListener;

	/**
	 * 接收web回传的标题并设置到标题栏
	 */
	static final class TitleRunnable implements Runnable {

		/**
		 * Weak reference, so a runnable still queued on the WebView does not keep a finished
		 * activity alive; run does nothing once it is cleared.
		 */
		private WeakReference<BaseWebViewActivity> activityRef;
		private String title;

		/**
		 * 基础构造方法
		 *
		 * @param activity 当前activity
		 */
		public TitleRunnable(BaseWebViewActivity activity, String title) {

			this.activityRef = new WeakReference<BaseWebViewActivity>(activity);
			this.title = title;

		}

		/**
		 * The same instance is reused for every title call; if two calls arrive before it runs,
		 * e.g. "A" then "B", each queued run sets "B".
		 */
		public void setTitle(String title) {
			this.title = title;
		}

		@Override
		public void run() {

			// setTopTitle ignores null or empty titles, so a blank title from the page leaves the
			// current toolbar text.
			if (activityRef != null && activityRef.get() != null) {

				activityRef.get().setTopTitle(title);

			}

		}

	}

	/**
	 * 标题Runnable，用来作接收webview回传的标题数据设置用
	 */
	private TitleRunnable titleRunnable;

	/**
	 * 接收web回传按钮事件
	 */
	static final class BackPressedRunnable implements Runnable {

		/**
		 * Weak reference, as in TitleRunnable, so a pending back press cannot outlive the
		 * activity.
		 */
		private WeakReference<BaseWebViewActivity> activityRef;

		/**
		 * 基础构造方法
		 *
		 * @param activity 当前activity
		 */
		public BackPressedRunnable(BaseWebViewActivity activity) {

			this.activityRef = new WeakReference<BaseWebViewActivity>(activity);

		}

		@Override
		public void run() {

			// Runs the activity's own onBackPressed, so a web-triggered back also steps through
			// web history before closing.
			if (activityRef != null && activityRef.get() != null) {
				activityRef.get().onBackPressed();
			}
		}

	}

	/**
	 * 用来接收web回传按钮事件
	 */
	private BackPressedRunnable backPressedRunnable;

	/**
	 * Carries a result code from the page to getResultCode on the UI queue; reused like
	 * TitleRunnable, so the last code set wins for runs still pending.
	 */
	static final class ResultCodeRunnable implements Runnable {

		private WeakReference<BaseWebViewActivity> activityRef;
		private int resultCode;

		/**
		 * 基础构造方法
		 *
		 * @param activity 当前activity
		 */
		public ResultCodeRunnable(BaseWebViewActivity activity, int resultCode) {

			this.activityRef = new WeakReference<BaseWebViewActivity>(activity);
			this.resultCode = resultCode;

		}

		public void setResultCode(int resultCode) {
			this.resultCode = resultCode;
		}

		@Override
		public void run() {

			if (activityRef != null && activityRef.get() != null) {

				// getResultCode is empty in this class; subclasses override it to react to the
				// code.
				activityRef.get().getResultCode(resultCode);

			}

		}

	}

	/**
	 * 把加密后的校验数据回传给web
	 */
	static final class MysteriousDataRunnable implements Runnable {

		/**
		 * Holds the activity weakly; the data is built fresh inside run, so one instance can be
		 * posted any number of times.
		 */
		private WeakReference<BaseWebViewActivity> activityRef;

		/**
		 * 基础构造方法
		 *
		 * @param activity 当前activity
		 */
		public MysteriousDataRunnable(BaseWebViewActivity activity) {

			this.activityRef = new WeakReference<BaseWebViewActivity>(activity);


		}

		@Override
		public void run() {

			// Data is built and sent only when the current page's host matches the host of
			// getTargetUrl(); otherwise the request is ignored.
			if (activityRef != null && activityRef.get() != null && activityRef.get().isTargetHostPage()) {

				// Built at run time so the embedded timestamp matches the moment of sending.
				String webData = activityRef.get().buildMysteriousData();
				try {
					// Decrypts only for the log line; a decrypt failure is printed and does not
					// stop the data being sent.
					MyLogger.showLogWithLineNum(5, "BaseWebViewActivity ====== run ====== data after = " + DecipherEncryptUtil.decrypt(webData));
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Hands the encrypted string to the page by calling its setMysteriousDataToWeb
				// function with the value as a single-quoted JS string.
				activityRef.get().getWebView().loadUrl("javascript:setMysteriousDataToWeb('" + webData + "')");

			}

		}

	}

	/**
	 * 校验数据Runnable，用来接收web获取校验数据的请求
	 */
	private MysteriousDataRunnable mysteriousDataRunnable;

	/**
	 * 结果码Runnable，用来接收web回传的结果码
	 */
	private ResultCodeRunnable resultCodeRunnable;

	/**
	 * Object exposed to page scripts; each method forwards to the listener and does nothing once
	 * clearReference has run, so calls arriving during or after onDestroy are dropped.
	 */
	static final class JsBridge {

		/**
		 * 连接JSBridge的实例所对应的JsInterfaceActionListener实例。
		 */
		private BaseJsInterfaceActionListener actionListener;

		/**
		 * Called from onDestroy to drop the listener link, which is the activity itself.
		 */
		public void clearReference() {
			this.actionListener = null;
		}

		/**
		 * 构造方法，需要传入一个用来响应JS调本地的实例。
		 *
		 * @param actionListener 用来响应JS调本地的实例
		 */
		JsBridge(BaseJsInterfaceActionListener actionListener) {

			//传入的实例有效
			if (actionListener != null) {
				//将实例保存为自身的一个属性
				this.actionListener = actionListener;
			}

		}

		/**
		 * 获得JS传来的标题信息
		 *
		 * @param title 标题栏所要显示的文字
		 */
		@JavascriptInterface
		public void getTitleFromWeb(String title) {

			//实例有效
			if (actionListener != null) {
				// The listener posts the work to the WebView, so this returns before the title is
				// applied.
				actionListener.getTitleFromWeb(title);
			}

		}

		/**
		 * 加载新的URL并且清空历史信息
		 */
		@JavascriptInterface
		public void loadUrlClearHistoryFromWeb(String url) {

			//实例有效
			if (actionListener != null) {

				// The URL is loaded and history cleared only if the current page is on the target
				// host (see loadUrlClearHistoryFromWeb).
				actionListener.loadUrlClearHistoryFromWeb(url);

			}

		}

		/**
		 * 执行返回的动作
		 */
		@JavascriptInterface
		public void onBackPressedFromWeb() {

			//实例有效
			if (actionListener != null) {

				actionListener.onBackPressedFromWeb();

			}

		}

		/**
		 * 网络是否连接
		 *
		 * @return 网络连接返回true
		 */
		@JavascriptInterface
		public boolean isNetConnectedWithToastFromWeb() {

			//实例有效
			if (actionListener != null) {

				// Returns false after clearReference, so the page sees "offline" once the activity
				// is being destroyed.
				return actionListener.isNetConnectedWithToastFromWeb();

			} else {
				return false;
			}
		}


		/**
		 * 显示Toast
		 *
		 * @param msg    需要显示的信息
		 * @param isLong 是否需要长时间显示
		 */
		@JavascriptInterface
		public void showToast(String msg, boolean isLong) {

			//实例有效
			if (actionListener != null) {

				actionListener.showToastFromWeb(msg, isLong);

			}
		}

		/**
		 * 显示加载对话框
		 */
		@JavascriptInterface
		public void showLoadingDialogFromWeb() {

			//实例有效
			if (actionListener != null) {

				actionListener.showLoadingDialogFromWeb();

			}

		}

		/**
		 * 清除加载对话框
		 */
		@JavascriptInterface
		public void dismissLoadingDialogFromWeb() {

			//实例有效
			if (actionListener != null) {

				actionListener.dismissLoadingDialogFromWeb();

			}

		}

		/**
		 * Asks the activity to build encrypted data; the answer comes back asynchronously through
		 * the page's setMysteriousDataToWeb function, not as a return value.
		 */
		@JavascriptInterface
		public void getMysteriousDataFromWeb() {

			//实例有效
			if (actionListener != null) {

				actionListener.getMysteriousDataFromWeb();

			}

		}

		/**
		 * Forwards a numeric result from the page; it reaches getResultCode on the UI queue.
		 */
		@JavascriptInterface
		public void getResultFromWeb(int resultCode) {

			//实例有效
			if (actionListener != null) {

				actionListener.getResultFromWeb(resultCode);

			}

		}

	}


	/**
	 * Set this before or while the page loads; console messages logged while it is null are only
	 * logged here.
	 */
	public void setmJsConsoleMessageListener(JsConsoleMessageListener jsConsoleMessageListener) {
		this.consoleMessageListener = jsConsoleMessageListener;
	}

	/**
	 * 子类重写这几个方法就可以把界面中的元素不展示
	 */
	protected abstract boolean isShowBackArrow();

	/**
	 * False makes the close button INVISIBLE, keeping its space in the toolbar, unlike the back
	 * arrow which becomes GONE.
	 */
	protected abstract boolean isShowCloseBtn();

	/**
	 * False hides both the right image and its parent view.
	 */
	protected abstract boolean isShowRightBtn();

	/**
	 * 设置子类的WebView的resource id
	 *
	 * @return
	 */
	protected abstract int getWebViewResId();

	/**
	 * Besides being the base of the loaded URL, its host decides which pages may request data or
	 * load URLs with history cleared.
	 */
	protected abstract String getTargetUrl();

	/**
	 * Joined with commas and encrypted into the "params" query value; it must not be null, since
	 * encryptParams reads its length.
	 */
	protected abstract String[] getTargetUrlParams();

	/**
	 * Appended raw after the encrypted parameter, so a non-empty value must begin with its own
	 * separator, e.g. "&x=1".
	 */
	protected String getTargetUrlPlusParams() {
		return "";
	}

	/**
	 * Order matters: setupUI creates the WebView and its clients, and tryLoadUrl needs them; the
	 * activity is registered last.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loadingLayout.setVisibility(View.GONE);
		setupUI();
		tryLoadUrl();
		// Registered with the same arguments that onDestroy uses to remove it, while
		// isAdd2ActivityList2 returns true.
		if (isAdd2ActivityList2()) {
			getAppInstance().addActivity(this, 2);
		}
	}

	/**
	 * Subclasses return false to skip both the registration in onCreate and the removal in
	 * onDestroy.
	 */
	protected boolean isAdd2ActivityList2() {
		return true;
	}

	protected void setupUI() {
		setupClickListeners();
		// Retry reloads the current WebView URL rather than rebuilding the target URL, so
		// parameters are not re-encrypted.
		retryLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MyLogger.showLogWithLineNum(2, "onRetryLayoutClick..");
				reloadPage();
			}
		});
		initWebView();
	}

	private void setupClickListeners() {
		backArrow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MyLogger.showLogWithLineNum(2, "onBackArrowClick..");
				BaseWebViewActivity.this.onBackPressed();
			}
		});
		closeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MyLogger.showLogWithLineNum(2, "onCloseBtnClick..");
				finish();
			}
		});
		rightIV.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MyLogger.showLogWithLineNum(2, "onRefreshImgClick..");
				onClickRightImg();
			}
		});

		// Visibility is applied after the listeners are set, so hidden buttons keep listeners but
		// cannot be tapped.
		if (!isShowBackArrow()) {
			backArrow.setVisibility(View.GONE);
		}
		if (!isShowCloseBtn()) {
			closeBtn.setVisibility(View.INVISIBLE);
		}
		if (!isShowRightBtn()) {
			rightIV.setVisibility(View.INVISIBLE);
			((View) rightIV.getParent()).setVisibility(View.INVISIBLE);
		}
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initWebView() {
		// The WebView is looked up from the layout by the subclass's id, so that id must exist in
		// the content view.
		webView = findViewById(getWebViewResId());
		getWebView().setVerticalScrollBarEnabled(true);
		getWebView().setHorizontalScrollBarEnabled(false);

		// Both clients are kept in fields so onDestroy can release the listener and dismiss any
		// open JS dialogs.
		chromeClient = new ChromeDialogClient(this);
		webViewClient = new PageEventClient(this);

		WebSettings webSettings = getWebView().getSettings();
		// Wide viewport with overview mode fits the page's width to the screen.
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setBlockNetworkLoads(false);
		webSettings.setBlockNetworkImage(false);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSupportZoom(true);
		webSettings.setLoadsImagesAutomatically(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setAppCacheEnabled(true);
		// On API 11 and up zoom stays enabled with the on-screen controls hidden; older systems
		// hide the controls by reflection instead.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			//可放大缩小
			webSettings.setBuiltInZoomControls(true);
			//隐藏原生的缩放控件
			webSettings.setDisplayZoomControls(false);
		} else {
			setZoomControlGone(getWebView());
		}
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);

		// The activity acts as WebViewActionListener through PageEventClient, so load events drive
		// the loading and retry layouts.
		getWebView().setWebChromeClient(chromeClient);
		getWebView().setWebViewClient(webViewClient);

		// Scripts reach the bridge as window.BaseAndroid, e.g. BaseAndroid.getTitleFromWeb("t").
		jsBridge = new JsBridge(this);
		getWebView().addJavascriptInterface(jsBridge, "BaseAndroid");

	}

	/**
	 * Builds the URL as base + "?params=" + encrypted + extra; e.g. base B, params {"a","b"}
	 * encrypting to E, extra "&x=1" gives "B?params=E&x=1".
	 */
	protected void tryLoadUrl() {
		String params = encryptParams(getTargetUrlParams());
		String plusParams = getTargetUrlPlusParams();

		String targetUrl = getTargetUrl() + "?params=" + params + plusParams;
		MyLogger.showLogWithLineNum(4, "targetUrl = " + targetUrl);

		// Without network the retry layout is shown and nothing is loaded; isNetConnectedWithHint
		// may also show a hint to the user.
		if (isNetConnectedWithHint()) {
			if (!TextUtils.isEmpty(targetUrl)) {
				showLoadingLayout();
				getWebView().loadUrl(targetUrl);
			} else {
				showRetryLayout();
			}

		} else {
			showRetryLayout();
		}
	}

	/**
	 * 如遇到特殊的页面，需要自行指定链接的话，可以使用此方法
	 *
	 * @param targeturl url链接
	 * @param params    参数
	 */
	protected void tryLoadUrl(String targeturl, String[] params) {
		// Same flow as tryLoadUrl(), but with a caller-given base URL, no extra parameters, and
		// params that must not be null.
		String eParams = encryptParams(params);

		String targetUrl = targeturl + "?params=" + eParams;
		MyLogger.showLogWithLineNum(4, "targetUrl = " + targetUrl);

		if (isNetConnectedWithHint()) {
			if (!TextUtils.isEmpty(targetUrl)) {
				showLoadingLayout();
				getWebView().loadUrl(targetUrl);
			} else {
				showRetryLayout();
			}

		} else {
			showRetryLayout();
		}
	}

	/**
	 * 给H5页面传加密后的参数
	 *
	 * @param params 要加密的参数
	 * @return 加密后的参数
	 */
	private String encryptParams(String[] params) {
		// Joins the items with commas and no trailing comma, e.g. {"a","b","c"} gives "a,b,c"; an
		// empty array gives "".
		StringBuilder builder = new StringBuilder();

		int total = params.length;
		for (int i = 0; i < total; i++) {
			if (i < total - 1) {
				builder.append(params[i]);
				builder.append(",");
			} else {
				builder.append(params[i]);
			}
		}

		MyLogger.showLogWithLineNum(4, "params = " + builder.toString());

		// If encryption throws, the failure is printed and "" is returned, so the URL ends with
		// "?params=" and an empty value.
		String eParams = "";
		try {
			eParams = DecipherEncryptUtil.encrypt(builder.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return eParams;
	}

	/**
	 * Reloads whatever the WebView currently shows; with no network the retry layout replaces it.
	 */
	private void reloadPage() {
		if (isNetConnectedWithHint()) {
			showLoadingLayout();
			getWebView().reload();
		} else {
			showRetryLayout();
		}
	}

	/**
	 * Despite its name this shows the WebView itself and hides the retry layout; the loading
	 * dialog is handled separately.
	 */
	protected void showLoadingLayout() {
		ViewUtil.hideView(retryLayout,true);
		ViewUtil.showView(webView);
	}

	/**
	 * The second hideView argument is passed as true in each of these helpers; its effect is
	 * defined by ViewUtil.
	 */
	protected void showRetryLayout() {
		ViewUtil.showView(retryLayout);

		ViewUtil.hideView(webView,true);
	}

	protected void showWebViewLayout() {
		ViewUtil.showView(webView);
		ViewUtil.hideView(retryLayout,true);
	}


	protected final WebView getWebView() {
		return webView;
	}

	/**
	 * 当前页面是否与本页打开的链接同一主机，只有这样的页面可以用校验数据和加载链接
	 */
	private boolean isTargetHostPage() {
		// getUrl is null before any page has loaded, in which case no page counts as the target
		// host.
		String url = getWebView().getUrl();
		// Only hosts are compared, so a different path or scheme on the same host still passes,
		// e.g. the target's host with any other page path.
		return url != null && TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(getTargetUrl()).getHost());
	}

	protected void onClickRightImg() {
		reloadPage();
	}

	/**
	 * Null or empty titles are ignored so a page cannot blank the toolbar.
	 */
	protected void setTopTitle(String topTitle) {
		if (!TextUtils.isEmpty(topTitle)) {
			this.topTitle.setText(topTitle);
		}
	}


	@Override
	public void getTitleFromWeb(String title) {

		// The runnable is created once and then updated in place; posting it runs setTopTitle on
		// the UI queue after this bridge call returns.
		if (titleRunnable == null) {

			titleRunnable = new TitleRunnable(this, title);

		} else {

			titleRunnable.setTitle(title);

		}

		//放入消息队列
		getWebView().post(titleRunnable);

	}

	/**
	 * The host check runs inside the posted runnable, so it sees the page that is current when the
	 * queue reaches it.
	 */
	@Override
	public void loadUrlClearHistoryFromWeb(final String pUrl) {
		//放入消息队列
		getWebView().post(new Runnable() {
			@Override
			public void run() {
				if (isTargetHostPage()) {
					getWebView().clearHistory();
					getWebView().loadUrl(pUrl);
				}
			}
		});
	}

	@Override
	public void onBackPressedFromWeb() {

		// Created once and reposted each time; it holds no data, so reuse is harmless.
		if (backPressedRunnable == null) {

			backPressedRunnable = new BackPressedRunnable(this);

		}

		//放入消息队列
		getWebView().post(backPressedRunnable);

	}

	@Override
	public boolean isNetConnectedWithToastFromWeb() {
		// Shares the native network check, including its hint, with page scripts.
		return isNetConnectedWithHint();
	}

	@Override
	public void showToastFromWeb(String msg, boolean isLong) {
		// UIUtil.showToast is called without the isLong flag, so the page's length choice is not
		// passed on.
		UIUtil.showToast(this, msg);
	}

	/**
	 * Posted so the dialog is created on the UI queue rather than inside the bridge call.
	 */
	@Override
	public void showLoadingDialogFromWeb() {
		//放入消息队列
		getWebView().post(new Runnable() {
			@Override
			public void run() {
				showProgressDialog(BaseWebViewActivity.this, null);
			}
		});
	}

	/**
	 * Both show and dismiss go through the same queue, so a dismiss sent after a show always runs
	 * after it.
	 */
	@Override
	public void dismissLoadingDialogFromWeb() {
		//放入消息队列，排在显示之后
		getWebView().post(new Runnable() {
			@Override
			public void run() {
				dismissProgressDialog();
			}
		});
	}

	/**
	 * Five fields in this order: type, sign, timestamp, version, id; they are comma-joined and
	 * encrypted by encryptParams, so the page must split them in the same order.
	 */
	private String buildMysteriousData() {

		String type = "UH_RDSP_DOCTOR";
		// Milliseconds since the epoch, used both as a field and as part of the signed string.
		String timeStamp = String.valueOf(System.currentTimeMillis());
		String randomMethod = "YOUR_SIGN_SECRET";
		// The sign is the MD5 helper's hash of a fixed sign string, the type and the timestamp
		// concatenated, so the receiver needs all three to check it.
		String signId = MD5.GetMD5Code(randomMethod + type + timeStamp);
		String versionNum = "3.0.7";
		String idNum = BaseDataInfoUtil.getMainId(activity);
		String[] params = new String[]{type, signId, timeStamp, versionNum, idNum};
		return encryptParams(params);

	}

	@Override
	public void getMysteriousDataFromWeb() {
		MyLogger.showLogWithLineNum(5, "BaseWebViewActivity ====== getMysteriousDataFromWeb ======");
		// One runnable per activity, reposted per request; each run builds new data with a new
		// timestamp.
		if (mysteriousDataRunnable == null) {

			mysteriousDataRunnable = new MysteriousDataRunnable(this);

		}

		//放入消息队列
		getWebView().post(mysteriousDataRunnable);
	}

	@Override
	public void getResultFromWeb(int resultCode) {
		MyLogger.showLogWithLineNum(5, "BaseWebViewActivity ====== getResultFromWeb ======");
		// Reuses one runnable; two codes sent before the queue runs, e.g. 1 then 2, both deliver
		// 2.
		if (resultCodeRunnable == null) {

			resultCodeRunnable = new ResultCodeRunnable(this, resultCode);

		} else {

			resultCodeRunnable.setResultCode(resultCode);

		}
		//放入消息队列
		getWebView().post(resultCodeRunnable);
	}

	/**
	 * Hook for subclasses; reached only through ResultCodeRunnable on the UI queue.
	 */
	public void getResultCode(int resultCode) {

	}

	@Override
	public void showRetryLayoutFromWebView() {
		showRetryLayout();
	}

	@Override
	public void showWebViewLayoutFromWebView() {

		// Even after a page finishes cleanly, a lost connection switches to the retry layout.
		if (!isNetConnected()) {
			showRetryLayout();
		} else {
			// Skips showWebViewLayout when the WebView is already visible, which avoids
			// re-toggling the views after every page.
			if (!ViewUtil.isVisible(getWebView())) {
				showWebViewLayout();
			}

		}
	}

	@Override
	public void showLoadingLayoutFromWebView() {

		showLoadingLayout();

	}

	/**
	 * Returning false lets the WebView load every link itself; subclasses override this to
	 * intercept URLs.
	 */
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		return false;
	}

	@Override
	public void showLoadingDialog() {
		showProgressDialog(this, null);
	}

	@Override
	public void dismissLoadingDialog() {
		dismissProgressDialog();
	}

	@Override
	public void onBackPressed() {

		// Back first walks the WebView's history while it is visible; only with no history, or on
		// the retry layout, does the activity handle back.
		if (ViewUtil.isVisible(getWebView())
				&& getWebView() != null
				&& getWebView().canGoBack()) {
			MyLogger.showLogWithLineNum(5, "onBackPressed  ---> canGoBack = " + getWebView().canGoBack());
			MyLogger.showLogWithLineNum(5, "curUrl = " + getWebView().getUrl());
			getWebView().goBack();
		} else {
			super.onBackPressed();
		}

	}

	@Override
	public void onStop() {
		super.onStop();

		// Stops a load in progress when leaving the screen; the page and its history remain.
		if (ViewUtil.isVisible(getWebView()) && getWebView() != null) {
			getWebView().stopLoading();
		}

	}

	@Override
	public void onDestroy() {
		// Dropping the bridge's listener first makes any JS call still arriving do nothing instead
		// of reaching a dying activity.
		jsBridge.clearReference();
		jsBridge = null;
		// The listener is nulled here, and the client is detached from the WebView a few steps
		// later.
		webViewClient.releaseListener();
		webViewClient = null;
		// Open JS dialogs are closed so no window outlives the activity.
		chromeClient.dismissAllDialogs();
		chromeClient = null;
		backArrow.setOnClickListener(null);
		closeBtn.setOnClickListener(null);
		retryLayout.setOnClickListener(null);

		try {
			if (getWebView() != null) {
				// Only the title and data runnables are removed from the queue; the others hold
				// the activity weakly and do nothing once it is gone.
				getWebView().removeCallbacks(titleRunnable);
				getWebView().removeCallbacks(mysteriousDataRunnable);
				getWebView().setWebViewClient(null);
				getWebView().setWebChromeClient(null);
				((ViewGroup) getWebView().getParent()).removeView(getWebView());
				// The WebView is removed from its parent before destroy, then destroyed; any
				// exception in this block is printed so the rest of onDestroy still runs.
				getWebView().removeAllViews();
				getWebView().destroy();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Mirrors the registration in onCreate, with the same arguments.
		if (isAdd2ActivityList2()) {
			getAppInstance().removeActivity(this, 2);
		}

		super.onDestroy();
	}

	/**
	 * Receives each page console message text; set through setmJsConsoleMessageListener.
	 */
	public interface JsConsoleMessageListener {
		void showMessage(String msg);
	}

	/**
	 * 用来隐藏WebView的默认缩放工具条,只适合 <= 2.3的系统
	 * ，2.3以上的我们用WebView自带的
	 *
	 * @param webView this
	 */
	public void setZoomControlGone(View webView) {
		// Replaces the WebView's private zoom controller with one whose controls are GONE; used
		// only below API 11.
		Field field;
		try {
			// The field is looked up by name; if it does not exist, the exception is printed and
			// the controls are left unchanged.
			field = WebView.class.getDeclaredField("mZoomButtonsController");
			field.setAccessible(true);
			ZoomButtonsController mZoomButtonsController = new ZoomButtonsController(webView);
			mZoomButtonsController.getZoomControls().setVisibility(View.GONE);
			try {
				// The new controller is created for the given view, so it must be this WebView for
				// the replacement to take effect.
				field.set(webView, mZoomButtonsController);
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 显示带转圈动画的progress
	 */
	private void showProgressDialog(Context activity, String msg) {
		// The builder is created once and reused until dismissProgressDialog clears it, so
		// repeated show calls update the same builder.
		if (progressDialog == null) {
			progressDialog = new CBDialogBuilder(activity, CBDialogBuilder.DIALOG_STYLE_PROGRESS, false, 0.4f, 0.5f);
		}

		// Touching outside does not cancel it and no cancel button is shown, so only
		// dismissProgressDialog closes it.
		progressDialog.setTouchOutSideCancelable(false);
		progressDialog.showCancelButton(false);

		// A null or empty message falls back to the default loading text.
		if (TextUtils.isEmpty(msg)) {
			progressDialog.setMessage("正在加载请稍后...");
		} else {
			progressDialog.setMessage(msg);
		}

		// Nothing is shown when the context is not an Activity or is finishing, though the builder
		// is still kept for a later dismiss.
		if (!(activity instanceof Activity) || (((Activity) activity).isFinishing())) {
			return;
		}
		progressDialog.create().show();

	}

	/**
	 * 清除带转圈动画的progress
	 */
	private void dismissProgressDialog() {
		// Setting the field to null makes the next show build a fresh builder; calling this twice
		// is harmless.
		if (progressDialog != null) {
			progressDialog.close();
			// Load events reach the activity only through the listener; a finished page either
			// shows the retry layout or the WebView, based on whether an error was seen during
			// that load.
			progressDialog = null;
		}
	}

	/**
	 * 子类如果，想自己做Webview的Client 就自行重写shouldOverrideUrlLoading方法。
	 */
	static class PageEventClient extends WebViewClient {

		/**
		 * 与页面交互事件的回调，回调的参数这里就不解释了，提供一些基本的交互处理工作
		 */
		private WebViewActionListener listener;

		/**
		 * 标志当前页面是否是出错页面。
		 */
		private boolean pageError = false;

		/**
		 * 构造方法，用来初始化页面交互事件的回调。
		 *
		 * @param listener 页面交互事件的回调实例
		 */
		public PageEventClient(WebViewActionListener listener) {

			// 若传入的实例不为null，即不为空
			if (listener != null) {

				// A null listener is replaced by a no-op implementation, so callbacks never need a
				// null check while the client lives.
				this.listener = listener;

			} else {
				this.listener = new WebViewActionListener() {

					@Override
					public void showRetryLayoutFromWebView() {
					}

					@Override
					public void showWebViewLayoutFromWebView() {
					}

					@Override
					public void showLoadingLayoutFromWebView() {
					}

					@Override
					public boolean shouldOverrideUrlLoading(WebView view, String url) {
						return false;
					}

					@Override
					public void showLoadingDialog() {
					}

					@Override
					public void dismissLoadingDialog() {

					}

				};
			}

		}

		/**
		 * After this the callbacks below would dereference null, so it is called only from
		 * onDestroy, just before the client is detached.
		 */
		public void releaseListener() {
			this.listener = null;
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			MyLogger.showLogWithLineNum(3, "MyWebViewClient  ---- >>>  onReceivedError");

			MyLogger.showLogWithLineNum(3, "MyWebViewClient  ---- >>>  errorCode = " + errorCode + ", description = " + description);

			// Only marks the error; the switch to the retry layout waits for onPageFinished, which
			// fires for failed loads too.
			pageError = true;

			super.onReceivedError(view, errorCode, description, failingUrl);

		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String pUrl) {
			// Delegates the decision to the listener, whose default here returns false so the
			// WebView loads the URL itself.
			return listener.shouldOverrideUrlLoading(view, pUrl);


		}

		@Override
		public void onPageFinished(WebView view, String pUrl) {
			MyLogger.showLogWithLineNum(3, "MyWebViewClient  ---- >>>  onPageFinished pUrl ＝ " + pUrl);
			super.onPageFinished(view, pUrl);

			// The loading dialog is closed whether the load succeeded or failed.
			listener.dismissLoadingDialog();
			if (pageError) {

				listener.showRetryLayoutFromWebView();

			} else {

				listener.showWebViewLayoutFromWebView();

			}
			// Reset so the next load starts without an error, e.g. a retry after a failure can
			// show the page again.
			pageError = false;

		}

		@Override
		public void onPageStarted(WebView view, String pUrl, Bitmap favicon) {
			MyLogger.showLogWithLineNum(3, "MyWebViewClient  ---- >>>  onPageStarted pUrl ＝ " + pUrl);
			super.onPageStarted(view, pUrl, favicon);
			// Each start shows the dialog and the WebView layout; onPageFinished closes and
			// switches them.
			listener.showLoadingDialog();
			listener.showLoadingLayoutFromWebView();
		}

		@Override
		public void onScaleChanged(WebView view, float oldScale, float newScale) {
			super.onScaleChanged(view, oldScale, newScale);
		}

	}

	/**
	 * 为页面提供各种方法，弹框，标题控制等功能
	 */
	static class ChromeDialogClient extends WebChromeClient {

		//js 关闭弹框控制
		private AlertDialog jsAlertDialog;
		/**
		 * One field per dialog kind; each handler dismisses its previous dialog before showing a
		 * new one, so at most one of each kind is open.
		 */
		private AlertDialog jsConfirmDialog;
		private AlertDialog jsPromptDialog;

		//弱引用防止内存泄露
		private WeakReference<BaseWebViewActivity> activityRef;

		/**
		 * Weak reference so this client, held by the WebView, does not keep the activity alive.
		 */
		public ChromeDialogClient(BaseWebViewActivity activity) {
			this.activityRef = new WeakReference<BaseWebViewActivity>(activity);
		}


		/**
		 * 关闭所有对话框
		 */
		public void dismissAllDialogs() {

			// Each helper checks for null and isShowing, so this is safe to call when no dialog
			// was ever opened.
			dismissJsAlert();
			dismissJsConfirm();
			dismissJsPrompt();

		}

		private void dismissJsAlert() {
			if (jsAlertDialog != null && jsAlertDialog.isShowing()) {
				jsAlertDialog.dismiss();
			}
		}

		private void dismissJsConfirm() {
			if (jsConfirmDialog != null && jsConfirmDialog.isShowing()) {
				jsConfirmDialog.dismiss();
			}
		}

		private void dismissJsPrompt() {
			if (jsPromptDialog != null && jsPromptDialog.isShowing()) {
				jsPromptDialog.dismiss();
			}
		}

		@Override
		public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
			MyLogger.showLogWithLineNum(5, "BaseWebViewActivity ====== onConsoleMessage ====== consoleMessage: " + consoleMessage.message());
			// Forwarded only while the activity is alive and a listener is set; the super call
			// still decides the return value.
			if (activityRef != null && activityRef.get() != null && activityRef.get().consoleMessageListener != null) {
				activityRef.get().consoleMessageListener.showMessage(consoleMessage.message());
			}
			return super.onConsoleMessage(consoleMessage);
		}

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			super.onProgressChanged(view, newProgress);
		}

		@SuppressLint("LongLogTag")
		@Override
		public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {

			// Closes any alert still showing so new alerts replace it rather than stacking.
			dismissJsAlert();

			AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
			builder.setTitle(ResourceUtil.getString(view.getContext(), R.string.prompt))
					.setMessage(message)
					.setPositiveButton(ResourceUtil.getString(view.getContext(), R.string.confirm), null);
			// 屏蔽按键事件
			builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
				// Consumes every key, including back, so the dialog closes only through its
				// button.
				public boolean onKey(DialogInterface dialog, int keyCode,
									 KeyEvent event) {
					Log.v("onJsAlert", "keyCode==" + keyCode + "event=" + event);
					return true;
				}
			});

			// The dialog is kept so dismissJsAlert and dismissAllDialogs can close it later.
			jsAlertDialog = builder.create();
			jsAlertDialog.show();
			// The alert is confirmed as soon as it is shown, so the page's script continues
			// without waiting for the user's tap.
			result.confirm();
			return true;
		}

		@SuppressLint("LongLogTag")
		@Override
		public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {

			// Unlike the alert, the JsResult stays pending until a button is pressed, so the
			// page's confirm() waits for the user.
			dismissJsConfirm();

			AlertDialog.Builder builder = new AlertDialog.Builder(
					view.getContext());
			builder.setTitle(ResourceUtil.getString(view.getContext(), R.string.prompt))
					.setMessage(message)
					.setPositiveButton(ResourceUtil.getString(view.getContext(), R.string.confirm), new DialogInterface.OnClickListener() {
						// Positive button resolves the page's confirm() to true; neutral button
						// and cancel resolve it to false.
						public void onClick(DialogInterface dialog, int which) {
							result.confirm();
						}
					})
					.setNeutralButton(ResourceUtil.getString(view.getContext(), R.string.cancel),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									result.cancel();
								}
							});
			// Covers a cancel through any other path so the JsResult is never left unanswered.
			builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
				// 对话框取消时通知页面取消
				public void onCancel(DialogInterface dialog) {
					result.cancel();
				}
			});
			// 屏蔽按键事件
			builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
				public boolean onKey(DialogInterface dialog, int keyCode,
									 KeyEvent event) {
					Log.v("onJsConfirm", "keyCode==" + keyCode + "event="
							+ event);
					return true;
				}
			});
			// 禁止响应按back键的事件
			builder.setCancelable(false);
			// Not cancelable and all keys consumed, so only the two buttons can close it.
			jsConfirmDialog = builder.create();
			jsConfirmDialog.show();

			return true;

		}

		@SuppressLint("LongLogTag")
		@Override
		public boolean onJsPrompt(WebView view, String url, String message,
								  String defaultValue, final JsPromptResult result) {

			// Same replace-previous rule as the alert and confirm dialogs.
			dismissJsPrompt();

			AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
			builder.setTitle(ResourceUtil.getString(view.getContext(), R.string.prompt))
					.setMessage(message);
			// Single-line input prefilled with the page's default value.
			final EditText editText = new EditText(view.getContext());
			editText.setSingleLine();
			editText.setText(defaultValue);
			builder.setView(editText)
					.setPositiveButton(ResourceUtil.getString(view.getContext(), R.string.confirm),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									// The page's prompt() receives the field's text; neutral or
									// cancel makes it receive null.
									result.confirm(editText.getText().toString());
								}
							})
					.setNeutralButton(ResourceUtil.getString(view.getContext(), R.string.cancel),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									result.cancel();
								}
							});
			builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
				// 对话框取消时通知页面取消
				public void onCancel(DialogInterface dialog) {
					result.cancel();
				}
			});
			// 屏蔽按键事件
			builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
				public boolean onKey(DialogInterface dialog, int keyCode,
									 KeyEvent event) {
					Log.v("onJsPrompt", "keyCode==" + keyCode + "event="
							+ event);
					return true;
				}
			});

			// Kept for dismissJsPrompt; keys are consumed by the listener above, so back does not
			// close it.
			jsPromptDialog = builder.create();
			jsPromptDialog.show();
			return true;

		}

		/**
		 * Only calls super; page titles reach the toolbar through the bridge's getTitleFromWeb,
		 * not this callback.
		 */
		@Override
		public void onReceivedTitle(WebView view, String title) {
			super.onReceivedTitle(view, title);

		}

	}

}
