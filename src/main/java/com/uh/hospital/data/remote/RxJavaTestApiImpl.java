/*
 * Keeps one process-wide instance that builds, on first use, a Retrofit service for
 * RxJavaTestService. The service hands reply bodies back as raw strings through RxJava 2 call
 * adapters. getInstance creates the singleton, and getService, overridden from the base class,
 * builds the HTTP client and service once and then reuses them.
 */
package com.uh.hospital.data.remote;

import com.uh.hospital.data.remote.rx.AbsRxJavaTestApiImpl;
import com.uh.hospital.data.remote.rx.RxJavaTestService;
import com.uh.hospital.net.util.NetRequestUtil;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Lazy singleton of the QuanYiTong list service; its replies are the raw text (callback(...)).
 */
public class RxJavaTestApiImpl extends AbsRxJavaTestApiImpl {

    private static RxJavaTestApiImpl instance;
    private RxJavaTestService service;

    private RxJavaTestApiImpl() {
    }

    /**
     * Synchronized so that two threads racing on the first call cannot create two instances.
     */
    public static synchronized RxJavaTestApiImpl getInstance() {
        if (instance == null) {
            instance = new RxJavaTestApiImpl();
        }
        return instance;
    }

    @Override
    protected synchronized RxJavaTestService getService() {
        // Built lazily under the method's lock, so later calls get the same service and the
        // timeouts stay as they were on the first call.
        if (service == null) {
            // Connect, read and write timeouts all use the inherited REQUEST_TIMEOUT, counted in
            // seconds.
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(REQUEST_TIMEOUT, TimeUnit.SECONDS)
                    .readTimeout(REQUEST_TIMEOUT, TimeUnit.SECONDS)
                    .writeTimeout(REQUEST_TIMEOUT, TimeUnit.SECONDS)
                    .build();
            // The scalars converter makes String reply bodies arrive as raw text, and the OkHttp
            // client goes through NetRequestUtil.serverClient before Retrofit uses it.
            service = new Retrofit.Builder()
                    .baseUrl("http://203.0.113.10:8001/")
                    .client(NetRequestUtil.serverClient(client))
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(RxJavaTestService.class);
        }
        return service;
    }
}
