/*
 * Calls covering image upload paths, the consortium home page, referrals (list, detail, creation),
 * scheduling, hospital and triage lookups, study lists and types, news and notices, closing a
 * record, and the consortium list. Each call takes string form fields and emits the unparsed
 * response text.
 */
package com.uh.hospital.data.remote.rx.yilianti;

import io.reactivex.Observable;

import java.util.Map;

public interface YiLianTiRxJavaTestApi {

    Observable<String> getImageServiceUrl(Map<String,String> maps);

    Observable<String> yiLianTiIndex(Map<String,String> maps);

    Observable<String> myTransfering(Map<String,String> maps);

    Observable<String> myScheduling(Map<String,String> maps);

    Observable<String> transferingDetail(Map<String,String> maps);

    Observable<String> insertTransfering(Map<String,String> maps);

    Observable<String> getMtcHospital(Map<String,String> maps);

    Observable<String> getMtcMedicalType(Map<String,String> maps);

    Observable<String> getStudyList(Map<String,String> maps);

    Observable<String> getStudyType(Map<String,String> maps);

    Observable<String> getDynamicList(Map<String,String> maps);

    Observable<String> getNoticeList(Map<String,String> maps);

    Observable<String> endtreatDocWork(Map<String,String> maps);

    Observable<String> querymtclist(Map<String,String> maps);

}
