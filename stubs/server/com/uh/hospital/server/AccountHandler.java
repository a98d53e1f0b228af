package com.uh.hospital.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import static com.uh.hospital.server.StubServer.array;
import static com.uh.hospital.server.StubServer.find;
import static com.uh.hospital.server.StubServer.reply;
import static com.uh.hospital.server.StubServer.route;
import static com.uh.hospital.server.StubServer.select;
import static com.uh.hospital.server.StubServer.table;

/**
 * Stand-in server, login and account area: log in with password or SMS code, SMS codes, passwords,
 * third-party accounts, the doctor's application, the start images. Tables: doctors (one row per
 * doctor identity; the rows of one account share userid, phone and password), hospitals, codes
 * (the SMS codes sent), binds (third-party accounts), applies, sysimgs, buttons (the switches of the
 * login screen), versions (the app's releases); the hospital directory is the booking area's bk_hospitals.
 */
final class AccountHandler {

    private static final String AGENT = "/Agent_Doctor/";
    private static final Random RANDOM = new Random();

    private AccountHandler() {
    }

    static void register() {
        route("/logAction", AccountHandler::logAction);
        route(AGENT + "app/harsUserinfo/login", AccountHandler::login);
        route(AGENT + "app/harsUserinfo/codelogin", AccountHandler::codeLogin);
        route(AGENT + "phone/sendValiCodeNew", AccountHandler::sendCode);
        route(AGENT + "app/harsUserinfo/resetPassword", AccountHandler::resetPasswordByCode);
        route(AGENT + "doctor/resetPassword", AccountHandler::setPassword);
        route(AGENT + "doctor/setPwdState", AccountHandler::setPwdState);
        route(AGENT + "app/harsUserinfo/thirdLogin", AccountHandler::thirdLogin);
        route(AGENT + "app/harsUserinfo/thirdBindLogin", AccountHandler::thirdBindLogin);
        route(AGENT + "app/harsUserinfo/thirdBind", AccountHandler::thirdBind);
        route(AGENT + "app/harsUserinfo/thirdUnBind", AccountHandler::thirdUnBind);
        route(AGENT + "app/harsUserinfo/thirdIfBind", AccountHandler::thirdIfBind);
        route(AGENT + "doctor/insertDocUser", AccountHandler::openApply);
        route(AGENT + "sysimg/getSysimg", AccountHandler::sysimg);
        route(AGENT + "doctor/buttonState", AccountHandler::buttonState);
        route(AGENT + "app/version/updatevertion", AccountHandler::latestVersion);
        route(AGENT + "app/harsHospitalinfo/queryHospitalByName", AccountHandler::hospitalsByName);
        route(AGENT + "doctor/insertHospInfo", AccountHandler::insertHospital);
    }

    /** phone, userpwd: the account, or code 0 (error_code 1: applied but not opened, 2: wrong password). */
    static Object login(StubRequest request) {
        JsonObject doctor = find("doctors", "phone", request.get("phone"));
        if (doctor == null) {
            boolean applied = find("applies", "telephoneno", request.get("phone")) != null;
            JsonObject answer = reply(0, applied ? "该账号尚未开通服务" : "该账号不存在");
            if (applied) {
                answer.addProperty("error_code", 1);
            }
            return answer;
        }
        if (!doctor.get("userpwd").getAsString().equals(request.get("userpwd"))) {
            JsonObject answer = reply(0, "密码错误");
            answer.addProperty("error_code", 2);
            return answer;
        }
        return result(reply(1, "登录成功"), account(doctor));
    }

    /** phone, code: the user and the doctor of the account. */
    static Object codeLogin(StubRequest request) {
        String phone = request.get("phone");
        JsonObject doctor = find("doctors", "phone", phone);
        if (doctor == null || !takeCode(phone, request.get("code"))) {
            return reply(0, "验证码错误");
        }
        JsonObject user = new JsonObject();
        for (String field : new String[]{"id", "userid", "username", "phone", "userpwd"}) {
            user.add(field, doctor.get(field));
        }
        user.add("doctorinfo", identity(doctor));
        user.add("headimg", user.getAsJsonObject("doctorinfo").get("pictureurl"));
        return result(reply(1, "登录成功"), user);
    }

    /** phone, otype (0 password, 1 application, 2 login or binding): stores a new code for the phone. */
    static Object sendCode(StubRequest request) {
        String phone = request.get("phone");
        boolean known = find("doctors", "phone", phone) != null;
        boolean application = "1".equals(request.get("otype"));
        String refusal = phone == null || !phone.matches("1\\d{10}") ? "手机号码格式不正确"
                : application && known ? "该手机号已注册"
                : !application && !known ? "该手机号未注册"
                : null;
        if (refusal != null) {
            return result(reply(0, refusal), refusal);
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        table("codes").removeAll(select("codes", "phone", phone));
        JsonObject row = new JsonObject();
        row.addProperty("phone", phone);
        row.addProperty("code", code);
        table("codes").add(row);
        JsonObject result = new JsonObject();
        result.addProperty("code", code);
        return result(reply(1, "验证码已发送"), result);
    }

    /** phone, userpwd, code: the forgotten password replaced. */
    static Object resetPasswordByCode(StubRequest request) {
        String phone = request.get("phone");
        if (select("doctors", "phone", phone).isEmpty()) {
            return result(reply(0, "该手机号未注册"), "该手机号未注册");
        }
        if (!takeCode(phone, request.get("code"))) {
            return result(reply(0, "验证码错误"), "验证码错误");
        }
        update(select("doctors", "phone", phone), request.get("userpwd"));
        return result(reply(1, "密码重置成功"), "密码重置成功");
    }

    /** userid, userpwd: the password of the first login set. */
    static Object setPassword(StubRequest request) {
        List<JsonObject> rows = select("doctors", "userid", request.get("userid"));
        if (rows.isEmpty()) {
            return result(reply(0, "用户不存在"), "用户不存在");
        }
        update(rows, request.get("userpwd"));
        return result(reply(1, "密码设置成功"), "密码设置成功");
    }

    /** userid: the password kept; the account no longer asks for a new one. */
    static Object setPwdState(StubRequest request) {
        List<JsonObject> rows = select("doctors", "userid", request.get("userid"));
        if (rows.isEmpty()) {
            return reply(0, "用户不存在");
        }
        update(rows, null);
        return reply(1, "设置成功");
    }

    /** sid, openid: the account bound to that third-party account. */
    static Object thirdLogin(StubRequest request) {
        JsonObject bind = bind(request.get("sid"), request.get("openid"));
        JsonObject doctor = bind == null ? null : find("doctors", "userid", bind.get("userid").getAsString());
        return doctor == null ? reply(0, "该账号未绑定") : result(reply(1, "登录成功"), account(doctor));
    }

    /** sid, openid, phone, code: binds the third-party account to the phone's account and logs in. */
    static Object thirdBindLogin(StubRequest request) {
        String phone = request.get("phone");
        JsonObject doctor = find("doctors", "phone", phone);
        if (doctor == null || !takeCode(phone, request.get("code"))) {
            return reply(0, "验证码错误");
        }
        JsonObject bind = bind(request.get("sid"), request.get("openid"));
        if (bind != null) {
            table("binds").remove(bind);
        }
        addBind(doctor.get("userid").getAsString(), request.get("sid"), request.get("openid"));
        return result(reply(1, "绑定成功"), account(doctor));
    }

    /** sid, openid, userid (the account's userid or the id of one of its doctors). */
    static Object thirdBind(StubRequest request) {
        JsonObject bind = bind(request.get("sid"), request.get("openid"));
        if (bind != null) {
            return reply(0, "该账号已绑定");
        }
        addBind(accountUserid(request.get("userid")), request.get("sid"), request.get("openid"));
        return reply(1, "绑定成功");
    }

    /** sid, openid, userid. */
    static Object thirdUnBind(StubRequest request) {
        JsonObject bind = bind(request.get("sid"), request.get("openid"));
        if (bind == null || !bind.get("userid").getAsString().equals(accountUserid(request.get("userid")))) {
            return reply(0, "该账号未绑定");
        }
        table("binds").remove(bind);
        return reply(1, "解绑成功");
    }

    /** userid (as for thirdBind): the third-party accounts bound to the account. */
    static Object thirdIfBind(StubRequest request) {
        return result(reply(1, "查询成功"), array(select("binds", "userid", accountUserid(request.get("userid")))));
    }

    /** The doctor's application (telephoneno, code and the doctor's details): stored for review. */
    static Object openApply(StubRequest request) {
        String phone = request.get("telephoneno");
        if (find("doctors", "phone", phone) != null || find("applies", "telephoneno", phone) != null) {
            return reply(0, "该手机号已注册");
        }
        if (!takeCode(phone, request.get("code"))) {
            return reply(0, "验证码错误");
        }
        table("applies").add(request.body);
        return reply(1, "申请已提交，请等待审核");
    }

    /** imgtype: the images of that place, addressed on this server. */
    static Object sysimg(StubRequest request) {
        JsonArray images = new JsonArray();
        for (JsonObject row : select("sysimgs", "imgtype", request.get("imgtype"))) {
            JsonObject image = new JsonObject();
            image.addProperty("imgurl", System.getProperty("hospital.server") + row.get("imgurl").getAsString());
            images.add(image);
        }
        return result(reply(1, "查询成功"), images);
    }

    /** vertype (1 Android), verno: the latest version of that kind (verno, content, url). */
    static Object latestVersion(StubRequest request) {
        JsonObject latest = null;
        for (JsonObject row : select("versions", "vertype", request.get("vertype"))) {
            if (latest == null || row.get("build").getAsInt() > latest.get("build").getAsInt()) {
                latest = row;
            }
        }
        return latest == null ? reply(0, "暂无版本信息") : result(reply(1, "查询成功"), latest);
    }

    /** Whether the login screen shows its exam button (result 1) or not (0). */
    static Object buttonState(StubRequest request) {
        JsonObject button = find("buttons", "name", "exam");
        JsonObject answer = reply(1, "查询成功");
        answer.addProperty("result", button == null ? 0 : button.get("state").getAsInt());
        return answer;
    }

    /** hospitalname, pageSize, currentPageNo: a page of the hospitals (the booking area's) whose name holds the text. */
    static Object hospitalsByName(StubRequest request) {
        String name = request.get("hospitalname") == null ? "" : request.get("hospitalname");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject hospital : table("bk_hospitals")) {
            if (hospital.get("hospitalname").getAsString().contains(name)) {
                rows.add(hospital);
            }
        }
        return result(reply(1, "查询成功"), page(rows, request));
    }

    /**
     * hospitalname, deptname, validatephone: a new hospital with its department, for the application;
     * stored with the hospitals and departments of the booking area, which answers app/dept/querypage.
     */
    static Object insertHospital(StubRequest request) {
        if (find("bk_hospitals", "hospitalname", request.get("hospitalname")) != null) {
            return reply(0, "该机构已存在");
        }
        JsonObject hospital = new JsonObject();
        hospital.addProperty("id", "R" + (table("bk_hospitals").size() + 1));
        hospital.addProperty("hospitalname", request.get("hospitalname"));
        hospital.addProperty("hosptype", "1");
        hospital.addProperty("parentid", "0");
        hospital.addProperty("telephoneno", request.get("validatephone"));
        table("bk_hospitals").add(hospital);
        JsonObject dept = new JsonObject();
        dept.addProperty("id", hospital.get("id").getAsString() + "01");
        dept.add("hospitaluid", hospital.get("id"));
        dept.addProperty("deptname", request.get("deptname"));
        dept.addProperty("parentuid", "0");
        table("bk_depts").add(dept);
        JsonObject result = new JsonObject();
        result.add("hospitaluid", hospital.get("id"));
        result.add("hospitalname", hospital.get("hospitalname"));
        result.add("deptuid", dept.get("id"));
        result.add("deptname", dept.get("deptname"));
        return result(reply(1, "机构已注册"), result);
    }

    // region helpers

    /** The userid of the account that a userid or a doctor's id names. */
    private static String accountUserid(String id) {
        JsonObject doctor = find("doctors", "id", id);
        return doctor == null ? id : doctor.get("userid").getAsString();
    }

    /** One page of rows (pageSize, currentPageNo of the request) with the page counts. */
    private static JsonObject page(List<JsonObject> rows, StubRequest request) {
        int size = request.get("pageSize") == null ? 20 : Integer.parseInt(request.get("pageSize"));
        int number = request.get("currentPageNo") == null ? 1 : Integer.parseInt(request.get("currentPageNo"));
        JsonObject page = new JsonObject();
        page.addProperty("currentPageNo", number);
        page.addProperty("pageSize", size);
        page.addProperty("totalCount", rows.size());
        page.addProperty("totalPageCount", (rows.size() + size - 1) / size);
        page.add("result", array(rows.subList(Math.min(rows.size(), (number - 1) * size), Math.min(rows.size(), number * size))));
        return page;
    }

    /** The statistics server: keeps the app's action (page, event and its info) in action_logs. */
    static Object logAction(StubRequest request) {
        table("action_logs").add(request.body);
        return reply(1, "记录成功");
    }

    /** The login result of the doctor's account, listing all its doctor identities. */
    private static JsonObject account(JsonObject doctor) {
        JsonObject account = new JsonObject();
        for (String field : new String[]{"userid", "username", "userpwd", "usertype", "pwdstate", "orcode",
                "url", "areaid", "hospuids", "rolelevel"}) {
            if (doctor.has(field)) {
                account.add(field, doctor.get(field));
            }
        }
        JsonArray doctors = new JsonArray();
        for (JsonObject row : select("doctors", "userid", doctor.get("userid").getAsString())) {
            doctors.add(identity(row));
        }
        account.add("doctorlist", doctors);
        return account;
    }

    /** One doctor identity with its hospital, without the account's password. */
    private static JsonObject identity(JsonObject doctor) {
        JsonObject identity = doctor.deepCopy();
        identity.remove("userpwd");
        JsonObject hospital = find("hospitals", "hospitalid", doctor.get("hospitalid").getAsString());
        if (hospital != null) {
            for (String field : new String[]{"hospitaluid", "hospitalname", "hosptype"}) {
                identity.add(field, hospital.get(field));
            }
        }
        return identity;
    }

    private static JsonObject result(JsonObject answer, JsonElement result) {
        answer.add("result", result);
        return answer;
    }

    private static JsonObject result(JsonObject answer, String result) {
        answer.addProperty("result", result);
        return answer;
    }

    /** True when code is the one sent to phone; it is used up. */
    private static boolean takeCode(String phone, String code) {
        for (JsonObject row : select("codes", "phone", phone)) {
            if (row.get("code").getAsString().equals(code)) {
                table("codes").remove(row);
                return true;
            }
        }
        return false;
    }

    /** The new password (when given) of the account's rows; pwdstate 1. */
    private static void update(List<JsonObject> rows, String password) {
        for (JsonObject row : rows) {
            if (password != null) {
                row.addProperty("userpwd", password);
            }
            row.addProperty("pwdstate", 1);
        }
    }

    private static JsonObject bind(String sid, String openid) {
        for (JsonObject row : select("binds", "openid", openid)) {
            if (row.get("sid").getAsString().equals(sid)) {
                return row;
            }
        }
        return null;
    }

    private static void addBind(String userid, String sid, String openid) {
        JsonObject row = new JsonObject();
        row.addProperty("userid", userid);
        row.addProperty("sid", sid);
        row.addProperty("openid", openid);
        table("binds").add(row);
    }

    // endregion
}
