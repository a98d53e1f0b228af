package com.b569648152.nwz.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import com.b569648152.nwz.entity.Fetal;
import com.b569648152.nwz.entity.JkzmUser;
import com.b569648152.nwz.entity.Urine;

import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONObject;

/**
 * Helpers of the measurement part: dates, texts, bytes, the user's body values and the server's
 * answers.
 */
public final class Utils {

    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    private static final String DATE = "yyyy-MM-dd";

    /** Urine items read as negative (0) or as a positive grade. */
    private static final String[] URINE_GRADES = {"-", "+-", "+1", "+2", "+3", "+4", "+5", "+6"};
    private static final String[] URINE_PH = {"5.0", "6.0", "6.5", "7.0", "7.5", "8.0", "8.5", "9.0"};
    private static final String[] URINE_SG = {"1.000", "1.005", "1.010", "1.015", "1.020", "1.025", "1.030", "1.035"};

    private Utils() {
    }

    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }

    public static Date Now() {
        return new Date();
    }

    public static String formatDateTime(Date date) {
        return new SimpleDateFormat(DATE_TIME, Locale.CHINA).format(date);
    }

    public static String formatDate(Date date) {
        return new SimpleDateFormat(DATE, Locale.CHINA).format(date);
    }

    /** The label of a range, e.g. 2024-03-01至2024-03-10. */
    public static String formatDate2(Date date1, Date date2) {
        return formatDate(date1) + "至" + formatDate(date2);
    }

    public static Date toDateTime(String s) {
        return parse(DATE_TIME, s);
    }

    public static Date toDate(String s) {
        return parse(DATE, s);
    }

    private static Date parse(String pattern, String s) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(s);
        } catch (java.text.ParseException e) {
            throw new IllegalArgumentException(s, e);
        }
    }

    /** The start (00:00) of the date's day. */
    public static Date toDate0(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return toDate0(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
    }

    /** month counts from 0, as Calendar does. */
    public static Date toDate0(int year, int month, int day) {
        return toDate0(year, month, day, 0, 0, 0);
    }

    public static Date toDate0(int year, int month, int day, int hour, int minute, int second) {
        return new GregorianCalendar(year, month, day, hour, minute, second).getTime();
    }

    public static Date addDays(Date date, int days) {
        return add(date, Calendar.DAY_OF_MONTH, days);
    }

    public static Date addHours(Date date, int hours) {
        return add(date, Calendar.HOUR_OF_DAY, hours);
    }

    public static Date addMonths(Date date, int months) {
        return add(date, Calendar.MONTH, months);
    }

    private static Date add(Date date, int field, int amount) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.add(field, amount);
        return c.getTime();
    }

    /** Minutes as hours and minutes, e.g. 95 gives 1小时35分. */
    public static String toHourAndMinute(int minutes) {
        return minutes / 60 + "小时" + minutes % 60 + "分";
    }

    /** The HH:mm of a date-time text. */
    public static String getHourAndMinute(String time) {
        return time != null && time.length() >= 16 ? time.substring(11, 16) : "00:00";
    }

    /** Metres as kilometres, e.g. 1680 gives 1.68公里. */
    public static String convertDistances(int metres) {
        return new DecimalFormat("0.##").format(metres / 1000.0) + "公里";
    }

    /** Calories are kept as weight (kg) times metres; shown in kcal, e.g. 100800 gives 100.8千卡. */
    public static String convertCalories(int calories) {
        return new DecimalFormat("0.#").format(calories / 1000.0) + "千卡";
    }

    public static <T> List<T> reverseList(List<T> list) {
        List<T> rt = new ArrayList<T>();
        for (int i = list.size() - 1; i >= 0; i--) {
            rt.add(list.get(i));
        }
        return rt;
    }

    public static void alert(Context context, String title, String message) {
        try {
            new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                    .setPositiveButton("确定", null).show();
        } catch (Exception e) {
            android.util.Log.e("Utils", e.getMessage(), e);
        }
    }

    public static void finish(Activity activity) {
        activity.finish();
    }

    public static String toFileName(String name) {
        return Const.FILE_DIR + name;
    }

    // ---------------- server answers and network ----------------

    /** The server's answer: success, its error_msg, and the whole JSON object. */
    public static HttpResult isSuccess(String response) {
        HttpResult r = new HttpResult();
        try {
            JSONObject json = new JSONObject(response);
            r.success = json.optBoolean("success");
            r.msg = json.optString("error_msg");
            r.obj = json;
        } catch (Exception e) {
            r.success = false;
            r.msg = response;
        }
        return r;
    }

    /** Whether the request did not reach the server at all. */
    public static boolean isConnectError(Exception e) {
        return e instanceof ConnectException || e instanceof UnknownHostException
                || e instanceof ConnectTimeoutException || e instanceof SocketTimeoutException
                || e instanceof NoRouteToHostException;
    }

    /** The type of the active network, -1 when there is none. */
    public static int getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info == null || !info.isConnected() ? -1 : info.getType();
    }

    public static String getNetworkTypeName(int type) {
        if (type == ConnectivityManager.TYPE_WIFI) {
            return "WIFI";
        }
        return type == ConnectivityManager.TYPE_MOBILE ? "移动网络" : "网络";
    }

    /** Whether the file at path was saved with another modified time than this one. */
    public static boolean hasModified(SharedPreferences preferences, String path, Date modified) {
        return modified == null || preferences.getLong(path, 0) != modified.getTime();
    }

    public static void setModified(SharedPreferences preferences, String path, Date modified) {
        if (modified != null) {
            preferences.edit().putLong(path, modified.getTime()).commit();
        }
    }

    /** A member of the server's user list. */
    public static JkzmUser uiToUser(JSONObject o, int doctorId) {
        JkzmUser u = new JkzmUser();
        u.setId(o.optInt("userid"));
        u.setName(o.optString("username"));
        u.setPhone(o.optString("mobile"));
        u.setSex(o.optString("sex"));
        u.setBirthday(o.optString("birthday"));
        u.setCardNo(o.optString("idcard"));
        u.setHeadIcon(o.optString("headpic"));
        u.setHeight(o.optInt("height"));
        u.setWeight(o.optInt("weight"));
        u.setAddress(o.optString("address"));
        u.setDoctorId(doctorId);
        u.setSync(2);
        return u;
    }

    /**
     * A fetal record from the server: fhr, toco and fm hold one value a second, separated by ";".
     */
    public static Fetal makeFetal(int userId, int recordId, String fhr, String toco, String fm,
                                  String beginTime, String doctor, String hospital, String pingFen,
                                  String advice, String adviceTime, String wavFile) throws Exception {
        Fetal t = new Fetal();
        int[] fhrs = toInts(fhr);
        int[] fms = toInts(fm);
        int fmCnt = 0;
        for (int v : fms) {
            if (v > 0) fmCnt++;
        }
        t.setUserId(userId);
        t.setDeviceId(1);
        t.setRecordId(recordId);
        t.setFhr(fhr);
        t.setFhrAvg(average(fhrs));
        t.setToco(toco);
        t.setTocoAvg(average(toInts(toco)));
        t.setFm(fm);
        t.setFmCnt(fmCnt);
        t.setDuration(fhrs.length * 1000);
        t.setAudio(wavFile);
        t.setDesc(pingFen);
        t.setBeginTime(beginTime);
        t.setEndTime(formatDateTime(new Date(toDateTime(beginTime).getTime() + fhrs.length * 1000L)));
        t.setAdvice(advice);
        t.setAdviceTime(adviceTime);
        t.setDoctor(doctor);
        t.setHospital(hospital);
        t.setSync(2);
        return t;
    }

    private static int[] toInts(String s) {
        if (isEmpty(s)) {
            return new int[0];
        }
        String[] items = s.split(";");
        int[] rt = new int[items.length];
        for (int i = 0; i < items.length; i++) {
            rt[i] = isEmpty(items[i]) ? 0 : Integer.parseInt(items[i].trim());
        }
        return rt;
    }

    private static int average(int[] values) {
        int sum = 0, count = 0;
        for (int v : values) {
            if (v > 0) {
                sum += v;
                count++;
            }
        }
        return count == 0 ? 0 : sum / count;
    }

    // ---------------- body values ----------------

    /** The user's height in cm; 170 when it is not known. */
    public static int getUserHeight(JkzmUser user) {
        return user != null && user.getHeight() > 0 ? user.getHeight() : 170;
    }

    /** The user's weight in kg; 60 when it is not known. */
    public static int getUserWeight(JkzmUser user) {
        return user != null && user.getWeight() > 0 ? user.getWeight() : 60;
    }

    /** The user's daily steps goal; 10000 when none is set. */
    public static int getUserStepsGoal(JkzmUser user) {
        return user != null && user.getStepsGoal() > 0 ? user.getStepsGoal() : 10000;
    }

    /** BMI in tenths, from the weight in tenths of a kg and the height in cm: 630 and 170 give 218. */
    public static int calcUserBmi(int weight, int height) {
        if (height <= 0) {
            return 0;
        }
        double metres = height / 100.0;
        return (int) Math.round(weight / 10.0 / (metres * metres) * 10);
    }

    /** 0 underweight (below 18.5), 1 normal (below 24), 2 overweight (below 28), 3 obese. */
    public static int getBmiLevel(int bmi) {
        if (bmi < 185) return 0;
        if (bmi < 240) return 1;
        if (bmi < 280) return 2;
        return 3;
    }

    public static String getBmiLevelDesc(int bmi) {
        return new String[]{"偏瘦", "正常", "偏胖", "肥胖"}[getBmiLevel(bmi)];
    }

    /** The name of a band activity type. */
    public static String bandAcitivityDesc(int type) {
        switch (type) {
            case 0:
                return "未佩戴";
            case 1:
                return "充电";
            case 11:
                return "步行";
            case 12:
                return "跑步";
            case 21:
                return "浅睡";
            case 22:
                return "深睡";
            default:
                return "静止";
        }
    }

    // ---------------- urine ----------------

    /** Shows an urine item's grade; an abnormal one in red. */
    public static void setUrineDesc(TextView view, String item, int value) {
        view.setText(urineText(item, value));
        view.setTextColor(isUrineItemOk(item, value) ? Color.BLACK : Color.RED);
    }

    public static boolean isUrineOk(Urine u) {
        return isUrineItemOk("leu", u.getLeu()) && isUrineItemOk("nit", u.getNit())
                && isUrineItemOk("ubg", u.getUbg()) && isUrineItemOk("pro", u.getPro())
                && isUrineItemOk("ph", u.getPh()) && isUrineItemOk("bld", u.getBld())
                && isUrineItemOk("sg", u.getSg()) && isUrineItemOk("ket", u.getKet())
                && isUrineItemOk("bil", u.getBil()) && isUrineItemOk("glu", u.getGlu())
                && isUrineItemOk("vc", u.getVc());
    }

    private static String urineText(String item, int value) {
        String[] names = "ph".equals(item) ? URINE_PH : "sg".equals(item) ? URINE_SG : URINE_GRADES;
        return value >= 0 && value < names.length ? names[value] : String.valueOf(value);
    }

    /** pH 5.0 to 8.0 and gravity 1.005 to 1.035 are normal; every other item only negative. */
    private static boolean isUrineItemOk(String item, int value) {
        if ("ph".equals(item)) {
            return value <= 5;
        }
        if ("sg".equals(item)) {
            return value >= 1;
        }
        return value == 0;
    }

    // ---------------- bytes ----------------

    public static String bytesToHexString(byte[] bytes) {
        return bytesToHexString(bytes, bytes.length);
    }

    /** The first length bytes as hex digits, e.g. 93 8E 04 gives "938E04". */
    public static String bytesToHexString(byte[] bytes, int length) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(String.format("%02X", bytes[i] & 0xFF));
        }
        return sb.toString();
    }

    public static byte[] hexStringToBytes(String hex) {
        byte[] rt = new byte[hex.length() / 2];
        for (int i = 0; i < rt.length; i++) {
            rt[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return rt;
    }

    /** One byte's value as two hex digits, with the 0x prefix when asked. */
    public static String intToHexString(int value, boolean prefix) {
        return (prefix ? "0x" : "") + String.format("%02X", value & 0xFF);
    }

    /** Drops the 0x prefixes and the spaces: "0x93 0x8e" gives "938e". */
    public static String hexStringTrim(String hex) {
        return hex.replaceAll("0[xX]", "").replaceAll("\\s", "");
    }

    /** The sum of the hex bytes of a command (e.g. "0x04 0x00 0x08"), as one byte "0x0C". */
    public static String calcCheckSum(String hexBytes) {
        int sum = 0;
        for (String b : hexStringTrim(hexBytes.replace(" ", ",")).split(",")) {
            if (!b.isEmpty()) sum += Integer.parseInt(b, 16);
        }
        return intToHexString(sum, true);
    }

    /** The bits of the bytes, each byte from its high bit, or from its low bit when lowFirst. */
    public static String bytesToBinString(byte[] bytes, boolean lowFirst) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            for (int i = 0; i < 8; i++) {
                int bit = lowFirst ? i : 7 - i;
                sb.append((b >> bit) & 1);
            }
        }
        return sb.toString();
    }
}
