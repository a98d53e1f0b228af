/*
 * Turns a response body into T by first parsing the whole text as a JSON object and taking its
 * "body" member. An object-valued body goes straight to the type adapter. Any other value is
 * serialised back to JSON text, passed through DecipherEncryptUtil.decrypt, and the returned text
 * is parsed by the adapter.
 */
package com.uh.hospital.rest.factory;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;
import com.john.testlog.MyLogger;
import com.uh.hospital.util.DecipherEncryptUtil;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public class CustomGsonResponseBodyConvert<T> implements Converter<ResponseBody, T> {
    private final Gson gson;//Gson的所有数据类型的适配器
    private final TypeAdapter<T> adapter;//当前类型的数据适配器

    CustomGsonResponseBodyConvert(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        // string() reads the whole stream at once, so the body can be consumed only once.
        String response = value.string();
        JsonObject data = gson.fromJson(response, JsonObject.class);
        JsonElement element = data.get("body");
        try {

            if (element instanceof JsonObject) {
                MyLogger.showLogWithLineNum(5, gson.toJson(element));
                return adapter.fromJson(element.toString());
            } else {
                // For a JSON string primitive, toJson keeps the surrounding quotes, so the decrypt
                // call receives the quoted text.
                String encryptResponse = gson.toJson(element);
                response = DecipherEncryptUtil.decrypt(encryptResponse);
                MyLogger.showLogWithLineNum(5, response);
                return adapter.fromJson(response);
            }
        } catch (Exception e) {
            // Any failure while parsing or in the decrypt call is swallowed, and the converter
            // returns null instead of throwing.
            e.printStackTrace();
            return null;
        } finally {
            value.close();
        }

    }
}
