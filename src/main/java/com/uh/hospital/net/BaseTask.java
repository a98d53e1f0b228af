/*
 * Runs one POST on an AsyncTask. onPreExecute may show a progress dialog, doInBackground posts
 * body to url through NetRequest.getRequest(context), and onPostExecute closes the dialog and
 * toasts when no reply came. The execute variants set the isShowDialog and isShowToast flags,
 * which default to true, and may add the task to a caller's list before starting it. The flags
 * must be set before execute, because onPreExecute and onPostExecute read them. Subclasses such as
 * AbsBaseTask override onPostExecute to handle the reply text.
 */
package com.uh.hospital.net;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.john.testlog.MyLogger;
import com.uh.hospital.R;
import com.uh.hospital.util.UIUtil;
import com.uh.hospital.view.CustomProgress;
import com.zhl.cbdialog.CBDialogBuilder;

import java.util.List;

public class BaseTask extends AsyncTask<String, Void, String> {

	private static final String TAG = BaseTask.class.getSimpleName();

	/**
	 * Used for the network call, dialogs and toasts; a dialog appears only when it is an Activity.
	 * AbsBaseTask sets it to null when done.
	 */
	protected Context context;
	private String body;
	private String url;
	private boolean isShowDialog;
	private boolean isShowToast;
	/**
	 * Created lazily in showProgressBar and reset to null on close, so a show after a close builds
	 * a new dialog.
	 */
	private CBDialogBuilder dialogBuilder;
	private CustomProgress customProgress;

	protected boolean isShowToast() {
		return isShowToast;
	}

	public BaseTask(Context appContext, String body, String url) {
		this.context = appContext;
		this.body = body;
		this.url = url;
		isShowDialog = true;
		isShowToast = true;
	}

	public void tryCancel() {
		// Must run before cancel(true): the helper skips its work once isCancelled() is true, so
		// the dialog would stay open.
		tryCancelProgressBarOnTryCancel();
		this.cancel(true);
	}

	/**
	 * @param isShowDialog 是否显示网络请求的等待对话框, true:显示. false:不显示
	 */
	public void executeShowDialog(boolean isShowDialog) {
		this.isShowDialog = isShowDialog;
		this.execute();
	}

	/**
	 * @param isShowToast 网络请求出错时是否显示toast, true: 显示. false: 不显示
	 */
	public void executeShowToast(boolean isShowToast) {
		this.isShowToast = isShowToast;
		this.execute();
	}

	public void execute(boolean isShowDialog, boolean isShowToast) {
		this.isShowDialog = isShowDialog;
		this.isShowToast = isShowToast;
		this.execute();
	}

	/**
	 * The list variants put the task in the caller's list so the caller can reach it later; a null
	 * list only logs an error and the task still runs.
	 */
	public void executeShowDialog(boolean isShowDialog, List<BaseTask> list) {
		this.isShowDialog = isShowDialog;
		if (list != null) {
			list.add(BaseTask.this);
		} else {
			Log.e(TAG, "list param is null, this BaseTask maybe leaked.");
		}
		this.execute();
	}

	public void executeShowToast(boolean isShowToast, List<BaseTask> list) {
		this.isShowToast = isShowToast;
		if (list != null) {
			list.add(BaseTask.this);
		} else {
			Log.e(TAG, "list param is null, this BaseTask maybe leaked.");
		}
		this.execute();
	}

	public void execute(boolean isShowDialog, boolean isShowToast, List<BaseTask> list) {
		this.isShowDialog = isShowDialog;
		this.isShowToast = isShowToast;
		if (list != null) {
			list.add(BaseTask.this);
		} else {
			Log.e(TAG, "list param is null, this BaseTask maybe leaked.");
		}
		this.execute();
	}

	public void executeAndAddTaskList(List<BaseTask> list) {
		if (list != null) {
			list.add(BaseTask.this);
		} else {
			Log.e(TAG, "list param is null, this BaseTask maybe leaked.");
		}
		this.execute();
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (!isCancelled()) {
			if (isShowDialog && context instanceof Activity) {
				showProgressBar(context, null);
			}
		}
	}

	@Override
	protected String doInBackground(String... params) {
		String jsonStr = null;
		if (!this.isCancelled()) {
			MyLogger.showLogWithLineNum(2, TAG + " doInBackground body = " + body);
			MyLogger.showLogWithLineNum(2, TAG + " doInBackground url = " + url);
			// Null when the post failed or the status was unsuccessful; onPostExecute treats null
			// as an error.
			jsonStr = NetRequest.getRequest(context).post(body, url);
		}
		return jsonStr;
	}

	@Override
	protected void onPostExecute(String str) {
		super.onPostExecute(str);
		cancelProgressBarOnPostExecute();
		MyLogger.showLogWithLineNum(3, TAG + " onPostExecute isCancelled = " + isCancelled()
				+ ", result is null: " + (str == null));
		// Only a null reply is toasted here; an empty but non-null reply is left to subclasses.
		if (!isCancelled() && str == null && isShowToast) {
			UIUtil.showToast(context, R.string.operation_error);
		}
	}

	public void showProgressBar(Context context, String msg) {
		// Nothing is shown for a non-Activity context or for an Activity that is finishing.
		if (context instanceof Activity && !((Activity) context).isFinishing()) {
			if (this.dialogBuilder == null) {
				dialogBuilder = new CBDialogBuilder(context,
						CBDialogBuilder.DIALOG_STYLE_PROGRESS, false, 0.4f, 0.5f);
			}
			dialogBuilder.setCancelable(true);
			dialogBuilder.setTouchOutSideCancelable(false);
			dialogBuilder.showCancelButton(true);
			// A null or empty msg falls back to the built-in loading text.
			if (TextUtils.isEmpty(msg)) {
				dialogBuilder.setMessage("正在加载请稍后...");
			} else {
				dialogBuilder.setMessage(msg);
			}
			dialogBuilder.create().show();
		}
	}

	private void cancelProgressBarOnPostExecute() {
		// After cancellation this does nothing; tryCancel closes the dialog itself before
		// cancelling.
		if (!isCancelled()) {
			if (isShowDialog && context instanceof Activity && !((Activity) context).isFinishing()
					&& dialogBuilder != null) {
				dialogBuilder.close();
				dialogBuilder = null;
			}
		}
	}

	private void tryCancelProgressBarOnTryCancel() {
		if (!isCancelled()) {
			if (isShowDialog && context instanceof Activity) {
				if (dialogBuilder != null) {
					dialogBuilder.close();
					dialogBuilder = null;
				}
			}
		}
	}
}
