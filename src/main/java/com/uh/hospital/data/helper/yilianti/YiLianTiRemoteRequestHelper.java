/*
 * Declares the remote calls offered by this helper. Each method takes a request JSON string and a
 * PureResponseCallback typed to String, returns nothing, and reports its outcome only through the
 * callback. cleanUp releases whatever the implementation still holds.
 */
package com.uh.hospital.data.helper.yilianti;

import com.uh.hospital.able.net.callback.PureResponseCallback;

/**
 * 处理一脸体系	请求	远程服务器端请求
 */

public interface YiLianTiRemoteRequestHelper {

    /**
     * Every call shares this exact signature. Adding an endpoint means adding one more method of
     * this shape here and an override in every implementing class.
     */
    void getMtcHospital(String requestJsonStr, PureResponseCallback<String> pureCallback);

    void getMtcMedicalType(String requestJsonStr, PureResponseCallback<String> pureCallback);

    void yiLianTiIndex(String requestJsonStr, PureResponseCallback<String> pureCallback);

    void myTransfering(String requestJsonStr, PureResponseCallback<String> pureCallback);

    void myScheduling(String requestJsonStr, PureResponseCallback<String> pureCallback);

    void transferingDetail(String requestJsonStr, PureResponseCallback<String> pureCallback);

    void insertTransfering(String requestJsonStr, PureResponseCallback<String> pureCallback);

    void getStudyList(String requestJsonStr, PureResponseCallback<String> pureCallback);

    void getStudyType(String requestJsonStr, PureResponseCallback<String> pureCallback);

    void getDynamicList(String requestJsonStr, PureResponseCallback<String> pureCallback);

    void getNoticeList(String requestJsonStr, PureResponseCallback<String> pureCallback);

    void endtreatDocWork(String requestJsonStr, PureResponseCallback<String> pureCallback);

    void getImageServiceUrl(String requestJsonStr, PureResponseCallback<String> pureCallback);

    void querymtclist(String requestJsonStr, PureResponseCallback<String> pureCallback);

    //region 清空-----------------------------------------------------------------------------------

    void cleanUp();
    //endregion

}
