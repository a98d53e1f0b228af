/*
 * Fulfils YiLianTiUseCase by forwarding each call, with its request body and callback unchanged,
 * to the same-named method of a YiLianTiRemoteRequestHelperImpl created in the constructor. No
 * method here parses, validates or transforms data; outcomes reach the caller through the callback
 * as the helper delivers them. The helper lives from construction until cleanUp, which releases it
 * and nulls the field, so cleanUp has to be the final call on an instance.
 */
package com.uh.hospital.domain.module.yilianti;

import com.uh.hospital.able.net.callback.PureResponseCallback;
import com.uh.hospital.data.helper.yilianti.YiLianTiRemoteRequestHelper;
import com.uh.hospital.data.helper.yilianti.YiLianTiRemoteRequestHelperImpl;

/**
 * 一医联体useCase实现类
 */
public class YiLianTiUseCaseImp implements YiLianTiUseCase {

    /**
     * Non-null from construction until cleanUp. All fourteen operation methods dereference it
     * without a check.
     */
    private YiLianTiRemoteRequestHelper remoteHelper;

    public YiLianTiUseCaseImp() {
        remoteHelper = new YiLianTiRemoteRequestHelperImpl();
    }

    @Override
    public void cleanUp() {
        // The helper releases its resources before the reference is cleared; reversing these two
        // lines would make the release call throw on null.
        remoteHelper.cleanUp();
        remoteHelper = null;
    }

    @Override
    public void getImageServiceUrl(String postBody, PureResponseCallback<String> callback) {
        // Pure pass-through, like every method below. An empty or null body is handed on without
        // checks.
        remoteHelper.getImageServiceUrl(postBody, callback);
    }

    @Override
    public void yiLianTiIndex(String postBody, PureResponseCallback<String> callback) {
        remoteHelper.yiLianTiIndex(postBody, callback);
    }

    @Override
    public void myTransfering(String postBody, PureResponseCallback<String> callback) {
        remoteHelper.myTransfering(postBody, callback);
    }

    @Override
    public void myScheduling(String postBody, PureResponseCallback<String> callback) {
        remoteHelper.myScheduling(postBody, callback);
    }

    @Override
    public void transferingDetail(String postBody, PureResponseCallback<String> callback) {
        remoteHelper.transferingDetail(postBody, callback);
    }

    @Override
    public void insertTransfering(String postBody, PureResponseCallback<String> callback) {
        remoteHelper.insertTransfering(postBody, callback);
    }

    @Override
    public void getMtcHospital(String postBody, PureResponseCallback<String> callback) {
        remoteHelper.getMtcHospital(postBody, callback);
    }

    @Override
    public void getMtcMedicalType(String postBody, PureResponseCallback<String> callback) {
        remoteHelper.getMtcMedicalType(postBody, callback);
    }

    @Override
    public void getStudyList(String postBody, PureResponseCallback<String> callback) {
        remoteHelper.getStudyList(postBody, callback);
    }

    @Override
    public void getStudyType(String postBody, PureResponseCallback<String> callback) {
        remoteHelper.getStudyType(postBody, callback);
    }

    @Override
    public void getDynamicList(String postBody, PureResponseCallback<String> callback) {
        remoteHelper.getDynamicList(postBody, callback);
    }

    @Override
    public void getNoticeList(String postBody, PureResponseCallback<String> callback) {
        remoteHelper.getNoticeList(postBody, callback);
    }

    @Override
    public void endtreatDocWork(String postBody, PureResponseCallback<String> callback) {
        remoteHelper.endtreatDocWork(postBody, callback);
    }

    @Override
    public void querymtclist(String postBody, PureResponseCallback<String> callback) {
        remoteHelper.querymtclist(postBody, callback);
    }
}
