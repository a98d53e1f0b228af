/*
 * Builds one shared request object whose HTTP client has connect, read and write timeouts in
 * seconds, and hands it out with the caller's application context.
 */
package com.uh.hospital.net;

import android.content.Context;

import com.uh.hospital.net.util.NetRequestUtil;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The one {@link AbsNetRequest} of the app, posting the forms of {@link BaseTask}.
 */
public class NetRequest extends AbsNetRequest {

	private NetRequest() {
		client = NetRequestUtil.serverClient(new OkHttpClient.Builder()
				.connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
				.readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
				.writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
				.build());
	}

	public static synchronized AbsNetRequest getRequest(Context context) {
		if (request == null) {
			request = new NetRequest();
		}
		// Set on every call, so the held context is the latest caller's application context, never
		// an activity.
		request.appContext = context.getApplicationContext();
		return request;
	}
}
