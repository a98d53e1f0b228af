/*
 * Plain holder with public fields for a success flag, a message and a JSON object.
 */
package com.b569648152.nwz.util;

import org.json.JSONObject;

public final class HttpResult
{
	public boolean success;
	public String msg;
	public JSONObject obj;
}
