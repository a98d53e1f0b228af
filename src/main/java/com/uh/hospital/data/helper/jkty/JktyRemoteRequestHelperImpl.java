/*
 * Implements each remote call the same way: RemoteRequestHelperUtil turns the ssid into a request
 * map, the JktyRxJavaApi singleton builds the call from that map, and the util runs the call and
 * routes its result to the callback. One util instance serves every method of this object, so
 * cleanUp on it affects all calls made through this helper.
 */
package com.uh.hospital.data.helper.jkty;

import com.uh.hospital.able.net.callback.PureResponseCallback;
import com.uh.hospital.data.helper.util.RemoteRequestHelperUtil;
import com.uh.hospital.data.remote.rx.jkty.JktyRxJavaApi;
import com.uh.hospital.data.remote.rx.jkty.JktyRxJavaApiImpl;

public class JktyRemoteRequestHelperImpl implements JktyRemoteRequestHelper {
    /**
     * Shared API singleton; each method only chooses which of its endpoints to call.
     */
    private final JktyRxJavaApi api = JktyRxJavaApiImpl.getInstance();
    private final RemoteRequestHelperUtil requestUtil = RemoteRequestHelperUtil.newInstance();/*after cleanUp method was called ,it should never be used.*/

    @Override
    public void cleanUp() {
        // Delegates to the util that ran every request of this helper; per the interface contract,
        // a page calls it when it exits.
        requestUtil.cleanUp();
    }

    @Override
    public void agreeFamilyDoctor(String ssid, PureResponseCallback<String> callback) {
        // Pattern for every method here: the map is built first, passed to the api call, and the
        // resulting call is handed to request together with the callback.
        requestUtil.request(api.agreeFamilyDoctor(requestUtil.getRequestMap(ssid)), callback);
    }

    @Override
    public void refuseFamilyDoctor(String ssid, PureResponseCallback<String> callback) {
        requestUtil.request(api.refuseFamilyDoctor(requestUtil.getRequestMap(ssid)), callback);
    }

    @Override
    public void updateFamilyDoctor(String ssid, PureResponseCallback<String> callback) {
        requestUtil.request(api.updateFamilyDoctor(requestUtil.getRequestMap(ssid)), callback);
    }

    @Override
    public void queryDoctorPackageDetail(String ssid, PureResponseCallback<String> callback) {
        requestUtil.request(api.queryDoctorPackageDetail(requestUtil.getRequestMap(ssid)), callback);
    }

    @Override
    public void agreeDelFamilyDoctor(String ssid, PureResponseCallback<String> callback) {
        requestUtil.request(api.agreeDelFamilyDoctor(requestUtil.getRequestMap(ssid)), callback);
    }

    @Override
    public void refuseDelFamilyDoctor(String ssid, PureResponseCallback<String> callback) {
        requestUtil.request(api.refuseDelFamilyDoctor(requestUtil.getRequestMap(ssid)), callback);
    }

    @Override
    public void healthFileBinduser(String ssid, PureResponseCallback<String> callback) {
        requestUtil.request(api.healthFileBinduser(requestUtil.getRequestMap(ssid)), callback);
    }

    @Override
    public void queryHealthReq(String ssid, PureResponseCallback<String> callback) {
        requestUtil.request(api.queryHealthReq(requestUtil.getRequestMap(ssid)), callback);
    }

    @Override
    public void queryFamilyMenuResource(String ssid, PureResponseCallback<String> callback) {
        requestUtil.request(api.queryFamilyMenuResource(requestUtil.getRequestMap(ssid)), callback);
    }

    @Override
    public void insertFamilyMenuResource(String ssid, PureResponseCallback<String> callback) {
        requestUtil.request(api.insertFamilyMenuResource(requestUtil.getRequestMap(ssid)), callback);
    }

    @Override
    public void queryMyPatient(String ssid, PureResponseCallback<String> callback) {
        requestUtil.request(api.queryMyPatient(requestUtil.getRequestMap(ssid)), callback);
    }
}
