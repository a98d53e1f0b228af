/*
 * Declares one operation that takes a context, header and body maps and a callback, alongside the
 * inherited cleanUp.
 */
package com.uh.hospital.domain.module.quanyitong;

import android.content.Context;

import com.uh.hospital.able.IUseCaseCleanUp;
import com.uh.hospital.able.net.callback.PureResponseCallback;

import java.util.Map;

/**
 * 全意通UseCase
 */
public interface QuanYiTongUseCase extends IUseCaseCleanUp {

    void getListDataCompletelyFromUseCase(Context context, Map<String, String> headerMap, Map<String, String> bodyMap, PureResponseCallback<String> callback);
}
