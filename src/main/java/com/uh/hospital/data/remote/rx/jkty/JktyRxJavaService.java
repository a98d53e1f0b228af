/*
 * Retrofit declarations for the family-doctor endpoints. Each sends its map as an
 * application/x-www-form-urlencoded POST body to a path resolved relative to the base URL, and
 * emits the body as a String. Retrofit rejects a null map, key or value with
 * IllegalArgumentException when the request is built.
 */
package com.uh.hospital.data.remote.rx.jkty;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface JktyRxJavaService {

    /**
     * 查询家医列表
     */
    @POST("doctor/familyDoctor/queryMyPatient")
    @FormUrlEncoded
    Observable<String> queryMyPatient(@FieldMap Map<String, String> maps);

    /**
     * 同意添加履约关系
     */
    @POST("doctor/familyDoctor/agreeFamilyDoctor")
    @FormUrlEncoded
    Observable<String> agreeFamilyDoctor(@FieldMap Map<String, String> maps);

    /**
     * 拒绝添加履约关系
     */
    @POST("doctor/familyDoctor/refuseFamilyDoctor")
    @FormUrlEncoded
    Observable<String> refuseFamilyDoctor(@FieldMap Map<String, String> maps);

    /**
     * 修改履约套餐名称信息
     */
    @POST("doctor/familyDoctor/updateFamilyDoctor")
    @FormUrlEncoded
    Observable<String> updateFamilyDoctor(@FieldMap Map<String, String> maps);

    /**
     * 查询显示套餐数据
     */
    @POST("doctor/familyDoctor/queryDoctorPackageDetail")
    @FormUrlEncoded
    Observable<String> queryDoctorPackageDetail(@FieldMap Map<String, String> maps);

    /**
     * 同意解约
     */
    @POST("doctor/familyDoctor/agreeDelFamilyDoctor")
    @FormUrlEncoded
    Observable<String> agreeDelFamilyDoctor(@FieldMap Map<String, String> maps);

    /**
     * 拒绝解约
     */
    @POST("doctor/familyDoctor/refuseDelFamilyDoctor")
    @FormUrlEncoded
    Observable<String> refuseDelFamilyDoctor(@FieldMap Map<String, String> maps);

    //健康档案绑定用户校验
    @POST("doctor/familyDoctor/validateuser")
    @FormUrlEncoded
    Observable<String> healthFileBinduser(@FieldMap Map<String, String> maps);

    /**
     * Same form POST pattern; with the base URL ending in Agent_Doctor/, this resolves to
     * Agent_Doctor/doctor/familyDoctor/queryHealthReq.
     */
    @POST("doctor/familyDoctor/queryHealthReq")
    @FormUrlEncoded
    Observable<String> queryHealthReq(@FieldMap Map<String, String> maps);


    /**
     * Sends the given fields unchanged and emits the raw body; no parsing happens here.
     */
    @POST("doctor/familyDoctor/queryFamilyMenuResource")
    @FormUrlEncoded
    Observable<String> queryFamilyMenuResource(@FieldMap Map<String, String> maps);


    /**
     * Because it is a POST, Retrofit does not retry or cache it for the caller, and each
     * subscription sends it again.
     */
    @POST("doctor/familyDoctor/insertFamilyMenuResource")
    @FormUrlEncoded
    Observable<String> insertFamilyMenuResource(@FieldMap Map<String, String> maps);

}
