package com.uh.hospital.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

import static com.uh.hospital.server.StubServer.array;
import static com.uh.hospital.server.StubServer.find;
import static com.uh.hospital.server.StubServer.reply;
import static com.uh.hospital.server.StubServer.route;
import static com.uh.hospital.server.StubServer.select;
import static com.uh.hospital.server.StubServer.table;

/**
 * Stand-in server, medical alliance, referral, doctor circle and doctor-to-doctor area. Tables:
 * ylt_mtcs (alliances), ylt_hospitals (hospitals, mtcid when in an alliance, their area), ylt_areas,
 * ylt_depts, ylt_doctors, ylt_dynamics (company news), ylt_notices, ylt_studies, ylt_medicaltypes,
 * ylt_pictypes, ylt_comdes (the words an accepting doctor can pick), ylt_transfers (referrals),
 * ylt_groups, ylt_members (group members and roles: 1 owner, 2 manager, 3 member), ylt_messages
 * (left in a group), ylt_topics (group topics and their replies), ylt_friends (doctor friends with
 * referral counts), ylt_follows.
 */
final class YiLianTiHandler {

    private static final String AGENT = "/Agent_Doctor/";
    private static final String MTC = AGENT + "doctor/mtc/";

    private YiLianTiHandler() {
    }

    static void register() {
        route(MTC + "querymtclist", YiLianTiHandler::alliances);
        route(MTC + "uindex", YiLianTiHandler::allianceIndex);
        route(MTC + "queryDynamicList", r -> page(rowsOf("ylt_dynamics", "mtcid", r.get("mtcid")), r, true));
        route(MTC + "queryNoticeList", r -> page(rowsOf("ylt_notices", "mtcid", r.get("mtcid")), r, true));
        route(MTC + "queryStudyList", YiLianTiHandler::studies);
        route(MTC + "queryGroupStudyList", YiLianTiHandler::studies);
        route(MTC + "queryStudyDetail", YiLianTiHandler::study);
        route(MTC + "queryMtcStudyComment", r -> page(rowsOf("ylt_comments", "fid", r.get("studyid")), r, false));
        route(MTC + "insertMtcStudyComment", YiLianTiHandler::comment);
        route(MTC + "queryMtcHospital", YiLianTiHandler::referralHospitals);
        route(MTC + "queryMedicaltype", r -> list(rowsOf("ylt_medicaltypes", "mtcid", r.get("mtcid"))));
        route(MTC + "queryMtcTPicType", r -> list(rowsOf("ylt_pictypes", "mtcid", r.get("mtcid"))));
        route(MTC + "queryHospital", r -> page(hospitals(r.get("mtcid"), r.get("addrcountryid"), true), r, false));
        route(MTC + "queryOtherHospital", r -> page(hospitals(r.get("mtcid"), null, false), r, false));
        route(MTC + "queryDept", r -> page(depts(r.get("hospitaluid")), r, false));
        route(MTC + "queryDoctor", r -> page(doctors("deptuid", r.get("deptuid")), r, false));
        route(MTC + "insertTransfering", YiLianTiHandler::insertTransfer);
        route(MTC + "queryMyTransfering", YiLianTiHandler::myTransfers);
        route(MTC + "queryMyTransInfo", YiLianTiHandler::transAlliances);
        route(MTC + "queryTransferingDetail", YiLianTiHandler::transferDetail);
        route(MTC + "doctorcheck", YiLianTiHandler::checkTransfer);
        route(AGENT + "health/doctor/mtc/updateTransfering", YiLianTiHandler::updateTransferImages);
        route(AGENT + "upload/geturl", YiLianTiHandler::uploadUrl);
    }

    // region alliance

    /** hospitaluid: the alliances the hospital belongs to. */
    static Object alliances(StubRequest request) {
        List<JsonObject> mtcs = new ArrayList<>();
        for (JsonObject hospital : select("ylt_hospitals", "id", request.get("hospitaluid"))) {
            mtcs.addAll(select("ylt_mtcs", "id", text(hospital, "mtcid")));
        }
        return list(mtcs);
    }

    /** mtcid: the alliance's head page with its hospital, station, doctor and group counts. */
    static Object allianceIndex(StubRequest request) {
        JsonObject mtc = find("ylt_mtcs", "id", request.get("mtcid"));
        if (mtc == null) {
            return fail("该医联体不存在");
        }
        JsonObject index = mtc.deepCopy();
        List<JsonObject> members = select("ylt_hospitals", "mtcid", text(mtc, "id"));
        int doctors = 0;
        int stations = 0;
        for (JsonObject hospital : members) {
            doctors += hospitalDoctors(text(hospital, "id"));
            stations += "1".equals(text(hospital, "station")) ? 1 : 0;
        }
        index.addProperty("hcount", members.size() - stations);
        index.addProperty("scount", stations);
        index.addProperty("doctoramount", doctors);
        index.addProperty("groupnum", select("ylt_groups", "mtcid", text(mtc, "id")).size());
        return ok(index);
    }

    /** mtcid, type (study kind), typeid, groupid: the alliance's or group's study entries. */
    static Object studies(StubRequest request) {
        List<JsonObject> rows = rowsOf("ylt_studies", "mtcid", request.get("mtcid"));
        rows.removeIf(row -> !matches(row, "type", request.get("type")) || !matches(row, "typeid", request.get("typeid"))
                || !matches(row, "groupid", request.get("groupid")));
        return page(rows, request, false);
    }

    /** id: the study entry, seen once more. */
    static Object study(StubRequest request) {
        JsonObject row = find("ylt_studies", "id", request.get("id"));
        if (row == null) {
            return fail("内容不存在");
        }
        row.addProperty("seenum", number(text(row, "seenum"), 0) + 1);
        return ok(row);
    }

    /** userid, content, fid (the study entry): the comment stored under the doctor's name. */
    static Object comment(StubRequest request) {
        if (isBlank(request.get("content")) || find("ylt_studies", "id", request.get("fid")) == null) {
            return fail("评论失败");
        }
        JsonObject row = new JsonObject();
        row.addProperty("fid", request.get("fid"));
        row.addProperty("userid", request.get("userid"));
        row.addProperty("username", text(find("ylt_doctors", "id", request.get("userid")), "doctorname"));
        row.addProperty("content", request.get("content"));
        row.addProperty("createdate", now());
        table("ylt_comments").add(0, row);
        return ok(row);
    }

    // endregion

    // region referral

    /** mtcid, hospitaluid: the alliance's hospitals a patient can be referred to (not the doctor's own). */
    static Object referralHospitals(StubRequest request) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject hospital : select("ylt_hospitals", "mtcid", request.get("mtcid"))) {
            if (!text(hospital, "id").equals(request.get("hospitaluid"))) {
                rows.add(hospitalRow(hospital));
            }
        }
        return list(rows);
    }

    /** The referral form: stored as waiting (state 0), up (type 0) or down (1) by the hospitals' levels. */
    static Object insertTransfer(StubRequest request) {
        JsonObject body = request.body;
        for (String field : new String[]{"name", "idcard", "phone", "appointmenthospitaluid", "conditionofapatient"}) {
            if (isBlank(text(body, field))) {
                return fail("转诊信息不完整");
            }
        }
        JsonObject row = body.deepCopy();
        row.addProperty("id", nextId("ylt_transfers"));
        JsonObject from = find("ylt_hospitals", "id", text(body, "applyhospitaluid"));
        JsonObject to = find("ylt_hospitals", "id", text(body, "appointmenthospitaluid"));
        row.addProperty("type", level(to) >= level(from) ? "0" : "1");
        row.addProperty("state", "0");
        row.addProperty("isbackout", "1");
        row.addProperty("createdate", now());
        row.addProperty("appointmenthospitaluname", text(body, "appointmenthospitaluname"));
        table("ylt_transfers").add(row);
        return reply(1, "转诊申请已提交");
    }

    /**
     * doctoruid, mtcid, type (0 up, 1 down), gettype (1: the doctor's own and those sent to the
     * doctor's hospital; 0: only those sent to the doctor's hospital), paged. showtype: 1 up
     * applied, 2 up incoming, 3 down incoming, 4 down applied.
     */
    static Object myTransfers(StubRequest request) {
        String doctor = request.get("doctoruid");
        String hospital = doctorHospital(doctor);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : rowsOf("ylt_transfers", "mtcid", request.get("mtcid"))) {
            boolean mine = doctor != null && doctor.equals(text(row, "applydoctorid"));
            boolean incoming = hospital != null && hospital.equals(text(row, "appointmenthospitaluid"));
            if (!matches(row, "type", request.get("type")) || !(incoming || mine && "1".equals(request.get("gettype")))) {
                continue;
            }
            JsonObject item = row.deepCopy();
            boolean up = "0".equals(text(row, "type"));
            item.addProperty("showtype", mine ? (up ? "1" : "4") : (up ? "2" : "3"));
            rows.add(item);
        }
        return page(rows, request, false);
    }

    /** doctoruid: the alliances of the doctor's hospital, each with its referrals sent to that hospital. */
    static Object transAlliances(StubRequest request) {
        String hospital = doctorHospital(request.get("doctoruid"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject member : select("ylt_hospitals", "id", hospital)) {
            JsonObject mtc = find("ylt_mtcs", "id", text(member, "mtcid"));
            if (mtc == null) {
                continue;
            }
            int count = 0;
            for (JsonObject transfer : select("ylt_transfers", "mtcid", text(mtc, "id"))) {
                count += hospital.equals(text(transfer, "appointmenthospitaluid")) ? 1 : 0;
            }
            JsonObject row = new JsonObject();
            row.addProperty("mtcid", text(mtc, "id"));
            row.addProperty("name", text(mtc, "name"));
            row.addProperty("mcount", String.valueOf(count));
            rows.add(row);
        }
        return ok(array(rows));
    }

    /** id: the referral, its images by type, and the words an accepting doctor can pick. */
    static Object transferDetail(StubRequest request) {
        JsonObject row = find("ylt_transfers", "id", request.get("id"));
        if (row == null) {
            return fail("转诊单不存在");
        }
        JsonObject answer = ok(row);
        List<String> urls = split(text(row, "imgurl"));
        List<String> types = split(text(row, "imgtype"));
        JsonArray groups = new JsonArray();
        for (JsonObject type : rowsOf("ylt_pictypes", "mtcid", text(row, "mtcid"))) {
            JsonArray images = new JsonArray();
            for (int i = 0; i < urls.size(); i++) {
                if (i < types.size() && types.get(i).equals(text(type, "id"))) {
                    JsonObject image = new JsonObject();
                    image.addProperty("imgurl", urls.get(i));
                    image.addProperty("imgicon", urls.get(i));
                    images.add(image);
                }
            }
            JsonObject group = new JsonObject();
            group.addProperty("typename", text(type, "name"));
            group.add("imglist", images);
            groups.add(group);
        }
        answer.add("imglist", groups);
        answer.add("comdelist", array(table("ylt_comdes")));
        return answer;
    }

    /**
     * id, state (1 accept with inhospitaldate, 2 refuse with refusalcause, 3 revoke), doctoruid:
     * only a waiting referral changes; the applicant alone may revoke it.
     */
    static Object checkTransfer(StubRequest request) {
        JsonObject row = find("ylt_transfers", "id", request.get("id"));
        String state = request.get("state");
        if (row == null || !"0".equals(text(row, "state"))) {
            return reply(0, "该转诊单已处理");
        }
        boolean applicant = text(row, "applydoctorid").equals(request.get("doctoruid"));
        if ("3".equals(state) != applicant) {
            return reply(0, "无权处理该转诊单");
        }
        if ("2".equals(state) && isBlank(request.get("refusalcause"))) {
            return reply(0, "请填写拒绝原因");
        }
        row.addProperty("state", state);
        row.addProperty("isbackout", "0");
        row.addProperty("checkdate", now());
        for (String field : new String[]{"inhospitaldate", "refusalcause", "cmode"}) {
            if (request.get(field) != null) {
                row.addProperty(field, request.get(field));
            }
        }
        return reply(1, "3".equals(state) ? "撤销成功" : "审核成功");
    }

    /** id, imgurl (comma-separated): the referral's images replaced. */
    static Object updateTransferImages(StubRequest request) {
        JsonObject row = find("ylt_transfers", "id", request.get("id"));
        if (row == null) {
            return reply(0, "转诊单不存在");
        }
        row.addProperty("imgurl", request.get("imgurl") == null ? "" : request.get("imgurl"));
        return reply(1, "修改成功");
    }

    /** The address of the upload server. */
    static Object uploadUrl(StubRequest request) {
        JsonObject result = new JsonObject();
        result.addProperty("serverUrl", System.getProperty("hospital.server") + "/upload");
        JsonObject answer = reply(1, "成功");
        answer.add("result", result);
        return answer;
    }

    // endregion

    // region rows

    /** The hospitals of an alliance (inside) or outside it, in an area when one is given. */
    private static List<JsonObject> hospitals(String mtcid, String area, boolean inside) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject hospital : table("ylt_hospitals")) {
            boolean member = matches(hospital, "mtcid", mtcid);
            if (member == inside && (area == null || text(hospital, "addrcountryid").startsWith(area))) {
                rows.add(hospitalRow(hospital));
            }
        }
        return rows;
    }

    private static JsonObject hospitalRow(JsonObject hospital) {
        JsonObject row = hospital.deepCopy();
        row.addProperty("doctoramount", hospitalDoctors(text(hospital, "id")));
        return row;
    }

    private static int hospitalDoctors(String hospitaluid) {
        int count = 0;
        for (JsonObject dept : select("ylt_depts", "hospitaluid", hospitaluid)) {
            count += select("ylt_doctors", "deptuid", text(dept, "id")).size();
        }
        return count;
    }

    private static List<JsonObject> depts(String hospitaluid) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject dept : select("ylt_depts", "hospitaluid", hospitaluid)) {
            JsonObject row = dept.deepCopy();
            row.addProperty("hospitalname", text(find("ylt_hospitals", "id", hospitaluid), "hospitalname"));
            row.addProperty("doctoramount", select("ylt_doctors", "deptuid", text(dept, "id")).size());
            rows.add(row);
        }
        return rows;
    }

    /** Doctors whose field has the value, with their department and hospital names. */
    static List<JsonObject> doctors(String field, String value) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject doctor : select("ylt_doctors", field, value)) {
            rows.add(doctorRow(doctor));
        }
        return rows;
    }

    static JsonObject doctorRow(JsonObject doctor) {
        JsonObject row = doctor.deepCopy();
        JsonObject dept = find("ylt_depts", "id", text(doctor, "deptuid"));
        JsonObject hospital = dept == null ? null : find("ylt_hospitals", "id", text(dept, "hospitaluid"));
        row.addProperty("deptname", text(dept, "deptname"));
        row.addProperty("hospitaluid", text(hospital, "id"));
        row.addProperty("hospitalname", text(hospital, "hospitalname"));
        return row;
    }

    static String doctorHospital(String doctoruid) {
        JsonObject doctor = find("ylt_doctors", "id", doctoruid);
        return doctor == null ? null : text(doctorRow(doctor), "hospitaluid");
    }

    private static int level(JsonObject hospital) {
        return hospital == null || !hospital.has("level") ? 0 : hospital.get("level").getAsInt();
    }

    // endregion

    // region replies

    static JsonObject ok(JsonElement result) {
        JsonObject answer = reply(1, "成功");
        answer.addProperty("err_code", 0);
        answer.add("result", result);
        return answer;
    }

    /** A list, or err_code 1 (nothing yet) when it is empty. */
    static JsonObject list(List<JsonObject> rows) {
        if (rows.isEmpty()) {
            JsonObject answer = reply(1, "暂无数据");
            answer.addProperty("err_code", 1);
            return answer;
        }
        return ok(array(rows));
    }

    static JsonObject fail(String msg) {
        JsonObject answer = reply(0, msg);
        answer.addProperty("err_code", 2);
        return answer;
    }

    /**
     * One page (currentPageNo, pageSize) of the rows; an empty list is err_code 1 when
     * emptyIsNone, else an empty page.
     */
    static JsonObject page(List<JsonObject> rows, StubRequest request, boolean emptyIsNone) {
        if (rows.isEmpty() && emptyIsNone) {
            return list(rows);
        }
        int pageNo = number(request.get("currentPageNo"), 1);
        int size = number(request.get("pageSize"), 20);
        JsonObject page = new JsonObject();
        page.addProperty("currentPageNo", pageNo);
        page.addProperty("pageSize", size);
        page.addProperty("totalCount", rows.size());
        page.addProperty("totalPageCount", Math.max(1, (rows.size() + size - 1) / size));
        int from = Math.min(rows.size(), (pageNo - 1) * size);
        page.add("result", array(rows.subList(from, Math.min(rows.size(), from + size))));
        return ok(page);
    }

    // endregion

    // region helpers

    /** The rows of a table whose field has the value, copied (all rows when value is null). */
    static List<JsonObject> rowsOf(String table, String field, String value) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : table(table)) {
            if (value == null || matches(row, field, value)) {
                rows.add(row.deepCopy());
            }
        }
        return rows;
    }

    /** True when value is not given or the row's field has it. */
    static boolean matches(JsonObject row, String field, String value) {
        return isBlank(value) || value.equals(text(row, field));
    }

    static String text(JsonObject row, String field) {
        JsonElement value = row == null ? null : row.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }

    static int number(String value, int fallback) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    static String nextId(String table) {
        int max = 0;
        for (JsonObject row : table(table)) {
            max = Math.max(max, number(text(row, "id"), 0));
        }
        return String.valueOf(max + 1);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    static List<String> split(String csv) {
        List<String> parts = new ArrayList<>();
        for (String part : Arrays.asList(csv.split(","))) {
            if (!part.trim().isEmpty()) {
                parts.add(part.trim());
            }
        }
        return parts;
    }

    static List<JsonObject> where(List<JsonObject> rows, Predicate<JsonObject> keep) {
        rows.removeIf(keep.negate());
        return rows;
    }

    // endregion
}
