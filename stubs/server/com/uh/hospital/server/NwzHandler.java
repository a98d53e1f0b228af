package com.uh.hospital.server;

import com.b569648152.nwz.util.MD5;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static com.uh.hospital.server.StubServer.find;
import static com.uh.hospital.server.StubServer.route;
import static com.uh.hospital.server.StubServer.select;
import static com.uh.hospital.server.StubServer.table;

/**
 * Stand-in server, device measurement area: the data server of the measurement part. One path; the
 * form field code says what a request does: getlast (the latest reading of each kind),
 * getdatalist (a kind's readings after lastid), getmess (messages), and the uploads of readings
 * (tempdata, bgdata, uadata, ecgdata, bpdata, weightdata, pedometer). Every request names the user
 * (userid) and proves it with token, the MD5 of the user's mobile. Answers are plain JSON:
 * success, error_msg, and list or recordid. Tables: nwz_users (members and their settings),
 * nwz_records (readings: recordid, userid, typeid 1 blood pressure, 2 glucose, 3 activity,
 * 4 weight, 5 SpO2, 6 temperature, 7 ECG, 8 urine, hr heart rate; cevalue, cevalue2, celevel,
 * celevelname, inputtime and the kind's own fields), nwz_messages.
 */
final class NwzHandler {

    private static final String[] TYPE_NAMES = {"", "血压", "血糖", "运动", "体重", "血氧", "体温", "心电", "尿液"};
    private static final List<String> ENVELOPE = Arrays.asList("apptype", "datatype", "clienttype", "act", "code", "token");
    private static final String[] URINE = {"leu", "nit", "ubg", "pro", "ph", "bld", "sg", "ket", "bil", "glu", "vc"};

    private NwzHandler() {
    }

    static void register() {
        route("/app/interface.ashx", NwzHandler::handle);
    }

    private static Object handle(StubRequest request) {
        Map<String, String> f = request.fields;
        JsonObject user = find("nwz_users", "userid", f.get("userid"));
        if (user == null || !MD5.encrypt(user.get("mobile").getAsString()).equals(f.get("token"))) {
            return fail("用户验证失败");
        }
        String code = String.valueOf(f.get("code"));
        switch (code) {
            case "getlast":
                return latest(user);
            case "getdatalist":
                return records(f);
            case "getmess":
                JsonArray messages = new JsonArray();
                for (JsonObject row : table("nwz_messages")) {
                    if (f.get("userid").equals(text(row, "memid")) || f.get("userid").equals(text(row, "userid"))) {
                        messages.add(row);
                    }
                }
                return answer(messages);
            case "tempdata":
            case "bgdata":
            case "uadata":
            case "ecgdata":
            case "bpdata":
            case "weightdata":
            case "pedometer":
                return upload(code, f);
            default:
                return fail("未知的接口：" + code);
        }
    }

    /** The latest reading of each kind the user has, and the user's settings. */
    private static String latest(JsonObject user) {
        JsonArray list = new JsonArray();
        for (int type = 1; type < TYPE_NAMES.length; type++) {
            JsonObject last = null;
            for (JsonObject row : select("nwz_records", "userid", user.get("userid").getAsString())) {
                if (String.valueOf(type).equals(text(row, "typeid"))
                        && (last == null || text(row, "inputtime").compareTo(text(last, "inputtime")) > 0)) {
                    last = row;
                }
            }
            if (last != null) {
                JsonObject item = new JsonObject();
                item.addProperty("cetype", String.valueOf(type));
                item.addProperty("cename", TYPE_NAMES[type]);
                item.addProperty("celevel", text(last, "celevel"));
                item.addProperty("celevelname", text(last, "celevelname"));
                item.addProperty("cevalue", text(last, "cevalue") + (last.has("cevalue2") ? "/" + text(last, "cevalue2") : ""));
                item.addProperty("remark", text(last, "celevelname"));
                item.addProperty("inputtime", text(last, "inputtime"));
                list.add(item);
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("success", true);
        answer.addProperty("issendsms", text(user, "issendsms"));
        answer.addProperty("issendsystip", text(user, "issendsystip"));
        answer.add("list", list);
        return answer.toString();
    }

    /** A kind's readings of the user after lastid; blood pressure as a page, newest first. */
    private static String records(Map<String, String> f) {
        String type = f.get("typeid");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : select("nwz_records", "userid", f.get("userid"))) {
            if (type != null && type.equals(text(row, "typeid"))
                    && Integer.parseInt(text(row, "recordid")) > parse(f.get("lastid"))) {
                rows.add(row);
            }
        }
        rows.sort(Comparator.comparingInt(row -> Integer.parseInt(text(row, "recordid"))));
        if (f.containsKey("PageSize")) {
            if ("1".equals(f.get("orderby"))) {
                java.util.Collections.reverse(rows);
            }
            rows = rows.subList(0, Math.min(rows.size(), parse(f.get("PageSize"))));
        }
        return answer(StubServer.array(rows));
    }

    /** Stores an uploaded reading under a new record id; the same reading twice is refused. */
    private static String upload(String code, Map<String, String> f) {
        JsonObject row = new JsonObject();
        for (Map.Entry<String, String> field : f.entrySet()) {
            if (!ENVELOPE.contains(field.getKey())) {
                row.addProperty(field.getKey(), field.getValue());
            }
        }
        String type;
        String value;
        String value2 = null;
        int level = 1;
        String levelName = null;
        switch (code) {
            case "tempdata":
                if (f.containsKey("oxygen")) {
                    type = "5";
                    value = f.get("oxygen");
                    level = parse(value) >= 94 ? 1 : 0;
                    levelName = f.get("oxygenlevelname");
                } else {
                    type = "6";
                    value = f.get("bodytemperature");
                    double t = Double.parseDouble(value);
                    level = t < 36.0 ? 0 : t > 37.0 ? 2 : 1;
                    levelName = f.get("bodytempLevelname");
                }
                break;
            case "bgdata":
                type = "2";
                value = f.get("glucosevalue");
                value2 = f.get("timetype");
                double g = Double.parseDouble(value);
                level = g < 3.9 ? 0 : g > 7.0 ? 2 : 1;
                break;
            case "uadata":
                type = "8";
                value = "";
                for (String item : URINE) {
                    int grade = parse(f.get(item));
                    if ("ph".equals(item) ? grade > 5 : "sg".equals(item) ? grade < 1 : grade > 0) {
                        level = 2;
                    }
                }
                levelName = level == 1 ? "正常" : "异常";
                break;
            case "ecgdata":
                type = "7";
                value = f.get("heartrate");
                level = parse(value) >= 60 && parse(value) <= 100 ? 0 : 1;
                levelName = f.get("remark");
                break;
            case "bpdata":
                type = parse(f.get("sbp")) > 0 ? "1" : "hr";
                value = "1".equals(type) ? f.get("sbp") : f.get("heartrate");
                value2 = "1".equals(type) ? f.get("dbp") : null;
                int sys = parse(f.get("sbp")), dia = parse(f.get("dbp"));
                level = !"1".equals(type) ? 1 : sys >= 140 || dia >= 90 ? 2 : sys < 90 || dia < 60 ? 0 : 1;
                row.addProperty("usemedc", "");
                break;
            case "weightdata":
                type = "4";
                value = f.get("weight");
                break;
            default:
                type = "3";
                value = f.get("steps");
                row.addProperty("updatetime", f.get("updatetime"));
                break;
        }
        String time = f.get("measurementdate");
        for (JsonObject old : select("nwz_records", "userid", f.get("userid"))) {
            if (type.equals(text(old, "typeid")) && String.valueOf(time).equals(text(old, "inputtime"))) {
                return fail("数据重复");
            }
        }
        int recordId = 0;
        for (JsonObject old : table("nwz_records")) {
            recordId = Math.max(recordId, Integer.parseInt(text(old, "recordid")));
        }
        recordId++;
        row.addProperty("recordid", String.valueOf(recordId));
        row.addProperty("typeid", type);
        row.addProperty("cevalue", value);
        if (value2 != null) {
            row.addProperty("cevalue2", value2);
        }
        row.addProperty("celevel", String.valueOf(level));
        row.addProperty("celevelname", levelName != null ? levelName : new String[]{"偏低", "正常", "偏高"}[level]);
        row.addProperty("inputtime", time);
        table("nwz_records").add(row);
        JsonObject answer = new JsonObject();
        answer.addProperty("success", true);
        answer.addProperty("recordid", recordId);
        return answer.toString();
    }

    private static String answer(JsonArray list) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", true);
        answer.add("list", list);
        return answer.toString();
    }

    private static String fail(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", false);
        answer.addProperty("error_msg", message);
        return answer.toString();
    }

    private static String text(JsonObject row, String field) {
        JsonElement value = row.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static int parse(String value) {
        try {
            return Integer.parseInt(value);
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
