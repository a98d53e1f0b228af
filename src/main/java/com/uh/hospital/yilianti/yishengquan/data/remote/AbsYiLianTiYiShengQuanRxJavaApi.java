package com.uh.hospital.yilianti.yishengquan.data.remote;

import io.reactivex.Observable;

import java.util.Map;

/**
 * Maps each API method onto one Retrofit service endpoint with a different name, for example
 * getAllHospitals to queryHospital and getAllContactDoctor to queryDoctor. The request map is
 * passed through untouched. Subclasses only supply the service through getApiService, which is
 * called afresh on every request.
 */
public abstract class AbsYiLianTiYiShengQuanRxJavaApi implements YiLianTiYiShengQuanRxJavaApi {

    /**
     * The subclass uses this as seconds for its connect, read and write timeouts, giving 20 s
     * each.
     */
    protected static final long REQUEST_TIMEOUT = 20L;

    protected abstract YiLianTiYiShengQuanRxJavaService getApiService();

    @Override
    public Observable<String> getAllHospitals(Map<String, String> requestMap) {
        return getApiService().queryHospital(requestMap);
    }

    @Override
    public Observable<String> getAllDepts(Map<String, String> requestMap) {
        return getApiService().queryDept(requestMap);
    }

    @Override
    public Observable<String> getAllContactDoctor(Map<String, String> requestMap) {
        return getApiService().queryDoctor(requestMap);
    }

    @Override
    public Observable<String> getMySpecialFollowDoctor(Map<String, String> requestMap) {
        return getApiService().querySpecDoctor(requestMap);
    }

    @Override
    public Observable<String> queryMyGroup(Map<String, String> requestMap) {
        return getApiService().queryMyGroup(requestMap);
    }

    @Override
    public Observable<String> queryAllGroup(Map<String, String> requestMap) {
        return getApiService().queryAllGroup(requestMap);
    }
}
