package com.uh.hospital.server;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import static com.uh.hospital.server.StubServer.find;
import static com.uh.hospital.server.StubServer.reply;
import static com.uh.hospital.server.StubServer.route;
import static com.uh.hospital.server.StubServer.table;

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
        route(AGENT + "AppTokenServer", WeexHandler::uploadToken);
        route("PUT", WeexHandler::storeFile);
    }

    /**
     * PUT /name on the file store, through it as a proxy (bucket.store-host in the Host header): stored
     * in oss_files when it is
     * signed with a key and token of oss_tokens; refused (500) otherwise.
     */
    static Object storeFile(StubRequest request) throws Exception {
        String token = request.exchange.getRequestHeaders().getFirst("x-oss-security-token");
        String signature = request.exchange.getRequestHeaders().getFirst("Authorization");
        JsonObject key = find("oss_tokens", "SecurityToken", token);
        // Only the key id is compared; OSS also checks the signature after the colon against the
        // key's secret.
        if (key == null || signature == null || !signature.startsWith("OSS " + key.get("AccessKeyId").getAsString() + ":")) {
            throw new SecurityException("not signed with a key the server gave");
        }
        JsonObject file = new JsonObject();
        String host = request.exchange.getRequestHeaders().getFirst("Host");
        file.addProperty("bucket", host.substring(0, host.indexOf('.')));
        file.addProperty("name", request.path.substring(1));
        file.addProperty("content", new String(request.content, StandardCharsets.UTF_8));
        table("oss_files").add(file);
        // The ETag hashes the name, unlike OSS, which gives the content's MD5.
        request.exchange.getResponseHeaders().set("ETag", "\"" + file.get("name").getAsString().hashCode() + "\"");
        return "";
    }

    /** A new temporary key of the file store (STS's answer), kept in oss_tokens for the upload to check. */
    static Object uploadToken(StubRequest request) {
        JsonObject token = new JsonObject();
        token.addProperty("StatusCode", "200");
        token.addProperty("AccessKeyId", "STS." + UUID.randomUUID());
        token.addProperty("AccessKeySecret", UUID.randomUUID().toString());
        token.addProperty("SecurityToken", UUID.randomUUID().toString());
        table("oss_tokens").add(token);
        return token.toString();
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
