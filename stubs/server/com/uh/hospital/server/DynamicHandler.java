package com.uh.hospital.server;

import com.b569648152.nwz.util.MD5;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.uh.hospital.server.StubServer.array;
import static com.uh.hospital.server.StubServer.find;
import static com.uh.hospital.server.StubServer.reply;
import static com.uh.hospital.server.StubServer.route;
import static com.uh.hospital.server.StubServer.select;
import static com.uh.hospital.server.StubServer.table;

/**
 * Stand-in server, dynamics, disease zone, department and knowledge area: doctors' dynamics with
 * likes, labels and shares, the image upload server, a zone's questions, answers and items, the
 * department and its doctors, the knowledge base. Tables: dyn_practices (a doctor's identities; rows
 * of one account share "account"), dyn_notices (the dynamics; labels are code lists per type),
 * dyn_likes, dyn_labels, dyn_shares, dyn_uploads (the files received), zone_items (kind Knowledge,
 * Campaign or Notice), zone_questions, zone_answers, dept_infos, knowledge_entries.
 */
final class DynamicHandler {

    private static final String AGENT = "/Agent_Doctor/";
    private static final String[] LABEL_FIELDS = {"noticelabel", "deptlabel", "diseaselabel", "sexlabel"};
    private static final String[] KINDS = {"Knowledge", "Campaign", "Notice"};

    private DynamicHandler() {
    }

    static void register() {
        String notice = AGENT + "doctor/doctorNotice/";
        route(notice + "queryPage", DynamicHandler::noticePage);
        route(notice + "queryNoticeinfo", DynamicHandler::noticeInfo);
        route(notice + "queryupnoticeuser", DynamicHandler::likers);
        route(AGENT + "app/doctorNotice/upnotice", request -> like(request, true));
        route(AGENT + "app/doctorNotice/unnotice", request -> like(request, false));
        route(notice + "insert", request -> saveNotice(request, null));
        route(notice + "modify", request -> notice(request.get("id")) == null ? reply(0, "动态不存在")
                : saveNotice(request, notice(request.get("id"))));
        route(notice + "delete", DynamicHandler::deleteNotice);
        route(notice + "querynoticelabelnew", DynamicHandler::labels);
        route(notice + "querynoticelabel", DynamicHandler::labels);
        route(AGENT + "doctor/queryOccupationalMedicineDoctor", DynamicHandler::practices);
        route(AGENT + "share/insert", DynamicHandler::share);
        route(AGENT + "upload/geturl", DynamicHandler::uploadUrl);
        route("/pub/fileuploads", DynamicHandler::upload);
        String zone = AGENT + "doctor/zone/";
        route(zone + "queryZoneInteractionSum", DynamicHandler::questionSums);
        route(zone + "queryZoneInteractionList", DynamicHandler::questions);
        route(zone + "queryUserZoneInteractionList", DynamicHandler::userQuestions);
        route(zone + "queryZoneInteractionAnswer", DynamicHandler::answers);
        route(zone + "insertZoneInteraction", DynamicHandler::answer);
        route(zone + "signZoneInteraction", DynamicHandler::sign);
        route(zone + "deleteZoneInteraction", DynamicHandler::deleteQuestion);
        for (String kind : KINDS) {
            route((kind.equals("Knowledge") ? AGENT + "app/zone/" : zone) + "queryZone" + kind + "List", request -> items(request, kind));
            route(zone + "queryZone" + kind + "Detail", request -> item(request, kind));
            route(zone + "insertZone" + kind, request -> saveItem(request, kind, null));
            route(zone + "updateZone" + kind, request -> saveItem(request, kind, request.get("updoctoruid")));
            route(zone + "deleteZone" + kind, request -> deleteItem(request, kind));
        }
        route(AGENT + "doctor/specialdept/querySpecialDeptDetail", DynamicHandler::dept);
        route(AGENT + "doctor/specialdept/queryDoctorList", DynamicHandler::deptDoctors);
        route("/Mobile/ajax/ajax_GhwAPI.ashx", DynamicHandler::knowledge);
    }

    // ---- dynamics ----

    /**
     * doctoruid alone: that doctor's own dynamics in every state; with userid: another doctor's
     * published ones; deptuid: the department's published ones; else every published one.
     */
    static Object noticePage(StubRequest request) {
        String viewer = request.get("userid");
        String author = request.get("doctoruid");
        String dept = request.get("deptuid");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : table("dyn_notices")) {
            boolean published = row.get("state").getAsInt() == 1;
            if (author != null ? author.equals(text(row, "doctoruid")) && (viewer == null || published)
                    : published && (dept == null || dept.equals(text(author(row), "deptuid")))) {
                rows.add(dynamic(row, viewer != null ? viewer : author));
            }
        }
        rows.sort((a, b) -> b.get("id").getAsInt() - a.get("id").getAsInt());
        return page(request, rows);
    }

    /** id, userid: the dynamic as the viewer sees it; counts a read. */
    static Object noticeInfo(StubRequest request) {
        JsonObject row = notice(request.get("id"));
        if (row == null) {
            return reply(0, "动态不存在");
        }
        row.addProperty("selectnum", row.get("selectnum").getAsInt() + 1);
        return with(reply(1, "查询成功"), dynamic(row, request.get("userid")));
    }

    /** id: a page of the users who liked the dynamic, newest first. */
    static Object likers(StubRequest request) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject like : select("dyn_likes", "id", request.get("id"))) {
            JsonObject liker = like.deepCopy();
            liker.addProperty("username", text(practice(text(like, "userid")), "doctorname"));
            rows.add(0, liker);
        }
        return page(request, rows);
    }

    /** userid, id: likes or takes back the like once per user. */
    static Object like(StubRequest request, boolean up) {
        String id = request.get("id");
        String user = request.get("userid");
        if (notice(id) == null || user == null || user.isEmpty()) {
            return reply(0, "操作失败");
        }
        JsonObject like = likeOf(id, user);
        if (up && like == null) {
            like = new JsonObject();
            like.addProperty("id", id);
            like.addProperty("userid", user);
            like.addProperty("createdate", now());
            table("dyn_likes").add(like);
        } else if (!up && like != null) {
            table("dyn_likes").remove(like);
        }
        return reply(1, "操作成功");
    }

    /** A new dynamic (in review), or the fields sent of one (its state as sent). */
    static Object saveNotice(StubRequest request, JsonObject row) {
        boolean insert = row == null;
        if ((insert && empty(request.get("title"))) || empty(request.get("content"))) {
            return reply(0, "标题和内容不能为空");
        }
        if (insert) {
            row = new JsonObject();
            row.addProperty("id", nextId("dyn_notices"));
            row.addProperty("state", 0);
            row.addProperty("ctype", 0);
            row.addProperty("selectnum", 0);
            row.addProperty("createdate", now());
            row.addProperty("doctoruid", request.get("doctoruid"));
            row.addProperty("shareurl", "http://m.hospital.example/notice/" + row.get("id").getAsInt());
            table("dyn_notices").add(row);
        } else {
            row.addProperty("state", request.get("state") == null ? 0 : Integer.parseInt(request.get("state")));
        }
        for (String field : new String[]{"title", "content", "type", "imgurl", "noticelabel", "deptlabel", "diseaselabel", "sexlabel"}) {
            if (request.body.has(field)) {
                row.addProperty(field, request.get(field));
            }
        }
        String practice = request.get(request.body.has("doctorhsmuid") ? "doctorhsmuid" : "doctorhsmid");
        if (practice != null) {
            row.addProperty("practice", practice);
        }
        return reply(1, insert ? "发布成功，请等待审核" : "修改成功");
    }

    static Object deleteNotice(StubRequest request) {
        JsonObject row = notice(request.get("id"));
        if (row == null) {
            return reply(0, "动态不存在");
        }
        table("dyn_notices").remove(row);
        table("dyn_likes").removeAll(select("dyn_likes", "id", request.get("id")));
        return reply(1, "删除成功");
    }

    /** type, parentcode (0, one code or a list of codes): the labels of that type under them. */
    static Object labels(StubRequest request) {
        List<String> parents = Arrays.asList(String.valueOf(request.get("parentcode")).split(","));
        JsonArray labels = new JsonArray();
        for (JsonObject label : select("dyn_labels", "type", request.get("type"))) {
            if (parents.contains(text(label, "parentcode"))) {
                labels.add(label);
            }
        }
        return with(reply(1, "查询成功"), labels);
    }

    /** id: the identities (practices) of the doctor's account. */
    static Object practices(StubRequest request) {
        JsonObject doctor = practice(request.get("id"));
        JsonObject answer = reply(doctor == null ? 0 : 1, doctor == null ? "医生不存在" : "查询成功");
        if (doctor != null) {
            answer.add("data", array(select("dyn_practices", "account", text(doctor, "account"))));
        }
        return answer;
    }

    /** id, type, targettype (the platform), userid: records a share. */
    static Object share(StubRequest request) {
        table("dyn_shares").add(request.body.deepCopy());
        return with(reply(1, "分享成功"), new JsonObject());
    }

    static Object uploadUrl(StubRequest request) {
        JsonObject server = new JsonObject();
        server.addProperty("serverUrl", "http://upload.hospital.example");
        return with(reply(1, "查询成功"), server);
    }

    /** The files of a multipart upload: each is stored; the answer lists their paths, as plain JSON. */
    static Object upload(StubRequest request) {
        JsonArray stored = new JsonArray();
        Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(request.raw);
        while (file.find()) {
            JsonObject path = new JsonObject();
            path.addProperty("tempPath", "/hospital/" + (table("dyn_uploads").size() + 1) + "_" + file.group(1));
            table("dyn_uploads").add(path);
            stored.add(path);
        }
        return stored.toString();
    }

    // ---- disease zone ----

    /** zoneid, userid: the numbers of the four question lists. */
    static Object questionSums(StubRequest request) {
        JsonObject sums = new JsonObject();
        String[] names = {"allcount", "docount", "mycount", "signcount"};
        for (int flag = 0; flag < names.length; flag++) {
            sums.addProperty(names[flag], questionsOf(request.get("zoneid"), String.valueOf(flag), request.get("userid")).size());
        }
        return with(reply(1, "查询成功"), sums);
    }

    /** flag 1: not yet answered by a doctor; 2: answered by me; 3: featured; 0: all. */
    static Object questions(StubRequest request) {
        return page(request, questionsOf(request.get("zoneid"), request.get("flag"), request.get("userid")));
    }

    static Object userQuestions(StubRequest request) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject question : questionsOf(request.get("zoneid"), "0", null)) {
            if (question.get("userid").getAsString().equals(request.get("userid"))) {
                rows.add(question);
            }
        }
        return with(reply(1, "查询成功"), page(request, rows).get("result"));
    }

    /** mid: the answers to a question, oldest first. */
    static Object answers(StubRequest request) {
        return with(reply(1, "查询成功"), page(request, answersOf(request.get("mid"))).get("result"));
    }

    /** A doctor's answer (userid) to the question mid, replying to tousername. */
    static Object answer(StubRequest request) {
        JsonObject question = find("zone_questions", "id", request.get("mid"));
        if (question == null || empty(request.get("content"))) {
            return reply(0, question == null ? "问题不存在" : "回复内容不能为空");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("id", nextId("zone_answers"));
        for (String field : new String[]{"mid", "userid", "username", "tousername", "content", "parentid", "zoneid"}) {
            answer.addProperty(field, request.get(field));
        }
        answer.addProperty("type", 2);
        answer.addProperty("createdate", now());
        table("zone_answers").add(answer);
        return with(reply(1, "回复成功"), new JsonObject());
    }

    static Object sign(StubRequest request) {
        JsonObject question = find("zone_questions", "id", request.get("id"));
        if (question == null) {
            return reply(0, "问题不存在");
        }
        question.addProperty("signtype", Integer.parseInt(request.get("signtype")));
        return with(reply(1, "操作成功"), new JsonObject());
    }

    static Object deleteQuestion(StubRequest request) {
        JsonObject question = find("zone_questions", "id", request.get("id"));
        if (question == null) {
            return reply(0, "问题不存在");
        }
        table("zone_questions").remove(question);
        table("zone_answers").removeAll(select("zone_answers", "mid", request.get("id")));
        return with(reply(1, "删除成功"), new JsonObject());
    }

    /** zoneid: a page of the zone's items of one kind, newest first. */
    static Object items(StubRequest request, String kind) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : select("zone_items", "zoneid", request.get("zoneid"))) {
            if (kind.equals(text(row, "kind"))) {
                rows.add(0, zoneItem(row));
            }
        }
        return page(request, rows);
    }

    static Object item(StubRequest request, String kind) {
        JsonObject row = zoneItemRow(request.get("id"), kind);
        return row == null ? reply(0, "内容不存在") : with(reply(1, "查询成功"), zoneItem(row));
    }

    /** A new item of the zone, or the author's (editor's) changes to one. */
    static Object saveItem(StubRequest request, String kind, String editor) {
        JsonObject row = editor == null ? new JsonObject() : zoneItemRow(request.get("id"), kind);
        if (row == null || (editor != null && !editor.equals(text(row, "doctoruid")))) {
            return reply(0, row == null ? "内容不存在" : "只能修改自己发布的内容");
        }
        if (empty(request.get("title")) || empty(request.get("content"))) {
            return reply(0, "标题和内容不能为空");
        }
        if (editor == null) {
            row.addProperty("id", nextId("zone_items"));
            row.addProperty("kind", kind);
            row.addProperty("doctoruid", request.get("doctoruid"));
            row.addProperty("createdate", now());
            table("zone_items").add(row);
        }
        for (String field : new String[]{"zoneid", "title", "content", "imgurl", "startdate", "enddate"}) {
            row.addProperty(field, request.get(field));
        }
        return reply(1, editor == null ? "发布成功" : "修改成功");
    }

    static Object deleteItem(StubRequest request, String kind) {
        JsonObject row = zoneItemRow(request.get("id"), kind);
        if (row == null || !text(row, "doctoruid").equals(request.get("doctoruid"))) {
            return reply(0, "删除失败");
        }
        table("zone_items").remove(row);
        return reply(1, "删除成功");
    }

    // ---- department ----

    static Object dept(StubRequest request) {
        JsonObject dept = find("dept_infos", "deptuid", request.get("deptuid"));
        return dept == null ? reply(0, "科室不存在") : with(reply(1, "查询成功"), dept);
    }

    static Object deptDoctors(StubRequest request) {
        return page(request, select("dyn_practices", "deptuid", request.get("deptuid")));
    }

    // ---- knowledge base ----

    /**
     * key (MD5 of uuid, user, the day and tcode), tcode, pid: the entries under pid, as a JSON
     * array in parentheses; none when the key does not match.
     */
    static Object knowledge(StubRequest request) {
        String tcode = request.fields.get("tcode");
        String day = new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date());
        JsonArray entries = new JsonArray();
        if (MD5.GetMD5Code(request.fields.get("uuid") + request.fields.get("user") + day + tcode).equals(request.fields.get("key"))) {
            for (JsonObject entry : select("knowledge_entries", "pid", request.fields.get("pid"))) {
                if (entry.get("tcode").getAsString().equals(tcode)) {
                    entries.add(entry);
                }
            }
        }
        return "(" + entries + ")";
    }

    // ---- helpers ----

    /** A stored dynamic as the app reads it: author, pictures, labels and the viewer's like. */
    private static JsonObject dynamic(JsonObject row, String viewer) {
        JsonObject dynamic = row.deepCopy();
        JsonObject author = author(row);
        for (String field : new String[]{"doctorname", "hospitaluid", "hospitalname", "deptuid", "deptname"}) {
            dynamic.add(field, author == null ? null : author.get(field));
        }
        dynamic.add("docpictureurl", author == null ? null : author.get("pictureurl"));
        dynamic.add("doctorhsmid", author == null ? null : author.get("id"));
        JsonArray images = new JsonArray();
        for (String url : text(row, "imgurl").split(",")) {
            if (!url.isEmpty()) {
                JsonObject image = new JsonObject();
                image.addProperty("imgurl", url);
                image.addProperty("iconurl", url);
                images.add(image);
            }
        }
        dynamic.add("imgurl", images);
        JsonArray labels = new JsonArray();
        for (String field : LABEL_FIELDS) {
            for (String code : text(row, field).split(",")) {
                JsonObject label = code.isEmpty() ? null : find("dyn_labels", "code", code);
                if (label != null) {
                    labels.add(label);
                }
            }
        }
        dynamic.add("label", labels);
        dynamic.addProperty("upnum", select("dyn_likes", "id", text(row, "id")).size());
        dynamic.addProperty("isup", viewer != null && likeOf(text(row, "id"), viewer) != null ? 1 : 0);
        return dynamic;
    }

    private static List<JsonObject> questionsOf(String zone, String flag, String doctor) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : select("zone_questions", "zoneid", zone)) {
            List<JsonObject> answers = answersOf(text(row, "id"));
            boolean answered = false;
            boolean mine = false;
            for (JsonObject answer : answers) {
                answered |= answer.get("type").getAsInt() == 2;
                mine |= text(answer, "userid").equals(doctor);
            }
            if ("0".equals(flag) || ("1".equals(flag) && !answered) || ("2".equals(flag) && mine)
                    || ("3".equals(flag) && row.get("signtype").getAsInt() == 1)) {
                JsonObject question = row.deepCopy();
                JsonArray latest = new JsonArray();
                for (int i = answers.size() - 1; i >= 0; i--) {
                    JsonObject answer = answers.get(i).deepCopy();
                    answer.addProperty("type", answer.get("type").getAsString());
                    latest.add(answer);
                }
                question.add("harsZoneInteractionAnswer", latest);
                question.addProperty("num", answers.size());
                rows.add(0, question);
            }
        }
        return rows;
    }

    /** The answers to a question with each answering doctor's department, rank and picture. */
    private static List<JsonObject> answersOf(String question) {
        List<JsonObject> answers = new ArrayList<>();
        for (JsonObject row : select("zone_answers", "mid", question)) {
            JsonObject answer = row.deepCopy();
            JsonObject doctor = practice(text(row, "userid"));
            if (doctor != null) {
                answer.add("deptname", doctor.get("deptname"));
                answer.add("doctorrank", doctor.get("doctorrank"));
                answer.add("pictureurl", doctor.get("pictureurl"));
            }
            answers.add(answer);
        }
        return answers;
    }

    private static JsonObject zoneItemRow(String id, String kind) {
        for (JsonObject row : select("zone_items", "id", id)) {
            if (kind.equals(text(row, "kind"))) {
                return row;
            }
        }
        return null;
    }

    /** A zone item with its author and the first words of its content. */
    private static JsonObject zoneItem(JsonObject row) {
        JsonObject item = row.deepCopy();
        JsonObject author = practice(text(row, "doctoruid"));
        for (String field : new String[]{"doctorname", "pictureurl", "hospitalname", "deptname"}) {
            item.add(field, author == null ? null : author.get(field));
        }
        String content = text(row, "content");
        item.addProperty("subtitle", content.length() > 30 ? content.substring(0, 30) : content);
        return item;
    }

    /** currentPageNo, pageSize: one page of rows in the app's page envelope. */
    private static JsonObject page(StubRequest request, List<JsonObject> rows) {
        int pageNo = Math.max(1, number(request.get("currentPageNo"), 1));
        int size = Math.max(1, number(request.get("pageSize"), 20));
        JsonObject page = new JsonObject();
        page.addProperty("currentPageNo", pageNo);
        page.addProperty("totalPageCount", (rows.size() + size - 1) / size);
        page.add("result", array(rows.subList(Math.min(rows.size(), (pageNo - 1) * size), Math.min(rows.size(), pageNo * size))));
        return with(reply(1, "查询成功"), page);
    }

    private static JsonObject notice(String id) {
        return find("dyn_notices", "id", id);
    }

    /** The identity a dynamic was published under (its author's own when none was chosen). */
    private static JsonObject author(JsonObject notice) {
        return practice(text(notice, notice.has("practice") ? "practice" : "doctoruid"));
    }

    private static JsonObject practice(String id) {
        return find("dyn_practices", "id", id);
    }

    private static JsonObject likeOf(String id, String user) {
        for (JsonObject like : select("dyn_likes", "id", id)) {
            if (text(like, "userid").equals(user)) {
                return like;
            }
        }
        return null;
    }

    private static JsonObject with(JsonObject answer, JsonElement result) {
        answer.add("result", result);
        return answer;
    }

    private static int nextId(String table) {
        int max = 0;
        for (JsonObject row : table(table)) {
            max = Math.max(max, row.get("id").getAsInt());
        }
        return max + 1;
    }

    private static String text(JsonObject row, String field) {
        JsonElement value = row == null ? null : row.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static int number(String value, int otherwise) {
        try {
            return Integer.parseInt(value);
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    private static boolean empty(String value) {
        return value == null || value.trim().isEmpty();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
