package com.uh.hospital.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.function.Predicate;

import static com.uh.hospital.server.StubServer.array;
import static com.uh.hospital.server.StubServer.find;
import static com.uh.hospital.server.StubServer.reply;
import static com.uh.hospital.server.StubServer.route;
import static com.uh.hospital.server.StubServer.select;
import static com.uh.hospital.server.StubServer.table;

/**
 * Stand-in server, booking area (booking for patients and the older reservation screens): areas,
 * hospitals, departments, doctors, their schedules and time slots, visiting persons, orders,
 * evaluations. Tables: bk_areas (areaid, areaname, parentid), bk_hospitals, bk_depts (parentuid "0"
 * for a first-level department; the account area's registration uses these too), bk_doctors, bk_works (one schedule of a doctor: a day and a period,
 * with its counts), bk_slots (the time slots of a schedule; state 1 when booked), bk_treattypes,
 * bk_medicare (social security types of a hospital), bk_people (visiting persons; mainid is the
 * doctor who keeps them), bk_orders, bk_comments (evaluations of a doctor), bk_diseases, bk_chat_applies (video-call invitations),
 * bk_follows (the experts a doctor follows), bk_friends, bk_friend_requests, bk_hotwords, bk_collects.
 * The older screens read their replies Base64-encoded instead of encrypted (see {@link #old}).
 */
final class BookingHandler {

    private static final String AGENT = "/Agent_Doctor/";

    private BookingHandler() {
    }

    static void register() {
        route(AGENT + "harscommarea/queryareainfo", BookingHandler::cities);
        route(AGENT + "app/harsHospitalinfo/queryHospPage", BookingHandler::hospitals);
        route(AGENT + "app/harsHospitalinfo/queryhosptype", BookingHandler::hospitalTypes);
        route(AGENT + "app/harsHospitalinfo/queryHospChild", BookingHandler::branches);
        route(AGENT + "app/harsHospitalinfo/queryForHosById", BookingHandler::hospital);
        route(AGENT + "app/harsHospitalinfo/queryhospchanparam", BookingHandler::notes);
        route(AGENT + "app/dept/querypage", BookingHandler::departments);
        route(AGENT + "app/doctorwork/querypage", BookingHandler::doctors);
        route(AGENT + "app/doctorwork/doctorindexinfo", BookingHandler::doctorIndex);
        route(AGENT + "app/doctorwork/appointmentInfo", BookingHandler::appointmentInfo);
        route(AGENT + "app/doctorwork/queryorderinfo", BookingHandler::slots);
        route(AGENT + "hospitalinfo/treattype", request -> list(table("bk_treattypes")));
        route(AGENT + "hospitalinfo/GetMedicaretype",
                request -> list(select("bk_medicare", "hospitaluid", request.get("hospitaluid"))));
        route(AGENT + "order/ensure", BookingHandler::ensureOrder);
        route(AGENT + "doctor/myappointments", BookingHandler::appointments);
        route(AGENT + "order/cancel", BookingHandler::cancelOrder);
        route(AGENT + "doctor/updateillnessdesc", BookingHandler::illness);
        route(AGENT + "app/commonpeople/getCommonpeoplesByharsuserId",
                request -> list(select("bk_people", "mainid", request.get("userid"))));
        route(AGENT + "app/commonpeople/insert", BookingHandler::addPerson);
        route(AGENT + "app/commonpeople/delete", BookingHandler::deletePerson);
        route(AGENT + "doctor/mypatients", BookingHandler::patients);
        route(AGENT + "app/harsUserComment/queryDoctorPage", BookingHandler::comments);
        route(AGENT + "app/doctorwork/queryneardoctor", BookingHandler::recentDoctors);
        route(AGENT + "indexinfo/querydetailbytype", BookingHandler::search);
        route(AGENT + "app/doctorwork/multipointHoldMedicineshow", BookingHandler::doctorHome);
        route(AGENT + "doctor/mtc/insertSpecDoctor", request -> follow(request, true));
        route(AGENT + "doctor/mtc/deleteSpecDoctor", request -> follow(request, false));
        route(AGENT + "app/friends/delectFriends", BookingHandler::deleteFriend);
        route(AGENT + "app/friends/addstars", request -> star(request, 1));
        route(AGENT + "app/friends/deleteStars", request -> star(request, 0));
        route(AGENT + "doctor/queryuserinfo", BookingHandler::findUser);
        route(AGENT + "doctor/addfriends", BookingHandler::addFriend);
        route(AGENT + "doctor/querymyfriends", request -> page(request, select("bk_friends", "userid", request.get("fromuserid")), "result"));
        route(AGENT + "app/disease/querydetail", BookingHandler::disease);
        route(AGENT + "app/disease/queryPage", BookingHandler::diseases);
        route(AGENT + "app/disease/queryRecommendDoctor", BookingHandler::recommendedDoctors);
        route(AGENT + "hospitalinfo/docrank", request -> result(reply(1, "查询成功"), ranks()));
        route(AGENT + "api/live/insertApplyChat", BookingHandler::applyChat);
        // The older screens' own paths, answered in their Base64 form.
        route(AGENT + "/hotword/getWords", request -> old(list(table("bk_hotwords"))));
        route(AGENT + "indexinfo/querydetail", request -> old((JsonObject) search(request)));
        route(AGENT + "hospitalinfo/querycondition", request -> old(filterChoices()));
        route(AGENT + "app/dept/queryforhospital", request -> old(list(filter(select("bk_depts", "hospitaluid",
                request.get("hospitaluid")), row -> is(row, "parentuid", request.get("parentuid") == null ? "0" : request.get("parentuid"))))));
        route(AGENT + "app/dept/queryForDeptById", request -> old(detail("bk_depts", request.get("id"))));
        route(AGENT + "app/doctorwork/queryForDoctorById", request -> old(doctorDetail(request.get("id"))));
        route(AGENT + "app/harsHospitalinfo/queryForPage", request -> old((JsonObject) page(request, filter(table("bk_hospitals"),
                row -> is(row, "parentid", "0") && matches(row, "cityid", request.get("cityid"))), "result")));
        route(AGENT + "harscommarea/queryareaallinfo", request -> old(areas(request)));
        route(AGENT + "app/collect/isExist", request -> old(isCollected(request)));
        route(AGENT + "app/collect/addCollect", request -> old(collect(request, true)));
        route(AGENT + "app/collect/deleteCollectDoc", request -> old(collect(request, false)));
        route(AGENT + "app/doctorwork/updoctor", request -> old(like(request)));
    }

    // region areas, hospitals, departments

    /** parentid (none: the provinces): the areas in it. */
    static JsonObject areas(StubRequest request) {
        String parent = request.get("parentid");
        return list(select("bk_areas", "parentid", parent == null ? "0" : parent));
    }

    /** parentid (none: the cities of the provinces): the areas in it. */
    static JsonObject cities(StubRequest request) {
        if (request.get("parentid") != null) {
            return areas(request);
        }
        List<JsonObject> cities = new ArrayList<>();
        for (JsonObject province : select("bk_areas", "parentid", "0")) {
            cities.addAll(select("bk_areas", "parentid", province.get("areaid").getAsString()));
        }
        return list(cities);
    }

    /** A page of the hospitals of a type (hosptype) in a city (cityid, "" all), named by hospitalname. */
    static Object hospitals(StubRequest request) {
        List<JsonObject> rows = filter(table("bk_hospitals"), row -> is(row, "parentid", "0")
                && matches(row, "hosptype", request.get("hosptype"))
                && matches(row, "cityid", request.get("cityid")));
        return page(request, rows, "result");
    }

    /** cityid: the number of hospitals of each type. */
    static Object hospitalTypes(StubRequest request) {
        JsonArray counts = new JsonArray();
        for (String type : new String[]{"1", "2", "3", "4"}) {
            JsonObject count = new JsonObject();
            count.addProperty("hosptype", type);
            count.addProperty("cnum", String.valueOf(filter(table("bk_hospitals"), row -> is(row, "parentid", "0")
                    && is(row, "hosptype", type) && matches(row, "cityid", request.get("cityid"))).size()));
            counts.add(count);
        }
        return result(reply(1, "查询成功"), counts);
    }

    /** id: the branch hospitals of a hospital. */
    static Object branches(StubRequest request) {
        return list(select("bk_hospitals", "parentid", request.get("id")));
    }

    /** id: a hospital's details. */
    static Object hospital(StubRequest request) {
        JsonObject hospital = find("bk_hospitals", "id", request.get("id"));
        return hospital == null ? reply(0, "医院不存在") : result(reply(1, "查询成功"), hospital);
    }

    /** hospitaluid: the booking notes of a hospital. */
    static Object notes(StubRequest request) {
        JsonObject hospital = find("bk_hospitals", "id", request.get("hospitaluid"));
        JsonObject answer = reply(hospital == null ? 0 : 1, hospital == null ? "医院不存在" : "查询成功");
        answer.add("result", hospital == null ? null : hospital.get("notes"));
        return answer;
    }

    /** hospitaluid: a page of the hospital's departments, in "page". */
    static Object departments(StubRequest request) {
        return page(request, select("bk_depts", "hospitaluid", request.get("hospitaluid")), "page");
    }

    // endregion

    // region doctors and schedules

    /** A page of the doctors of a department (deptuid) or hospital (hospitaluid) of a rank (doctorrankid). */
    static Object doctors(StubRequest request) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject doctor : table("bk_doctors")) {
            if (matches(doctor, "deptuid", request.get("deptuid")) && matches(doctor, "hospitaluid", request.get("hospitaluid"))
                    && matches(doctor, "doctorrankid", request.get("doctorrankid"))) {
                rows.add(doctorRow(doctor));
            }
        }
        return page(request, rows, "result");
    }

    /** id: the doctor, the counts of the bookings, the practice points and the work dates. */
    static Object doctorIndex(StubRequest request) {
        String id = request.get("id");
        JsonObject doctor = find("bk_doctors", "id", id);
        if (doctor == null) {
            return reply(0, "医生不存在");
        }
        JsonObject answer = reply(1, "查询成功");
        answer.add("doctorinfo", doctorRow(doctor));
        List<JsonObject> works = select("bk_works", "doctoruid", id);
        JsonObject orders = new JsonObject();
        orders.addProperty("ordercount", select("bk_orders", "doctoruid", id).size());
        orders.addProperty("doctorcount", works.size());
        answer.add("orderinfo", orders);
        JsonArray points = new JsonArray();
        JsonObject point = new JsonObject();
        point.add("doctoruid", doctor.get("id"));
        for (String field : new String[]{"doctorrank", "hospitalname", "deptname"}) {
            point.add(field, doctorRow(doctor).get(field));
        }
        point.add("workinfo", array(works));
        points.add(point);
        answer.add("pointinfo", points);
        JsonArray dates = new JsonArray();
        List<String> seen = new ArrayList<>();
        for (JsonObject work : works) {
            String day = work.get("workdate").getAsString();
            if (!seen.contains(day)) {
                seen.add(day);
                JsonObject date = new JsonObject();
                date.addProperty("workdate", day);
                date.add("weekinfo", work.get("weekinfo"));
                dates.add(date);
            }
        }
        answer.add("workdate", dates);
        return answer;
    }

    /** userid: the doctors the user's visiting persons were booked with, latest first, once each. */
    static Object recentDoctors(StubRequest request) {
        List<JsonObject> rows = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        List<JsonObject> orders = select("bk_orders", "mainid", request.get("userid"));
        for (int i = orders.size() - 1; i >= 0; i--) {
            String doctor = orders.get(i).get("doctoruid").getAsString();
            if (!seen.contains(doctor)) {
                seen.add(doctor);
                rows.add(doctorRow(find("bk_doctors", "id", doctor)));
            }
        }
        return list(rows);
    }

    /** doctoruid, workdate: the doctor's schedules of that day, each with its time slots. */
    static Object appointmentInfo(StubRequest request) {
        JsonArray works = new JsonArray();
        for (JsonObject work : select("bk_works", "doctoruid", request.get("doctoruid"))) {
            if (is(work, "workdate", request.get("workdate"))) {
                JsonObject copy = work.deepCopy();
                copy.add("reslist", array(select("bk_slots", "workuid", work.get("id").getAsString())));
                works.add(copy);
            }
        }
        if (works.size() == 0) {
            return reply(0, "当天没有排班");
        }
        JsonObject result = new JsonObject();
        result.add("workInfo", works);
        return result(reply(1, "查询成功"), result);
    }

    /** workuid: the time slots of a schedule. */
    static Object slots(StubRequest request) {
        List<JsonObject> slots = select("bk_slots", "workuid", request.get("workuid"));
        return result(reply(1, slots.isEmpty() ? "没有可预约的号源" : "查询成功"), array(slots));
    }

    // endregion

    // region orders

    /** workid, commonpeopleid, treattype, resid (a slot or none), mtype: books the visiting person. */
    static Object ensureOrder(StubRequest request) {
        JsonObject work = find("bk_works", "id", request.get("workid"));
        JsonObject person = find("bk_people", "userid", request.get("commonpeopleid"));
        if (work == null || person == null) {
            return reply(0, work == null ? "排班不存在" : "就诊人不存在");
        }
        JsonObject slot = request.get("resid") == null ? null : find("bk_slots", "id", request.get("resid"));
        if (slot != null && slot.get("state").getAsInt() == 1) {
            return reply(0, "该号源已经被预约");
        }
        if (work.get("availablecount").getAsInt() <= 0 || work.get("endtreat").getAsInt() == 1) {
            return reply(0, "该时段已约满");
        }
        work.addProperty("availablecount", work.get("availablecount").getAsInt() - 1);
        work.addProperty("ordercount", work.get("ordercount").getAsInt() + 1);
        if (slot != null) {
            slot.addProperty("state", 1);
            slot.addProperty("isenable", 1);
        }
        JsonObject doctor = doctorRow(find("bk_doctors", "id", work.get("doctoruid").getAsString()));
        JsonObject order = new JsonObject();
        order.addProperty("orderid", "BK" + (10000 + table("bk_orders").size() + 1));
        order.add("mainid", person.get("mainid"));
        order.add("commonpeopleid", person.get("userid"));
        order.add("username", person.get("username"));
        order.add("idcard", person.get("idcard"));
        order.add("phone", person.get("phone"));
        order.add("workid", work.get("id"));
        order.add("resid", slot == null ? null : slot.get("id"));
        order.add("visitdate", work.get("workdate"));
        order.add("periodname", work.get("periodname"));
        order.add("orderprice", work.get("orderprice"));
        order.add("treattype", request.body.get("treattype"));
        order.add("mtype", request.body.get("mtype"));
        for (String field : new String[]{"doctorname", "hospitalname", "deptname"}) {
            order.add(field, doctor.get(field));
        }
        order.add("doctoruid", doctor.get("id"));
        order.addProperty("state", 0);
        order.addProperty("endtreat", 0);
        table("bk_orders").add(order);
        JsonObject answer = reply(1, "预约成功");
        answer.add("orderinfo", order);
        answer.add("resid", order.get("resid"));
        return answer;
    }

    /** userid (the doctor), username (a part of the visiting person's name or none): a page of the orders. */
    static Object appointments(StubRequest request) {
        String name = request.get("username");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject order : select("bk_orders", "mainid", request.get("userid"))) {
            if (name == null || order.get("username").getAsString().contains(name)) {
                JsonObject copy = order.deepCopy();
                long days = ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(order.get("visitdate").getAsString()));
                copy.addProperty("surplusdate", Math.max(days, 0));
                rows.add(copy);
            }
        }
        return page(request, rows, "result");
    }

    /** userid, orderid: a waiting order of this doctor cancelled; its slot is free again. */
    static Object cancelOrder(StubRequest request) {
        JsonObject order = find("bk_orders", "orderid", request.get("orderid"));
        if (order == null || !is(order, "mainid", request.get("userid")) || order.get("state").getAsInt() != 0) {
            return result(reply(0, "该预约单不能取消"), "该预约单不能取消");
        }
        order.addProperty("state", 3);
        JsonObject work = find("bk_works", "id", order.get("workid").getAsString());
        work.addProperty("availablecount", work.get("availablecount").getAsInt() + 1);
        if (order.get("resid") != null && !order.get("resid").isJsonNull()) {
            JsonObject slot = find("bk_slots", "id", order.get("resid").getAsString());
            slot.addProperty("state", 0);
            slot.addProperty("isenable", 0);
        }
        return result(reply(1, "取消成功"), "取消成功");
    }

    /** orderid, illnessdesc: the description of the illness stored with the order. */
    static Object illness(StubRequest request) {
        JsonObject order = find("bk_orders", "orderid", request.get("orderid"));
        if (order == null || order.get("state").getAsInt() != 0) {
            return reply(0, "该预约单不能修改病情描述");
        }
        order.addProperty("illnessdesc", request.get("illnessdesc"));
        return reply(1, "提交成功");
    }

    // endregion

    // region visiting persons and patients

    /** A visiting person added to the doctor's (mainid) list; the ID card is checked and unique in it. */
    static Object addPerson(StubRequest request) {
        String idcard = request.get("idcard");
        if (request.get("username") == null || idcard == null || !idcard.matches("\\d{17}[\\dXx]")) {
            return result(reply(0, "身份证号码不正确"), "身份证号码不正确");
        }
        for (JsonObject person : select("bk_people", "mainid", request.get("mainid"))) {
            if (is(person, "idcard", idcard)) {
                return result(reply(0, "该就诊人已存在"), "该就诊人已存在");
            }
        }
        JsonObject person = request.body.deepCopy();
        person.addProperty("userid", "P" + (100 + table("bk_people").size() + 1));
        table("bk_people").add(person);
        return result(reply(1, "添加成功"), "添加成功");
    }

    /** userid: the visiting person removed. */
    static Object deletePerson(StubRequest request) {
        JsonObject person = find("bk_people", "userid", request.get("userid"));
        if (person == null) {
            return result(reply(0, "就诊人不存在"), "就诊人不存在");
        }
        table("bk_people").remove(person);
        return result(reply(1, "删除成功"), "删除成功");
    }

    /** userid (the doctor), phone (or none): the persons who booked with the doctor, once each. */
    static Object patients(StubRequest request) {
        List<JsonObject> rows = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        for (JsonObject order : select("bk_orders", "doctoruid", request.get("userid"))) {
            JsonObject person = find("bk_people", "userid", order.get("commonpeopleid").getAsString());
            if (person != null && matches(person, "phone", request.get("phone")) && !seen.contains(person.get("userid").getAsString())) {
                seen.add(person.get("userid").getAsString());
                JsonObject row = person.deepCopy();
                row.add("name", person.get("username"));
                row.add("sex", person.get("usersex"));
                row.add("visitdate", order.get("visitdate"));
                row.add("periodname", order.get("periodname"));
                rows.add(row);
            }
        }
        return page(request, rows, "result");
    }

    /** doctoruid: a page of the doctor's evaluations and the sums of their scores. */
    static Object comments(StubRequest request) {
        List<JsonObject> rows = select("bk_comments", "doctoruid", request.get("doctoruid"));
        JsonObject counts = new JsonObject();
        for (String score : new String[]{"waittime", "guidservice", "doctorattitude", "treatmenteffect"}) {
            int sum = 0;
            for (JsonObject row : rows) {
                sum += row.get(score).getAsInt();
            }
            counts.addProperty(score, sum);
        }
        counts.addProperty("count", rows.size());
        JsonObject result = new JsonObject();
        result.add("result", ((JsonObject) page(request, rows, "result")).get("result"));
        result.add("count", counts);
        return result(reply(1, "查询成功"), result);
    }

    /** id (the doctor), mid (the user): the doctor's home page, and whether the user has him as friend and follows him. */
    static Object doctorHome(StubRequest request) {
        JsonObject doctor = find("bk_doctors", "id", request.get("id"));
        if (doctor == null) {
            return reply(0, "医生不存在");
        }
        JsonObject answer = reply(1, "查询成功");
        JsonObject info = doctorRow(doctor);
        answer.add("doctorinfo", info);
        JsonArray points = new JsonArray();
        JsonObject point = new JsonObject();
        point.add("doctoruid", doctor.get("id"));
        point.add("hospitalname", info.get("hospitalname"));
        point.add("deptname", info.get("deptname"));
        points.add(point);
        answer.add("pointinfo", points);
        answer.addProperty("isFriend", friend(request.get("mid"), request.get("id")) == null ? 0 : 1);
        boolean followed = false;
        for (JsonObject row : select("bk_follows", "doctoruid", request.get("mid"))) {
            followed |= is(row, "fid", request.get("id"));
        }
        answer.addProperty("isSpec", followed ? "1" : "0");
        answer.addProperty("mtcid", "");
        return answer;
    }

    /** doctoruid, fid: the doctor follows (or no longer follows) fid as one of his experts. */
    static Object follow(StubRequest request, boolean on) {
        for (JsonObject row : select("bk_follows", "doctoruid", request.get("doctoruid"))) {
            if (is(row, "fid", request.get("fid"))) {
                table("bk_follows").remove(row);
            }
        }
        if (on) {
            table("bk_follows").add(request.body.deepCopy());
        }
        return reply(1, on ? "关注成功" : "已取消关注");
    }

    /** userid, doctoruid: the friendship of the two removed, both ways. */
    static Object deleteFriend(StubRequest request) {
        JsonObject one = friend(request.get("userid"), request.get("doctoruid"));
        JsonObject other = friend(request.get("doctoruid"), request.get("userid"));
        if (one == null && other == null) {
            return reply(0, "不是好友");
        }
        table("bk_friends").remove(one == null ? other : one);
        if (one != null && other != null) {
            table("bk_friends").remove(other);
        }
        return reply(1, "删除成功");
    }

    /** doctoruid (the user), userid (the friend): the friend starred or no longer. */
    static Object star(StubRequest request, int stars) {
        JsonObject row = friend(request.get("doctoruid"), request.get("userid"));
        if (row == null) {
            return reply(0, "不是好友");
        }
        row.addProperty("stars", stars);
        return reply(1, "设置成功");
    }

    /** phone: the doctors using this phone number (the account area's doctors), as users. */
    static Object findUser(StubRequest request) {
        JsonArray users = new JsonArray();
        for (JsonObject doctor : select("doctors", "phone", request.get("phone"))) {
            JsonObject user = new JsonObject();
            user.add("userid", doctor.get("id"));
            user.add("username", doctor.get("doctorname"));
            user.add("phone", doctor.get("phone"));
            users.add(user);
        }
        JsonObject page = new JsonObject();
        page.add("result", users);
        return result(reply(users.size() == 0 ? 0 : 1, users.size() == 0 ? "该用户不存在" : "查询成功"), page);
    }

    /** fromuserid, touserid (and their phones): a friend request, stored for the asked doctor. */
    static Object addFriend(StubRequest request) {
        if (friend(request.get("fromuserid"), request.get("touserid")) != null) {
            return result(reply(0, "已是好友"), "已是好友");
        }
        table("bk_friend_requests").add(request.body.deepCopy());
        return result(reply(1, "好友申请已发送"), "好友申请已发送");
    }

    private static JsonObject friend(String userid, String friendid) {
        for (JsonObject row : select("bk_friends", "userid", userid)) {
            if (is(row, "friendid", friendid)) {
                return row;
            }
        }
        return null;
    }

    /**
     * A page of the diseases: disname (a part of the name, or the start of its pinyin initials
     * spell), fletter (the first letter), people (a crowd's label code), gender (1 male, 2 female: the
     * diseases of that sex or of both, 0), iscommon.
     */
    static Object diseases(StubRequest request) {
        String name = request.get("disname");
        String gender = request.get("gender");
        return page(request, filter(table("bk_diseases"), row -> (name == null
                || row.get("disname").getAsString().contains(name) || row.get("spell").getAsString().startsWith(name.toLowerCase()))
                && matches(row, "initial", request.get("fletter")) && matches(row, "people", request.get("people"))
                && matches(row, "iscommon", request.get("iscommon"))
                && (gender == null || "0".equals(gender) || is(row, "gender", "0") || is(row, "gender", gender))), "page");
    }

    /**
     * disid, hosptype, doctorrankid, cityid ("" for all): a page of the doctors skilled in the
     * disease, of that rank, at a hospital of that type in that city.
     */
    static Object recommendedDoctors(StubRequest request) {
        JsonObject disease = find("bk_diseases", "disid", request.get("disid"));
        if (disease == null) {
            return reply(0, "疾病不存在");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject doctor : table("bk_doctors")) {
            JsonObject hospital = find("bk_hospitals", "id", doctor.get("hospitaluid").getAsString());
            if (doctor.get("skill").getAsString().contains(disease.get("disname").getAsString())
                    && matches(doctor, "doctorrankid", request.get("doctorrankid")) && hospital != null
                    && matches(hospital, "hosptype", request.get("hosptype")) && matches(hospital, "cityid", request.get("cityid"))) {
                rows.add(doctorRow(doctor));
            }
        }
        return page(request, rows, "result");
    }

    /** disid: a disease's details. */
    static Object disease(StubRequest request) {
        JsonObject disease = find("bk_diseases", "disid", request.get("disid"));
        return disease == null ? reply(0, "疾病不存在") : result(reply(1, "查询成功"), disease);
    }

    /** fromuserid, touserid, applyReason, starttime: an invitation to a video call, stored for the invited. */
    static Object applyChat(StubRequest request) {
        if (request.get("touserid") == null || request.get("starttime") == null) {
            return reply(0, "申请信息不完整");
        }
        table("bk_chat_applies").add(request.body.deepCopy());
        return reply(1, "申请已发送");
    }

    /** selectname: a page of the doctors whose name or the hospitals whose name holds it. */
    static Object search(StubRequest request) {
        String name = request.get("selectname");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject doctor : table("bk_doctors")) {
            if (name != null && doctor.get("doctorname").getAsString().contains(name)) {
                JsonObject row = doctorRow(doctor);
                row.add("idxid", doctor.get("id"));
                row.addProperty("idxtype", 2);
                row.add("fullname", doctor.get("doctorname"));
                rows.add(row);
            }
        }
        for (JsonObject hospital : table("bk_hospitals")) {
            if (name != null && hospital.get("hospitalname").getAsString().contains(name)) {
                JsonObject row = new JsonObject();
                row.add("idxid", hospital.get("id"));
                row.addProperty("idxtype", 1);
                row.add("fullname", hospital.get("hospitalname"));
                row.add("hospitalname", hospital.get("hospitalname"));
                rows.add(row);
            }
        }
        return page(request, rows, "page");
    }

    /** The doctor filter's choices: the cities, the hospital levels and types, the departments, the ranks. */
    static JsonObject filterChoices() {
        JsonObject choices = new JsonObject();
        choices.add("city", array(select("bk_areas", "parentid", "610000")));
        JsonArray levels = new JsonArray();
        JsonArray types = new JsonArray();
        List<String> seen = new ArrayList<>();
        for (JsonObject hospital : table("bk_hospitals")) {
            if (!seen.contains("g" + hospital.get("grade").getAsString())) {
                seen.add("g" + hospital.get("grade").getAsString());
                JsonObject level = new JsonObject();
                level.add("gradeid", hospital.get("grade"));
                level.add("value", hospital.get("grade"));
                levels.add(level);
            }
            if (!seen.contains("t" + hospital.get("hosptype").getAsString())) {
                seen.add("t" + hospital.get("hosptype").getAsString());
                JsonObject type = new JsonObject();
                type.add("hosptype", hospital.get("hosptype"));
                type.add("value", hospital.get("hosptypename"));
                types.add(type);
            }
        }
        choices.add("hosplevel", levels);
        choices.add("hosptype", types);
        choices.add("commdept", array(filter(table("bk_depts"), row -> is(row, "parentuid", "0")
                && find("bk_hospitals", "id", row.get("hospitaluid").getAsString()) != null)));
        choices.add("doctorrank", ranks());
        return result(reply(1, "查询成功"), choices);
    }

    /** The doctors' ranks (doctorrankid, value), once each. */
    static JsonArray ranks() {
        JsonArray ranks = new JsonArray();
        List<String> seen = new ArrayList<>();
        for (JsonObject doctor : table("bk_doctors")) {
            if (!seen.contains(doctor.get("doctorrankid").getAsString())) {
                seen.add(doctor.get("doctorrankid").getAsString());
                JsonObject rank = new JsonObject();
                rank.add("doctorrankid", doctor.get("doctorrankid"));
                rank.add("value", doctor.get("doctorrank"));
                ranks.add(rank);
            }
        }
        return ranks;
    }

    /** userid, fid, ftype: isExist 1 when the user has collected the doctor (or hospital). */
    static JsonObject isCollected(StubRequest request) {
        JsonObject result = new JsonObject();
        result.addProperty("isExist", collected(request) == null ? 0 : 1);
        return result(reply(1, "查询成功"), result);
    }

    /** userid, fid, ftype: the doctor (or hospital) added to or removed from the user's collection. */
    static JsonObject collect(StubRequest request, boolean add) {
        JsonObject row = collected(request);
        if (add == (row != null)) {
            return result(reply(0, add ? "已收藏" : "未收藏"), add ? "已收藏" : "未收藏");
        }
        if (add) {
            table("bk_collects").add(request.body.deepCopy());
        } else {
            table("bk_collects").remove(row);
        }
        return result(reply(1, add ? "收藏成功" : "已取消收藏"), add ? "收藏成功" : "已取消收藏");
    }

    private static JsonObject collected(StubRequest request) {
        for (JsonObject row : select("bk_collects", "userid", request.get("userid"))) {
            if (is(row, "fid", request.get("fid")) && is(row, "ftype", request.get("ftype"))) {
                return row;
            }
        }
        return null;
    }

    /** id: one more like of the doctor. */
    static JsonObject like(StubRequest request) {
        JsonObject doctor = find("bk_doctors", "id", request.get("id"));
        if (doctor == null) {
            return reply(0, "医生不存在");
        }
        doctor.addProperty("likes", (doctor.has("likes") ? doctor.get("likes").getAsInt() : 0) + 1);
        return reply(1, "点赞成功");
    }

    /** id: one doctor with the names of the hospital and department. */
    static JsonObject doctorDetail(String id) {
        JsonObject doctor = find("bk_doctors", "id", id);
        return doctor == null ? reply(0, "医生不存在") : result(reply(1, "查询成功"), doctorRow(doctor));
    }

    /** id: one row of a table (a department with its hospital's name). */
    static JsonObject detail(String table, String id) {
        JsonObject row = find(table, "id", id);
        if (row == null) {
            return reply(0, "不存在");
        }
        JsonObject copy = row.deepCopy();
        JsonObject hospital = find("bk_hospitals", "id", row.get("hospitaluid").getAsString());
        copy.add("hospitalname", hospital == null ? null : hospital.get("hospitalname"));
        return result(reply(1, "查询成功"), copy);
    }

    // endregion

    // region helpers

    /** A doctor with the names of the hospital and department. */
    private static JsonObject doctorRow(JsonObject doctor) {
        JsonObject row = doctor.deepCopy();
        JsonObject hospital = find("bk_hospitals", "id", doctor.get("hospitaluid").getAsString());
        JsonObject dept = find("bk_depts", "id", doctor.get("deptuid").getAsString());
        row.add("hospitalname", hospital == null ? null : hospital.get("hospitalname"));
        row.add("deptname", dept == null ? null : dept.get("deptname"));
        return row;
    }

    /** A page (currentPageNo, pageSize) of the rows, under key. */
    private static Object page(StubRequest request, List<JsonObject> rows, String key) {
        int size = request.body.has("pageSize") ? request.body.get("pageSize").getAsInt() : 10;
        int no = request.body.has("currentPageNo") ? request.body.get("currentPageNo").getAsInt() : 1;
        JsonObject page = new JsonObject();
        page.addProperty("currentPageNo", no);
        page.addProperty("pageSize", size);
        page.addProperty("totalCount", rows.size());
        page.addProperty("totalPageCount", (rows.size() + size - 1) / size);
        page.add("result", array(rows.subList(Math.min((no - 1) * size, rows.size()), Math.min(no * size, rows.size()))));
        JsonObject answer = reply(1, rows.isEmpty() ? "暂无数据" : "查询成功");
        answer.add(key, page);
        return answer;
    }

    private static JsonObject list(List<JsonObject> rows) {
        return result(reply(1, rows.isEmpty() ? "暂无数据" : "查询成功"), array(rows));
    }

    private static JsonObject result(JsonObject answer, JsonElement result) {
        answer.add("result", result);
        return answer;
    }

    private static JsonObject result(JsonObject answer, String result) {
        answer.addProperty("result", result);
        return answer;
    }

    private static List<JsonObject> filter(List<JsonObject> rows, Predicate<JsonObject> test) {
        List<JsonObject> kept = new ArrayList<>();
        for (JsonObject row : rows) {
            if (test.test(row)) {
                kept.add(row);
            }
        }
        return kept;
    }

    /** True when the field has this value. */
    private static boolean is(JsonObject row, String field, String value) {
        JsonElement cell = row.get(field);
        return value != null && cell != null && !cell.isJsonNull() && value.equals(cell.getAsString());
    }

    /** True when the filter is empty or the field has its value. */
    private static boolean matches(JsonObject row, String field, String value) {
        return value == null || value.isEmpty() || is(row, field, value);
    }

    /**
     * The reply as the older screens read it: head and body Base64-encoded JSON.
     */
    static String old(JsonObject body) {
        JsonObject envelope = new JsonObject();
        Base64.Encoder encoder = Base64.getEncoder();
        envelope.addProperty("head", encoder.encodeToString("{}".getBytes(StandardCharsets.UTF_8)));
        envelope.addProperty("body", encoder.encodeToString(body.toString().getBytes(StandardCharsets.UTF_8)));
        return envelope.toString();
    }

    // endregion
}
