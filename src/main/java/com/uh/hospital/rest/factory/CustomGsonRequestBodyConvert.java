package com.uh.hospital.rest.factory;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.uh.hospital.util.DecipherEncryptUtil;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

/**
 * Writes a request value as JSON with the adapter of its type and sends it encrypted, the way
 * {@link CustomGsonResponseBodyConvert} reads the replies.
 */
public class CustomGsonRequestBodyConvert<T> implements Converter<T, RequestBody> {
    private static final MediaType MEDIA_TYPE = MediaType.parse("text/plain; charset=UTF-8");

    private final TypeAdapter<T> adapter;

    CustomGsonRequestBodyConvert(Gson gson, TypeAdapter<T> adapter) {
        this.adapter = adapter;
    }

    @Override
    public RequestBody convert(T value) throws IOException {
        try {
            // The encrypted JSON goes out as text/plain UTF-8, not as application/json.
            return RequestBody.create(MEDIA_TYPE, DecipherEncryptUtil.encrypt(adapter.toJson(value)));
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }
}
