/*
 * Plugs a Gson-based converter pair into Retrofit. For each request or response type Retrofit asks
 * about, it looks up the Gson TypeAdapter for that type. It then wraps that adapter, together with
 * the shared Gson instance, in CustomGsonRequestBodyConvert or CustomGsonResponseBodyConvert.
 * Instances come only from the two static create methods.
 */
package com.uh.hospital.rest.factory;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class CustomGsonConverterFactory extends Converter.Factory {
    /**
     * Create an instance using a default {@link Gson} instance for conversion.
     */
    public static CustomGsonConverterFactory create() {
        return create(new Gson());
    }

    /**
     * Create an instance using {@code gson} for conversion.
     */
    public static CustomGsonConverterFactory create(Gson gson) {
        return new CustomGsonConverterFactory(gson);
    }

    private final Gson gson;

    private CustomGsonConverterFactory(Gson gson) {
        // Rejecting null here makes a bad setup fail when the factory is built rather than on the
        // first conversion; create() with no argument passes a new default Gson.
        if (gson == null) throw new NullPointerException("gson == null");
        this.gson = gson;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                            Annotation[] annotations, Retrofit retrofit) {
        // Never returns null, so this factory claims every response type and Retrofit will not
        // fall through to a later-registered converter factory.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new CustomGsonResponseBodyConvert<>(gson, adapter);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                          Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // Request bodies are handled the same way: any parameter type gets a converter built from
        // its Gson adapter.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new CustomGsonRequestBodyConvert<>(gson, adapter);
    }
}
