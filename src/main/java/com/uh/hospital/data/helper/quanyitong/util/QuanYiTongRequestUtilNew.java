/*
 * Builds HashMap request parameters for a two-step flow. getUserData joins three values with "|"
 * and URL-encodes them. makeGetTempCodeHashMap wraps that value together with an MD5-based Key and
 * a random UUID. makeGetListDataHashMap creates the follow-up map, and updateGetListDataHashMap
 * swaps a new TempCode into an existing one. The date hashed into the Key comes from a single
 * static formatter shared by all calls.
 */
package com.uh.hospital.data.helper.quanyitong.util;

import com.b569648152.nwz.util.MD5;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.UUID;

public class QuanYiTongRequestUtilNew {

    /**
     * Formats with the default locale and time zone, so the date that goes into the Key depends on
     * the device clock and zone setting.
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
        // Concatenation turns any null argument into "null". For example, appCode "A", userData
        // "B" and usercode "C" produce "A|B|C", which is encoded to "A%7CB%7CC".
        String userDataEncode = "";
        try {
            userDataEncode = URLEncoder.encode(appCode + "|" + userData + "|" + usercode, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return userDataEncode;
    }

    /**
     * 获取TempCodeHashMap
     *
     * @param userData 三个参数组合再UTF-8编码后替换短码的参数
     */
    public static HashMap<String, String> makeGetTempCodeHashMap(String appcode, String userData, String usercode) {
        HashMap<String, String> map = new HashMap<>();
        map.put("AppCode", appcode);
        // Key = MD5(固定前缀|当前日期|随机UUID|usercode)
        String serviceid = UUID.randomUUID()
                .toString();// GUID
        // Each call creates a new UUID, so the Key differs between calls even for equal inputs.
        // That UUID is also put in the map under "uuid".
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
    public static HashMap<String, String> makeGetListDataHashMap(String TempCode, String AppCode, String tcode, String lx, String pid, String yhdm) {
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("TempCode", TempCode);
            map.put("AppCode", AppCode);
            map.put("tcode", tcode);
            map.put("lx", lx);
            map.put("pid", pid);
            // The uuid is random per call and is not hashed into anything in this method.
            map.put("uuid", UUID.randomUUID().toString());
            map.put("yhdm", yhdm);
            return map;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only reached if building the map throws, so the result is an empty map, never null.
        return new HashMap<>();
    }

    /**
     * Mutates and returns the caller's own map when both arguments are non-null. Otherwise it
     * returns a fresh empty HashMap and leaves the argument unchanged.
     */
    public static HashMap<String, String> updateGetListDataHashMap(HashMap<String, String> requestMap, String TempCode) {
        try {
            if (requestMap != null && TempCode != null) {
                requestMap.put("TempCode", TempCode);
                return requestMap;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new HashMap<>();
    }
}
