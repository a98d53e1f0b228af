/*
 * Declares one operation taking a context, HashMap headers and body and a PureResponseCallback,
 * plus the inherited cleanUp.
 */
package com.uh.hospital.domain.module.quanyitong.newimpl;

import android.content.Context;

import com.uh.hospital.able.IUseCaseCleanUp;
import com.uh.hospital.able.net.callback.PureResponseCallback;

import java.util.HashMap;

public interface QuanYiTongUseCaseNew extends IUseCaseCleanUp {

    void getListDataCompletelyFromUseCase(Context context, HashMap<String, String> headerMap, HashMap<String, String> bodyMap, PureResponseCallback<String> callback);
}
