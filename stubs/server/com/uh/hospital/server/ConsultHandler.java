package com.uh.hospital.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.uh.hospital.server.StubServer.array;
import static com.uh.hospital.server.StubServer.find;
import static com.uh.hospital.server.StubServer.reply;
import static com.uh.hospital.server.StubServer.route;
import static com.uh.hospital.server.StubServer.table;

/**
 * Stand-in server, consult and push area: question threads between a doctor and a patient or
 * another doctor, their replies, the consult contacts, and the push channels of the devices. Tables: questions (a thread's first question has parentid 0; its replies and follow-ups
 * carry the thread's id as mid; type 1 is the asker's, 2 the doctor's), channels.
 */
final class ConsultHandler {

    private static final String AGENT = "/Agent_Doctor/";

    private ConsultHandler() {
    }

    static void register() {
        route(AGENT + "doctor/queryPContactsList", request -> contacts(request, false));
        route(AGENT + "doctor/queryContactsList", request -> contacts(request, true));
        route(AGENT + "doctor/queryInteractionList", ConsultHandler::threads);
        route(AGENT + "doctor/queryDoctorInteractionList", ConsultHandler::questions);
        route(AGENT + "doctor/queryDoctorInteractionAnswer", ConsultHandler::answers);
        route(AGENT + "doctor/answerDoctorInteraction", ConsultHandler::answer);
        route(AGENT + "doctor/insertDoctorInteraction", ConsultHandler::ask);
        route(AGENT + "app/harsUserinfo/savechannel", ConsultHandler::saveChannel);
    }

    /** doctoruid: the other sides of its threads, doctors or patients, each with the latest question. */
    static Object contacts(StubRequest request, boolean doctors) {
        String me = request.get("doctoruid");
        Map<String, JsonObject> contacts = new LinkedHashMap<>();
        for (JsonObject thread : newestFirst(threadsOf(me, null))) {
            String other = other(thread, me);
            if (doctors == (name(other) != null) && !contacts.containsKey(other)) {
                JsonObject contact = new JsonObject();
                contact.addProperty("userid", other);
                contact.addProperty("username", other.equals(text(thread, "userid"))
                        ? text(thread, "username") : name(other));
                contact.add("content", thread.get("content"));
                contact.add("createdate", thread.get("createdate"));
                contact.addProperty("sid", doctors ? "1011" : null);
                contacts.put(other, contact);
            }
        }
        return page(new ArrayList<>(contacts.values()), request);
    }

    /** doctoruid, userid (optional): the threads between the two, either side asking, newest first. */
    static Object threads(StubRequest request) {
        return page(newestFirst(threadsOf(request.get("doctoruid"), request.get("userid"))), request);
    }

    /** doctoruid, userid (optional), flag (0 all, else only the unreplied): the patients' questions to the doctor. */
    static Object questions(StubRequest request) {
        boolean unreplied = !"0".equals(request.get("flag"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject thread : newestFirst(threadsOf(null, request.get("userid")))) {
            if (text(thread, "doctoruid").equals(request.get("doctoruid")) && name(text(thread, "userid")) == null
                    && !(unreplied && replied(thread))) {
                JsonObject row = thread.deepCopy();
                row.addProperty("reply", replied(thread));
                rows.add(row);
            }
        }
        return page(rows, request);
    }

    /** mid: the replies and follow-ups of the thread, oldest first. */
    static Object answers(StubRequest request) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : table("questions")) {
            if (text(row, "mid").equals(request.get("mid"))) {
                rows.add(row);
            }
        }
        rows.sort((a, b) -> text(a, "createdate").compareTo(text(b, "createdate")));
        return page(rows, request);
    }

    /** userid, doctoruid, mid, username, parentid, tousername, content, qtype: the doctor's reply stored. */
    static Object answer(StubRequest request) {
        JsonObject thread = find("questions", "id", request.get("mid"));
        if (thread == null) {
            return reply(0, "该咨询不存在");
        }
        JsonObject row = message(request, 2);
        row.addProperty("mid", thread.get("id").getAsInt());
        row.addProperty("parentid", Integer.parseInt(request.get("parentid")));
        row.addProperty("tousername", request.get("tousername"));
        table("questions").add(row);
        return reply(1, "回复成功");
    }

    /** userid (the asker), doctoruid, username, content, imgurl, qtype: a new thread. */
    static Object ask(StubRequest request) {
        if (request.get("content") == null || request.get("content").trim().isEmpty()) {
            return reply(0, "内容不能为空");
        }
        JsonObject row = message(request, 1);
        row.addProperty("mid", 0);
        row.addProperty("parentid", 0);
        row.addProperty("imgurl", request.get("imgurl"));
        table("questions").add(row);
        return reply(1, "提问成功");
    }

    /** channelid (the device's push token), userid, phone, rom_type...: the doctor's device, one per doctor. */
    static Object saveChannel(StubRequest request) {
        table("channels").removeIf(row -> text(row, "userid").equals(request.get("userid")));
        table("channels").add(request.body);
        return reply(1, "保存成功");
    }

    // region helpers

    private static JsonObject message(StubRequest request, int type) {
        JsonObject row = new JsonObject();
        row.addProperty("id", table("questions").stream().mapToInt(q -> q.get("id").getAsInt()).max().orElse(0) + 1);
        row.addProperty("type", type);
        for (String field : new String[]{"userid", "doctoruid", "username", "content", "qtype"}) {
            row.addProperty(field, request.get(field));
        }
        row.addProperty("createdate", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        return row;
    }

    /** The first questions of the threads of one side (null: any) with another (null: any). */
    private static List<JsonObject> threadsOf(String me, String other) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : table("questions")) {
            if (row.get("parentid").getAsInt() == 0
                    && (me == null || me.equals(text(row, "doctoruid")) || me.equals(text(row, "userid")))
                    && (other == null || other.equals(me == null ? text(row, "userid") : other(row, me)))) {
                rows.add(row);
            }
        }
        return rows;
    }

    private static List<JsonObject> newestFirst(List<JsonObject> rows) {
        rows.sort((a, b) -> text(b, "createdate").compareTo(text(a, "createdate")));
        return rows;
    }

    private static boolean replied(JsonObject thread) {
        for (JsonObject row : table("questions")) {
            if (text(row, "mid").equals(text(thread, "id")) && row.get("type").getAsInt() == 2) {
                return true;
            }
        }
        return false;
    }

    private static String other(JsonObject thread, String me) {
        return me.equals(text(thread, "doctoruid")) ? text(thread, "userid") : text(thread, "doctoruid");
    }

    private static String name(String doctorId) {
        JsonObject doctor = find("doctors", "id", doctorId);
        return doctor == null ? null : text(doctor, "username");
    }

    private static String text(JsonObject row, String field) {
        JsonElement value = row.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** A reply with one page of rows as its result: totalPageCount and result. */
    private static JsonObject page(List<JsonObject> rows, StubRequest request) {
        int size = Math.max(1, request.body.has("pageSize") ? request.body.get("pageSize").getAsInt() : 10);
        int page = Math.max(1, request.body.has("currentPageNo") ? request.body.get("currentPageNo").getAsInt() : 1);
        int from = Math.min(rows.size(), (page - 1) * size);
        JsonObject result = new JsonObject();
        result.addProperty("currentPageNo", page);
        result.addProperty("totalPageCount", (rows.size() + size - 1) / size);
        result.add("result", array(rows.subList(from, Math.min(rows.size(), from + size))));
        JsonObject answer = reply(1, "查询成功");
        answer.add("result", result);
        return answer;
    }

    // endregion
}
