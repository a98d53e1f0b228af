/*
 * Implements JktyRxJavaApi by forwarding every call unchanged to the JktyRxJavaService returned
 * from getJktyService(), so a subclass controls how that service is created and shared. No request
 * is sent inside these methods. Each returned Observable is the Retrofit call itself, which
 * performs the form POST only when it is subscribed to. Parameters, errors and the raw String body
 * all pass through untouched.
 */
package com.uh.hospital.data.remote.rx.jkty;

import io.reactivex.Observable;

import java.util.Map;

public abstract class JktyAbsRxJavaApi implements JktyRxJavaApi {

    /**
     * Value in seconds; JktyRxJavaApiImpl applies it to the connect, read and write timeouts of
     * its client.
     */
    protected static final long REQUEST_TIMEOUT = 20;

    /**
     * Returns the service's cold Observable as is, so subscribing twice sends the request twice.
     */
    @Override
    public Observable<String> queryMyPatient(Map<String, String> maps) {
        return getJktyService().queryMyPatient(maps);
    }

    @Override
    public Observable<String> agreeFamilyDoctor(Map<String, String> maps) {
        return getJktyService().agreeFamilyDoctor(maps);
    }

    @Override
    public Observable<String> refuseFamilyDoctor(Map<String, String> maps) {
        return getJktyService().refuseFamilyDoctor(maps);
    }

    @Override
    public Observable<String> updateFamilyDoctor(Map<String, String> maps) {
        return getJktyService().updateFamilyDoctor(maps);
    }

    @Override
    public Observable<String> queryDoctorPackageDetail(Map<String, String> maps) {
        return getJktyService().queryDoctorPackageDetail(maps);
    }

    @Override
    public Observable<String> agreeDelFamilyDoctor(Map<String, String> maps) {
        return getJktyService().agreeDelFamilyDoctor(maps);
    }

    @Override
    public Observable<String> refuseDelFamilyDoctor(Map<String, String> maps) {
        return getJktyService().refuseDelFamilyDoctor(maps);
    }

    @Override
    public Observable<String> healthFileBinduser(Map<String, String> maps) {
        return getJktyService().healthFileBinduser(maps);
    }

    @Override
    public Observable<String> queryHealthReq(Map<String, String> maps) {
        return getJktyService().queryHealthReq(maps);
    }

    @Override
    public Observable<String> queryFamilyMenuResource(Map<String, String> maps) {
        return getJktyService().queryFamilyMenuResource(maps);
    }

    @Override
    public Observable<String> insertFamilyMenuResource(Map<String, String> maps) {
        return getJktyService().insertFamilyMenuResource(maps);
    }

    /**
     * Called once per delegating method, so an implementation must hand back a non-null service
     * every time or the call fails with a NullPointerException.
     */
    protected abstract JktyRxJavaService getJktyService();
}
