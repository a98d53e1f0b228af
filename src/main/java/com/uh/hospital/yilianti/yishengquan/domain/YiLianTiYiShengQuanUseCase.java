package com.uh.hospital.yilianti.yishengquan.domain;

import com.uh.hospital.able.IUseCaseCleanUp;
import com.uh.hospital.able.net.callback.PureResponseCallback;

/**
 * Remote queries for this feature: each takes a prebuilt JSON request string and delivers the raw
 * response string to the callback; showProgress says whether a progress indicator is shown.
 */
public interface YiLianTiYiShengQuanUseCase extends IUseCaseCleanUp {

    /**
     * Implementations must accept a cleanUp call once the caller is finished; no query may be made
     * after it.
     */
    void getAllHospitals(boolean showProgress, String requestJson, PureResponseCallback<String> callback);

    void getAllDepts(boolean showProgress, String requestJson, PureResponseCallback<String> callback);

    void getAllContactDoctor(boolean showProgress, String requestJson, PureResponseCallback<String> callback);

    void getMySpecialFollowDoctor(boolean showProgress, String requestJson, PureResponseCallback<String> callback);
    void queryMyGroup(boolean showProgress, String requestJson, PureResponseCallback<String> callback);
    void queryAllGroup(boolean showProgress, String requestJson, PureResponseCallback<String> callback);

}
