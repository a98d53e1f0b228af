package com.uh.hospital.yilianti.yishengquan.domain;

import com.uh.hospital.able.IUseCaseCleanUp;
import com.uh.hospital.able.net.callback.PureResponseCallback;

/**
 * Remote queries for this feature: each takes a prebuilt JSON request string and delivers the raw
 * response string to the callback; cancelable says whether the progress dialog can be cancelled.
 */
public interface YiLianTiYiShengQuanUseCase extends IUseCaseCleanUp {

    /**
     * Implementations must accept a cleanUp call once the caller is finished; no query may be made
     * after it.
     */
    void getAllHospitals(boolean cancelable, String requestJson, PureResponseCallback<String> callback);

    void getAllDepts(boolean cancelable, String requestJson, PureResponseCallback<String> callback);

    void getAllContactDoctor(boolean cancelable, String requestJson, PureResponseCallback<String> callback);

    void getMySpecialFollowDoctor(boolean cancelable, String requestJson, PureResponseCallback<String> callback);
    void queryMyGroup(boolean cancelable, String requestJson, PureResponseCallback<String> callback);
    void queryAllGroup(boolean cancelable, String requestJson, PureResponseCallback<String> callback);

}
