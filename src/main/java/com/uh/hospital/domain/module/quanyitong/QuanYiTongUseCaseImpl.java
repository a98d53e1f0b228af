/*
 * Implements QuanYiTongUseCase by delegating to a RemoteRequestHelperGetImpl made in the
 * constructor. cleanUp releases and nulls it, so no call may follow cleanUp.
 */
package com.uh.hospital.domain.module.quanyitong;

import android.content.Context;

import com.uh.hospital.able.net.callback.PureResponseCallback;
import com.uh.hospital.data.helper.quanyitong.RemoteRequestHelper;
import com.uh.hospital.data.helper.quanyitong.RemoteRequestHelperGetImpl;
import com.uh.hospital.util.MethodUtil;

import java.util.Map;

/**
 * QuanYiTongUseCase实现
 */
public class QuanYiTongUseCaseImpl implements QuanYiTongUseCase {

    private RemoteRequestHelper remoteHelper;


    /**
     * 构造函数
     */
    public QuanYiTongUseCaseImpl() {
        remoteHelper = new RemoteRequestHelperGetImpl();
    }


    @Override
    public void cleanUp() {
        remoteHelper.cleanUp();
        remoteHelper = null;
    }


    @Override
    public void getListDataCompletelyFromUseCase(Context context, Map<String, String> headerMap,Map<String, String> bodyMap, PureResponseCallback<String> callback) {
        // Passes the maps and callback through unchanged and adds, as the second argument,
        // whatever MethodUtil.getCurrentMethodName() returns when called from this method.
        remoteHelper.getListDataCompletely(context, MethodUtil.getCurrentMethodName(),headerMap, bodyMap, callback);
    }
}
