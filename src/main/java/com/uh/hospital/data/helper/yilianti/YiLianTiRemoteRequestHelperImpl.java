/*
 * Implements each declared remote call in a single line. The request JSON string is turned into a
 * request map by getRequestMap, that map goes to the testApi method of the same name to get an
 * observable, and the observable and callback are handed to request. getRequestMap, testApi,
 * request and cleanUp are all inherited from RemoteRequestHelperBase, since this class declares
 * none of them.
 */
package com.uh.hospital.data.helper.yilianti;

import com.uh.hospital.able.net.callback.PureResponseCallback;

import com.uh.hospital.data.helper.RemoteRequestHelperBase;

/**
 * 处理一脸体系	请求	远程服务器端请求实现
 */

public class YiLianTiRemoteRequestHelperImpl extends RemoteRequestHelperBase implements YiLianTiRemoteRequestHelper {
    /**
     * getRequestMap is evaluated before testApi is called and before request runs, so the map is
     * always built on the calling thread and passed along unchanged.
     */
    @Override
    public void getImageServiceUrl(String requestJsonStr, PureResponseCallback<String> pureCallback) {
        request(testApi.getImageServiceUrl(getRequestMap(requestJsonStr)), pureCallback);
    }

    @Override
    public void yiLianTiIndex(String requestJsonStr, PureResponseCallback<String> pureCallback) {
        request(testApi.yiLianTiIndex(getRequestMap(requestJsonStr)), pureCallback);
    }

    @Override
    public void myTransfering(String requestJsonStr, PureResponseCallback<String> pureCallback) {
        request(testApi.myTransfering(getRequestMap(requestJsonStr)), pureCallback);
    }

    @Override
    public void myScheduling(String requestJsonStr, PureResponseCallback<String> pureCallback) {
        request(testApi.myScheduling(getRequestMap(requestJsonStr)), pureCallback);
    }

    @Override
    public void transferingDetail(String requestJsonStr, PureResponseCallback<String> pureCallback) {
        request(testApi.transferingDetail(getRequestMap(requestJsonStr)), pureCallback);
    }

    @Override
    public void insertTransfering(String requestJsonStr, PureResponseCallback<String> pureCallback) {
        request(testApi.insertTransfering(getRequestMap(requestJsonStr)), pureCallback);
    }

    /**
     * Method order here differs from the interface, which has no effect because each override is
     * matched by name and parameter types.
     */
    @Override
    public void getMtcHospital(String requestJsonStr, PureResponseCallback<String> pureCallback) {
        request(testApi.getMtcHospital(getRequestMap(requestJsonStr)), pureCallback);
    }

    @Override
    public void getMtcMedicalType(String requestJsonStr, PureResponseCallback<String> pureCallback) {
        request(testApi.getMtcMedicalType(getRequestMap(requestJsonStr)), pureCallback);
    }

    @Override
    public void getStudyList(String requestJsonStr, PureResponseCallback<String> pureCallback) {
        request(testApi.getStudyList(getRequestMap(requestJsonStr)), pureCallback);
    }

    @Override
    public void getStudyType(String requestJsonStr, PureResponseCallback<String> pureCallback) {
        request(testApi.getStudyType(getRequestMap(requestJsonStr)), pureCallback);
    }

    @Override
    public void getDynamicList(String requestJsonStr, PureResponseCallback<String> pureCallback) {
        request(testApi.getDynamicList(getRequestMap(requestJsonStr)), pureCallback);
    }

    @Override
    public void getNoticeList(String requestJsonStr, PureResponseCallback<String> pureCallback) {
        request(testApi.getNoticeList(getRequestMap(requestJsonStr)), pureCallback);
    }

    @Override
    public void endtreatDocWork(String requestJsonStr, PureResponseCallback<String> pureCallback) {
        request(testApi.endtreatDocWork(getRequestMap(requestJsonStr)), pureCallback);
    }

    @Override
    public void querymtclist(String requestJsonStr, PureResponseCallback<String> pureCallback) {
        // As in every override here, the callback is passed to request without being wrapped or
        // checked in this class.
        request(testApi.querymtclist(getRequestMap(requestJsonStr)), pureCallback);
    }
}
