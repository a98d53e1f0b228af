/*
 * Declares three remote calls that each take a Context, a tag and HashMap parameters and report a
 * String to a PureResponseCallback. The last call takes two parameter maps, and the interface
 * extends IDataSourceCleanUp.
 */
package com.uh.hospital.data.helper.quanyitong.newimpl;

import android.content.Context;

import com.uh.hospital.able.IDataSourceCleanUp;
import com.uh.hospital.able.net.callback.PureResponseCallback;

import java.util.HashMap;

public interface RemoteRequestHelperNew extends IDataSourceCleanUp {
    void getTempCode(Context context, String tag, HashMap<String,String> params, PureResponseCallback<String> callback);
    void getListData(Context context, String tag, HashMap<String,String> params, PureResponseCallback<String> callback);
    void getListDataCompletely(Context context, String tag, HashMap<String,String> TempCodeParams, HashMap<String,String> ListDataParams, PureResponseCallback<String> callback);
}
