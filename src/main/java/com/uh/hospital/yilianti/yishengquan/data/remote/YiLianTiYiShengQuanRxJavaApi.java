package com.uh.hospital.yilianti.yishengquan.data.remote;

import io.reactivex.Observable;

import java.util.Map;

/**
 * Abstraction over the six doctor-network queries: each takes the form fields as a String map and
 * yields an Observable of the raw response body as text.
 */
public interface YiLianTiYiShengQuanRxJavaApi {

    Observable<String> getAllHospitals(Map<String, String> requestMap);

    Observable<String> getAllDepts(Map<String, String> requestMap);

    Observable<String> getAllContactDoctor(Map<String, String> requestMap);

    Observable<String> getMySpecialFollowDoctor(Map<String, String> requestMap);

    Observable<String> queryMyGroup(Map<String, String> requestMap);

    Observable<String> queryAllGroup(Map<String, String> requestMap);

}
