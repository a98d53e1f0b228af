/*
 * Contract of two calls, each taking string parameters and emitting the unparsed response text.
 */
package com.uh.hospital.data.remote.rx;

import io.reactivex.Observable;

import java.util.Map;

public interface RxJavaTestApi {

    Observable<String> getListData(Map<String,String> maps);

    Observable<String> getTempCode(Map<String,String> maps);
}
