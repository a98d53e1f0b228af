package com.uh.hospital.yilianti.yishengquan.data.helper;

import com.uh.hospital.able.IDataSourceCleanUp;
import com.uh.hospital.able.net.callback.PureResponseCallback;

/**
 * Each call sends a request built from a JSON string of parameters and answers through the
 * callback; cleanUp comes from IDataSourceCleanUp.
 */
public interface YiLianTiYiShengQuanRemoteRequestHelper extends IDataSourceCleanUp {

    /**
     * forceFromRemote is passed on unchanged to the request utility, which decides what it means.
     */
    void getAllHospitals(boolean forceFromRemote, String requestMapJsonString,
                         PureResponseCallback<String> callback);

    void getAllDepts(boolean forceFromRemote, String requestMapJsonString,
                     PureResponseCallback<String> callback);

    void getAllContactDoctor(boolean forceFromRemote, String requestMapJsonString,
                             PureResponseCallback<String> callback);

    void getMySpecialFollowDoctor(boolean forceFromRemote, String requestMapJsonString,
                                  PureResponseCallback<String> callback);

    void queryMyGroup(boolean forceFromRemote, String requestMapJsonString,
                      PureResponseCallback<String> callback);

    void queryAllGroup(boolean forceFromRemote, String requestMapJsonString,
                 PureResponseCallback<String> callback);

}
