/*
 * Retrofit declarations for the consortium endpoints. Each one sends its map as an
 * application/x-www-form-urlencoded POST body and emits the response body as a String. Most paths
 * sit under doctor/mtc/, but the upload, scheduling and record-closing calls use other prefixes.
 * All paths are relative and resolve beneath the base URL configured in YiLianTiRxJavaTestApiImpl.
 */
package com.uh.hospital.data.remote.rx.yilianti;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Retrofit throws IllegalArgumentException when a request is built with a null map, key or value.
 * Non-2xx responses reach the subscriber as an HttpException error rather than as a String.
 */
public interface YiLianTiRxJavaTestService {

    /**
     * 获取上传图片路径
     */
    @POST("upload/geturl")
    @FormUrlEncoded
    Observable<String> getImageServiceUrl(@FieldMap Map<String,String> maps);

    /**
     * 医联体首页
     */
    @POST("doctor/mtc/uindex")
    @FormUrlEncoded
    Observable<String> yiLianTiIndex(@FieldMap Map<String,String> maps);

    /**
     * 我的转诊
     */
    @POST("doctor/mtc/queryMyTransfering")
    @FormUrlEncoded
    Observable<String> myTransfering(@FieldMap Map<String,String> maps);

    /**
     * 查询排班信息
     */
    @POST("doctor/querydateworkinfo")
    @FormUrlEncoded
    Observable<String> myScheduling(@FieldMap Map<String,String> maps);

    /**
     * 转诊详情
     */
    @POST("doctor/mtc/queryTransferingDetail")
    @FormUrlEncoded
    Observable<String> transferingDetail(@FieldMap Map<String,String> maps);

    /**
     * 建立转诊
     */
    @POST("doctor/mtc/insertTransfering")
    @FormUrlEncoded
    Observable<String> insertTransfering(@FieldMap Map<String,String> maps);

    /**
     * 查询医院列表
     */
    @POST("doctor/mtc/queryMtcHospital")
    @FormUrlEncoded
    Observable<String> getMtcHospital(@FieldMap Map<String,String> maps);

    /**
     * 获取分诊二级目录
     */
    @POST("doctor/mtc/queryMedicaltype")
    @FormUrlEncoded
    Observable<String> getMtcMedicalType(@FieldMap Map<String,String> maps);

    /**
     * 获取科研数据列表
     */
    @POST("doctor/mtc/queryStudyList")
    @FormUrlEncoded
    Observable<String> getStudyList(@FieldMap Map<String,String> maps);

    /**
     * 获取科研项目类型
     */
    @POST("doctor/mtc/queryStudyType")
    @FormUrlEncoded
    Observable<String> getStudyType(@FieldMap Map<String,String> maps);

    /**
     * 查询医联体动态列表
     */
    @POST("doctor/mtc/queryDynamicList")
    @FormUrlEncoded
    Observable<String> getDynamicList(@FieldMap Map<String,String> maps);

    /**
     * 获取通知列表
     */
    @POST("doctor/mtc/queryNoticeList")
    @FormUrlEncoded
    Observable<String> getNoticeList(@FieldMap Map<String,String> maps);

    /**
     * 关闭医联体病历
     */
    @POST("doctor/model/endtreatDocWork")
    @FormUrlEncoded
    Observable<String> endtreatDocWork(@FieldMap Map<String,String> maps);

    /**
     * 查询医联体列表
     */
    @POST("doctor/mtc/querymtclist")
    @FormUrlEncoded
    Observable<String> querymtclist(@FieldMap Map<String,String> maps);

}
