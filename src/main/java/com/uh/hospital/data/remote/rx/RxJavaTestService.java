/*
 * Retrofit GET endpoints whose map entries are encoded as URL query parameters, with each
 * Observable carrying the response body as a String.
 */
package com.uh.hospital.data.remote.rx;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface RxJavaTestService {


    @GET("View/ViewInterface/Ajax/Interface_GetData.ashx")
    Observable<String> getListData(@QueryMap Map<String, String> options);


    @GET("View/ViewInterface/Ajax/Interface_SecretKey.ashx")
    Observable<String> getTempCode(@QueryMap Map<String, String> options);
}
