/*
 * Implements YiLianTiRxJavaTestApi by forwarding every call unchanged to the
 * YiLianTiRxJavaTestService returned from getPayService(). The subclass decides how that service
 * is built and shared. Each method only hands back Retrofit's Observable, which issues the form
 * POST when subscribed. The response body, HTTP errors and I/O failures reach the subscriber
 * without transformation, so parsing and error handling belong to the caller.
 */
package com.uh.hospital.data.remote.rx.yilianti;

import io.reactivex.Observable;

import java.util.Map;

public abstract class YiLianTiAbsRxJavaTestApi  implements YiLianTiRxJavaTestApi{

    /**
     * Value in seconds; YiLianTiRxJavaTestApiImpl uses it for the connect, read and write
     * timeouts.
     */
    protected static final long REQUEST_TIMEOUT = 20;

    /**
     * Returns a cold Observable, so nothing goes over the network until a subscriber arrives, and
     * each new subscription repeats the request.
     */
    @Override
    public Observable<String> getImageServiceUrl(Map<String, String> maps) {
        return getPayService().getImageServiceUrl(maps);
    }

    @Override
    public Observable<String> yiLianTiIndex(Map<String, String> maps) {
        return getPayService().yiLianTiIndex(maps);
    }

    @Override
    public Observable<String> myTransfering(Map<String, String> maps) {
        return getPayService().myTransfering(maps);
    }

    @Override
    public Observable<String> myScheduling(Map<String, String> maps) {
        return getPayService().myScheduling(maps);
    }

    @Override
    public Observable<String> transferingDetail(Map<String, String> maps) {
        return getPayService().transferingDetail(maps);
    }

    @Override
    public Observable<String> insertTransfering(Map<String, String> maps) {
        return getPayService().insertTransfering(maps);
    }

    @Override
    public Observable<String> getMtcHospital(Map<String, String> maps) {
        return getPayService().getMtcHospital(maps);
    }

    @Override
    public Observable<String> getMtcMedicalType(Map<String, String> maps) {
        return getPayService().getMtcMedicalType(maps);
    }

    @Override
    public Observable<String> getStudyList(Map<String, String> maps) {
        return getPayService().getStudyList(maps);
    }

    @Override
    public Observable<String> getStudyType(Map<String, String> maps) {
        return getPayService().getStudyType(maps);
    }

    @Override
    public Observable<String> getDynamicList(Map<String, String> maps) {
        return getPayService().getDynamicList(maps);
    }

    @Override
    public Observable<String> getNoticeList(Map<String, String> maps) {
        return getPayService().getNoticeList(maps);
    }

    @Override
    public Observable<String> endtreatDocWork(Map<String, String> maps) {
        return getPayService().endtreatDocWork(maps);
    }

    @Override
    public Observable<String> querymtclist(Map<String, String> maps) {
        return getPayService().querymtclist(maps);
    }

    /**
     * Invoked on every delegating call, so an implementation must return a non-null service each
     * time; YiLianTiRxJavaTestApiImpl rebuilds it when its static field is null.
     */
    protected abstract YiLianTiRxJavaTestService getPayService();
}
