/*
 * Implements the remote helper by bridging JSON-string requests to the shared Retrofit API
 * singleton through a RemoteRequestHelperUtil held by this helper. Each call first turns the JSON
 * into a request map and builds the matching observable from that map, and only then calls
 * request. cleanUp forwards to the same util object that issued the requests.
 */
package com.uh.hospital.yilianti.yishengquan.data.helper;

import com.uh.hospital.able.net.callback.PureResponseCallback;
import com.uh.hospital.data.helper.util.RemoteRequestHelperUtil;
import com.uh.hospital.yilianti.yishengquan.data.remote.YiLianTiYiShengQuanRxJavaApi;
import com.uh.hospital.yilianti.yishengquan.data.remote.YiLianTiYiShengQuanRxJavaApiImpl;

/**
 * Every method follows one pattern: turn the JSON string into a request map, build the API
 * observable, and hand both to the shared utility together with cancelable and the callback.
 */
public class YiLianTiYiShengQuanRemoteRequestHelperImpl implements YiLianTiYiShengQuanRemoteRequestHelper {

    /**
     * The process-wide API singleton; every helper instance shares it and its Retrofit service.
     */
    private final YiLianTiYiShengQuanRxJavaApi rxJavaApi;
    /**
     * Obtained in the constructor, it converts JSON to maps, runs the requests, and is the object
     * that cleanUp delegates to.
     */
    private final RemoteRequestHelperUtil requestHelperUtil;

    public YiLianTiYiShengQuanRemoteRequestHelperImpl() {
        rxJavaApi = YiLianTiYiShengQuanRxJavaApiImpl.getInstance();
        requestHelperUtil = RemoteRequestHelperUtil.newInstance();
    }

    /**
     * Call this when the owner is done with the helper; it does nothing itself beyond delegating
     * to the util.
     */
    @Override
    public void cleanUp() {
        requestHelperUtil.cleanUp();
    }

    @Override
    public void getAllHospitals(boolean cancelable, String requestMapJsonString,
                                PureResponseCallback<String> callback) {
        // Java evaluates arguments left to right, so the map is built and the Retrofit observable
        // is created before request is entered. A Retrofit observable sends nothing until it is
        // subscribed to.
        requestHelperUtil.request(cancelable, rxJavaApi.getAllHospitals(requestHelperUtil.
                getRequestMap(requestMapJsonString)), callback);
    }

    @Override
    public void getAllDepts(boolean cancelable, String requestMapJsonString,
                            PureResponseCallback<String> callback) {
        requestHelperUtil.request(cancelable, rxJavaApi.getAllDepts(requestHelperUtil.
                getRequestMap(requestMapJsonString)), callback);
    }

    @Override
    public void getAllContactDoctor(boolean cancelable, String requestMapJsonString,
                                    PureResponseCallback<String> callback) {
        requestHelperUtil.request(cancelable, rxJavaApi.getAllContactDoctor(requestHelperUtil.
                getRequestMap(requestMapJsonString)), callback);
    }

    @Override
    public void getMySpecialFollowDoctor(boolean cancelable, String requestMapJsonString,
                                         PureResponseCallback<String> callback) {
        requestHelperUtil.request(cancelable, rxJavaApi.getMySpecialFollowDoctor(requestHelperUtil.
                getRequestMap(requestMapJsonString)), callback);
    }

    @Override
    public void queryMyGroup(boolean cancelable, String requestMapJsonString,
                             PureResponseCallback<String> callback) {
        requestHelperUtil.request(cancelable, rxJavaApi.queryMyGroup(requestHelperUtil.
                getRequestMap(requestMapJsonString)), callback);
    }

    @Override
    public void queryAllGroup(boolean cancelable, String requestMapJsonString,
                        PureResponseCallback<String> callback) {
        requestHelperUtil.request(cancelable, rxJavaApi.queryAllGroup(requestHelperUtil.
                getRequestMap(requestMapJsonString)), callback);
    }
}
