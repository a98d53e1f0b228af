package com.uh.hospital.domain.module.jkty;

import com.uh.hospital.able.net.callback.PureResponseCallback;

/**
 * 健康管理useCase
 */
public interface JktyUseCase {

    /**
     * 释放各个资源
     */
    void cleanUp();


    /**
     * 查询团队成员
     * @param postBody
     * @param callback
     */
    void queryMyPatient(String postBody, PureResponseCallback<String> callback);

    /**
     * 同意加入团队
     * @param postBody
     * @param callback
     */
    void agreeFamilyDoctor(String postBody, PureResponseCallback<String> callback);

    /**
     * 忽略此消息
     * @param postBody
     * @param callback
     */
    void refuseFamilyDoctor(String postBody, PureResponseCallback<String> callback);

    /**
     * 请求续费
     * @param postBody
     * @param callback
     */
    void updateFamilyDoctor(String postBody, PureResponseCallback<String> callback);

    /**
     * 套餐详情
     * @param postBody
     * @param callback
     */
    void queryDoctorPackageDetail(String postBody, PureResponseCallback<String> callback);

    /**
     * 同意结束服务
     * @param postBody
     * @param callback
     */
    void agreeDelFamilyDoctor(String postBody, PureResponseCallback<String> callback);

    /**
     * 不同意结束服务
     * @param postBody
     * @param callback
     */
    void refuseDelFamilyDoctor(String postBody, PureResponseCallback<String> callback);

    //-------------------------------------------------------------------------------------
    // 健康码相关接口
    //-------------------------------------------------------------------------------------
    void healthFileBinduser(String postBody, PureResponseCallback<String> callback);

    /**
     * The methods below carry no doc comments. Like the rest, each takes a prebuilt request body
     * string and reports through the callback.
     */
    void queryHealthReq(String postBody, PureResponseCallback<String> callback);

    /**
     * Takes the same postBody and callback pair as the other methods in this interface.
     */
    void queryFamilyMenuResource(String postBody, PureResponseCallback<String> callback);

    /**
     * Same shape as the query methods. Whether it writes data depends only on the remote helper.
     */
    void insertFamilyMenuResource(String postBody, PureResponseCallback<String> callback);
}
