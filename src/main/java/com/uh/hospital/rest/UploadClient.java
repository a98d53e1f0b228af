package com.uh.hospital.rest;

import com.uh.hospital.net.util.NetRequestUtil;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Retrofit services of an image upload server, whose address the doctor server hands out
 * ("upload/geturl"). Its replies are plain: a String result is the raw text, others are read by Gson.
 */
public class UploadClient {

    public static <S> S createService(Class<S> serviceClass, String baseUrl) {
        // Scalars comes before Gson because Retrofit uses the first converter that accepts a type,
        // and Gson accepts every type. No head interceptor is added here. The handed-out address
        // must end with a slash.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(NetRequestUtil.serverClient(AgentClient.CLIENT))
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(serviceClass);
    }
}
