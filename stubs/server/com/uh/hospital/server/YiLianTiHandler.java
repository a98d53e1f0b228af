package com.uh.hospital.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.time.DateTimeException;
import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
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
 * ylt_mtcs (alliances), ylt_mtc_depts (the departments of a specialty union), ylt_hospitals (hospitals, mtcid when in an alliance, their area), ylt_areas,
 * ylt_depts, ylt_doctors, ylt_dynamics (company news), ylt_notices, ylt_studies, ylt_medicaltypes,
 * ylt_pictypes, ylt_comdes (the words an accepting doctor can pick), ylt_transfers (referrals),
 * ylt_groups, ylt_members (group members and roles: 1 owner, 2 manager, 3 member), ylt_messages
 * (left in a group), ylt_topics (group topics and their replies), ylt_friends (doctor friends with
 * referral counts), ylt_follows.
 */
final class YiLianTiHandler {

    private static final String AGENT = "/Agent_Doctor/";
    private static final String MTC = AGENT + "doctor/mtc/";
    private static final String GROUP = AGENT + "doctor/doctorgroup/";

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
        route(MTC + "queryGroupStudyCount", YiLianTiHandler::groupStudyCount);
        route(MTC + "queryReMtcInfoList", YiLianTiHandler::relatedAlliances);
        route(MTC + "queryCity", YiLianTiHandler::areas);
        route(MTC + "queryReCity", YiLianTiHandler::areas);
        route(MTC + "queryReMtcHospList", r -> ok(array(hospitals(r.get("id"), r.get("addrcountryid"), true))));
        route(MTC + "queryMtcDeptList", YiLianTiHandler::allianceDepts);
        route(MTC + "querySpecDoctor", YiLianTiHandler::followedDoctors);
        route(AGENT + "indexinfo/querymtcdoctor", YiLianTiHandler::searchDoctors);
        route(MTC + "queryMyGroup", r -> page(groups(r, true, false), r, false));
        route(MTC + "queryAllGroup", r -> page(groups(r, false, true), r, false));
        route(MTC + "queryMtcAllGroup", r -> page(groups(r, true, true), r, false));
        route(GROUP + "queryMyGroup", r -> page(groups(r, true, false), r, false));
        route(GROUP + "queryOtherGroup", r -> page(groups(r, false, true), r, false));
        route(GROUP + "querydoctorgroup", YiLianTiHandler::myGroupsPage);
        route(GROUP + "querydoctorgroupbyid", YiLianTiHandler::groupDetail);
        route(GROUP + "querygroupuser", r -> page(members(r.get("groupid")), r, false));
        route(GROUP + "adddoctorgroup", YiLianTiHandler::addGroup);
        route(GROUP + "updatedoctorgroupuser", YiLianTiHandler::updateMembers);
        route(GROUP + "updatedoctorgroup", YiLianTiHandler::renameGroup);
        route(GROUP + "deletedoctorgroup", YiLianTiHandler::deleteGroup);
        route(GROUP + "outdoctorgroup", YiLianTiHandler::leaveGroup);
        route(GROUP + "joindoctorgroup", YiLianTiHandler::joinGroup);
        route(GROUP + "addGroupManager", r -> setRole(r, "2"));
        route(GROUP + "deleteGroupManager", r -> setRole(r, "3"));
        route(GROUP + "querydoctorgroupmessage", YiLianTiHandler::groupMessages);
        route(GROUP + "adddoctorgroupmessage", YiLianTiHandler::addGroupMessage);
        route(GROUP + "queryGroupInteractionList", YiLianTiHandler::topics);
        route(GROUP + "queryGroupInteractionSum", YiLianTiHandler::topicCounts);
        route(GROUP + "insertGroupInteraction", YiLianTiHandler::addTopic);
        route(GROUP + "answerGroupInteraction", request -> addReply(request, 2));
        route(GROUP + "quesGroupInteraction", request -> addReply(request, 3));
        route(GROUP + "queryGroupInteractionAnswer", r -> page(replies(r.get("mid")), r, false));
        route(GROUP + "deleteGroupInteraction", YiLianTiHandler::deleteTopic);
        route(GROUP + "signGroupInteraction", YiLianTiHandler::signTopic);
        route(AGENT + "doctor/queryDContactsList", YiLianTiHandler::contacts);
        route(MTC + "queryContactsList", YiLianTiHandler::contacts);
        route(AGENT + "doctor/queryMyDoctorFriendsCount", YiLianTiHandler::friendsCount);
        route(AGENT + "doctor/queryMyDoctorFriends", YiLianTiHandler::friends);
        route(AGENT + "doctor/queryMyDoctorGroupFriends", YiLianTiHandler::friends);
        route(AGENT + "doctor/myrolloutfriends", YiLianTiHandler::rolledOutFriends);
        route(AGENT + "doctor/queryDoctorLastReferralHistory", YiLianTiHandler::referralHistory);
    }

    // region alliance

    /** hospitaluid, deptuid: the alliances of the hospital and the specialty unions of the department. */
    static Object alliances(StubRequest request) {
        List<JsonObject> mtcs = new ArrayList<>();
        for (JsonObject hospital : select("ylt_hospitals", "id", request.get("hospitaluid"))) {
            mtcs.addAll(select("ylt_mtcs", "id", text(hospital, "mtcid")));
        }
        for (JsonObject union : select("ylt_mtc_depts", "deptuid", request.get("deptuid"))) {
            mtcs.addAll(select("ylt_mtcs", "id", text(union, "mtcid")));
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

    /** The referral form: stored as waiting (state 0), up (type 0) or down (1) by the hospitals' levels, with the age from the ID card. */
    static Object insertTransfer(StubRequest request) {
        JsonObject body = request.body;
        for (String field : new String[]{"name", "idcard", "phone", "appointmenthospitaluid", "conditionofapatient"}) {
            if (isBlank(text(body, field))) {
                return fail("转诊信息不完整");
            }
        }
        JsonObject row = body.deepCopy();
        row.addProperty("id", nextId("ylt_transfers"));
        row.addProperty("age", age(text(body, "idcard")));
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

    /** The age in whole years today of the holder of an 18-character resident ID card (birth date yyyyMMdd at 7-14), or "". */
    static String age(String idcard) {
        try {
            return String.valueOf(Period.between(LocalDate.parse(idcard.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE),
                    LocalDate.now()).getYears());
        } catch (DateTimeException | IndexOutOfBoundsException e) {
            return "";
        }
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

    // endregion

    // region doctor circle

    /** groupid, mtcid: the group's (or alliance's) lectures (type 3), cases (2) and knowledge (1). */
    static Object groupStudyCount(StubRequest request) {
        List<JsonObject> rows = isBlank(request.get("groupid")) ? rowsOf("ylt_studies", "mtcid", request.get("mtcid"))
                : rowsOf("ylt_studies", "groupid", request.get("groupid"));
        JsonObject counts = new JsonObject();
        String[][] kinds = {{"vediocount", "3"}, {"discount", "2"}, {"wordcount", "1"}};
        for (String[] kind : kinds) {
            counts.addProperty(kind[0], where(new ArrayList<>(rows), row -> kind[1].equals(text(row, "type"))).size());
        }
        return ok(counts);
    }

    /** mtcid: the other alliances, whose hospitals the address book shows beside the alliance's own. */
    static Object relatedAlliances(StubRequest request) {
        List<JsonObject> rows = where(rowsOf("ylt_mtcs", "id", null), row -> !text(row, "id").equals(request.get("mtcid")));
        return ok(array(rows));
    }

    /** parentid: the areas below it (the top areas without one) that hold hospitals of an alliance. */
    static Object areas(StubRequest request) {
        String parent = request.get("parentid") == null ? "" : request.get("parentid");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject area : select("ylt_areas", "parentid", parent)) {
            String id = text(area, "addrcountryid");
            boolean used = false;
            for (JsonObject hospital : table("ylt_hospitals")) {
                used |= !isBlank(text(hospital, "mtcid")) && text(hospital, "addrcountryid").startsWith(id);
            }
            if (used) {
                rows.add(area.deepCopy());
            }
        }
        return ok(array(rows));
    }

    /** mtcid: the union's departments and those of its hospitals, each naming its hospital (mtype 2). */
    static Object allianceDepts(StubRequest request) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject union : select("ylt_mtc_depts", "mtcid", request.get("mtcid"))) {
            JsonObject dept = find("ylt_depts", "id", text(union, "deptuid"));
            rows.addAll(where(depts(text(dept, "hospitaluid")), row -> text(row, "id").equals(text(dept, "id"))));
        }
        for (JsonObject hospital : select("ylt_hospitals", "mtcid", request.get("mtcid"))) {
            rows.addAll(depts(text(hospital, "id")));
        }
        for (JsonObject row : rows) {
            row.addProperty("mtype", "2");
        }
        return ok(array(rows));
    }

    /** doctoruid, mtcid: the doctors the doctor follows. */
    static Object followedDoctors(StubRequest request) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject follow : select("ylt_follows", "doctoruid", request.get("doctoruid"))) {
            if (matches(follow, "mtcid", request.get("mtcid"))) {
                rows.addAll(doctors("id", text(follow, "followid")));
            }
        }
        return page(rows, request, true);
    }

    /** mtcid, selectname (a name or part of one): the alliance's doctors that match. */
    static Object searchDoctors(StubRequest request) {
        String name = request.get("selectname") == null ? "" : request.get("selectname");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject doctor : doctors(null, null)) {
            JsonObject hospital = find("ylt_hospitals", "id", text(doctor, "hospitaluid"));
            if (text(doctor, "doctorname").contains(name) && matches(hospital, "mtcid", request.get("mtcid"))) {
                rows.add(doctor);
            }
        }
        JsonObject answer = page(rows, request, false);
        answer.add("page", answer.remove("result"));
        return answer;
    }

    // endregion

    // region groups

    /**
     * doctoruid, mtcid: the groups (of the alliance, when given) the doctor is in (mine) and/or
     * is not in (others), each with the doctor's role and hasinsert 1 when a member.
     */
    private static List<JsonObject> groups(StubRequest request, boolean mine, boolean others) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject group : table("ylt_groups")) {
            JsonObject member = member(text(group, "id"), request.get("doctoruid"));
            if (matches(group, "mtcid", request.get("mtcid")) && (member != null ? mine : others)) {
                JsonObject row = groupRow(group);
                row.addProperty("role", member == null ? "" : text(member, "role"));
                row.addProperty("hasinsert", member == null ? 0 : 1);
                rows.add(row);
            }
        }
        return rows;
    }

    /** A group with its owner's name, hospital and department and its member count. */
    private static JsonObject groupRow(JsonObject group) {
        JsonObject row = group.deepCopy();
        JsonObject owner = find("ylt_doctors", "id", text(group, "doctoruid"));
        JsonObject ownerRow = owner == null ? new JsonObject() : doctorRow(owner);
        for (String field : new String[]{"doctorname", "hospitalname", "deptname", "pictureurl"}) {
            row.addProperty(field, text(ownerRow, field));
        }
        int count = select("ylt_members", "group_id", text(group, "id")).size();
        row.addProperty("doctoramount", count);
        row.addProperty("members", count);
        return row;
    }

    /** doctoruid: the doctor's groups as the older group list reads them (code, result page). */
    static Object myGroupsPage(StubRequest request) {
        return page(groups(request, true, false), request, false);
    }

    /** id: the group with its members ("retult" for the circle, the group's own fields for the older screens). */
    static Object groupDetail(StubRequest request) {
        JsonObject group = find("ylt_groups", "id", request.get("id"));
        if (group == null) {
            return reply(0, "该群不存在");
        }
        JsonObject detail = groupRow(group);
        JsonArray list = new JsonArray();
        for (JsonObject member : members(text(group, "id"))) {
            member.addProperty("id", member.get("doctoruid").getAsInt());
            list.add(member);
        }
        detail.add("doctorlist", list);
        JsonObject answer = detail.deepCopy();
        for (String field : new String[]{"code", "msg"}) {
            answer.add(field, reply(1, "成功").get(field));
        }
        answer.add("retult", detail);
        return answer;
    }

    /** The members of a group with their names, hospitals and roles (1 owner, 2 manager, 3 member). */
    private static List<JsonObject> members(String groupId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject member : select("ylt_members", "group_id", groupId)) {
            JsonObject doctor = find("ylt_doctors", "id", text(member, "doctoruid"));
            JsonObject row = doctor == null ? new JsonObject() : doctorRow(doctor);
            row.remove("id");
            row.addProperty("Id", text(member, "doctoruid"));
            row.addProperty("doctoruid", number(text(member, "doctoruid"), 0));
            row.addProperty("group_id", number(groupId, 0));
            row.addProperty("role", text(member, "role"));
            rows.add(row);
        }
        return rows;
    }

    private static JsonObject member(String groupId, String doctoruid) {
        for (JsonObject member : select("ylt_members", "group_id", groupId)) {
            if (text(member, "doctoruid").equals(doctoruid)) {
                return member;
            }
        }
        return null;
    }

    private static void addMember(String groupId, String doctoruid, String role) {
        if (!isBlank(doctoruid) && member(groupId, doctoruid) == null && find("ylt_doctors", "id", doctoruid) != null) {
            JsonObject row = new JsonObject();
            row.addProperty("group_id", groupId);
            row.addProperty("doctoruid", doctoruid);
            row.addProperty("role", role);
            table("ylt_members").add(row);
        }
    }

    /** doctoruid (the owner), title, doctoruids ("a,b,"), mtcid, type, ifvalidate: a new group. */
    static Object addGroup(StubRequest request) {
        List<String> uids = split(text(request.body, "doctoruids"));
        uids.remove(request.get("doctoruid"));
        if (isBlank(request.get("doctoruid")) || uids.isEmpty()) {
            return reply(0, "请选择群成员");
        }
        String title = request.get("title");
        if (isBlank(title)) {
            List<String> names = split(text(request.body, "doctornames"));
            names.add(0, request.get("doctorname"));
            title = String.join("、", names.subList(0, Math.min(3, names.size())));
        }
        JsonObject group = new JsonObject();
        String id = nextId("ylt_groups");
        group.addProperty("id", id);
        group.addProperty("groupid", "g" + id);
        group.addProperty("title", title);
        group.addProperty("doctoruid", request.get("doctoruid"));
        group.addProperty("mtcid", request.get("mtcid") == null ? "" : request.get("mtcid"));
        group.addProperty("type", request.get("type") == null ? "1" : request.get("type"));
        group.addProperty("ifvalidate", request.get("ifvalidate") == null ? "0" : request.get("ifvalidate"));
        group.addProperty("createdate", now());
        group.addProperty("lastdate", now());
        table("ylt_groups").add(group);
        addMember(id, request.get("doctoruid"), "1");
        for (String uid : uids) {
            addMember(id, uid, "3");
        }
        return reply(1, "创建成功");
    }

    /**
     * id, doctoruids ("a,b,"), flag (1 add them, 2 remove them, none: they become the members):
     * the owner always stays.
     */
    static Object updateMembers(StubRequest request) {
        JsonObject group = find("ylt_groups", "id", request.get("id"));
        if (group == null) {
            return reply(0, "该群不存在");
        }
        String id = text(group, "id");
        String owner = text(group, "doctoruid");
        List<String> uids = split(text(request.body, "doctoruids"));
        String flag = request.get("flag");
        for (JsonObject member : select("ylt_members", "group_id", id)) {
            String uid = text(member, "doctoruid");
            boolean remove = "2".equals(flag) ? uids.contains(uid) : !"1".equals(flag) && !uids.contains(uid);
            if (remove && !uid.equals(owner)) {
                table("ylt_members").remove(member);
            }
        }
        if (!"2".equals(flag)) {
            for (String uid : uids) {
                addMember(id, uid, "3");
            }
        }
        group.addProperty("lastdate", now());
        return reply(1, "修改成功");
    }

    /** id, title: the group renamed. */
    static Object renameGroup(StubRequest request) {
        JsonObject group = find("ylt_groups", "id", request.get("id"));
        if (group == null || isBlank(request.get("title"))) {
            return reply(0, "修改失败");
        }
        group.addProperty("title", request.get("title"));
        return reply(1, "修改成功");
    }

    /** id, doctoruid: the owner's group and its members dropped. */
    static Object deleteGroup(StubRequest request) {
        JsonObject group = find("ylt_groups", "id", request.get("id"));
        if (group == null || !text(group, "doctoruid").equals(request.get("doctoruid"))) {
            return reply(0, "只有群主可以删除该群");
        }
        table("ylt_groups").remove(group);
        table("ylt_members").removeAll(select("ylt_members", "group_id", text(group, "id")));
        return ok(new JsonObject());
    }

    /** groupid, doctoruid: the member out of the group (the owner cannot leave). */
    static Object leaveGroup(StubRequest request) {
        JsonObject group = find("ylt_groups", "id", request.get("groupid"));
        JsonObject member = member(request.get("groupid"), request.get("doctoruid"));
        if (group == null || member == null || text(group, "doctoruid").equals(request.get("doctoruid"))) {
            return reply(0, "退出失败");
        }
        table("ylt_members").remove(member);
        return ok(new JsonObject());
    }

    /** groupid, doctoruid: the doctor in the group. */
    static Object joinGroup(StubRequest request) {
        if (find("ylt_groups", "id", request.get("groupid")) == null) {
            return reply(0, "该群不存在");
        }
        if (member(request.get("groupid"), request.get("doctoruid")) != null) {
            return reply(0, "您已是该群成员");
        }
        addMember(request.get("groupid"), request.get("doctoruid"), "3");
        return ok(new JsonObject());
    }

    /** doctoruid, groupid: the member made a manager (2) or a plain member (3). */
    static Object setRole(StubRequest request, String role) {
        JsonObject member = member(request.get("groupid"), request.get("doctoruid"));
        if (member == null || "1".equals(text(member, "role"))) {
            return reply(0, "设置失败");
        }
        member.addProperty("role", role);
        return reply(1, "2".equals(role) ? "已设为管理员" : "已取消管理员");
    }

    /** groupid: the messages left in the group, newest page first, each with its writer's head. */
    static Object groupMessages(StubRequest request) {
        List<JsonObject> rows = rowsOf("ylt_messages", "group_id", request.get("groupid"));
        rows.sort((a, b) -> text(b, "createdate").compareTo(text(a, "createdate")));
        for (JsonObject row : rows) {
            row.addProperty("pictureurl", text(find("ylt_doctors", "id", text(row, "doctoruid")), "pictureurl"));
        }
        return page(rows, request, false);
    }

    /** doctoruid, doctorname, content, groupid: a message left by a member. */
    static Object addGroupMessage(StubRequest request) {
        if (isBlank(request.get("content")) || member(request.get("groupid"), request.get("doctoruid")) == null) {
            return reply(0, "留言失败");
        }
        JsonObject row = new JsonObject();
        row.addProperty("id", nextId("ylt_messages"));
        row.addProperty("group_id", request.get("groupid"));
        row.addProperty("doctoruid", request.get("doctoruid"));
        row.addProperty("doctorname", request.get("doctorname"));
        row.addProperty("content", request.get("content"));
        row.addProperty("createdate", now());
        table("ylt_messages").add(row);
        return reply(1, "留言成功");
    }

    // endregion

    // region topics

    /**
     * groupid, userid, flag (0 all, 1 those the doctor has not answered, 2 the doctor's own, 3
     * picked ones): the group's topics, newest first, each with its replies.
     */
    static Object topics(StubRequest request) {
        String user = request.get("userid");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject topic : rowsOf("ylt_topics", "groupid", request.get("groupid"))) {
            List<JsonObject> replies = replies(text(topic, "id"));
            boolean answered = false;
            for (JsonObject reply : replies) {
                answered |= text(reply, "userid").equals(user);
            }
            String flag = request.get("flag") == null ? "0" : request.get("flag");
            boolean own = text(topic, "userid").equals(user);
            boolean keep = "1".equals(flag) ? !own && !answered : "2".equals(flag) ? own
                    : "3".equals(flag) ? "1".equals(text(topic, "signtype")) : true;
            if (keep) {
                topic.addProperty("num", replies.size());
                topic.add("groupTopicReply", array(replies));
                rows.add(0, topic);
            }
        }
        return page(rows, request, false);
    }

    /** groupid, userid: the counts of the four topic tabs. */
    static Object topicCounts(StubRequest request) {
        JsonObject counts = new JsonObject();
        String[][] tabs = {{"docount", "1"}, {"mycount", "2"}, {"signcount", "3"}, {"allcount", "0"}};
        for (String[] tab : tabs) {
            request.body.addProperty("flag", tab[1]);
            request.body.addProperty("pageSize", 10000);
            counts.addProperty(tab[0], ((JsonObject) topics(request)).getAsJsonObject("result").get("totalCount").getAsInt());
        }
        return ok(counts);
    }

    /** groupid, userid, username, title, content, imgurl: a new topic of a member. */
    static Object addTopic(StubRequest request) {
        if (isBlank(request.get("content")) || member(request.get("groupid"), request.get("userid")) == null) {
            return reply(0, "发布失败");
        }
        JsonObject row = request.body.deepCopy();
        row.addProperty("id", nextId("ylt_topics"));
        row.addProperty("signtype", 0);
        row.addProperty("createdate", now());
        table("ylt_topics").add(row);
        return reply(1, "发布成功");
    }

    /** mid (the topic), userid, username, content, tousername, parentid: a reply (type 2) or follow-up question (3) stored. */
    static Object addReply(StubRequest request, int type) {
        if (isBlank(request.get("content")) || find("ylt_topics", "id", request.get("mid")) == null) {
            return reply(0, "回复失败");
        }
        JsonObject row = request.body.deepCopy();
        row.addProperty("id", nextId("ylt_replies"));
        row.addProperty("createdate", now());
        row.addProperty("type", type);
        JsonObject doctor = find("ylt_doctors", "id", request.get("userid"));
        row.addProperty("pictureurl", text(doctor, "pictureurl"));
        row.addProperty("doctorrank", text(doctor, "doctorrank"));
        table("ylt_replies").add(row);
        return ok(row);
    }

    private static List<JsonObject> replies(String topicId) {
        List<JsonObject> rows = rowsOf("ylt_replies", "mid", topicId);
        rows.sort((a, b) -> text(b, "createdate").compareTo(text(a, "createdate")));
        return rows;
    }

    /** id, userid: the writer's topic (with its replies) deleted. */
    static Object deleteTopic(StubRequest request) {
        JsonObject topic = find("ylt_topics", "id", request.get("id"));
        if (topic == null) {
            return fail("删除失败");
        }
        table("ylt_topics").remove(topic);
        table("ylt_replies").removeAll(select("ylt_replies", "mid", text(topic, "id")));
        return ok(new JsonObject());
    }

    /** id, signtype (1 pick, 0 unpick). */
    static Object signTopic(StubRequest request) {
        JsonObject topic = find("ylt_topics", "id", request.get("id"));
        if (topic == null) {
            return fail("操作失败");
        }
        topic.addProperty("signtype", number(request.get("signtype"), 0));
        return ok(new JsonObject());
    }

    // endregion

    // region doctor to doctor

    /** doctoruid: the doctors the doctor chatted with lately, last message first. */
    static Object contacts(StubRequest request) {
        List<JsonObject> rows = rowsOf("ylt_contacts", "doctoruid", request.get("doctoruid"));
        rows.sort((a, b) -> text(b, "createdate").compareTo(text(a, "createdate")));
        for (JsonObject row : rows) {
            JsonObject doctor = find("ylt_doctors", "id", text(row, "userid"));
            row.addProperty("username", text(doctor, "doctorname"));
            row.addProperty("headimg", text(doctor, "pictureurl"));
        }
        return page(rows, request, false);
    }

    static Object friendsCount(StubRequest request) {
        JsonObject count = new JsonObject();
        count.addProperty("friendscount", select("ylt_friends", "doctoruid", request.get("doctoruid")).size());
        return ok(count);
    }

    /**
     * doctoruid, type (2 those who referred to the doctor, 1 those the doctor referred to),
     * doctorname (part of a name), groupid (members get ischeck 1): the doctor's friends with the
     * counts of each kind.
     */
    static Object friends(StubRequest request) {
        List<JsonObject> rows = new ArrayList<>();
        int in = 0;
        int out = 0;
        List<JsonObject> all = select("ylt_friends", "doctoruid", request.get("doctoruid"));
        for (JsonObject friend : all) {
            in += number(text(friend, "innum"), 0) > 0 ? 1 : 0;
            out += number(text(friend, "outnum"), 0) > 0 ? 1 : 0;
            JsonObject doctor = find("ylt_doctors", "id", text(friend, "friendid"));
            if (doctor == null) {
                continue;
            }
            JsonObject row = doctorRow(doctor);
            row.remove("deptuid");
            row.remove("hospitaluid");
            row.addProperty("innum", number(text(friend, "innum"), 0));
            row.addProperty("outnum", number(text(friend, "outnum"), 0));
            row.addProperty("ischeck", member(request.get("groupid"), text(doctor, "id")) != null ? 1 : 0);
            String type = request.get("type");
            boolean kind = "2".equals(type) ? row.get("innum").getAsInt() > 0
                    : "1".equals(type) ? row.get("outnum").getAsInt() > 0 : true;
            if (kind && (isBlank(request.get("doctorname")) || text(row, "doctorname").contains(request.get("doctorname")))) {
                rows.add(row);
            }
        }
        JsonObject answer = ok(array(rows));
        answer.addProperty("count", all.size());
        answer.addProperty("innumcount", out);
        answer.addProperty("outnumcount", in);
        return answer;
    }

    /** doctoruid: the friends the doctor referred patients to, paged. */
    static Object rolledOutFriends(StubRequest request) {
        request.body.addProperty("type", "1");
        JsonObject answer = (JsonObject) friends(request);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement row : answer.getAsJsonArray("result")) {
            rows.add(row.getAsJsonObject());
        }
        JsonArray pageRows = page(rows, request, false).getAsJsonObject("result").getAsJsonArray("result");
        answer.add("result", pageRows);
        return answer;
    }

    /** userid (the doctor), inout (1 in, 2 out, none: both): the outpatient referrals with the doctor's friends. */
    static Object referralHistory(StubRequest request) {
        List<JsonObject> rows = where(rowsOf("ylt_visits", "doctoruid", request.get("userid")),
                row -> matches(row, "inout", request.get("inout")));
        rows.sort((a, b) -> text(b, "createdate").compareTo(text(a, "createdate")));
        JsonObject answer = page(rows, request, false);
        answer.add("data", answer.remove("result"));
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
        for (JsonObject doctor : field == null ? table("ylt_doctors") : select("ylt_doctors", field, value)) {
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
