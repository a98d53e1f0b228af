package com.uh.hospital.rest;

import com.uh.hospital.net.util.NetRequestUtil;

/**
 * Retrofit services of the family doctor server, built as {@link AgentClient} builds them.
 */
public class FamilyClient {

    static final String BASE_URL = "https://family.hospital.example/";

    public static <S> S createService(Class<S> serviceClass) {
        try {
            // Same head, timeouts and converters as AgentClient; only the base URL differs, and it
            // must end with a slash.
            return AgentClient.createService(serviceClass, BASE_URL, NetRequestUtil.fromJsonHead());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
