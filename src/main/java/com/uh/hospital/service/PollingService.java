/*
 * Service that raises a call counter on each start command and, on some of those calls, starts a
 * LoginTask from the push package; it offers no binding.
 */
package com.uh.hospital.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.uh.hospital.push.LoginTask;
import com.uh.hospital.util.DebugLog;

public class PollingService extends Service {

	public static final String ACTION = "com.uh.hospital.service.PollingService";

	public String TAG = "PollingServer";

	private int reconnectAttempts = 1;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		reConnect();
		return super.onStartCommand(intent, flags, startId);
	}

	public void reConnect() {
		try {
			// The counter starts at 1 and is raised before the test, so the first login runs on
			// the fourth start (value 5), the next on the ninth (value 10).
			reconnectAttempts++;
			// 每第五次调用才真正发起登录
			if (reconnectAttempts % 5 == 0) {
				new LoginTask(this).execute();
			}

		} catch (Exception e) {// 如果XMPP连接失败
			DebugLog.debug(TAG, "XMPP连接失败!");
			reConnect();
		}
	}
}
