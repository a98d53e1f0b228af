/*
 * Builds the parameter maps for a two-step request flow. getUserData joins three values with "|"
 * and URL-encodes the result. makeGetTempCodeMap adds that value to a map with an MD5-based Key
 * and a fresh UUID. makeGetListDataMap or updateGetListDataMap then build the follow-up map that
 * carries a TempCode. Every map is an ArrayMap keyed by fixed field names, and the date inside the
 * Key comes from one shared static formatter.
 */
package com.uh.hospital.data.helper.quanyitong.util;

import android.support.v4.util.ArrayMap;

import com.b569648152.nwz.util.MD5;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class QuanYiTongRequestUtil {

    /**
     * Uses the device's default locale and time zone, so the date part of the hashed Key follows
     * the phone's own clock in year-month-day form with dashes.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat(
            "yyyy-MM-dd", Locale.getDefault());

    private static String currentDate() {
        return dateFormat.format(new Date());
    }

    /**
     * 将以上3个参数用 "|" 组合起来，
     * 再对组合结果采用UTF-8方式进行URL编码获取最终的UserData值，编码失败时返回空字符串
     */
    public static String getUserData(String appCode, String userData, String usercode) {
        // Null arguments become the text "null" through concatenation. For example, "A", "B" and
        // "C" join to "A|B|C", which encodes to "A%7CB%7CC".
        String userDataEncode = "";
        try {
            userDataEncode = URLEncoder.encode(appCode + "|" + userData + "|" + usercode, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return userDataEncode;
    }

    /**
     * 获取TempCodeMap
     *
     * @param userData 三个参数组合再UTF-8编码后替换短码的参数
     */
    public static Map<String, String> makeGetTempCodeMap(String appcode, String userData, String usercode) {
        Map<String, String> map = new ArrayMap<>();
        map.put("AppCode", appcode);
        // Key = MD5(固定前缀|当前日期|随机UUID|usercode)
        String serviceid = UUID.randomUUID()
                .toString();// GUID
        // The UUID is new on every call, so two calls with identical arguments give different Key
        // values. The same UUID string is also returned under "uuid", next to usercode under
        // "yhdm".
        StringBuilder sb = new StringBuilder();
        sb.append("5oyC5Y+3572RK0dIVw==");
        sb.append("|");
        sb.append(currentDate());
        sb.append("|");
        sb.append(serviceid);
        sb.append("|");
        sb.append(usercode);

        //再对上述内容采用MD5方式加密
        String md5 = MD5.md5String(sb.toString());
        map.put("Key", md5);
        map.put("UserData", userData);
        map.put("uuid", serviceid);
        map.put("yhdm", usercode);
        return map;
    }

    /**
     * 获取ListDataMap，uuid 为随机生成
     */
    public static Map<String, String> makeGetListDataMap(String TempCode, String AppCode, String tcode, String lx, String pid, String yhdm) {
        try {
            Map<String, String> map = new ArrayMap<>();
            map.put("TempCode", TempCode);
            map.put("AppCode", AppCode);
            map.put("tcode", tcode);
            map.put("lx", lx);
            map.put("pid", pid);
            // A fresh UUID is generated on each call and is not tied to any hash here.
            map.put("uuid", UUID.randomUUID().toString());
            map.put("yhdm", yhdm);
            return map;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached only if building the map throws, so callers get an empty map rather than null.
        return new ArrayMap<>();
    }

    /**
     * Writes TempCode into the given map and returns that same instance, so the caller's map is
     * changed in place. If either argument is null, the input map is left untouched and a new
     * empty map is returned instead.
     */
    public static Map<String, String> updateGetListDataMap(Map<String, String> requestMap, String TempCode) {
        try {
            if (requestMap != null && TempCode != null) {
                requestMap.put("TempCode", TempCode);
                return requestMap;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new ArrayMap<>();
    }
}
