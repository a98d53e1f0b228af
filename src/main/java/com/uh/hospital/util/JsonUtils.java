/*
 * Null-tolerant readers for fields of a Gson JsonObject. Each getter returns a default (0, "" or
 * null) when the object itself is null or the field is absent, and the two-argument forms delegate
 * to the three-argument ones with a fixed default. fromJson turns a JsonArray into a list of
 * JsonObject through a Gson TypeToken.
 */
package com.uh.hospital.util;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 解析JSON时的一些接口
 */
public class JsonUtils {

    /**
     * 获取Integer定值， 默认为0
     *
     * @param jsonObject
     * @param name
     * @return
     */
    public static int getInt(JsonObject jsonObject, String name) {
        return getInt(jsonObject, name, 0);
    }

    /**
     * 获取Integer定值
     *
     * @param jsonObject
     * @param name
     * @param defaultValue
     * @return
     */
    public static int getInt(JsonObject jsonObject, String name, int defaultValue) {
        if (jsonObject == null) return defaultValue;
        if (jsonObject.has(name)) {
            // A present field is converted by getAsInt, so a JSON null or a non-numeric string
            // value throws instead of yielding the default.
            return jsonObject.get(name).getAsInt();
        }
        return defaultValue;
    }

    /**
     * 获取String类型数据，若字段不存在则返回""
     *
     * @param jsonObject
     * @param name
     * @return
     */
    public static String getString(JsonObject jsonObject, String name) {
        return getString(jsonObject, name, "");
    }

    /**
     * 获取String类型的数据，若不存或为null则返回defaultValue
     *
     * @param jsonObject
     * @param name
     * @param defaultValue
     * @return
     */
    public static String getString(JsonObject jsonObject, String name, String defaultValue) {
        if (jsonObject == null) return defaultValue;
        // The isJsonNull check makes an explicit JSON null give defaultValue; a number field comes
        // back as its text, e.g. 5 becomes "5".
        if (jsonObject.has(name) && !jsonObject.get(name).isJsonNull())
            return jsonObject.get(name).getAsString();
        return defaultValue;
    }

    /**
     * 获取JSONObject
     *
     * @param jsonObject
     * @param name
     * @return
     */
    public static JsonObject getJsonObject(JsonObject jsonObject, String name) {
        if (jsonObject == null) return null;
        // A field of any other kind, such as a string or an array, gives null just like a missing
        // one.
        if (jsonObject.has(name) && jsonObject.get(name).isJsonObject()) {
            return jsonObject.getAsJsonObject(name);
        }
        return null;
    }

    /**
     * 获取JSONArray
     *
     * @param jsonObject
     * @param name
     * @return
     */
    public static JsonArray getJsonArray(JsonObject jsonObject, String name) {
        if (jsonObject == null) return null;
        if (jsonObject.has(name) && jsonObject.get(name).isJsonArray()) {
            return jsonObject.getAsJsonArray(name);
        }
        return null;
    }

    public static List<JsonObject> fromJson(JsonArray jsonArray) {
        // A null array gives null rather than an empty list; otherwise Gson maps each element to a
        // JsonObject.
        if (jsonArray == null) return null;
        Gson gson = new Gson();
        return gson.fromJson(jsonArray,
                new TypeToken<List<JsonObject>>() {
                }.getType());
    }
}
