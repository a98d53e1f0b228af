/*
 * Turns the raw reply fetched by BaseTask into decrypted body text for subclasses. onPostExecute
 * first runs BaseTask's own handling, which closes the dialog and toasts on a null reply. It then
 * reads the reply as a JSON object with "head" and "body" strings, decrypts both, logs them and
 * passes the decrypted body to onResponse. An exception from parsing, decryption or onResponse
 * leads to onFailure and an optional toast. doOnFinallyBlock runs in both branches, and context is
 * dropped afterwards.
 */
package com.uh.hospital.net;

import android.content.Context;
import android.text.TextUtils;

import com.john.testlog.MyLogger;
import com.uh.hospital.R;
import com.uh.hospital.util.DecipherEncryptUtil;
import com.uh.hospital.util.UIUtil;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 网络请求返回数据处理抽象基类
 * 继承类：只需实现抽象方法 onResponse，如果需要则实现 onFailure、doOnFinallyBlock
 */
public abstract class AbsBaseTask extends BaseTask {

	/**
	 * Prefix for this task's log lines, supplied by the caller.
	 */
	private final String TAG;

	public AbsBaseTask(Context context, String body, String url, String tag) {
		super(context, body, url);
		TAG = tag;
	}

	@Override
	protected void onPostExecute(String str) {
		super.onPostExecute(str);
		// A cancelled task or an empty reply skips parsing and goes straight to onFailure.
		if (!this.isCancelled() && !TextUtils.isEmpty(str)) {
			try {
				JSONObject json = (JSONObject) new JSONTokener(str).nextValue();
				String jsonStrBody = json.getString("body");
				String jsonStrHead = json.getString("head");
				MyLogger.showLogWithLineNum(2, TAG + " onPostExecute decrypt head = "
						+ DecipherEncryptUtil.decrypt(jsonStrHead));
				str = DecipherEncryptUtil.decrypt(jsonStrBody);
				MyLogger.showLogWithLineNum(2, TAG + " onPostExecute decrypt body = " + str);
				// An empty decrypted body calls neither onResponse nor onFailure; only
				// doOnFinallyBlock runs.
				if (!TextUtils.isEmpty(str)) {
					onResponse(str);
				}
			} catch (Exception e) {
				e.printStackTrace();
				onFailure();
				if(isShowToast()) {
					UIUtil.showToast(context, R.string.operation_error);
				}
			} finally {
				doOnFinallyBlock();
				// Cleared after the callbacks, so subclasses must not use context once
				// doOnFinallyBlock has returned.
				context = null;
			}
		} else {
			onFailure();
			doOnFinallyBlock();
			context = null;
		}
	}

	/**
	 * 处理解密后的数据
	 * @param data 解密后的数据
	 * @throws Exception
	 */
	protected abstract void onResponse(String data) throws Exception;

	/**
	 * 网络请求失败或者成功但服务器返回的数据不正确时的处理方法
	 */
	protected void onFailure() {}

	/**
	 * 此方法在最后执行
	 */
	protected void doOnFinallyBlock() {}
}
