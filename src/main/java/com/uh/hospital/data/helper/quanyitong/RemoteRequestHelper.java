/*
 * Contract for fetching a temporary code and list data, alone or chained, each delivering a String
 * result to a callback; it also takes on the cleanup contract of IDataSourceCleanUp.
 */
package com.uh.hospital.data.helper.quanyitong;

import android.content.Context;

import com.uh.hospital.able.IDataSourceCleanUp;
import com.uh.hospital.able.net.callback.PureResponseCallback;

import java.util.Map;

public interface RemoteRequestHelper extends IDataSourceCleanUp {

    void getTempCode(Context context, String ssid, Map<String,String> map, PureResponseCallback<String> callback);

    void getListData(Context context, String ssid, Map<String,String> map, PureResponseCallback<String> callback);

    /**
     * Takes separate maps for the code request and the list request, since the chained form may
     * send both.
     */
    void getListDataCompletely(Context context, String code, Map<String,String> getTempMap, Map<String,String> getListDataMap, PureResponseCallback<String> callback);


}
