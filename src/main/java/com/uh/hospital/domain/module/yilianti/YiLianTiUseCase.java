package com.uh.hospital.domain.module.yilianti;

import com.uh.hospital.able.net.callback.PureResponseCallback;

/**
 * 一医联体useCase
 */
public interface YiLianTiUseCase {

    /**
     * 释放各个资源
     */
    void cleanUp();

    /**
     * 获取图片服务器地址
     * @param postBody
     * @param callback
     */
    void getImageServiceUrl(String postBody, PureResponseCallback<String> callback);

    /**
     * 一医联体首页
     * @param postBody
     * @param callback
     */
    void yiLianTiIndex(String postBody, PureResponseCallback<String> callback);

    /**
     * 我的转诊
     * @param postBody
     * @param callback
     */
    void myTransfering(String postBody, PureResponseCallback<String> callback);

    /**
     * 我的排班
     * @param postBody
     * @param callback
     */
    void myScheduling(String postBody, PureResponseCallback<String> callback);

    /**
     * 转诊申请详情
     * @param postBody
     * @param callback
     */
    void transferingDetail(String postBody, PureResponseCallback<String> callback);

    /**
     * 发起转诊申请
     * @param postBody
     * @param callback
     */
    void insertTransfering(String postBody, PureResponseCallback<String> callback);

    /**
     * 基层医疗机构列表
     * @param postBody
     * @param callback
     */
    void getMtcHospital(String postBody, PureResponseCallback<String> callback);

    /**
     * 基层健康医生列表
     * @param postBody
     * @param callback
     */
    void getMtcMedicalType(String postBody, PureResponseCallback<String> callback);

    /**
     * 学习列表
     * @param postBody
     * @param callback
     */
    void getStudyList(String postBody, PureResponseCallback<String> callback);

    /**
     * 学习列表类型
     * @param postBody
     * @param callback
     */
    void getStudyType(String postBody, PureResponseCallback<String> callback);

    /**
     * 获取动态列表
     * @param postBody
     * @param callback
     */
    void getDynamicList(String postBody, PureResponseCallback<String> callback);

    /**
     * 通知列表
     * @param postBody
     * @param callback
     */
    void getNoticeList(String postBody, PureResponseCallback<String> callback);

    /**
     * 添加会诊
     * @param postBody
     * @param callback
     */
    void endtreatDocWork(String postBody, PureResponseCallback<String> callback);

    /**
     * 查询机构列表
     * @param postBody
     * @param callback
     */
    void querymtclist(String postBody, PureResponseCallback<String> callback);
}
