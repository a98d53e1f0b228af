/*
 * Implements the feature's queries by passing each call, with its arguments unchanged, to one
 * remote request helper created along with this object. Nothing is parsed or checked here; the
 * callback gets whatever the helper delivers. cleanUp releases the helper and then drops the
 * reference, so it must be the last call: any later query would dereference null.
 */
package com.uh.hospital.yilianti.yishengquan.domain;

import com.uh.hospital.able.net.callback.PureResponseCallback;
import com.uh.hospital.yilianti.yishengquan.data.helper.YiLianTiYiShengQuanRemoteRequestHelper;
import com.uh.hospital.yilianti.yishengquan.data.helper.YiLianTiYiShengQuanRemoteRequestHelperImpl;

public class YiLianTiYiShengQuanUseCaseImpl implements YiLianTiYiShengQuanUseCase {

    /**
     * One helper per use case instance, created eagerly at construction and owned by it until
     * cleanUp.
     */
    private YiLianTiYiShengQuanRemoteRequestHelper remoteHelper = new YiLianTiYiShengQuanRemoteRequestHelperImpl();


    @Override
    public void cleanUp() {
        remoteHelper.cleanUp();
        // Clearing the field lets the helper be collected; a second cleanUp call would fail
        // because the field is already null.
        remoteHelper = null;
    }


    @Override
    public void getAllHospitals(boolean cancelable, String requestJson, PureResponseCallback<String> callback) {
        remoteHelper.getAllHospitals(cancelable, requestJson, callback);
    }

    @Override
    public void getAllDepts(boolean cancelable, String requestJson, PureResponseCallback<String> callback) {
        remoteHelper.getAllDepts(cancelable, requestJson, callback);
    }

    @Override
    public void getAllContactDoctor(boolean cancelable, String requestJson, PureResponseCallback<String> callback) {
        remoteHelper.getAllContactDoctor(cancelable, requestJson, callback);
    }

    @Override
    public void getMySpecialFollowDoctor(boolean cancelable, String requestJson, PureResponseCallback<String> callback) {
        remoteHelper.getMySpecialFollowDoctor(cancelable, requestJson, callback);
    }

    @Override
    public void queryMyGroup(boolean cancelable, String requestJson, PureResponseCallback<String> callback) {
        remoteHelper.queryMyGroup(cancelable, requestJson, callback);
    }

    @Override
    public void queryAllGroup(boolean cancelable, String requestJson, PureResponseCallback<String> callback) {
        remoteHelper.queryAllGroup(cancelable, requestJson, callback);
    }
}
