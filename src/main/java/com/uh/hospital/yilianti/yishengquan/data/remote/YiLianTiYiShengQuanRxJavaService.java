/*
 * Declares the six form-encoded POST endpoints under doctor/mtc/, which Retrofit turns into calls
 * at run time. @FieldMap sends each map entry as one form field. The String return type is served
 * by the scalars converter, so callers receive the body text unparsed.
 */
package com.uh.hospital.yilianti.yishengquan.data.remote;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface YiLianTiYiShengQuanRxJavaService {
    @FormUrlEncoded
    @POST("doctor/mtc/queryHospital")
    Observable<String> queryHospital(@FieldMap Map<String, String> request);

    @FormUrlEncoded
    @POST("doctor/mtc/queryDept")
    Observable<String> queryDept(@FieldMap Map<String, String> request);

    @FormUrlEncoded
    @POST("doctor/mtc/queryDoctor")
    Observable<String> queryDoctor(@FieldMap Map<String, String> request);

    @FormUrlEncoded
    @POST("doctor/mtc/querySpecDoctor")
    Observable<String> querySpecDoctor(@FieldMap Map<String, String> request);

    @FormUrlEncoded
    @POST("doctor/mtc/queryMyGroup")
    Observable<String> queryMyGroup(@FieldMap Map<String, String> request);

    @FormUrlEncoded
    @POST("doctor/mtc/queryAllGroup")
    Observable<String> queryAllGroup(@FieldMap Map<String, String> request);
}
