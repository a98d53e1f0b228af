package com.uh.hospital.server;

import com.google.gson.JsonObject;

import static com.uh.hospital.server.StubServer.find;
import static com.uh.hospital.server.StubServer.reply;
import static com.uh.hospital.server.StubServer.route;

/**
 * Stand-in server, area of the Weex pages, web pages and QR scanning: the doctor a scanned QR
 * code belongs to. Reads the doctors and hospitals tables of the account area.
 */
final class WeexHandler {

    private static final String AGENT = "/Agent_Doctor/";

    private WeexHandler() {
    }

    static void register() {
        route(AGENT + "orc/getORCodeInfo", WeexHandler::doctorOfCode);
    }

    /** orcode: the doctor whose QR code it is (without the account's password), or code 0. */
    static Object doctorOfCode(StubRequest request) {
        JsonObject doctor = find("doctors", "orcode", request.get("orcode"));
        if (doctor == null) {
            return reply(0, "未找到该二维码对应的医生");
        }
        JsonObject result = doctor.deepCopy();
        result.remove("userpwd");
        JsonObject hospital = find("hospitals", "hospitalid", doctor.get("hospitalid").getAsString());
        if (hospital != null) {
            result.add("hospitalname", hospital.get("hospitalname"));
        }
        JsonObject answer = reply(1, "查询成功");
        answer.add("result", result);
        return answer;
    }
}
