package com.uh.hospital.net.util;

import android.content.Context;

import com.b569648152.nwz.util.MD5;
import com.uh.hospital.util.UUIDActivity;

import java.util.UUID;

import org.json.JSONObject;

public class NetRequestUtil {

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
}
