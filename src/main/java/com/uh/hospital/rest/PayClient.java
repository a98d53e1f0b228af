package com.uh.hospital.rest;

import com.uh.hospital.net.util.NetRequestUtil;

/**
 * Retrofit services of the pay server; its head carries the pay token.
 */
public class PayClient {

    static final String BASE_URL = "https://pay.hospital.example/UH_RDSP_PAY_Agent/";

    public static <S> S createService(Class<S> serviceClass) {
        try {
            // Only the head source differs from AgentClient; timeouts, encryption and decrypting
            // converters are shared.
            return AgentClient.createService(serviceClass, BASE_URL, NetRequestUtil.fromJsonPayHead());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
