package com.uh.hospital.rest;

import com.uh.hospital.net.util.NetRequestUtil;

/**
 * Retrofit services of the statistics (action log) server, built as {@link AgentClient} builds them.
 */
public class TongJiClient {

    static final String BASE_URL = "https://tongji.hospital.example/";

    public static <S> S createService(Class<S> serviceClass) {
        try {
            // Built exactly as AgentClient builds its services, but against this base URL, which
            // must end with a slash.
            return AgentClient.createService(serviceClass, BASE_URL, NetRequestUtil.fromJsonHead());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
