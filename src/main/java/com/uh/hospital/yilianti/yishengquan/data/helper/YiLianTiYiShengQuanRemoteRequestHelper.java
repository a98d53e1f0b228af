/*
 * Declares the remote calls for hospitals, departments, contact doctors, specially followed
 * doctors, the user's groups and all groups. Each call takes a cancelable flag, the request
 * parameters as one JSON string, and a String-typed callback that receives the raw response.
 * cleanUp is inherited from IDataSourceCleanUp.
 */
package com.uh.hospital.yilianti.yishengquan.data.helper;

import com.uh.hospital.able.IDataSourceCleanUp;
import com.uh.hospital.able.net.callback.PureResponseCallback;

public interface YiLianTiYiShengQuanRemoteRequestHelper extends IDataSourceCleanUp {

    /**
     * cancelable is passed on unchanged to the request utility, which gives it to the progress dialog.
     */
    void getAllHospitals(boolean cancelable, String requestMapJsonString,
                         PureResponseCallback<String> callback);

    void getAllDepts(boolean cancelable, String requestMapJsonString,
                     PureResponseCallback<String> callback);

    void getAllContactDoctor(boolean cancelable, String requestMapJsonString,
                             PureResponseCallback<String> callback);

    void getMySpecialFollowDoctor(boolean cancelable, String requestMapJsonString,
                                  PureResponseCallback<String> callback);

    /**
     * queryMyGroup and queryAllGroup have the same shape; in the implementation they differ only
     * in which API method they reach.
     */
    void queryMyGroup(boolean cancelable, String requestMapJsonString,
                      PureResponseCallback<String> callback);

    void queryAllGroup(boolean cancelable, String requestMapJsonString,
                 PureResponseCallback<String> callback);

}
