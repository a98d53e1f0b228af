package com.uh.hospital.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.uh.hospital.url.MyUrl;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import static com.uh.hospital.server.StubServer.array;
import static com.uh.hospital.server.StubServer.find;
import static com.uh.hospital.server.StubServer.reply;
import static com.uh.hospital.server.StubServer.route;
import static com.uh.hospital.server.StubServer.select;
import static com.uh.hospital.server.StubServer.table;

/**
 * Stand-in server, scheduling, patients, family doctor, exam and pay area. Tables: works (the
 * doctors' sessions), residents (the patients), orders (bookings of a resident in a session),
 * follows (patients a doctor follows), leavemessages (leave messages of an order), comments (patients'
 * reviews), postings (a doctor identity's add-number price and switch), diagnosetypes, plussigns
 * (add-number orders), plusqrcodes (the add-number codes issued), monitorings (family-doctor
 * follow-ups), signs (signing requests), exams, payorders (the pay server's orders).
 */
final class PatientsHandler {

    private static final String AGENT = "/Agent_Doctor/";
    private static final String PAY = "/UH_RDSP_PAY_Agent/";

    private PatientsHandler() {
    }

    static void register() {
        route(AGENT + "doctor/querydateworkinfo", PatientsHandler::works);
        route(AGENT + "doctor/model/endtreatDocWork", PatientsHandler::endWork);
        route(AGENT + "doctor/queryWorkinfoPatients", PatientsHandler::workPatients);
        route(AGENT + "doctor/querySqWorkinfoPatients", PatientsHandler::slotPatients);
        route(AGENT + "doctor/queryOrderDetail", PatientsHandler::orderDetail);
        route(AGENT + "doctor/insertMyPatients", PatientsHandler::follow);
        route(AGENT + "doctor/deleteMyPatients", PatientsHandler::unfollow);
        route(AGENT + "doctor/queryMyPatients", PatientsHandler::myPatients);
        route(AGENT + "doctor/queryMySpePatients", PatientsHandler::followedPatients);
        route(AGENT + "doctor/queryPatientsOrder", PatientsHandler::patientOrders);
        route(AGENT + "doctor/queryDoctorRecordList", PatientsHandler::communityRecords);
        route(AGENT + "app/commonpeople/getCommonpeoplesUserId", PatientsHandler::resident);
        route(AGENT + "doctor/queryfriendsnotice", PatientsHandler::notices);
        route(AGENT + "app/friendsNotice/add", PatientsHandler::addNotice);
        route(AGENT + "doctor/queryCommentPage", PatientsHandler::comments);
        route(AGENT + "doctor/queryDoctorinfoList", PatientsHandler::postings);
        route(AGENT + "doctor/getDiagnoseTypes", PatientsHandler::diagnoseTypes);
        route(AGENT + "doctor/queryDoctorOrder", PatientsHandler::plusCode);
        route(AGENT + "doctor/queryAddOrder", PatientsHandler::plusSigns);
        route("/doctor/patient/getSpecPatientList", PatientsHandler::monitorings);
        route("/doctor/patient/getcontractedpatientList", PatientsHandler::signs);
        route("/doctor/patient/handleSign", PatientsHandler::handleSign);
        route(AGENT + "doctor/queryExamInfo", PatientsHandler::exams);
        route(PAY + "pay/getorderdetails", PatientsHandler::payOrder);
        route(PAY + "pay/getorderpayinfo", PatientsHandler::payInfo);
    }

    // region scheduling

    /** doctoruid: the doctor's sessions, each with the number of its bookings. */
    static Object works(StubRequest request) {
        JsonArray works = new JsonArray();
        for (JsonObject work : select("works", "doctoruid", request.get("doctoruid"))) {
            JsonObject row = work.deepCopy();
            row.addProperty("ordered", select("orders", "workid", work.get("id").getAsString()).size());
            works.add(row);
        }
        return result(reply(1, "查询成功"), works);
    }

    /** id: the session ended (endtreat 1). */
    static Object endWork(StubRequest request) {
        JsonObject work = find("works", "id", request.get("id"));
        if (work == null) {
            return reply(0, "排班不存在");
        }
        work.addProperty("endtreat", "1");
        return reply(1, "已设为停诊");
    }

    /** workid: the patients booked in a session, a page at a time. */
    static Object workPatients(StubRequest request) {
        return result(reply(1, "查询成功"), page(slotRows(select("orders", "workid", request.get("workid"))), request));
    }

    /** doctoruid, workdate, periodcode: the patients booked with the doctor in that half day. */
    static Object slotPatients(StubRequest request) {
        List<JsonObject> orders = new ArrayList<>();
        for (JsonObject order : select("orders", "doctoruid", request.get("doctoruid"))) {
            if (text(order, "visitdate").equals(request.get("workdate"))
                    && text(order, "periodcode").equals(request.get("periodcode"))) {
                orders.add(order);
            }
        }
        return result(reply(1, "查询成功"), page(slotRows(orders), request));
    }

    private static List<JsonObject> slotRows(List<JsonObject> orders) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject order : orders) {
            JsonObject row = patientRow(order);
            row.add("starttime", order.get("starttime"));
            rows.add(row);
        }
        return rows;
    }

    /** doctoruid, orderid, username: the order with its patient, follow state and visit count. */
    static Object orderDetail(StubRequest request) {
        JsonObject order = find("orders", "orderid", request.get("orderid"));
        JsonObject resident = order == null ? null : find("residents", "userid", text(order, "commonid"));
        if (resident == null || !text(resident, "username").equals(request.get("username"))) {
            return reply(0, "订单不存在");
        }
        JsonObject detail = order.deepCopy();
        for (Map.Entry<String, JsonElement> field : resident.entrySet()) {
            if (!field.getKey().equals("userid")) {
                detail.add(field.getKey(), field.getValue());
            }
        }
        detail.addProperty("usersex", "1".equals(text(resident, "usersex")) ? "男" : "女");
        detail.addProperty("visidate", text(order, "visitdate") + " ");
        detail.addProperty("num", visits(text(order, "doctoruid"), text(order, "commonid")));
        detail.addProperty("fstate", follow(text(order, "doctoruid"), text(order, "commonid")) == null ? 0 : 1);
        JsonObject answer = result(reply(1, "查询成功"), detail);
        answer.addProperty("err_code", 0);
        return answer;
    }

    // endregion

    // region patients

    /** doctoruid, userid: the doctor follows the patient. */
    static Object follow(StubRequest request) {
        String doctor = request.get("doctoruid");
        String patient = request.get("userid");
        if (find("residents", "userid", patient) == null) {
            return reply(0, "患者不存在");
        }
        if (follow(doctor, patient) == null) {
            JsonObject row = new JsonObject();
            row.addProperty("doctoruid", doctor);
            row.addProperty("userid", patient);
            table("follows").add(row);
        }
        return reply(1, "关注成功");
    }

    /** doctoruid, userid: the doctor no longer follows the patient. */
    static Object unfollow(StubRequest request) {
        JsonObject row = follow(request.get("doctoruid"), request.get("userid"));
        if (row == null) {
            return reply(0, "未关注该患者");
        }
        table("follows").remove(row);
        return reply(1, "已取消关注");
    }

    /**
     * doctoruid, sort (1 most visits first, 2 fewest), cityname (a city, or 其他: no city),
     * selectname (part of the name): the doctor's patients with their last order.
     */
    static Object myPatients(StubRequest request) {
        String city = request.get("cityname");
        String name = request.get("selectname");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : doctorPatients(request.get("doctoruid"))) {
            String rowCity = text(row, "addrcity");
            if ((city == null || ("其他".equals(city) ? rowCity.isEmpty() : city.equals(rowCity)))
                    && (name == null || text(row, "username").contains(name))) {
                rows.add(row);
            }
        }
        Comparator<JsonObject> byVisits = Comparator.comparingInt(row -> row.get("num").getAsInt());
        rows.sort("2".equals(request.get("sort")) ? byVisits : byVisits.reversed());
        return result(reply(1, "查询成功"), page(rows, request));
    }

    /** doctoruid: the patients the doctor follows, with their last order. */
    static Object followedPatients(StubRequest request) {
        String doctor = request.get("doctoruid");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : doctorPatients(doctor)) {
            if (follow(doctor, text(row, "commonid")) != null) {
                rows.add(row);
            }
        }
        JsonObject answer = result(reply(1, "查询成功"), page(rows, request));
        answer.addProperty("err_code", 0);
        return answer;
    }

    /** One row per patient of the doctor: the patient and the last of the doctor's orders. */
    private static List<JsonObject> doctorPatients(String doctor) {
        Map<String, JsonObject> last = new LinkedHashMap<>();
        for (JsonObject order : select("orders", "doctoruid", doctor)) {
            JsonObject seen = last.get(text(order, "commonid"));
            if (seen == null || text(order, "visitdate").compareTo(text(seen, "visitdate")) > 0) {
                last.put(text(order, "commonid"), order);
            }
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject order : last.values()) {
            rows.add(patientRow(order));
        }
        return rows;
    }

    /** doctoruid, idcard, username: the patient's orders with the doctor. */
    static Object patientOrders(StubRequest request) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject order : select("orders", "doctoruid", request.get("doctoruid"))) {
            JsonObject resident = find("residents", "userid", text(order, "commonid"));
            if (resident != null && text(resident, "idcard").equals(request.get("idcard"))
                    && text(resident, "username").equals(request.get("username"))) {
                JsonObject row = patientRow(order);
                row.add("idcard", resident.get("idcard"));
                row.add("phone", resident.get("phone"));
                row.add("userid", resident.get("userid"));
                row.add("illdesc", order.get("illnessdesc"));
                row.add("starttime", order.get("visitdate"));
                row.add("state", order.get("statename"));
                row.add("sid", order.get("sid"));
                rows.add(row);
            }
        }
        return result(reply(1, "查询成功"), page(rows, request));
    }

    /** doctoruid: the doctor's bookings in community sessions. */
    static Object communityRecords(StubRequest request) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject order : select("orders", "doctoruid", request.get("doctoruid"))) {
            JsonObject work = find("works", "id", text(order, "workid"));
            if (work != null && "4".equals(text(work, "hosptype"))) {
                JsonObject row = patientRow(order);
                row.add("visitdate", order.get("visitdate"));
                row.add("patienttypename", order.get("patienttype"));
                row.add("raturetype", order.get("raturetype"));
                rows.add(row);
            }
        }
        return result(reply(1, "查询成功"), page(rows, request));
    }

    /** userid: the patient's record. */
    static Object resident(StubRequest request) {
        JsonObject resident = find("residents", "userid", request.get("userid"));
        return resident == null ? reply(0, "患者不存在") : result(reply(1, "查询成功"), resident);
    }

    /** orderid: the order's leave messages, newest page first. */
    static Object notices(StubRequest request) {
        List<JsonObject> rows = new ArrayList<>(select("leavemessages", "orderid", request.get("orderid")));
        rows.sort(Comparator.comparing((JsonObject row) -> text(row, "createdate")).reversed());
        return result(reply(1, "查询成功"), page(rows, request));
    }

    /** orderid, content, username, type: a leave message stored with the time. */
    static Object addNotice(StubRequest request) {
        String content = request.get("content");
        if (find("orders", "orderid", request.get("orderid")) == null || content == null || content.trim().isEmpty()) {
            return resultText(reply(0, "留言失败"), "留言失败");
        }
        JsonObject row = new JsonObject();
        row.addProperty("id", table("leavemessages").size() + 1);
        row.addProperty("orderid", request.get("orderid"));
        row.addProperty("content", content);
        row.addProperty("username", request.get("username"));
        row.addProperty("type", Integer.parseInt(request.get("type")));
        row.addProperty("createdate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        table("leavemessages").add(row);
        return reply(1, "留言成功");
    }

    /** doctoruid: the patients' reviews of the doctor, newest first. */
    static Object comments(StubRequest request) {
        List<JsonObject> rows = new ArrayList<>(select("comments", "doctoruid", request.get("doctoruid")));
        rows.sort(Comparator.comparing((JsonObject row) -> text(row, "createdate")).reversed());
        return result(reply(1, "查询成功"), page(rows, request));
    }

    /** A patient row of an order: the patient's fields and the number of visits to the doctor. */
    private static JsonObject patientRow(JsonObject order) {
        JsonObject resident = find("residents", "userid", text(order, "commonid"));
        JsonObject row = new JsonObject();
        for (String field : new String[]{"orderid", "doctoruid", "commonid", "patienttype"}) {
            row.add(field, order.get(field));
        }
        for (String field : new String[]{"username", "usersex", "age", "addrprovince", "addrcity", "addrcountry"}) {
            row.add(field, resident.get(field));
        }
        row.addProperty("num", visits(text(order, "doctoruid"), text(order, "commonid")));
        return row;
    }

    private static int visits(String doctor, String patient) {
        int visits = 0;
        for (JsonObject order : select("orders", "commonid", patient)) {
            visits += text(order, "doctoruid").equals(doctor) ? 1 : 0;
        }
        return visits;
    }

    private static JsonObject follow(String doctor, String patient) {
        for (JsonObject row : select("follows", "doctoruid", doctor)) {
            if (text(row, "userid").equals(patient)) {
                return row;
            }
        }
        return null;
    }

    // endregion

    // region add-number

    /** doctoruid (an identity): the account's identities with their hospital and add-number settings. */
    static Object postings(StubRequest request) {
        JsonArray postings = new JsonArray();
        JsonObject identity = find("doctors", "id", request.get("doctoruid"));
        for (JsonObject doctor : identity == null ? new ArrayList<JsonObject>() : select("doctors", "userid", text(identity, "userid"))) {
            JsonObject posting = find("postings", "id", text(doctor, "id"));
            JsonObject hospital = find("hospitals", "hospitalid", text(doctor, "hospitalid"));
            if (posting != null && hospital != null) {
                JsonObject row = posting.deepCopy();
                row.add("hospitaluid", hospital.get("hospitaluid"));
                row.add("hospitalname", hospital.get("hospitalname"));
                row.add("deptname", doctor.get("deptname"));
                postings.add(row);
            }
        }
        return result(reply(postings.size() == 0 ? 0 : 1, postings.size() == 0 ? "没有执业点" : "查询成功"), postings);
    }

    /** hospitaluid: the hospital's kinds of visit. */
    static Object diagnoseTypes(StubRequest request) {
        return result(reply(1, "查询成功"), array(select("diagnosetypes", "hospitaluid", request.get("hospitaluid"))));
    }

    /**
     * doctoruid (an identity), price (fen), visitdate, hospdocrankid, doctorrank: a new add-number
     * code for that day, answered as the text of its QR code.
     */
    static Object plusCode(StubRequest request) {
        JsonObject posting = find("postings", "id", request.get("doctoruid"));
        if (posting == null || !"1".equals(text(posting, "allowaddorder"))) {
            return reply(0, "未开通加号");
        }
        JsonObject row = request.body.deepCopy();
        row.addProperty("code", UUID.randomUUID().toString().replace("-", ""));
        table("plusqrcodes").add(row);
        JsonObject answer = reply(1, "生成成功");
        answer.addProperty("result", MyUrl.SCAN_QRCODE_PREFIX + text(row, "code"));
        return answer;
    }

    /** doctoruid (an identity): the add-number orders made with its codes. */
    static Object plusSigns(StubRequest request) {
        return result(reply(1, "查询成功"), page(select("plussigns", "doctoruid", request.get("doctoruid")), request));
    }

    // endregion

    // region family doctor

    /** doctoruid, type: the doctor's follow-up patients, a page at a time. */
    static Object monitorings(StubRequest request) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : select("monitorings", "doctoruid", request.get("doctoruid"))) {
            if (text(row, "type").equals(request.get("type"))) {
                rows.add(row);
            }
        }
        return result(reply(1, "查询成功"), page(rows, request));
    }

    /** doctoruid, flag 5: the signing and cancelling requests waiting for the doctor (state 1). */
    static Object signs(StubRequest request) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : select("signs", "doctoruid", request.get("doctoruid"))) {
            if ("5".equals(request.get("flag")) && "1".equals(text(row, "state"))) {
                rows.add(row);
            }
        }
        return result(reply(1, "查询成功"), page(rows, request));
    }

    /** id, state (4 agreed, 2 refused): the request answered. */
    static Object handleSign(StubRequest request) {
        JsonObject sign = find("signs", "id", request.get("id"));
        if (sign == null || !"1".equals(text(sign, "state"))) {
            return reply(0, "该申请已处理");
        }
        sign.addProperty("state", request.get("state"));
        return reply(1, "处理成功");
    }

    // endregion

    // region exam and pay

    /** name, id_no: the person's exams, a page at a time. */
    static Object exams(StubRequest request) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject exam : select("exams", "id_no", request.get("id_no"))) {
            if (text(exam, "name").equals(request.get("name"))) {
                rows.add(exam);
            }
        }
        return result(reply(1, "查询成功"), page(rows, request));
    }

    /** orderno: the order to pay and the ways it can be paid. */
    static Object payOrder(StubRequest request) {
        JsonObject order = find("payorders", "orderno", request.get("orderno"));
        if (order == null) {
            return reply(0, "订单不存在");
        }
        JsonObject details = order.deepCopy();
        details.remove("thirdpays");
        JsonObject result = new JsonObject();
        result.add("details", details);
        result.add("thirdpays", order.get("thirdpays"));
        return result(reply(1, "查询成功"), result);
    }

    /**
     * orderno, orderuno, thirdpaycode (001 WeChat, 011 Alipay): the third party's order for it,
     * keyed by the code. The order stays unpaid until the third party reports the payment.
     */
    static Object payInfo(StubRequest request) {
        JsonObject order = find("payorders", "orderuno", request.get("orderuno"));
        String code = request.get("thirdpaycode");
        boolean offered = false;
        if (order != null) {
            for (JsonElement pay : order.getAsJsonArray("thirdpays")) {
                offered |= text(pay.getAsJsonObject(), "thirdpaycode").equals(code);
            }
        }
        if (!offered || !text(order, "orderno").equals(request.get("orderno"))) {
            return reply(0, "不支持该支付方式");
        }
        JsonObject third = new JsonObject();
        if ("001".equals(code)) {
            third.addProperty("appid", "YOUR_WECHAT_APP_ID");
            third.addProperty("partnerid", "1900000109");
            third.addProperty("prepayid", "wx" + text(order, "orderuno"));
            third.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
            third.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            third.addProperty("package", "Sign=WXPay");
            third.addProperty("sign", Integer.toHexString((text(order, "orderuno") + third.get("noncestr")).hashCode()));
        } else {
            third.addProperty("orderStr", "out_trade_no=" + text(order, "orderuno") + "&subject=" + text(order, "title")
                    + "&total_amount=" + text(order, "tprice"));
        }
        JsonObject result = new JsonObject();
        result.add(code, third);
        return result(reply(1, "下单成功"), result);
    }

    // endregion

    // region helpers

    /** The page currentPageNo (from 1) of pageSize rows (all rows when no size is asked). */
    private static JsonObject page(List<JsonObject> rows, StubRequest request) {
        int pageNo = request.get("currentPageNo") == null ? 1 : Integer.parseInt(request.get("currentPageNo"));
        int size = request.get("pageSize") == null ? Math.max(rows.size(), 1) : Integer.parseInt(request.get("pageSize"));
        JsonObject page = new JsonObject();
        page.addProperty("currentPageNo", pageNo);
        page.addProperty("pageSize", size);
        page.addProperty("totalCount", rows.size());
        page.addProperty("totalPageCount", (rows.size() + size - 1) / size);
        page.add("result", array(rows.subList(Math.min((pageNo - 1) * size, rows.size()), Math.min(pageNo * size, rows.size()))));
        return page;
    }

    private static String text(JsonObject row, String field) {
        JsonElement value = row.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static JsonObject result(JsonObject answer, JsonElement result) {
        answer.add("result", result);
        return answer;
    }

    private static JsonObject resultText(JsonObject answer, String result) {
        answer.addProperty("result", result);
        return answer;
    }

    // endregion
}
