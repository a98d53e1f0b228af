/*
 * Builds one Retrofit service when the class loads and exposes it through a lazily created
 * singleton. The static initializer runs initService first, so service is already set by the time
 * getInstance returns. getApiService rebuilds the service only if it finds it null.
 */
package com.uh.hospital.yilianti.yishengquan.data.remote;

import com.uh.hospital.net.util.NetRequestUtil;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import okhttp3.CipherSuite;
import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class YiLianTiYiShengQuanRxJavaApiImpl extends AbsYiLianTiYiShengQuanRxJavaApi {

    private static YiLianTiYiShengQuanRxJavaApiImpl instance;
    private static YiLianTiYiShengQuanRxJavaService service;

    static {
        initService();
    }

    private YiLianTiYiShengQuanRxJavaApiImpl() {
    }

    /**
     * The client prefers forward-secret AEAD cipher suites and keeps the two legacy suites as a fallback.
     */
    private static void initService() {
        // Replaces the cipher suite list of COMPATIBLE_TLS with these six while keeping the spec's
        // other settings.
        ConnectionSpec connectionSpec = new ConnectionSpec.Builder(ConnectionSpec.COMPATIBLE_TLS)
                .cipherSuites(CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256,
                        CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256,
                        CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_256_GCM_SHA384,
                        CipherSuite.TLS_ECDHE_RSA_WITH_AES_256_GCM_SHA384,
                        CipherSuite.TLS_RSA_WITH_AES_128_CBC_SHA,
                        CipherSuite.TLS_RSA_WITH_AES_128_CBC_SHA256)
                .build();
        // With REQUEST_TIMEOUT read as seconds, connecting, reading and writing each fail after 20
        // s. Passing a one-item spec list means no other spec, cleartext included, is offered.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(REQUEST_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(REQUEST_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(REQUEST_TIMEOUT, TimeUnit.SECONDS)
                .connectionSpecs(Collections.singletonList(connectionSpec))
                .build();
        // The base URL ends in a slash, which Retrofit needs for the relative endpoint paths to
        // resolve under it. Converters are tried in the order they are added, so the scalars
        // converter returns String bodies as plain text before Gson is consulted.
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://api.hospital.example/Agent_Doctor/")
                .client(NetRequestUtil.serverClient(client))
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        service = retrofit.create(YiLianTiYiShengQuanRxJavaService.class);
    }

    /**
     * Creates the instance on the first call and returns that same instance afterwards; the static
     * service behind it is already built.
     */
    public static YiLianTiYiShengQuanRxJavaApiImpl getInstance() {
        if (instance == null) {
            instance = new YiLianTiYiShengQuanRxJavaApiImpl();
        }
        return instance;
    }

    @Override
    protected YiLianTiYiShengQuanRxJavaService getApiService() {
        if (service == null) {
            initService();
        }
        return service;
    }
}
