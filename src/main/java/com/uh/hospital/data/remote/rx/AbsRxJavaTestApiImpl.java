/*
 * Passes each RxJavaTestApi call unchanged to the RxJavaTestService that a subclass returns from
 * getService(), so the subclass alone decides how that Retrofit service is built and reused.
 */
package com.uh.hospital.data.remote.rx;

import io.reactivex.Observable;

import java.util.Map;

public abstract class AbsRxJavaTestApiImpl implements RxJavaTestApi{

    protected static final long REQUEST_TIMEOUT = 20;


    @Override
    public Observable<String> getListData(Map<String, String> maps) {
        return getService().getListData(maps);
    }

    @Override
    public Observable<String> getTempCode(Map<String, String> maps) {
        return getService().getTempCode(maps);
    }

    protected abstract RxJavaTestService getService();
}
