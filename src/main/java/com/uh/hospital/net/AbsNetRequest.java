/*
 * Sends one blocking, encrypted form POST through a shared OkHttpClient. post encrypts a header
 * built by NetRequestUtil.fromJsonHead and the body, using an empty JSON object when body is null,
 * and sends them as the head, newtype and body fields. It returns the raw reply text only for a
 * successful status. client and appContext must be set by a subclass first; otherwise the call
 * throws inside the try and null is returned.
 */
package com.uh.hospital.net;

import android.content.Context;

import com.uh.hospital.net.util.NetRequestUtil;
import com.uh.hospital.util.DecipherEncryptUtil;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public abstract class AbsNetRequest {

	protected static final int CONNECT_TIMEOUT = 20;
	protected static final int READ_TIMEOUT = 30;
	protected static final int WRITE_TIMEOUT = 20;

	protected static AbsNetRequest request;
	protected OkHttpClient client;
	protected Context appContext;

	public String post(String body, String url) {
		String str = null;
		try {
			String headStr = DecipherEncryptUtil.encrypt(NetRequestUtil.fromJsonHead(appContext));
			FormBody requestBody = new FormBody.Builder().add("head", headStr).add("newtype", "1").
					add("body", DecipherEncryptUtil.encrypt(body == null ? new JSONObject().toString() : body)).build();
			Request request = new Request.Builder().url(url).post(requestBody).build();
			Response response = client.newCall(request).execute();
			ResponseBody responseBody = response.body();
			try {
				if (response.isSuccessful()) {
					str = responseBody.string();
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// Closed in finally so the reply is released even when reading the text fails.
				responseBody.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return str;
	}
}
