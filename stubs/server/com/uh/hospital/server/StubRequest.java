package com.uh.hospital.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.uh.hospital.util.AESOperator;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * A request to the stand-in server, decoded as the app encodes it: the query and form fields, and
 * the "head" and "body" fields decrypted with the app's own AESOperator.
 */
public final class StubRequest {

    public final String method;
    public final String path;
    /** Query parameters and form fields, as sent. */
    public final Map<String, String> fields = new HashMap<>();
    /** The decrypted "head" ({} when there is none). */
    public final JsonObject head;
    /** The decrypted "body" as text, and as an object when it is one ({} otherwise). */
    public final String bodyText;
    public final JsonObject body;
    /** The request's bytes as sent. */
    public final byte[] content;
    /** The request's content as sent (bytes as ISO-8859-1 text), e.g. a multipart upload. */
    public final String raw;
    /** The exchange, for its request headers and the reply's headers. */
    public final HttpExchange exchange;

    StubRequest(HttpExchange exchange) throws Exception {
        this.exchange = exchange;
        method = exchange.getRequestMethod();
        path = exchange.getRequestURI().getPath();
        parse(exchange.getRequestURI().getRawQuery());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        content = readAll(exchange.getRequestBody());
        raw = new String(content, StandardCharsets.ISO_8859_1);
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parse(new String(content, StandardCharsets.UTF_8));
        }
        head = object(fields.containsKey("head") ? AESOperator.decrypt(fields.get("head")) : null);
        bodyText = fields.containsKey("body") ? AESOperator.decrypt(fields.get("body")) : null;
        body = object(bodyText);
    }

    /** A body field as text; null when it is missing or null. */
    public String get(String name) {
        JsonElement value = body.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private void parse(String form) throws Exception {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            fields.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static JsonObject object(String json) {
        try {
            JsonElement element = json == null ? null : new JsonParser().parse(json);
            return element != null && element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    private static byte[] readAll(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
