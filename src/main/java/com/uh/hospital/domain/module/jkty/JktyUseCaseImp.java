/*
 * Implements the JktyUseCase operations by handing each request body and callback straight to a
 * JktyRemoteRequestHelperImpl created in the constructor, with no logic of its own. Results reach
 * the caller only through the callback, as the helper delivers them. cleanUp releases the helper
 * and drops the reference, so it must be the last call made on an instance.
 */
package com.uh.hospital.domain.module.jkty;

import com.uh.hospital.able.net.callback.PureResponseCallback;
import com.uh.hospital.data.helper.jkty.JktyRemoteRequestHelper;
import com.uh.hospital.data.helper.jkty.JktyRemoteRequestHelperImpl;

/**
 * 家医useCase实现类
 */
public class JktyUseCaseImp implements JktyUseCase {

    /**
     * Set once in the constructor and nulled by cleanUp. Every other method dereferences it
     * without a check, so after cleanUp they would throw NullPointerException.
     */
    private JktyRemoteRequestHelper remoteHelper;


    public JktyUseCaseImp() {
        remoteHelper = new JktyRemoteRequestHelperImpl();
    }


    @Override
    public void cleanUp() {
        remoteHelper.cleanUp();
        // Clearing the reference lets the helper be collected. A second cleanUp call would throw,
        // because remoteHelper is then null.
        remoteHelper = null;
    }


    @Override
    public void queryMyPatient(String postBody, PureResponseCallback<String> callback) {
        // Forwards the body unchanged, as every method below does. This class neither parses nor
        // checks it, so an empty or malformed body goes to the helper as is.
        remoteHelper.queryMyPatient(postBody,callback);
    }

    @Override
    public void agreeFamilyDoctor(String postBody, PureResponseCallback<String> callback) {
        remoteHelper.agreeFamilyDoctor(postBody,callback);
    }

    @Override
    public void refuseFamilyDoctor(String postBody, PureResponseCallback<String> callback) {
        remoteHelper.refuseFamilyDoctor(postBody,callback);
    }

    @Override
    public void updateFamilyDoctor(String postBody, PureResponseCallback<String> callback) {
        remoteHelper.updateFamilyDoctor(postBody,callback);
    }

    @Override
    public void queryDoctorPackageDetail(String postBody, PureResponseCallback<String> callback) {
        remoteHelper.queryDoctorPackageDetail(postBody,callback);
    }

    @Override
    public void agreeDelFamilyDoctor(String postBody, PureResponseCallback<String> callback) {
        remoteHelper.agreeDelFamilyDoctor(postBody,callback);
    }

    @Override
    public void refuseDelFamilyDoctor(String postBody, PureResponseCallback<String> callback) {
        remoteHelper.refuseDelFamilyDoctor(postBody,callback);
    }

    @Override
    public void healthFileBinduser(String postBody, PureResponseCallback<String> callback) {
        remoteHelper.healthFileBinduser(postBody,callback);
    }

    @Override
    public void queryHealthReq(String postBody, PureResponseCallback<String> callback) {
        remoteHelper.queryHealthReq(postBody,callback);
    }

    @Override
    public void queryFamilyMenuResource(String postBody, PureResponseCallback<String> callback) {
        remoteHelper.queryFamilyMenuResource(postBody,callback);
    }

    @Override
    public void insertFamilyMenuResource(String postBody, PureResponseCallback<String> callback) {
        remoteHelper.insertFamilyMenuResource(postBody,callback);
    }
}
