/*
 * Delegates the HashMap-based use case to a RemoteRequestHelperGetImplNew built in the
 * constructor; cleanUp releases it.
 */
package com.uh.hospital.domain.module.quanyitong.newimpl;

import android.content.Context;

import com.uh.hospital.able.net.callback.PureResponseCallback;
import com.uh.hospital.data.helper.quanyitong.newimpl.RemoteRequestHelperGetImplNew;
import com.uh.hospital.data.helper.quanyitong.newimpl.RemoteRequestHelperNew;
import com.uh.hospital.util.MethodUtil;

import java.util.HashMap;

public class QuanYiTongUseCaseImplNew implements QuanYiTongUseCaseNew {

    private RemoteRequestHelperNew remoteHelper;


    /**
     * 构造函数
     */
    public QuanYiTongUseCaseImplNew() {
        remoteHelper = new RemoteRequestHelperGetImplNew();
    }


    @Override
    public void cleanUp() {
        remoteHelper.cleanUp();
        // After this the helper is null, so any later call, including a second cleanUp, throws
        // NullPointerException.
        remoteHelper = null;
    }


    @Override
    public void getListDataCompletelyFromUseCase(Context context, HashMap<String, String> headerMap, HashMap<String, String> bodyMap, PureResponseCallback<String> callback) {
        // Headers and body are forwarded untouched; the second argument is whatever
        // MethodUtil.getCurrentMethodName() returns in this method.
        remoteHelper.getListDataCompletely(context, MethodUtil.getCurrentMethodName(),headerMap, bodyMap, callback);
    }
}
