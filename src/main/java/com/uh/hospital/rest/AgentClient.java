package com.uh.hospital.rest;

import com.uh.hospital.net.util.NetRequestUtil;
import com.uh.hospital.rest.factory.CustomGsonConverterFactory;
import com.uh.hospital.rest.interceptor.RequestInterceptor;
import com.uh.hospital.util.DecipherEncryptUtil;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Retrofit services of the doctor server. Each service gets a fresh encrypted head (the token is
 * made from the time) added by {@link RequestInterceptor}; replies are decrypted by
 * {@link CustomGsonConverterFactory}.
 */
public class AgentClient {

    /**
     * Retrofit rejects a base URL without a trailing slash, and the service paths resolve under
     * Agent_Doctor/ only because of it.
     */
    static final String BASE_URL = "https://doctor.hospital.example/Agent_Doctor/";

    /** Shared by all services, so they share connections and threads. */
    static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(20, TimeUnit.SECONDS)
            .build();

    public static <S> S createService(Class<S> serviceClass) {
        try {
            // The head is built and encrypted once here, so a service keeps sending that same
            // head; create a new service to send a new one.
            return createService(serviceClass, BASE_URL, NetRequestUtil.fromJsonHead());
        } catch (Exception e) {
            // Failures while building or encrypting the head come out unchecked, so callers need
            // no throws clause.
            throw new IllegalStateException(e);
        }
    }

    /**
     * @param head the head JSON, sent encrypted with every request
     */
    static <S> S createService(Class<S> serviceClass, String baseUrl, String head) throws Exception {
        // newBuilder shares CLIENT's timeouts, pool and threads; the interceptor goes only on this
        // copy, so CLIENT itself sends no head.
        OkHttpClient client = NetRequestUtil.serverClient(CLIENT.newBuilder()
                .addInterceptor(new RequestInterceptor(DecipherEncryptUtil.encrypt(head)))
                .build());
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(CustomGsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(serviceClass);
    }
}
