/*
 * Family-doctor operations available to a doctor: listing patients, accepting, refusing or
 * updating signing and cancellation requests, package details, health-file user validation and
 * menu resources. Each call takes its form fields as a string map and emits the unparsed response
 * body.
 */
package com.uh.hospital.data.remote.rx.jkty;

import io.reactivex.Observable;

import java.util.Map;

public interface JktyRxJavaApi {
    Observable<String> queryMyPatient(Map<String,String> maps);

    Observable<String> agreeFamilyDoctor(Map<String,String> maps);

    Observable<String> refuseFamilyDoctor(Map<String,String> maps);

    Observable<String> updateFamilyDoctor(Map<String,String> maps);

    Observable<String> queryDoctorPackageDetail(Map<String,String> maps);

    Observable<String> agreeDelFamilyDoctor(Map<String,String> maps);

    Observable<String> refuseDelFamilyDoctor(Map<String,String> maps);

    Observable<String> healthFileBinduser(Map<String,String> maps);

    Observable<String> queryHealthReq(Map<String,String> maps);

    Observable<String> queryFamilyMenuResource(Map<String,String> maps);

    Observable<String> insertFamilyMenuResource(Map<String,String> maps);
}
