/*
 * Contract for a set of remote calls, each taking an ssid and delivering the response string to a
 * PureResponseCallback. Implementations keep their requests until cleanUp releases them, so a page
 * using these methods must call cleanUp when it exits.
 */
package com.uh.hospital.data.helper.jkty;

import com.uh.hospital.able.net.callback.PureResponseCallback;

public interface JktyRemoteRequestHelper {
    /**
     * 注意：
     *
     * 1、引用这里的方法后，cleanUp()方法必须在页面退出时主动调用，方便及时释放相关方法的调用请求
     * （因为依赖于这里的方法相当于依赖了这里的数据源，所以这里主动释放数据源，相当于取消了对应数据接口的请求）
     */
    void cleanUp();

    /**
     * Every request method below has the same shape, one ssid and one String callback with no
     * return value, so results arrive only through the callback.
     */
    void agreeFamilyDoctor(String ssid, PureResponseCallback<String> callback);

    void refuseFamilyDoctor(String ssid, PureResponseCallback<String> callback);

    void updateFamilyDoctor(String ssid, PureResponseCallback<String> callback);

    void queryDoctorPackageDetail(String ssid, PureResponseCallback<String> callback);

    void agreeDelFamilyDoctor(String ssid, PureResponseCallback<String> callback);

    void refuseDelFamilyDoctor(String ssid, PureResponseCallback<String> callback);

    void healthFileBinduser(String ssid, PureResponseCallback<String> callback);

    void queryHealthReq(String ssid, PureResponseCallback<String> callback);

    void queryFamilyMenuResource(String ssid, PureResponseCallback<String> callback);

    void insertFamilyMenuResource(String ssid, PureResponseCallback<String> callback);

    void queryMyPatient(String ssid, PureResponseCallback<String> callback);
}
