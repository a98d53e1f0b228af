package com.uh.hospital.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import static com.uh.hospital.server.StubServer.array;
import static com.uh.hospital.server.StubServer.find;
import static com.uh.hospital.server.StubServer.reply;
import static com.uh.hospital.server.StubServer.route;
import static com.uh.hospital.server.StubServer.select;
import static com.uh.hospital.server.StubServer.table;

/**
 * Stand-in server, profile, statistics and messages area: the doctor's introduction, the working
 * statistics, the WeChat code, feedback, notices, messages and group invitations. Tables: intros
 * (the introduction of a doctor identity, by doctoruid), workdays (one clinic day of a doctor:
 * "day" is how many days before today, and its counts), notices (system notices for all doctors),
 * doctor_messages (a doctor's hospital, family and group messages; kind, read), team_members,
 * suggests.
 * It reads the account area's doctors, hospitals and patients tables.
 */
final class ProfileHandler {

    private static final String AGENT = "/Agent_Doctor/";
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    private ProfileHandler() {
    }

    static void register() {
        route(AGENT + "doctor/doctorindex", ProfileHandler::doctorIndex);
        route(AGENT + "doctor/myapmtstatistic", ProfileHandler::statistic);
        route(AGENT + "doctor/saveDoctorWxCode", ProfileHandler::saveWxCode);
        route(AGENT + "/app/suggest/insert", ProfileHandler::insertSuggest);
        route(AGENT + "doctor/suggest/querypage", ProfileHandler::suggestPage);
        route(AGENT + "doctor/querynoticeinfo", ProfileHandler::notices);
        route(AGENT + "doctor/querymsg", request -> messages(request, "hospital"));
        route(AGENT + "app/noticeinfo/queryfamilynoticeinfo", request -> messages(request, "family"));
        route(AGENT + "doctor/queryDocGroupNoticeInfo", request -> messages(request, "group"));
        route(AGENT + "doctor/querymsgcount", ProfileHandler::messageCount);
        route(AGENT + "doctor/doctorgroup/agreejoindoctorgroup", request -> answerInvitation(request, true));
        route(AGENT + "doctor/doctorgroup/refusejoindoctorgroup", request -> answerInvitation(request, false));
    }

    /** doctoruid: the doctor's details, practice points, order counts and introduction. */
    static Object doctorIndex(StubRequest request) {
        String doctorUid = request.get("doctoruid");
        JsonObject doctor = find("doctors", "id", doctorUid);
        if (doctor == null) {
            return reply(0, "医生不存在");
        }
        JsonObject profile = find("intros", "doctoruid", doctorUid);
        JsonObject info = new JsonObject();
        info.addProperty("id", doctorUid);
        for (String field : new String[]{"doctorname", "doctorrank", "certno"}) {
            info.add(field, doctor.get(field));
        }
        JsonObject result = new JsonObject();
        for (String list : new String[]{"honor", "attending", "docskill"}) {
            result.add(list, profile != null && profile.has(list) ? profile.get(list) : new JsonArray());
        }
        if (profile != null) {
            for (String field : new String[]{"pictureurl", "skill", "doctorresume", "edulive", "holdmed", "training", "upnum", "collectnum"}) {
                info.add(field, profile.get(field));
            }
        }
        JsonObject orders = new JsonObject();
        orders.addProperty("ordercount", doctor.has("ordercount") ? doctor.get("ordercount").getAsInt() : 0);
        orders.addProperty("doctorcount", select("patients", "doctorid", doctorUid).size());
        JsonArray points = new JsonArray();
        for (JsonObject row : select("doctors", "userid", doctor.get("userid").getAsString())) {
            JsonObject point = new JsonObject();
            point.add("doctoruid", row.get("id"));
            JsonObject hospital = find("hospitals", "hospitalid", row.get("hospitalid").getAsString());
            point.add("hospitalname", hospital == null ? null : hospital.get("hospitalname"));
            point.add("deptname", row.get("deptname"));
            points.add(point);
        }
        result.add("doctorinfo", info);
        result.add("orderinfo", orders);
        result.add("pointinfo", points);
        return result(reply(1, "查询成功"), result);
    }

    /**
     * userid, flag (0 today, 1 yesterday, 2 the month "date", yyyy-MM): the counts of that day or
     * the sums of the month, with the month's clinic days.
     */
    static Object statistic(StubRequest request) {
        String flag = request.get("flag");
        LocalDate today = LocalDate.now();
        String period;
        if ("0".equals(flag) || "1".equals(flag)) {
            period = today.minusDays(Integer.parseInt(flag)).format(DAY);
        } else if ("2".equals(flag) && request.get("date") != null && request.get("date").matches("\\d{4}-\\d{2}")) {
            period = request.get("date");
        } else {
            return reply(0, "统计类型或日期不正确");
        }
        String[] counts = {"totalcount", "ordercount", "appointmentcount", "doccount", "docordercount", "breakcount", "treatcount"};
        int[] sums = new int[counts.length];
        int days = 0;
        for (JsonObject row : select("workdays", "doctoruid", request.get("userid"))) {
            if (today.minusDays(row.get("day").getAsInt()).format(DAY).startsWith(period)) {
                days++;
                for (int i = 0; i < counts.length; i++) {
                    sums[i] += row.has(counts[i]) ? row.get(counts[i]).getAsInt() : 0;
                }
            }
        }
        JsonObject data = new JsonObject();
        for (int i = 0; i < counts.length; i++) {
            data.addProperty(counts[i], sums[i]);
        }
        data.addProperty("ordercountPercent", percent(sums[1], sums[0]));
        data.addProperty("appointmentcountPercent", percent(sums[2], sums[1]));
        data.addProperty("docPercent", percent(sums[4], sums[3]));
        data.addProperty("breakcountPercent", percent(sums[5], sums[1]));
        data.addProperty("treatcountPercent", percent(sums[6], sums[1]));
        JsonObject result = new JsonObject();
        result.addProperty("date", period);
        result.addProperty("days", days);
        result.add("data", data);
        return result(reply(1, "查询成功"), result);
    }

    /** doctoruid, wxcode: the doctor's WeChat code, handed out with the doctor's next login. */
    static Object saveWxCode(StubRequest request) {
        JsonObject doctor = find("doctors", "id", request.get("doctoruid"));
        String code = request.get("wxcode");
        if (doctor == null || code == null || code.isEmpty()) {
            return reply(0, "保存失败");
        }
        doctor.addProperty("wxcode", code);
        JsonObject answer = reply(1, "保存成功");
        answer.addProperty("result", "保存成功");
        return answer;
    }

    /** phone, username, message: a feedback stored for review. */
    static Object insertSuggest(StubRequest request) {
        String message = request.get("message");
        if (message == null || message.trim().isEmpty()) {
            return reply(0, "反馈内容不能为空");
        }
        JsonObject row = new JsonObject();
        row.addProperty("id", table("suggests").size() + 1);
        row.addProperty("phone", request.get("phone"));
        row.addProperty("username", request.get("username"));
        row.addProperty("message", message);
        row.addProperty("createdate", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        table("suggests").add(0, row);
        return reply(1, "提交成功");
    }

    /** pageSize, currentPageNo: the feedback list, newest first. */
    static Object suggestPage(StubRequest request) {
        return result(reply(1, "查询成功"), page(table("suggests"), request));
    }

    /** pageSize, currentPageNo: the system notices. */
    static Object notices(StubRequest request) {
        return result(reply(1, "查询成功"), page(table("notices"), request));
    }

    /** userid (the doctor identity), pageSize, currentPageNo: the doctor's messages of one kind. */
    static Object messages(StubRequest request, String kind) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : select("doctor_messages", "doctoruid", request.get("userid"))) {
            if (kind.equals(row.get("kind").getAsString())) {
                rows.add(row);
            }
        }
        return result(reply(1, "查询成功"), page(rows, request));
    }

    /** phone: the number of unread messages of the account's doctor identities. */
    static Object messageCount(StubRequest request) {
        int count = 0;
        for (JsonObject doctor : select("doctors", "phone", request.get("phone"))) {
            for (JsonObject row : select("doctor_messages", "doctoruid", doctor.get("id").getAsString())) {
                count += row.get("read").getAsInt() == 0 ? 1 : 0;
            }
        }
        JsonObject answer = reply(1, "查询成功");
        answer.addProperty("result", count);
        return answer;
    }

    /** pid: the group invitation answered; an accepted one makes the doctor a group member. */
    static Object answerInvitation(StubRequest request, boolean agree) {
        JsonObject invitation = find("doctor_messages", "pid", request.get("pid"));
        if (invitation == null || invitation.get("type").getAsInt() != 81) {
            return reply(0, "邀请不存在或已处理");
        }
        table("doctor_messages").remove(invitation);
        if (agree) {
            JsonObject member = new JsonObject();
            member.add("groupid", invitation.get("groupid"));
            member.add("doctoruid", invitation.get("doctoruid"));
            table("team_members").add(member);
        }
        return reply(1, agree ? "已加入该团队" : "已拒绝该邀请");
    }

    // region helpers

    /** One page of rows: currentPageNo, pageSize, totalCount, totalPageCount and result. */
    private static JsonObject page(List<JsonObject> rows, StubRequest request) {
        int size = Math.max(1, request.body.has("pageSize") ? request.body.get("pageSize").getAsInt() : 10);
        int page = Math.max(1, request.body.has("currentPageNo") ? request.body.get("currentPageNo").getAsInt() : 1);
        int from = Math.min(rows.size(), (page - 1) * size);
        JsonObject result = new JsonObject();
        result.addProperty("currentPageNo", page);
        result.addProperty("pageSize", size);
        result.addProperty("totalCount", rows.size());
        result.addProperty("totalPageCount", (rows.size() + size - 1) / size);
        result.add("result", array(rows.subList(from, Math.min(rows.size(), from + size))));
        return result;
    }

    /** part of whole as a whole-number percent, e.g. "75%"; "0%" when whole is 0. */
    private static String percent(int part, int whole) {
        return (whole == 0 ? 0 : part * 100 / whole) + "%";
    }

    private static JsonObject result(JsonObject answer, JsonElement result) {
        answer.add("result", result);
        return answer;
    }

    // endregion
}
