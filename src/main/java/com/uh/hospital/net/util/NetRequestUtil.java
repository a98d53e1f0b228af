package com.uh.hospital.net.util;

import android.content.Context;

import com.b569648152.nwz.util.MD5;
import com.uh.hospital.util.UUIDActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;

import org.json.JSONObject;

public class NetRequestUtil {

	/**
	 * The token hashes the same timestamp that is sent as "time", so both must come from this one
	 * clock reading.
	 */
	public static String fromJsonHead(Context context) throws Exception {
		String timestamp = String.valueOf(System.currentTimeMillis());
		JSONObject jsontoken = new JSONObject();
		jsontoken.put("token",
				MD5.GetMD5Code("YOUR_TOKEN_SECRET"
						+ "UH_RDSP_DOCTOR" + timestamp));
		jsontoken.put("version", "3.0.7");
		jsontoken.put("sessionid", "1");
		jsontoken.put("fromtype", "UH_RDSP_DOCTOR");
		jsontoken.put("time", timestamp);
		// This variant's uuid comes from UUIDActivity.id on the app's files directory. The other
		// two variants create a fresh random UUID on every call.
		jsontoken.put("uuid", UUIDActivity.id(context.getFilesDir()));
		return jsontoken.toString();
	}

	public static String fromJsonHead() throws Exception {
		String timestamp = String.valueOf(System.currentTimeMillis());
		JSONObject jsontoken = new JSONObject();
		jsontoken.put("token",
				MD5.GetMD5Code("YOUR_TOKEN_SECRET"
						+ "UH_RDSP_DOCTOR" + timestamp));
		jsontoken.put("version", "3.0.7");
		jsontoken.put("sessionid", "1");
		jsontoken.put("fromtype", "UH_RDSP_DOCTOR");
		jsontoken.put("time", timestamp);
		jsontoken.put("uuid", UUID.randomUUID().toString());
		return jsontoken.toString();
	}

	/**
	 * Same as fromJsonHead() except for the token prefix used for pay requests.
	 */
	public static String fromJsonPayHead() throws Exception {
		String timestamp = String.valueOf(System.currentTimeMillis());
		JSONObject jsontoken = new JSONObject();
		jsontoken.put("token",
				MD5.GetMD5Code("YOUR_PAY_TOKEN_SECRET"
						+ "UH_RDSP_DOCTOR" + timestamp));
		jsontoken.put("version", "3.0.7");
		jsontoken.put("sessionid", "1");
		jsontoken.put("fromtype", "UH_RDSP_DOCTOR");
		jsontoken.put("time", timestamp);
		jsontoken.put("uuid", UUID.randomUUID().toString());
		return jsontoken.toString();
	}

	/**
	 * The server setting: when the JVM system property hospital.server is set (for example
	 * http://127.0.0.1:8080), the scheme, host and port of url are replaced by it, and the path and
	 * query stay. Unset, url is returned as it is. Every place where requests leave the app calls this.
	 */
	public static String serverUrl(String url) {
		String server = System.getProperty("hospital.server");
		int hostStart = url == null ? -1 : url.indexOf("://");
		// A null url, a url without "://", or an unset or empty property all return url unchanged.
		if (server == null || server.isEmpty() || hostStart < 0) {
			return url;
		}
		int pathStart = hostStart + 3;
		while (pathStart < url.length() && "/?#".indexOf(url.charAt(pathStart)) < 0) {
			pathStart++;
		}
		// Trailing slashes are stripped so the kept path does not start with "//".
		return server.replaceAll("/+$", "") + url.substring(pathStart);
	}

	/**
	 * client with every request sent to {@link #serverUrl(String)}; while the setting is set, the
	 * plain http it may name is allowed too.
	 */
	public static OkHttpClient serverClient(OkHttpClient client) {
		OkHttpClient.Builder builder = client.newBuilder().addInterceptor(chain -> chain.proceed(
				chain.request().newBuilder().url(serverUrl(chain.request().url().toString())).build()));
		// Only a set property adds cleartext, and an empty value counts as set here. It is added
		// only when absent, so wrapping a client twice does not duplicate it.
		if (System.getProperty("hospital.server") != null
				&& !client.connectionSpecs().contains(ConnectionSpec.CLEARTEXT)) {
			List<ConnectionSpec> specs = new ArrayList<>(client.connectionSpecs());
			specs.add(ConnectionSpec.CLEARTEXT);
			builder.connectionSpecs(specs);
		}
		return builder.build();
	}
}
